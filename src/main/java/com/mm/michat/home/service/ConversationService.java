/*
 * Reads conversations from the Tencent IM SDK's local list held by TIMManager. getConversionList
 * filters that list on a Bolts background thread, keeping only conversations that are neither
 * System nor Group, wraps each as a NomalConversation and reports back on the UI thread through
 * ReqCallback. getConversionMsgList walks the same list on the calling thread and asks each
 * non-system conversation for one message. delConversation deletes a conversation and its local
 * messages synchronously. No state is kept between calls.
 */
package com.mm.michat.home.service;

import bolts.Continuation;
import bolts.Task;

import com.mm.framework.klog.KLog;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.home.entity.NomalConversation;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ConversationService {

    private static final String TAG = ConversationService.class.getSimpleName();

    public void getConversionMsgList(final ReqCallback<List<NomalConversation>> listReqCallback) {
        List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
        List<TIMConversation> resultList = new ArrayList<>();
        for (TIMConversation item : conversationList) {
            if (item.getType() == TIMConversationType.System) {//系统消息
                continue;
            } else {//普通消息
                resultList.add(item);
                // Each request is asynchronous, with a count of one and a null anchor message, and
                // an error is only logged.
                item.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        KLog.e(TAG, "get message error" + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        int size = msgs.size();
                    }
                });
            }
        }
    }

    public void getConversionList(final ReqCallback<List<NomalConversation>> listReqCallback) {
        // Reading and filtering the SDK list happen inside callInBackground, so they run off the
        // UI thread.
        Task.callInBackground(new Callable<List<NomalConversation>>() {
            @Override
            public List<NomalConversation> call() throws Exception {
                List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
                List<NomalConversation> list = new ArrayList<>();
                for (TIMConversation item : conversationList) {
                    if (item.getType() == TIMConversationType.System) {//系统消息
                        continue;
                    } else if (item.getType() == TIMConversationType.Group) {//群组消息
                        continue;
                    } else {//C2C普通消息
                        list.add(new NomalConversation(item));
                    }
                }
                return list;
            }
        }).continueWith(new Continuation<List<NomalConversation>, Void>() {
            @Override
            public Void then(Task<List<NomalConversation>> task) throws Exception {
                // Any exception thrown in the callable faults the task and becomes onFail(-1,
                // ...). Because continueWith runs on UI_THREAD_EXECUTOR, both callbacks arrive on
                // the main thread.
                if (task.isCompleted() && !task.isFaulted() && !task.isCancelled()) {
                    listReqCallback.onSuccess(task.getResult());
                } else {
                    listReqCallback.onFail(-1, "获取会话失败");
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Returns the SDK's boolean directly, with no callback and no thread switch.
     */
    public boolean delConversation(TIMConversationType type, String identify) {
        return TIMManager.getInstance().deleteConversationAndLocalMsgs(type, identify);
    }
}
