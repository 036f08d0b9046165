package com.mm.michat.home.ui.activity;

/**
 * The gifts received by a user who also has exclusive (tailor-made) gifts
 * (HomeIntentManager.navToOtherUserInfoGifts with type "1"): the same list, with a switch between
 * the ordinary gifts and the exclusive ones.
 */
public class OtherUserGiftsActivity2 extends OtherUserGiftsActivity {

    @Override
    protected boolean withExclusive() {
        return true;
    }
}
