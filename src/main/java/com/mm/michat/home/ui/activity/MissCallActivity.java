/*
 * Shows a full-screen list of missed calls built from the shared static
 * CallConfig.missCallRecordBeanList. initView copies each shared record into tempList, passes the
 * copy through MissCallUtils.getNewMissCallList and hands it to the adapter. On each MissCallEvent
 * the copy is rebuilt in place on the main thread and the list and total are refreshed. The total
 * tip is summed from the shared list, not the copy. Closing, calling back or destroying the
 * activity runs resetData, which empties both lists. EventBus registration in initView is paired
 * with unregistration in onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.adapter.ListViewMissCallAdapter;
import com.mm.michat.base.utils.MissCallUtils;
import com.mm.michat.call.entity.CallConfig;
import com.mm.michat.chat.entity.MissCallOnClick;
import com.mm.michat.chat.entity.MissCallRecordBean;
import com.mm.michat.chat.event.MissCallEvent;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissCallActivity extends MichatBaseActivity implements MissCallOnClick {

    String TAG = MissCallActivity.class.getSimpleName();
    ListView listview_miss_call;
    View view; //蒙版View
    ListViewMissCallAdapter mListViewAdapter = null;

    ImageView close;

    //所有未接电话总数
    int miss_call_num = 0;
    TextView txt_miss_call_num_tips;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is added, so window setup belongs
        // in this pre-creation hook.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.miss_call_dialog;
    }

    /**
     * The same list object stays in use for the activity's life; it is cleared and refilled, never
     * replaced, so the adapter keeps the reference it was given.
     */
    List<MissCallRecordBean> tempList = new ArrayList<MissCallRecordBean>();

    @Override
    protected void initView() {
        Log.i(TAG,"initView");

        EventBus.getDefault().register(this);

        listview_miss_call = (ListView) this.findViewById(R.id.listview_miss_call);
        listview_miss_call.setVerticalScrollBarEnabled(false);
        listview_miss_call.setFastScrollEnabled(false);

        txt_miss_call_num_tips = (TextView) this.findViewById(R.id.txt_miss_call_num_tips);
        // The tip is filled before the list is built, and it reads the shared records directly.
        show_total_miss_call_num();

        //关闭按钮
        close = (ImageView) this.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the shared records on close keeps dismissed missed calls from
                // reappearing the next time the list is shown.
                resetData();
                finish();
            }
        });

        // If the shared list is null here, no adapter is created; later events then skip the list
        // refresh and only update the tip.
        if (CallConfig.missCallRecordBeanList != null) {
            for(int i = 0; i < CallConfig.missCallRecordBeanList.size(); i++){
                // Each record is copied field by field, so the filtering on tempList and its
                // clearing leave the shared objects untouched.
                MissCallRecordBean recordBean = new MissCallRecordBean();
                recordBean.setUserId(CallConfig.missCallRecordBeanList.get(i).getUserId());
                recordBean.setCallType(CallConfig.missCallRecordBeanList.get(i).getCallType());
                recordBean.setTime(CallConfig.missCallRecordBeanList.get(i).getTime());
                recordBean.setNum(CallConfig.missCallRecordBeanList.get(i).getNum());
                tempList.add(recordBean);
            }
            //检查是否已经清除未接过期记录
            MissCallUtils.getNewMissCallList(tempList);
            // Passing this as the click handler routes a tap on a record's call action to call().
            mListViewAdapter = new ListViewMissCallAdapter(MissCallActivity.this, tempList, MissCallActivity.this);
            listview_miss_call.setAdapter(mListViewAdapter);
        }


        listview_miss_call.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void call(MissCallRecordBean recordBean) {
        // Starts an audio or video call, chosen by the record's call type, to the record's user,
        // then clears the records and closes the list.
        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(MissCallActivity.this,recordBean.getCallType(),
                recordBean.getUserId(), "fast",
                false);
        resetData();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MissCallEvent event) {
        try {
            // isDestroyed exists only from API 17, so below that level neither check runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    //防闪退
                    return;
                }
            }
            // With no shared records the early return leaves the previous list and tip as they
            // were.
            if (CallConfig.missCallRecordBeanList == null) return;
            if (CallConfig.missCallRecordBeanList.size() == 0) return;
            // tempList is set at declaration and only cleared, so this check always passes.
            if (tempList != null) tempList.clear();
            //冲洗拷贝数据
            for(int i = 0; i < CallConfig.missCallRecordBeanList.size(); i++){
                MissCallRecordBean recordBean = new MissCallRecordBean();
                recordBean.setUserId(CallConfig.missCallRecordBeanList.get(i).getUserId());
                recordBean.setCallType(CallConfig.missCallRecordBeanList.get(i).getCallType());
                recordBean.setTime(CallConfig.missCallRecordBeanList.get(i).getTime());
                recordBean.setNum(CallConfig.missCallRecordBeanList.get(i).getNum());
                tempList.add(recordBean);
            }
            //检查是否已经清除未接过期记录
            MissCallUtils.getNewMissCallList(tempList);


            Log.i(TAG,"onEventBus size = " + CallConfig.missCallRecordBeanList.size());
            // Null only when the shared list was null during initView.
            if (mListViewAdapter != null) {
                mListViewAdapter.notifyDataSetChanged();
            }
            show_total_miss_call_num();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG,"onNewIntent");
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG,"onDestroy");
        EventBus.getDefault().unregister(this);
        // Records are cleared even when the activity is destroyed without the close button being
        // pressed.
        resetData();
        super.onDestroy();
    }

    /**
     * miss_call_num sums the per-record counts, and the tip shows that total. With counts 3
     * and 1, miss_call_num is 4 and the tip is formatted with 4.
     */
    void show_total_miss_call_num() {
        // Resetting first keeps repeated calls from accumulating: with counts 3 and 1, a second
        // call still gives 4, not 8.
        miss_call_num = 0;
        String tips = getResources().getString(R.string.miss_call_tips);
        if (CallConfig.missCallRecordBeanList != null) {
            for (int i = 0; i < CallConfig.missCallRecordBeanList.size(); i++) {
                miss_call_num += CallConfig.missCallRecordBeanList.get(i).getNum();
            }
        }
        // The string resource must hold a format specifier that accepts an int, or String.format
        // throws.
        txt_miss_call_num_tips.setText(String.format(tips, miss_call_num));
    }

    void resetData(){
        if (CallConfig.missCallRecordBeanList != null) {
            // The list is cleared in place rather than set to null, so its later null checks still
            // pass and it can be refilled.
            CallConfig.missCallRecordBeanList.clear();
        }
        if (tempList != null) {
            tempList.clear();
        }
    }
}
