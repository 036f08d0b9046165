package com.mm.michat.home.ui.activity;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.RelationListActivity;

/**
 * 我的动心 (UserIntentManager.navToLikeActivit): the users I took a liking to, a page of the
 * friend/follow list with type "like".
 */
public class LikeActivity extends RelationListActivity {

    @Override
    protected String getListType() {
        return "like";
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.home2_like_title);
    }
}
