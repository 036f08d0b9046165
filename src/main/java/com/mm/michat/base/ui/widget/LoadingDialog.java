/*
 * Shows a dialog holding a progress bar, built through a Builder that carries only the Context; on
 * creation it sets the layout and then looks up the progress bar.
 */
package com.mm.michat.base.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.mm.michat.R;

/**
 *  加载loading框
 */

public class LoadingDialog extends BaseTransparentDialog {
    private Builder builder;

    private ProgressBar pb;
    /**
     * Private, so instances come only from Builder.build(), which passes in its Context.
     */
    private LoadingDialog(Builder builder){
        super(builder.context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.base_dialog_loading);
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    private void initView(){
        pb = findViewById(R.id.pb);
    }

    @Override public void show() {
        super.show();
    }

    private void initData(){

    }
    private void initListener(){

    }

    public static class Builder {
        private Context context;

        public Builder(Context context){
            this.context = context;
        }

        public LoadingDialog build() {
            return new LoadingDialog(this);
        }
    }
}
