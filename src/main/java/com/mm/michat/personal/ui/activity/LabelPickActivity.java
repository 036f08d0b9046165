package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.base.utils.Config;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.widget.LabelChooser;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks labels for the profile editor and hands them back: "save" in the title bar returns the
 * choice (labels joined by "|") under the result code and extra key of the subclass.
 */
public abstract class LabelPickActivity extends MichatBaseActivity {
    /** At most this many labels can be chosen. */
    static final int MAX_LABELS = 5;

    protected LabelChooser chooser;

    /** true: the labels of the own sex (own labels); false: those of the other sex (liked). */
    protected abstract boolean ownSex();

    protected abstract String extraKey();

    protected abstract int resultCode();

    protected abstract int titleRes();

    /** The labels offered: from the system parameters, by sex. */
    static List<String> labelsFor(boolean ownSex) {
        String sex = UserSession.getUserSex();
        boolean man = !"2".equals(sex);
        boolean boyLabels = ownSex == man;
        Config.setLabelContent(boyLabels ? "1" : "2");
        List<String> labels = boyLabels ? Config.boylabelContent : Config.girllabelContent;
        return labels == null ? new ArrayList<String>() : labels;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_label_pick;
    }

    @Override
    protected void initTopTitleBar() {
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setCenterText(getString(titleRes()), R.color.TitleBarTextColorPrimary);
        titleBar.setRightText(getString(R.string.personal_save), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        ViewGroup flow = findViewById(R.id.labelflowlayout);
        chooser = new LabelChooser(flow, labelsFor(ownSex()), getIntent().getStringExtra(extraKey()), MAX_LABELS);
    }

    @Override
    public void right_1_click() {
        Intent data = new Intent();
        data.putExtra(extraKey(), chooser.getSelectedText());
        setResult(resultCode(), data);
        finish();
    }
}
