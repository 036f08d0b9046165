/*
 * Header for the trends list that stacks a fate-story view, the task card and a horizontal strip
 * of topic labels. The owner turns sections on with setCanFateStory and setCanTask and passes in
 * the list's StaggeredGridLayoutManager. It then calls getTopicData and refreshTask to load
 * content from the network. Task clicks and topic selections go to one OnTrendTopClickener. That
 * listener is read at click time, so it can be set after the sections are enabled.
 */
package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.michat.R;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.adapter.TrendsTopicAdapter;
import com.mm.michat.home.service.HomeService;
import com.mm.michat.personal.entity.SquareTaskBean;
import com.mm.michat.personal.service.UserService;

import java.util.List;

public class TrendTopView extends LinearLayout{

    private RecyclerView rv_topic;
    private LinearLayoutManager topicLayoutManager;
    private TrendsTopicAdapter topicAdapter;

    public static final String ALL_LABEL = "全部";
    /**
     * Gate for refreshTask; only setCanTask sets it.
     */
    private boolean canTask;
    public FateStoryView fsv;
    public TaskView taskView;
    private TextView tv_next;
    /**
     * Feed type given at construction; a value containing "follow" skips the topic request.
     */
    private String type;
    private OnTrendTopClickener onTrendTopClickener;
    /**
     * The trends list's layout manager, scrolled to the top after new topics load; it may stay
     * null.
     */
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    public TrendTopView(Context context, String type) {
        super(context);
        this.type = type;
        initView();
        initData();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.app_layout_head_task_view,this);

        fsv = findViewById(R.id.fsv);
        taskView = findViewById(R.id.task_view);
        tv_next = findViewById(R.id.tv_next);
        rv_topic = findViewById(R.id.rv_topic);
    }

    private void initData() {

        initTopicAdapter();
    }

    private void initListener() {
        tv_next.setOnClickListener(v -> {
            if (topicLayoutManager != null) {
                List<String> dataList = topicAdapter.getData();
                if (dataList != null && dataList.size() > 0) {
                    // Jumps five labels past the first visible one, capped at the last. With ten
                    // labels, first visible 3 gives 8, and first visible 7 gives 12, capped to 9.
                    // scrollToPositionWithOffset puts that label at the strip's left edge.
                    int pos = topicLayoutManager.findFirstVisibleItemPosition() + 5;
                    if (pos > dataList.size() - 1) {
                        pos = dataList.size() - 1;//待优化
                    }
                    topicLayoutManager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });
    }

    public void setCanFateStory(boolean canFateStory) {
        fsv.setVisibility(canFateStory ? VISIBLE:GONE);
    }

    public void setCanTask(boolean canTask) {
        this.canTask = canTask;
        // false only records the flag, which turns refreshTask into a no-op; it does not hide the
        // task card.
        if (taskView != null && canTask) {
            taskView.setShow(true);
            taskView.setOnClickChangener(url -> {
                if (onTrendTopClickener != null) {
                    onTrendTopClickener.taskClick(url);
                }
            });
            // Draws from whatever task data Config holds now, before any refreshTask request
            // completes.
            taskView.refresh();
        }
    }

    public void refreshTask() {
        if (!canTask) return;
        new HomeService().sendTpis(new ReqCallback<SquareTaskBean>() {
            @Override
            public void onSuccess(SquareTaskBean result) {
                if (taskView != null) {
                    // refresh reads Config.squareTaskBean, not the result passed to this callback.
                    // A failure is ignored and the card keeps its current content.
                    taskView.refresh();
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    //动态顶端标签top topic adapter
    private void initTopicAdapter() {
        topicLayoutManager = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        rv_topic.setLayoutManager(topicLayoutManager);
        // Starts with no data; getTopicData fills it.
        topicAdapter = new TrendsTopicAdapter(R.layout.item_trends_topic,null);
        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_name:
                        List<String> datas = topicAdapter.getData();
                        // Rejects a position past the end of the data. The callback carries no
                        // position or label; the selection is recorded only in the adapter.
                        if (datas != null && datas.size() - 1 >= position) {
                            topicAdapter.setSelectPosition(position);
                            if (onTrendTopClickener != null) {
                                onTrendTopClickener.topicItemClick();
                            }
                        }
                        break;
                }
            }
        });
        rv_topic.setAdapter(topicAdapter);
    }

    public void setStaggeredGridLayoutManager(StaggeredGridLayoutManager mStaggeredGridLayoutManager) {
        staggeredGridLayoutManager = mStaggeredGridLayoutManager;
    }

    public void getTopicData() {
        //请求动态列表话题
        if (type == null || !type.contains("follow")) {
            new UserService().DYNAMIC_TOPIC(new ReqCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> strings) {
                    if (strings != null && strings.size() > 0) {
                        // Inserts the "all" label at index 0 of the returned list itself, shifting
                        // every server topic one place right.
                        strings.add(0, ALL_LABEL);
                        topicAdapter.setNewData(strings);
                        rv_topic.setVisibility(VISIBLE);
                        tv_next.setVisibility(VISIBLE);
                        //动态列表滚动回顶部
                        if (staggeredGridLayoutManager != null) {
                            // Scrolls the trends list back to its first item each time topics
                            // reload.
                            staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    } else {
                        // A null or empty result hides the strip and the next button; a failed
                        // request leaves them as they were.
                        rv_topic.setVisibility(GONE);
                        tv_next.setVisibility(GONE);
                    }
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    public interface OnTrendTopClickener {
        void taskClick(String url);
        void topicItemClick();
    }

    public void setOnTrendTopClickener(OnTrendTopClickener onTrendTopClickener) {
        this.onTrendTopClickener = onTrendTopClickener;
    }
}
