package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.base.utils.UploadFileService;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reports a user (HomeIntentManager.navToAccusationUser, extra "userid"): one reason from the
 * server's report list (sysparam "reportlist", kept in MiChatApplication.accusationContent), an
 * optional description and an optional picture. The picture is uploaded first and its address is
 * added to the description; the report goes through FriendshipService.accusationData with type "1".
 */
public class AccusationUserActivity extends MichatBaseActivity implements View.OnClickListener {

    /** accusationData's type of a report on a user ("2" is a trend). */
    static final String TYPE_USER = "1";
    static final int REQUEST_PICTURE = 701;

    private final FriendshipService friendshipService = new FriendshipService();
    private final UploadFileService uploadFileService = new UploadFileService();
    private String userid;
    private RadioGroup rgReasons;
    private EditText etContent;
    private ImageView ivPicture;
    private File pictureFile;
    private boolean submitting;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accusationuser;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(getString(R.string.home2_accusation_title), R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        userid = getIntent().getStringExtra("userid");
        rgReasons = (RadioGroup) findViewById(R.id.rg_reasons);
        etContent = (EditText) findViewById(R.id.et_content);
        ivPicture = (ImageView) findViewById(R.id.iv_picture);
        ivPicture.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        List<String> reasons = new ArrayList<>(MiChatApplication.accusationContent);
        if (reasons.isEmpty()) {
            reasons.addAll(Arrays.asList(getResources().getStringArray(R.array.home2_accusation_reasons)));
        }
        for (String reason : reasons) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(reason);
            rgReasons.addView(button);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_picture) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICTURE);
        } else if (view.getId() == R.id.tv_submit) {
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        File file = new File(getCacheDir(), "accusation_picture");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            pictureFile = file;
            ivPicture.setImageURI(Uri.fromFile(file));
        } catch (Exception e) {
            pictureFile = null;
            ToastUtil.showShortToastCenter(getString(R.string.home2_picture_failed));
        }
    }

    void submit() {
        if (submitting) {
            return;
        }
        View checked = rgReasons.findViewById(rgReasons.getCheckedRadioButtonId());
        if (!(checked instanceof RadioButton)) {
            ToastUtil.showShortToastCenter(getString(R.string.home2_choose_reason));
            return;
        }
        final String reason = ((RadioButton) checked).getText().toString();
        final String content = etContent.getText().toString().trim();
        submitting = true;
        if (pictureFile == null) {
            send(reason, content);
            return;
        }
        uploadFileService.uploadFile(pictureFile.getAbsolutePath(), new ReqCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> urls) {
                send(reason, urls == null || urls.isEmpty() ? content : (content + " " + urls.get(0)).trim());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                submitting = false;
                ToastUtil.showShortToastCenter(errMsg);
            }
        });
    }

    void send(String reason, String content) {
        // The server takes the reason as the content when the user wrote nothing.
        friendshipService.accusationData(userid, TYPE_USER, reason, TextUtils.isEmpty(content) ? reason : content,
                new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        submitting = false;
                        ToastUtil.showShortToastCenter(TextUtils.isEmpty(data) ? getString(R.string.home2_accusation_done) : data);
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        submitting = false;
                        ToastUtil.showShortToastCenter(errMsg);
                    }
                });
    }

    @Override
    public void left_1_click(boolean isDoubleClick) {
        finish();
    }
}
