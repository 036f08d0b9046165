package com.mm.michat.personal.ui.activity;

import com.mm.michat.R;

/**
 * Picks the own labels ("labeltext", result code 110) from the labels of the own sex.
 */
public class SetUserLabelActivity extends LabelPickActivity {

    @Override
    protected boolean ownSex() {
        return true;
    }

    @Override
    protected String extraKey() {
        return "labeltext";
    }

    @Override
    protected int resultCode() {
        return 110;
    }

    @Override
    protected int titleRes() {
        return R.string.personal_title_my_label;
    }
}
