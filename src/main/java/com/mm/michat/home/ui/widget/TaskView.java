/*
 * Card showing three square-task tiers read from the shared Config.squareTaskBean. It keeps no
 * task data of its own, so callers update that bean and then call refresh. refresh hides the card
 * when there is no bean, during app check, or after setShow(false). Otherwise it fills the
 * background and the first three tasks and shows the card. Each tier keeps its task URL as its
 * view tag, and a click on an enabled tier passes that URL to the OnClickChangener.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.Config;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.personal.entity.SquareTaskBean;

import java.util.List;

/**
 * 广场任务特,接后端数据
 */
public class TaskView extends RelativeLayout {

    private Context context;
    private View root;
    private View view_start,view_advanced,view_daren;
    /**
     * Tier containers by index 0 to 2. refresh writes each task's URL into the matching
     * container's tag, and the arrays below use the same indexes.
     */
    private View[] views;
    private ImageView iv_bg,iv_tab1,iv_tab2,iv_tab3;
    private ImageView[] tabs;
    private TextView tv_tab1_title,tv_tab2_title,tv_tab3_title,
            tv_tab1_text,tv_tab2_text,tv_tab3_text,
            tv_tab1_text2,tv_tab2_text2,tv_tab3_text2;
    private TextView[] titles,texts,text2s;

    public static final int REQUEST_TASK_CODE  = 601;
    private OnClickChangener onClickChangener;

    /**
     * Per-tier placeholder and error images, also indexed 0 to 2.
     */
    private int[] defImg = new int[]{R.drawable.app_task_node_bg_1, R.drawable.app_task_node_bg_2, R.drawable.app_task_node_bg_3};
    private boolean isShow = true;//显示隐藏任务

    public TaskView(Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
        initData();
        initListener();
    }

    /**
     * Only refresh reads this flag, so a change shows at the next refresh.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.app_layout_taskview,this);

        root = findViewById(R.id.root);
        view_start = findViewById(R.id.view_start);
        view_advanced = findViewById(R.id.view_advanced);
        view_daren = findViewById(R.id.view_daren);

        iv_bg = findViewById(R.id.iv_bg);
        iv_tab1 = findViewById(R.id.iv_tab1);
        iv_tab2 = findViewById(R.id.iv_tab2);
        iv_tab3 = findViewById(R.id.iv_tab3);

        tv_tab1_title = findViewById(R.id.tv_tab1_title);
        tv_tab2_title = findViewById(R.id.tv_tab2_title);
        tv_tab3_title = findViewById(R.id.tv_tab3_title);
        tv_tab1_text = findViewById(R.id.tv_tab1_text);
        tv_tab2_text = findViewById(R.id.tv_tab2_text);
        tv_tab3_text = findViewById(R.id.tv_tab3_text);
        tv_tab1_text2 = findViewById(R.id.tv_tab1_text2);
        tv_tab2_text2 = findViewById(R.id.tv_tab2_text2);
        tv_tab3_text2 = findViewById(R.id.tv_tab3_text2);

        views = new View[] { view_start, view_advanced, view_daren };
        tabs = new ImageView[] { iv_tab1, iv_tab2, iv_tab3 };

        titles = new TextView[] {tv_tab1_title,tv_tab2_title,tv_tab3_title};
        texts = new TextView[] {tv_tab1_text,tv_tab2_text,tv_tab3_text};
        text2s = new TextView[] {tv_tab1_text2,tv_tab2_text2,tv_tab3_text2};
    }

    private void initData() {

    }

    private void initListener() {
        for (View view : views) {
            view.setOnClickListener(v -> {
                // The tag stays null until refresh sets a URL for this tier. Clicks are dropped
                // then, and also when no listener is set.
                String url = (String) v.getTag();
                if (url != null && onClickChangener != null) {
                    onClickChangener.taskClick(url);
                }
            });
        }
    }

    public void refresh() {
        // Any one of three cases hides the card: no task bean, an app check flag of "1", or
        // display turned off.
        if (Config.squareTaskBean == null || StringUtil.equals(MiChatApplication.isappcheck, "1") || !isShow) {
            setVisibility(GONE);
            return;
        }
        Glide.with(context).load(Config.squareTaskBean.getBg()).error(R.drawable.app_task_bg).placeholder(R.drawable.app_task_bg).into(iv_bg);
        List<SquareTaskBean.SquareTaskBeanData> tasks = Config.squareTaskBean.getList();
        // With fewer than three tasks the tiers are left untouched, but the card still becomes
        // visible with just the background. Tasks beyond the third are skipped.
        if (tasks != null && tasks.size() >= 3) {
            for (int i = 0; i < tasks.size(); i++) {
                if (i > 2) break;
                SquareTaskBean.SquareTaskBeanData task = tasks.get(i);
                // A null task skips its tier, leaving whatever an earlier refresh put there.
                if (task != null) {

                    String title = task.getName();
                    String text = task.getText();
                    String text2 = task.getText2();
                    String bg = task.getBg();
                    String url = task.getUrl();
                    views[i].setTag(url);

                    if (i == 0) {//新手任务
                        views[i].setEnabled(true);
                        titles[i].setTextColor(context.getResources().getColor(R.color.yellow));
                    } else {//进阶和达人解锁在进阶完成之后，即新手任务完成以后
                        // A tier unlocks when the task before it has status "1". Example: statuses
                        // "1","0","0" enable tier 1 with a yellow title and leave tier 2 disabled
                        // with a white title. A disabled view does not fire its click listener, so
                        // a locked tier never forwards its URL.
                        boolean pre = StringUtil.equals(tasks.get(i - 1).getStatus(), "1");
                        views[i].setEnabled(pre);
                        titles[i].setTextColor(context.getResources().getColor(pre ? R.color.yellow : R.color.white));
                    }

                    // Shows this tier's default image while loading or when bg fails to load.
                    Glide.with(context).load(bg).error(defImg[i]).placeholder(defImg[i]).into(tabs[i]);
                    titles[i].setText(StringUtil.show(title));
                    texts[i].setText(StringUtil.show(text));
                    text2s[i].setText(StringUtil.show(text2));
                }
            }
        }

        setVisibility(VISIBLE);
    }

    public void setOnClickChangener(OnClickChangener onClickChangener) {
        this.onClickChangener = onClickChangener;
    }

    public interface OnClickChangener {
        void taskClick(String url);
    }
}
