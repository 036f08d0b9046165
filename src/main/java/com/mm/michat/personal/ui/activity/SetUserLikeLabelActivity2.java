package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;

/**
 * Picks the labels the own user likes in others ("likelabeltext", result code 111) from the
 * labels of the other sex, for the profile editor to save with the rest.
 */
public class SetUserLikeLabelActivity2 extends LabelPickActivity {

    @Override
    protected boolean ownSex() {
        return false;
    }

    @Override
    protected String extraKey() {
        return "likelabeltext";
    }

    @Override
    protected int resultCode() {
        return 111;
    }

    @Override
    protected int titleRes() {
        return R.string.personal_title_like_label;
    }
}
