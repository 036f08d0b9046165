package com.mm.michat.personal.adapter;

import android.content.Context;

import com.mm.michat.R;
import com.mm.michat.personal.entity.PersonalListBean;

import java.util.List;

/** The rows of a "my" page line menu: the box menu's entries in the row layout. */
public class LinemenuAdapter extends BoxmenuAdapter<PersonalListBean.LinemenuBean> {

    public LinemenuAdapter(List<PersonalListBean.LinemenuBean> list, Context context) {
        super(list, context, R.layout.item_personal_linemenu);
    }
}
