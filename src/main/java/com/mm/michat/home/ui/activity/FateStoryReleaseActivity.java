/*
 * Story editor screen: confirm checks that at least two images are in sourceList and that the
 * trimmed text is not blank, and shows a toast at the first check that fails. The back key is
 * replaced by a confirmation dialog, and the screen closes only through that dialog's confirm
 * button.
 */
package com.mm.michat.home.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.base.ui.widget.ConfirmDialog;
import com.mm.michat.base.ui.widget.ConfirmTextView;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱情故事发布
 */
public class FateStoryReleaseActivity extends MichatBaseActivity {
    private EditText et_content;            //发布的文本内容
    private ConfirmTextView tv_confirm;     //确认按钮
    private TextView tv_count ;             //数量显示
    /**
     * Starts empty, so the image check fails until images are added to this list.
     */
    private List<String> sourceList = new ArrayList<>(); //上传的图片集合

    @Override
    protected void initView() {
        super.initView();
        tv_count = findViewById(R.id.tv_count);
        et_content = findViewById(R.id.et_content);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone never closes the screen.
        new ConfirmDialog.Builder(FateStoryReleaseActivity.this)
                .title("提示")
                .content("是否退出爱情故事内容编辑")
                .left("取消", baseDialog -> {

                }).right("确认", baseDialog -> {
                    finish();
                }).build().show();

    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_confirm.setClickListener(view -> {
            // Needs at least two entries, e.g. one image shows the toast and returns before the
            // text check.
            if(sourceList==null||sourceList.size()<2){
                ToastUtil.showShortToastCenter("请上传不低于俩张照片！");
                return;
            }
            // Trimming makes whitespace-only text count as empty.
            if(TextUtils.isEmpty(et_content.getText().toString().trim())){
                ToastUtil.showShortToastCenter("请输入内容！");
                return;
            }

        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fate_story_release;
    }
}
