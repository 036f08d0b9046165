package com.mm.michat.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mm.michat.R;
import com.mm.michat.base.utils.CommonUtils;

/**
 * 具有透明度的dialog,不带数据显示
 */
public class BaseTransparentDialog extends Dialog{

    protected Context context;

    /**
     * The style is fixed to the transparent theme. Subclasses supply the content.
     */
    public BaseTransparentDialog(Context context) {
        super(context, R.style.base_custom_progress_transparent);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window settings are applied after super.onCreate, once the window exists.
        initWindowParams();
    }

    /**
     * Subclasses may override this to change size, gravity or cancel behaviour.
     */
    protected void initWindowParams(){


        Window window = getWindow();
        // A transparent window background leaves only the dialog's own content visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 80% of the screen width, e.g. 1080 px gives 864 px. The height follows the
        // content.
        params.width = (int)(CommonUtils.getScreenWidth() * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
