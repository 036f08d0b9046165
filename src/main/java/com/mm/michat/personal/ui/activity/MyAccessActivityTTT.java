package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;

/**
 * The users who follow me (in://fans).
 */
public class MyAccessActivityTTT extends RelationListActivity {

    @Override
    protected String getListType() {
        return "fans";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.personal_title_fans);
    }
}
