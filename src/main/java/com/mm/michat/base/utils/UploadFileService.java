/*
 * Uploads files in two ways. The first goes straight to an UpYun bucket through
 * UploadEngine.formUpload, using the bucket name, user name, password and URL prefix read from the
 * sys_setting preferences. The second sends multipart POSTs to the app's own server, built with
 * MichatOkHttpUtils and the common parameters from BaseHttpService. The bucket methods name each
 * object with a save-key built from a millisecond time and the user id, then turn the returned
 * path into a full URL by prefixing the stored file head. The server methods parse the reply with
 * parseResponseResult and gson and report through callbacks; the voice and video variants hand the
 * caller's message bean back with either outcome.
 */
package com.mm.michat.base.utils;

import android.text.TextUtils;

import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.entity.UpYunBean;
import com.mm.michat.chat.entity.MessageVideoBean;
import com.mm.michat.chat.entity.MessageVoiceBean;
import com.mm.michat.common.api.CallApi;
import com.mm.michat.common.api.FileApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.callback.UploadVideoCallback;
import com.mm.michat.common.callback.UploadVoiceCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.entity.DemandPhoBean;
import com.mm.michat.personal.entity.UpLoadBean;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseHttpService for addCommonParams, parseResponseResult and the gson instance; it
 * declares no instance fields of its own.
 */
public class UploadFileService extends BaseHttpService {
    public static final String TAG = UploadFileService.class.getSimpleName();

    /**
     * Wraps one path in a list and delegates, so the callback still receives a List, holding a
     * single URL on success.
     */
    public void uploadFile(String picpath, final ReqCallback<List<String>> callback) {
        List<String> picpaths = new ArrayList<>();
        picpaths.add(picpath);
        uploadFile(picpaths,callback);

    }

