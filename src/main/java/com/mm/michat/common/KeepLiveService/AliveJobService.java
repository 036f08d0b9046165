package com.mm.michat.common.KeepLiveService;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Message;

import com.mm.framework.klog.KLog;
import com.mm.michat.base.utils.AppUtil;
import com.mm.michat.base.utils.ServiceUtil;
import com.mm.michat.base.utils.WriteLogFileUtil;
import com.mm.michat.base.utils.impush.IMEventService;

/**
 * 通过JobService定时拉起主服务
 */

public class AliveJobService extends JobService
{
    /**
     * 标识
     */
    private static final String         TAG             = "KeepAliveService";

    /**
     * 任务消息ID
     */
    private static final int            MESSAGE_ID_TASK = 0x01;

    /**
     * Job是否还活着
     */
    private static volatile Service mKeepAliveService = null;
    /**
     * 拉起主服务并结束当前任务
     */
    private              Handler        mHandler         =  new Handler(new Handler.Callback()
    {
        // Runs on the looper of the thread that built this service. It starts IMEventService only
        // when the app is not already running, then always reports the job done.
        @Override
        public boolean handleMessage(Message msg)
        {
            try {

                if (!AppUtil.isRuning(getApplicationContext())) {
                    ServiceUtil.startService(getApplicationContext(), IMEventService.class);
                }
                // msg.obj carries the JobParameters from onStartJob; false asks the system not to
                // reschedule this run.
                AliveJobService.this.jobFinished((JobParameters) msg.obj, false);
            } catch (Exception e) {
                KLog.d(TAG, TAG + "----->JobService任务异常: " + e);
                AliveJobService.this.jobFinished((JobParameters) msg.obj, false);
            }
            return true;
        }
    });

    /**
     * 判断Job服务是否还活着
     */
    public static boolean isJobServiceAlive()
    {
        return (mKeepAliveService != null);
    }

    /**
     * 开始任务
     */
    @Override
    public boolean onStartJob(JobParameters params)
    {
        WriteLogFileUtil.writeFileToSD(TAG, TAG + "----->JobService服务被启动...");
        KLog.d(TAG, TAG + "----->JobService服务被启动...");
        // Cleared in onDestroy, so isJobServiceAlive is true only while this service instance
        // exists.
        mKeepAliveService = this;
        Message message = Message.obtain(mHandler, MESSAGE_ID_TASK, params);
        mHandler.sendMessage(message);
        // true tells the system the work goes on asynchronously until jobFinished is called from
        // the handler.
        return true;
    }

    /**
     * 结束任务
     */
    @Override
    public boolean onStopJob(JobParameters params)
    {
        // Drops a start request still queued, so jobFinished is not called for a job the system
        // has already stopped.
        mHandler.removeMessages(MESSAGE_ID_TASK);
        WriteLogFileUtil.writeFileToSD(TAG, TAG + "----->JobService服务被关闭");
        KLog.d(TAG, TAG + "----->JobService服务被关闭");
        return false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mKeepAliveService = null;
    }
}
