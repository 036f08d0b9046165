package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;

/**
 * The users I follow (in://focus_user).
 */
public class MyAccessActivityTT extends RelationListActivity {

    @Override
    protected String getListType() {
        return "follow";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.personal_title_follows);
    }
}
