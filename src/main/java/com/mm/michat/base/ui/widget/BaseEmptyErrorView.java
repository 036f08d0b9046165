package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

/**
 * Composite view that holds both an empty-state block and an error-state block. Taps on the error
 * button are forwarded to the listener set through setOnEmptyErrorClickener.
 */
public class BaseEmptyErrorView extends RelativeLayout implements View.OnClickListener{

    public ImageView ivEmpty;           //无数据 图标
    public TextView tvEmpty;            //无数据 文字
    public ImageView iv_error;          //请求出错图标
    public TextView tv_error;           //请求出错文字
    public RoundButton rb_error;

    public View root;
    public View view_empty;
    public View view_error;

    private OnEmptyErrorClickener onEmptyErrorClickener;


    public interface OnEmptyErrorClickener {

        void errorClick();
    }

    public BaseEmptyErrorView(Context context) {

        this(context, null);
    }

    public BaseEmptyErrorView(Context context, AttributeSet attrs) {

        this(context, attrs, -1);
    }

    public BaseEmptyErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The order matters here: initData and initListener use the views that initView looks up.
        initView();
        initData();
        initListener();
    }

    private void initView() {

        // Inflating with this view as root attaches the layout's children to it. The call returns
        // this view itself, and findViewById then searches inside it.
        root = LayoutInflater.from(getContext()).inflate(R.layout.base_layout_empty_error, this);
        view_empty = findViewById(R.id.view_empty);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        view_error = findViewById(R.id.view_error);
        iv_error = (ImageView) findViewById(R.id.iv_error);
        tv_error = (TextView) findViewById(R.id.tv_error);
        rb_error = (RoundButton) findViewById(R.id.rb_error);
    }

    private void initData() {

        // The text is read through the application context, not this view's context.
        String en = MiChatApplication.getContext().getResources().getString(R.string.list_e);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty.setText(en);

    }

    /**
     * This method is protected so subclasses can override it. An override that skips super leaves
     * the error button without a click handler.
     */
    protected void initListener(){

        rb_error.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.rb_error:

                // If no listener has been set, the tap is ignored.
                if(onEmptyErrorClickener != null){

                    onEmptyErrorClickener.errorClick();
                }

                break;

        }
    }

    public void setOnEmptyErrorClickener(OnEmptyErrorClickener onEmptyErrorClickener) {
        this.onEmptyErrorClickener = onEmptyErrorClickener;
    }
}
