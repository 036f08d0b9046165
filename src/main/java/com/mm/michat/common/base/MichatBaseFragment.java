/*
 * Base fragment that inflates its layout once, keeps it across view rebuilds and loads data lazily
 * the first time the fragment is both visible and has a view. onViewCreated, setUserVisibleHint
 * and onResume all lead into lazyFetchDataIfPrepared, which calls lazyFetchData at most once per
 * instance. Loading dialogs and toasts are forwarded to the host activity, which must be a
 * BaseHintActivity.
 */
package com.mm.michat.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.mm.framework.base.BaseFragment;
import com.mm.framework.base.BaseHintActivity;
import com.mm.framework.klog.KLog;
import com.mm.framework.permissions.EasyPermissions;

import java.util.List;

public abstract class MichatBaseFragment extends Fragment implements EasyPermissions.PermissionCallbacks{
    /**
     * Logs under BaseFragment's simple name, not this class's.
     */
    private static final String TAG = BaseFragment.class.getSimpleName();

    protected View rootLayout;
    protected BaseHintActivity activity;
    protected boolean isViewPrepared; // 标识fragment视图已经初始化完毕
    /**
     * Never reset, so lazyFetchData runs at most once even when the view is destroyed and rebuilt.
     */
    protected boolean hasFetchData; // 标识已经触发过懒加载数据
    protected Context mContext;

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies a true hint on resume, so a visible fragment whose view is ready runs its
        // lazy fetch if it has not done so yet.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    public final View findViewById(int id){
        View v = null;
        // Returns null for a negative id or before the root view exists.
        if(id >= 0 && rootLayout != null){
            v = rootLayout.findViewById(id);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootLayout == null) {
            // The host is cast to BaseHintActivity, so any other host fails here. Inflation uses
            // no parent, and ButterKnife binding and initView run only on this first creation.
            activity = (BaseHintActivity) getActivity();
            mContext = getActivity();
            rootLayout = activity.getLayoutInflater().inflate(getContentView(), null);
            ButterKnife.bind(this, rootLayout);
            initView();
        }else{
            //防止重用view的时候抛异常
            ViewGroup parent=(ViewGroup)rootLayout.getParent();
            if(null!=parent){
                parent.removeView(rootLayout);
            }
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view ready, then tries the lazy fetch in case the fragment is already visible.
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    private void lazyFetchDataIfPrepared() {
        // All three conditions must hold. hasFetchData is set before the call, so a re-entrant
        // call cannot start a second fetch.
        if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {
            hasFetchData = true;
            lazyFetchData();
        }
    }

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void lazyFetchData();

    public void showLoading(int res) {
        showLoading(getString(res));
    }

    public void showLoading(String text) {
        activity.showLoading(text);
    }

    public void showActionLoading(int res) {
        showActionLoading(getString(res));
    }

    public void showActionLoading(String text) {
        activity.showActionLoading(text);
    }

    public void showActionLoadingProgress(String text){
        activity.showActionLoadingProgress(text);
    }

    public void dismissLoading() {
        activity.dismissLoading();
    }

    protected void showShortToast(int res) {
        activity.showShortToast(res);
    }

    protected void showShortToast(String res) {
        activity.showShortToast(res);
    }

    protected void showLongToast(int res) {
        activity.showLongToast(res);
    }

    protected void showLongToast(String res) {
        activity.showLongToast(res);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears readiness; rootLayout itself is kept for the next onCreateView.
        isViewPrepared = false;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Dismisses the host's loading dialog so one shown through this fragment does not outlive
        // it.
        activity.dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands results to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment; here both only log.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        KLog.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        KLog.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

}
