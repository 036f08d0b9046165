/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): only
 * what the app calls. Wraps one content view (and optionally a RefreshHeader child). Pulling the
 * content down past the header height and letting go starts a refresh (OnRefreshListener);
 * pulling it up at the end of the list starts a load (OnLoadMoreListener). finishRefresh and
 * finishLoadMore end them and slide the content back.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mContent;
    private RefreshHeader mHeader;
    private boolean mHeaderInitialized;
    private int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;

    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mNoMoreData;

    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            int delay = mHeader != null ? mHeader.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateTo(0, () -> setState(RefreshState.None)), Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            animateTo(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    /** Ends the load and stops further loads until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findChildren();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader != null && child == mHeader.getView()) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (child.getMeasuredHeight() > 0) {
                    mHeaderHeight = child.getMeasuredHeight();
                }
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        if (mHeader != null && !mHeaderInitialized) {
            mHeaderInitialized = true;
            mHeader.onInitialized(() -> SmartRefreshLayout.this, mHeaderHeight, mHeaderHeight * 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - mHeaderHeight, left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (canStartPull(dy)) {
                    mDragging = true;
                    mDownY = ev.getY() - (dy > 0 ? mTouchSlop : -mTouchSlop);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && canStartPull(dy)) {
                    mDragging = true;
                }
                if (mDragging) {
                    int target = (int) (dy / 2);
                    if (target > 0 && mRefreshListener == null || target < 0 && !canLoadMore()) {
                        target = 0;
                    }
                    moveTo(target);
                    updatePullState();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean canStartPull(float dy) {
        if (mState != RefreshState.None || Math.abs(dy) < mTouchSlop) {
            return false;
        }
        if (dy > 0) {
            return mRefreshListener != null && !canScroll(mContent, -1);
        }
        return canLoadMore() && !canScroll(mContent, 1);
    }

    private boolean canLoadMore() {
        return mLoadMoreListener != null && !mNoMoreData;
    }

    /** Whether the view, or a view inside it, can still scroll in that direction. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updatePullState() {
        if (mOffset > 0) {
            setState(mOffset >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (mOffset < 0) {
            setState(-mOffset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            if (mHeader != null) {
                mHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
            }
            mNoMoreData = false;
            setState(RefreshState.Refreshing);
            animateTo(mHeaderHeight, null);
            if (mHeader != null) {
                mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
            }
            mRefreshListener.onRefresh(this);
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.Loading);
            animateTo(-mFooterHeight, null);
            mLoadMoreListener.onLoadMore(this);
        } else {
            animateTo(0, () -> setState(RefreshState.None));
        }
    }

    private void moveTo(int offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(offset, 0));
            mHeader.onMoving(mDragging, Math.max(offset, 0) / (float) mHeaderHeight, Math.max(offset, 0),
                    mHeaderHeight, mHeaderHeight * 2);
        }
    }

    private void animateTo(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }
}
