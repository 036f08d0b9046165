package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-to-refresh header for SmartRefreshLayout with an icon and a status text that follows the
 * refresh state.
 */
public class BaseRefreshHeader extends LinearLayout implements RefreshHeader{

    private ImageView iv_refresh;
    private TextView tv_refresh;

    public BaseRefreshHeader(Context context) {
        super(context);

        initView(context);
    }

    public BaseRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public BaseRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context){

        LayoutInflater.from(context).inflate(R.layout.app_layout_base_refresh, this);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        // The icon is loaded once at construction. The state callbacks change only the text.
        Glide.with(getContext()).load(R.drawable.app_refresh_icon).into(iv_refresh);
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {

        // Translate makes the header move together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    /**
     * This is left empty, so primary colors supplied by the refresh layout are ignored.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public View getView() {

        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    /**
     * The return value is the delay in ms before the header springs back, so the result text stays
     * visible for 500 ms.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {

        if(success){

            tv_refresh.setText("刷新完成");


        }else{

            tv_refresh.setText("刷新失败");
        }


        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    /**
     * Horizontal drag is declined, which is why onHorizontalDrag stays empty.
     */
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

        // States that are not listed leave the text unchanged, so the result message from onFinish
        // stays during the spring-back. None resets the text to the pull prompt for the next pull.
        switch (newState) {

            case PullDownToRefresh:
            case None:
                tv_refresh.setText("下拉开始刷新");
                break;

            case ReleaseToRefresh:
                tv_refresh.setText("松开立即刷新");
                break;

            case Refreshing:
                tv_refresh.setText("正在刷新");
                break;

        }
    }
}
