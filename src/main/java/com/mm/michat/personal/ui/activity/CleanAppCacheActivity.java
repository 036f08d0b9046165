/*
 * Offers three clearing actions, for the session list, chat records and the app cache, each behind
 * a confirmation sheet. A tap on one of the bound SuperTextViews reaches onViewClicked. That
 * method builds an ActionSheetDialog with a title made from string resources and a single red
 * item. Choosing that item calls the matching MessageDBUtils clean method, while dismissing the
 * sheet clears nothing. ButterKnife.bind in onCreate connects the views and clicks.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.new_message_db.MessageDBUtils;

public class CleanAppCacheActivity extends MichatBaseActivity {


    /**
     * Only the clicks on these rows matter; the fields themselves are not read in this class.
     */
    SuperTextView cleansessionlist;
    SuperTextView cleanchattingrecords;
    SuperTextView cleanappcache;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_cleanappcache;
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.colorPrimary), true);
        titleBar.setCenterText(getResources().getString(R.string.clear_space), R.color.colorPrimaryBgTextColor);
        titleBar.setLeftImage(R.drawable.app_arrow_left_white);
        titleBar.setTitleBarBackColor(R.color.colorPrimary);
        titleBar.setTitleBarCall(this);


    }

    @Override
    protected void initData() {

    }

    /**
     * Left empty because initView already sets up the title bar.
     */
    @Override
    protected void initTopTitleBar() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the fields and click listeners to this activity; onViewClicked cannot be
        // reached until this runs.
        ButterKnife.bind(this);
    }


    public void onViewClicked(View view) {
        // Each branch below uses only some of these strings for its sheet title and item text.
        String title = getResources().getString(R.string.clear_space1);
        String cleansession = getResources().getString(R.string.clear_space2);
        String cleanchatting1 = getResources().getString(R.string.clear_space3);
        String cleanchatting2 = getResources().getString(R.string.clear_space4);
        String cleanchatting3 = getResources().getString(R.string.clear_space5);
        String clearcache1 = getResources().getString(R.string.clear_space6);
        String clearcache2 = getResources().getString(R.string.clear_space7);
        switch (view.getId()) {
            case R.id.cleansessionlist:

                ActionSheetDialog.OnSheetItemClickListener sessionListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The single added item is handled as position 1; any other position does
                        // nothing.
                        switch (position) {
                            case 1:
                                MessageDBUtils.cleanAllSession();
                                break;
                        }
                    }
                };
                // With setCancelable(false) and setCanceledOnTouchOutside(true), a touch outside
                // closes the sheet, and nothing is cleared unless the red item is chosen.
                new ActionSheetDialog(CleanAppCacheActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .setTitle(title)
                        .addSheetItem(cleansession, ActionSheetDialog.SheetItemColor.Red, sessionListener)
                        .show();
                break;
            case R.id.cleanchattingrecords:

                ActionSheetDialog.OnSheetItemClickListener chattingListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        switch (position) {
                            case 1:
                                MessageDBUtils.cleanAllChattingrecords();
                                break;
                        }
                    }
                };
                new ActionSheetDialog(CleanAppCacheActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .setTitle(cleanchatting1 + getResources().getString(R.string.appname) + cleanchatting2)
                        .addSheetItem(cleanchatting3, ActionSheetDialog.SheetItemColor.Red, chattingListener)
                        .show();

                break;
            case R.id.cleanappcache:
                ActionSheetDialog.OnSheetItemClickListener cacheListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        switch (position) {
                            case 1:
                                MessageDBUtils.cleanAllCache();
                                break;

                        }
                    }
                };
                new ActionSheetDialog(CleanAppCacheActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .setTitle(cleanchatting1 + getResources().getString(R.string.appname) + clearcache1)
                        .addSheetItem(clearcache2, ActionSheetDialog.SheetItemColor.Red, cacheListener)
                        .show();
                break;

        }


    }

}
