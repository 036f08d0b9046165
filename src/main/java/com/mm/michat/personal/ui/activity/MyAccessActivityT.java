package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;

/**
 * The users I can chat with: those who follow me and whom I follow (in://chatters).
 */
public class MyAccessActivityT extends RelationListActivity {

    @Override
    protected String getListType() {
        return "friend";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.personal_title_chatters);
    }
}
