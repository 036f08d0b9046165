package com.mm.framework.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A row of equal tabs, each with a title and optionally icons (selected / unselected), and a
 * badge (a number or a dot). Text-only tabs get an indicator line under the current one. A tap
 * selects a tab and tells the OnTabSelectListener.
 */
public class CommonTabLayout extends LinearLayout {

    /** setTextBold values */
    private static final int TEXT_BOLD_WHEN_SELECT = 1;
    private static final int TEXT_BOLD_BOTH = 2;

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final ArrayList<TextView> titles = new ArrayList<>();
    private final ArrayList<ImageView> icons = new ArrayList<>();
    private final ArrayList<TextView> msgViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener listener;
    private int currentTab;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.parseColor("#888888");
    private float textSizeSp = 13;
    private int textBold;
    private boolean hasIcons;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.BLACK);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Builds one tab for each entity. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        removeAllViews();
        titles.clear();
        icons.clear();
        msgViews.clear();
        hasIcons = false;
        for (CustomTabEntity entity : tabEntities) {
            hasIcons |= entity.getTabSelectedIcon() != 0 || entity.getTabUnselectedIcon() != 0;
        }
        for (int i = 0; i < tabEntities.size(); i++) {
            addTab(i, tabEntities.get(i));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    private void addTab(final int position, CustomTabEntity entity) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setVisibility(hasIcons ? VISIBLE : GONE);
        column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        column.addView(title);
        tab.addView(column, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView msg = new TextView(getContext());
        msg.setTextColor(Color.WHITE);
        msg.setGravity(Gravity.CENTER);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#FD481F"));
        badge.setCornerRadius(dp(9));
        msg.setBackground(badge);
        msg.setVisibility(GONE);
        FrameLayout.LayoutParams mlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        mlp.leftMargin = dp(18);
        mlp.topMargin = dp(2);
        tab.addView(msg, mlp);

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        titles.add(title);
        icons.add(icon);
        msgViews.add(msg);
    }

    private void updateTabStyles() {
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == currentTab;
            TextView title = titles.get(i);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            boolean bold = textBold == TEXT_BOLD_BOTH || (textBold == TEXT_BOLD_WHEN_SELECT && selected);
            title.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            CustomTabEntity entity = tabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                icons.get(i).setImageResource(icon);
            }
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    /** @param textsize in sp */
    public void setTextsize(float textsize) {
        this.textSizeSp = textsize;
        updateTabStyles();
    }

    /** @param textBold 0 never bold, 1 bold when selected, 2 always bold */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    /** The badge view of a tab. */
    public TextView getMsgView(int position) {
        return msgViews.get(Math.min(position, msgViews.size() - 1));
    }

    /** Shows the badge of a tab: the number when above 0, else a dot. */
    public void showMsg(int position, int num) {
        TextView msg = getMsgView(position);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        if (num <= 0) {
            msg.setText("");
            lp.width = dp(8);
            lp.height = dp(8);
            msg.setPadding(0, 0, 0, 0);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.height = dp(18);
            msg.setPadding(dp(5), 0, dp(5), 0);
            msg.setMinWidth(dp(18));
        }
        msg.setLayoutParams(lp);
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hasIcons || currentTab >= getChildCount()) {
            return;
        }
        View tab = getChildAt(currentTab);
        TextView title = titles.get(currentTab);
        float textWidth = title.getPaint().measureText(title.getText().toString());
        float center = tab.getLeft() + tab.getWidth() / 2f;
        float half = Math.max(textWidth, dp(20)) / 2f;
        canvas.drawRect(center - half, getHeight() - dp(2), center + half, getHeight(), indicatorPaint);
    }
}
