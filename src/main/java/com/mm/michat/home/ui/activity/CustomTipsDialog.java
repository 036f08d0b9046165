/*
 * Shows a full-screen, title-less tips screen whose variant, texts, image and link come from
 * intent extras. getIntentData copies five string extras into fields. initView hides every variant
 * section and then reveals the one chosen by type. onViewClicked either opens url and finishes, or
 * just finishes. The view fields are assigned, and clicks routed here, by
 * CustomTipsDialog_ViewBinding, so initView relies on those bindings and on type already being
 * read.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.utils.CheckValidUtil;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.utils.GlideUtils;
import com.mm.michat.personal.utils.manager.UserIntentManager;

public class CustomTipsDialog extends MichatBaseActivity {

    /**
     * Fields stay package-private because CustomTipsDialog_ViewBinding assigns them directly and
     * nulls them again on unbind.
     */
    ImageView iv_close;
    TextView tv_commit;
    ImageView rl_iv03;
    TextView tv_title03;
    TextView tv_title;
    TextView tv_title06;
    TextView tv_content06;
    TextView tv_commit06;
    TextView tv_content;
    TextView tv_commit1;
    LinearLayout ll02;
    LinearLayout ll06;
    RelativeLayout rl03;
    ImageView iv;
    ImageView iv06;
    String url,type,title,content,image;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Both window settings must be in place before the content view is installed; Android
        // throws if requestWindowFeature is called after that point.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏窗口的标题栏
    }  
    @Override  
    protected int getLayoutResId() {
        return R.layout.dialog_custom_tips;
    }  
      
    @Override  
    protected boolean hasTitleBar() {  
        return false;  
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    @Override
    protected void getIntentData() {
        super.getIntentData();
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        image = getIntent().getStringExtra("image");
    }

    @Override
    protected void initView() {

        super.initView();
        // Every variant section is hidden first so that only the chosen one ends up visible. A
        // type other than 1, 2, 3, 4 or 6 leaves all of them hidden, and a null type makes the
        // string switch throw NullPointerException.
        rl03.setVisibility(View.GONE);
        ll02.setVisibility(View.GONE);
        iv.setVisibility(View.GONE);
        ll06.setVisibility(View.GONE);
        switch (type){
            case "1":
                // Type 1 shows the image card with title, content and both ll02 buttons, hides the
                // close icon and restyles the confirm button.
                GlideUtils.loadImageView(this,image,iv);
                tv_title.setText(title);
                tv_content.setText(content);
                iv.setVisibility(View.VISIBLE);
                ll02.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.GONE);
                tv_commit.setBackgroundResource(R.drawable.a_costom_buttom_bg1);
                break;
            case "2":
                //无选择按钮
                tv_commit1.setVisibility(View.GONE);
                // Type 2 is the same card with the dismiss button removed, leaving tv_commit only;
                // iv_close keeps its layout visibility because initView never sets it for this
                // case.
                GlideUtils.loadImageView(this, image, iv);
                tv_title.setText(title);
                tv_content.setText(content);
                iv.setVisibility(View.VISIBLE);

                ll02.setVisibility(View.VISIBLE);

                break;
            case "3":
                // Type 3 uses the rl03 section with its own image, title and confirm button
                // (tv_commit03) plus the close icon; content is not shown.
                GlideUtils.loadImageView(this,image,rl_iv03);
                rl03.setVisibility(View.VISIBLE);
                tv_title03.setText(title);
                iv_close.setVisibility(View.VISIBLE);

                break;
            case "4":
                // Type 4 shows the ll06 section with its text button relabelled; type 6 below
                // shows the same section but sets only tv_title06.
                ll06.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.GONE);
                tv_content06.setVisibility(View.VISIBLE);
                iv06.setVisibility(View.GONE);
                tv_title06.setText(content);
                tv_content06.setText(title);
                tv_commit06.setText("立即查看");
                break;
            case "6":
                ll06.setVisibility(View.VISIBLE);
                tv_title06.setText(content);
                iv_close.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 监听事件
     */
    public void onViewClicked(View view) {
        // The three confirm buttons (tv_commit, tv_commit03, tv_commit06) pass url and the result
        // of CheckValidUtil.isIntermal(url) to UserIntentManager, then finish. Every other handled
        // id only finishes.
        switch (view.getId()) {
            case R.id.tv_commit:
                UserIntentManager.navToIntermalActivity(CustomTipsDialog.this, CheckValidUtil.isIntermal(url), url, "", "","");
                finish();
                break;
            case R.id.tv_commit1:
                finish();
                break;
            case R.id.tv_commit03:
                UserIntentManager.navToIntermalActivity(CustomTipsDialog.this, CheckValidUtil.isIntermal(url), url, "", "","");
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_commit06:
                UserIntentManager.navToIntermalActivity(CustomTipsDialog.this, CheckValidUtil.isIntermal(url), url, "", "","");
                finish();
                break;
            case R.id.ll_close06:
                finish();
                break;


        }

    }
}