    /**
     * Starts one asynchronous form upload per path and calls onSuccess once, after as many URLs as
     * paths have arrived. Failure codes: -1 for a null list or a missing file, -2 for missing
     * bucket settings, -3 for an unparseable or URL-less result, -4 when the engine reports
     * failure.
     */
    public void uploadFile(final List<String> picpaths, final ReqCallback<List<String>> callback){
        KLog.d("ylol>>>upload file = " + picpaths);

        if (picpaths == null){
            callback.onFail(-1, "上传失败");
            return;
        }

        // urls fills in completion order, which can differ from start order; positionList holds
        // each file's start time as text, in start order, and is used to put the results back in
        // that order.
        final List<String> urls = new ArrayList<>();
        final List<String> positionList = new ArrayList<>();

        // Each value comes from a fresh SPUtil on the sys_setting store; only the file head has a
        // non-empty default, so it is empty only if an empty value was stored.
        String mBucketName = new SPUtil("sys_setting").getString(SPUtil.UPYUN_BUCKET_NAME, "");
        String mUserName = new SPUtil("sys_setting").getString(SPUtil.UPYUN_USER_NAME, "");
        String mPassword = new SPUtil("sys_setting").getString(SPUtil.UPYUN_PASSWORD, "");
        final String mFileHead = new SPUtil("sys_setting").getString(SPUtil.UPYUN_FILE_HEAD, "http://images.upload.example");

        if (TextUtils.isEmpty(mBucketName) ||
                TextUtils.isEmpty(mUserName) ||
                TextUtils.isEmpty(mPassword) || TextUtils.isEmpty(mFileHead)) {
            callback.onFail(-2, "上传失败");
            return;
        }
        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                // Percent is 100*bytesWrite/contentLength in long arithmetic; 512 of 2048 bytes
                // logs 25%.
                KLog.d("ylol>>>upload" + 100 * bytesWrite / contentLength + "%");
            }
        };

        // One listener instance is shared by every upload started in the loop, so its captured
        // urls list collects the results from all of them.
        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                KLog.d("ylol>>>upload onComplete   result = " + result);
                if (isSuccess) {
                    // result is parsed as JSON into UpYunBean; a null bean and an empty url both
                    // end in -3.
                    UpYunBean upYunBean = GsonUtil.fromJson(result, UpYunBean.class);
                    if (upYunBean != null) {
                        String url = upYunBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            String allurl = mFileHead + url;
                            urls.add(allurl);

                            // Only the completion that brings urls up to picpaths.size() builds
                            // and delivers the list; earlier completions just store their URL.
                            if (urls.size() == picpaths.size()){

                                List<String> resultList = new ArrayList<>();

                                //按上传顺序（时间戳）排列结果
                                for (String s : positionList){
                                    KLog.d("ylol>>>tag123  s = " + s);
                                    for (String s1 : urls){
                                        KLog.d("ylol>>>tag123  s1 = " + s1);
                                        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1) && s1.contains(s)){
                                            resultList.add(s1);
                                        }
                                    }
                                }

                                callback.onSuccess(resultList);
                            }
                        } else {
                            callback.onFail(-3, "上传失败");
                        }
                    } else {
                        callback.onFail(-3, "上传失败");
                    }
                } else {
                    callback.onFail(-4, "上传失败");
                }
            }
        };

        // Holds the last time handed out, so that the Math.max below turns readings 7000, 7000,
        // 7000 into 7000, 7001, 7002.
        long lastTime = 0;
        for (String picpath : picpaths){

            // The start time in milliseconds, raised when needed so each file gets its own value,
            // goes into the save-key and into positionList, which lets results be matched back to
            // their position.
            long time = Math.max(System.currentTimeMillis(), lastTime + 1);
            lastTime = time;
            // {year}{mon}{day} and {.suffix} stay as literal placeholders for the upload service
            // to fill; only the time and the user id are inserted here, giving
            // /{year}{mon}{day}/7001_42{.suffix}.
            String save_key = "/{year}{mon}{day}/" + time + "_" + UserSession.getUserid() + "{.suffix}";

            // The time is recorded before the file check, so positionList and picpaths grow
            // together entry by entry.
            positionList.add(String.valueOf(time));

            File file = new File(picpath);
            // A missing file reports -1 and ends the loop, so later paths are never started.
            if (!file.exists()) {
                callback.onFail(-1, "文件不存在");
                break;
            }

            // The form policy carries the bucket, the save-key, the file length and the file's MD5
            // hex digest.
            Map<String, Object> paramsMap = new HashMap<>();
            //bucket为空间名称
            paramsMap.put("bucket", mBucketName);
            //save-key 资源保存的唯一标识
            paramsMap.put("save-key", save_key);
            //content-length 待上传文件的长度
            paramsMap.put("content-length", file.length());
            //content-md5 文件一致性检查值，即上传文件内容的 MD5 值
            paramsMap.put("content-md5", UpYunUtils.md5Hex(file));

            // apps asks the service for a thumb task with a watermark and center alignment, with
            // save_as set to the local absolute path of the file. A JSONException while filling it
            // is printed, and the object is still sent with whatever fields were set.
            JSONArray appsArray = new JSONArray();
            JSONObject appsObj = new JSONObject();
            try {
                appsObj.put("name", "thumb");
                appsObj.put("x-gmkerl-thumb", "/watermark/url/L2dta2VybC5qcGc=/align/center");
                appsObj.put("save_as", file.getAbsolutePath());
                appsObj.put("notify_url", "http://httpbin.org/post");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            appsArray.put(appsObj);

            paramsMap.put("apps", appsArray);

            //文件上传
            UploadEngine.getInstance().formUpload(file, paramsMap, mUserName, UpYunUtils.md5(mPassword), completeListener, progressListener);
        }
    }

    /**
     * Uploads one file to the bucket and returns an UpLoadBean. smallpic is only logged here.
     * Every failure, including a null or missing file and missing settings, reports -1.
     */
    public void uploadFile(final String mediatype, File imagefile, String smallpic, final ReqCallback<UpLoadBean> callback) {
        KLog.d("ylol>>>upload mediatype = " + mediatype);
        KLog.d("ylol>>>upload smallpic = " + smallpic);
        KLog.d("ylol>>>upload file = " + imagefile);

        if (imagefile == null || !imagefile.exists()) {
            callback.onFail(-1, "文件不存在");
            return;
        }

        String mBucketName = new SPUtil("sys_setting").getString(SPUtil.UPYUN_BUCKET_NAME, "");
        String mUserName = new SPUtil("sys_setting").getString(SPUtil.UPYUN_USER_NAME, "");
        String mPassword = new SPUtil("sys_setting").getString(SPUtil.UPYUN_PASSWORD, "");
        final String mFileHead = new SPUtil("sys_setting").getString(SPUtil.UPYUN_FILE_HEAD, "http://images.upload.example");

        if (TextUtils.isEmpty(mBucketName) ||
                TextUtils.isEmpty(mUserName) ||
                TextUtils.isEmpty(mPassword) || TextUtils.isEmpty(mFileHead)) {
            callback.onFail(-1, "上传失败");
            return;
        }

        // A single upload needs no collision guard, so the raw current time goes into the
        // save-key.
        long time = System.currentTimeMillis();
        String save_key = "/{year}{mon}{day}/" + time + "_" + UserSession.getUserid() + "{.suffix}";

        Map<String, Object> paramsMap = new HashMap<>();
        //bucket为空间名称
        paramsMap.put("bucket", mBucketName);
        //save-key 资源保存的唯一标识
        paramsMap.put("save-key", save_key);
        //content-length 待上传文件的长度
        paramsMap.put("content-length", imagefile.length());
        //content-md5 文件一致性检查值，即上传文件内容的 MD5 值
        paramsMap.put("content-md5", UpYunUtils.md5Hex(imagefile));

        UpProgressListener progressListener = new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength) {
                KLog.d("ylol>>>upload" + 100 * bytesWrite / contentLength + "%");
            }
        };

        UpCompleteListener completeListener = new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                KLog.d("ylol>>>upload onComplete   result = " + result);
                if (isSuccess) {
                    UpYunBean upYunBean = GsonUtil.fromJson(result, UpYunBean.class);
                    if (upYunBean != null) {
                        String url = upYunBean.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            UpLoadBean upLoadBean = new UpLoadBean();
                            String allurl = mFileHead + url;
                            upLoadBean.setUrl(allurl);
                            // For "image" the same full URL is set as url, midleurl and smallurl;
                            // for "video" it also becomes the thumburl; any other mediatype sets
                            // url only.
                            if (StringUtil.equals(mediatype, "image")) {
                                upLoadBean.setMidleurl(allurl);
                                upLoadBean.setSmallurl(allurl);
                            } else if (StringUtil.equals(mediatype, "video")) {
                                upLoadBean.setThumburl(allurl);
                            }
                            callback.onSuccess(upLoadBean);
                        } else {
                            callback.onFail(-1, "上传失败");
                        }
                    } else {
                        callback.onFail(-1, "上传失败");
                    }
                } else {
                    callback.onFail(-1, "上传失败");
                }
            }
        };

        // Same thumb task as in the list upload, with save_as set to this file's local path.
        JSONArray appsArray = new JSONArray();
        JSONObject appsObj = new JSONObject();
        try {
            appsObj.put("name", "thumb");
            appsObj.put("x-gmkerl-thumb", "/watermark/url/L2dta2VybC5qcGc=/align/center");
            appsObj.put("save_as", imagefile.getAbsolutePath());
            appsObj.put("notify_url", "http://httpbin.org/post");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appsArray.put(appsObj);

        paramsMap.put("apps", appsArray);

        //文件上传
        UploadEngine.getInstance().formUpload(imagefile, paramsMap, mUserName, UpYunUtils.md5(mPassword), completeListener, progressListener);
    }


    /**
     * Posts the file as the multipart attachment to the server's UPLOAD endpoint, along with
     * mediatype and getsmallpic. The caller's MessageVoiceBean is passed back in both onSuccess
     * and onFail, so the caller can tell which message finished.
     */
    public void uploadVoiceFile(String mediatype, File file, String smallpic, final MessageVoiceBean requestMessageVoiceBean, final UploadVoiceCallback<UpLoadBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPLOAD(MiChatApplication.HOST))
                .addParams("mediatype", mediatype).addParams("getsmallpic", smallpic).addFile("attachment", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败", requestMessageVoiceBean);
                KLog.d(TAG, "onError----uploadVoiceFile----Exception=" + e + "----messageVoiceBean=" + requestMessageVoiceBean.getMsg_id());
            }
            @Override
            public void onResponse(String response, long id) {
                KLog.w(TAG, "response=" + response);
                try {
                    ResponseResult responseResult = parseResponseResult(response);
                    // Success needs both the success flag and non-null jsonData; otherwise the
                    // server's content text is passed on as the failure message with code -1.
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        UpLoadBean bean = gson.fromJson(responseResult.getJsonData(), UpLoadBean.class);
                        callback.onSuccess(bean, requestMessageVoiceBean);
                    } else {
                        callback.onFail(-1, responseResult.getContent(), requestMessageVoiceBean);
                    }
                } catch (Exception e) {
                    // A gson or parse exception becomes the generic failure, so the callback still
                    // fires.
                    e.printStackTrace();
                    callback.onFail(-1, "上传失败", requestMessageVoiceBean);
                }
            }
        });
    }

    /**
     * Same request and reply handling as uploadVoiceFile, but carrying a MessageVideoBean back to
     * an UploadVideoCallback.
     */
    public void uploadVideoFile(String mediatype, File file, String smallpic,final MessageVideoBean messageVideoBean,  final UploadVideoCallback<UpLoadBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().UPLOAD(MiChatApplication.HOST))
                .addParams("mediatype", mediatype).addParams("getsmallpic", smallpic).addFile("attachment", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败", messageVideoBean);
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w(TAG, "response=" + response);
                try {
                    ResponseResult responseResult = parseResponseResult(response);
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        UpLoadBean bean = gson.fromJson(responseResult.getJsonData(), UpLoadBean.class);
                        callback.onSuccess(bean, messageVideoBean);
                    } else {
                        callback.onFail(-1, responseResult.getContent(), messageVideoBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, "上传失败", messageVideoBean);
                }
            }
        });
    }

    /**
     * Posts only the attachment to the ASKPHOTO endpoint and decodes jsonData into a
     * DemandPhoBean; failures use code -1 with the server text or a generic message.
     */
    public void askPhotoFile(File file, final ReqCallback<DemandPhoBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FileApi.getInstance().ASKPHOTO(MiChatApplication.HOST))
                .addFile("attachment", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w(TAG, "Exception=" + e.toString());
                callback.onFail(-1, "上传失败");
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w(TAG, "response=" + response);
                try {
                    ResponseResult responseResult = parseResponseResult(response);
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        DemandPhoBean bean = gson.fromJson(responseResult.getJsonData(), DemandPhoBean.class);
                        callback.onSuccess(bean);
                    } else {
                        callback.onFail(-1, responseResult.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, "上传失败");
                }
            }
        });
    }

    /**
     * Posts the attachment to the call API together with from_userid, to_userid and callid; on
     * success the callback receives the reply's content text rather than a parsed object.
     */
    public void voiceInCallFileUpload(String fromUserId, String toUserId, String callId, File attachment, final ReqCallback<String> callback) {

        addCommonParams(MichatOkHttpUtils.post(), CallApi.getInstance().VOICE_IN_CALL_UPLOAD(MiChatApplication.HOST))
                .addParams("from_userid",fromUserId).addParams("to_userid",toUserId).addParams("callid",callId)
                .addFile("attachment", attachment.getName(), attachment)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // Network errors pass the exception's text as the message with code -1.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult responseResult = parseResponseResult(response);
                if (responseResult.isSuccess()) {
                    callback.onSuccess(responseResult.getContent());
                } else if (responseResult.getErrno() == 502){
                    String gotoUrl = EncodeUtil.urlDecode(responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString());
                    callback.onFail(responseResult.getErrno(), gotoUrl);
                } else {
                    // Any other error keeps the server's errno and content text.
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }
}
