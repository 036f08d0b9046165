package com.mm.michat.home.service;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.klog.KLog;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.EncodeUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.api.HttpApi;
import com.mm.michat.common.base.BaseHttpService;
import com.mm.michat.common.base.ResponseResult;
import com.mm.michat.common.callback.ContentCallback;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.common.http.MichatOkHttpUtils;
import com.mm.michat.common.http.builder.PostFormBuilder;
import com.mm.michat.common.http.callback.StringCallback;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.SendGiftBean;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 礼物（/gift 模块）：礼物目录、送礼、收到的礼物与定制礼物。
 */
public class GiftsService extends BaseHttpService {

    private static final String MODULE = "/gift";
    /** 缓存礼物目录原始响应的 SharedPreferences 文件，键为 HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode */
    private static final String CACHE = "michat_systemsetting";

    private static String url(String path) {
        return HttpApi.BASE_URL_HEAD + MiChatApplication.HOST + MODULE + path;
    }

    /**
     * 某一场景（mode）的礼物目录与自己的余额。成功的原始响应按 mode 缓存，界面在联网前可先用缓存。
     */
    public void getGiftsListByMode(String pagenum, final String mode, String userid, final ReqCallback<GiftsListsInfo> callback) {
        PostFormBuilder builder = addCommonParams(MichatOkHttpUtils.post(), url("/get_gifts_list_bymode.php"))
                .addParams("pagenum", StringUtil.show(pagenum))
                .addParams("mode", StringUtil.show(mode))
                .addParams("userid", StringUtil.show(userid));
        requestGifts(builder, mode, callback);
    }

    /**
     * 同上，多带送礼场景与礼物 ID；空值不发送（定制礼物列表只需 mode=custom）。
     */
    public void getGiftsListByMode2(String pagenum, final String mode, String userid, String scene, String giftid,
                                    final ReqCallback<GiftsListsInfo> callback) {
        PostFormBuilder builder = addCommonParams(MichatOkHttpUtils.post(), url("/get_gifts_list_bymode.php"))
                .addParams("mode", StringUtil.show(mode));
        addIfPresent(builder, "pagenum", pagenum);
        addIfPresent(builder, "userid", userid);
        addIfPresent(builder, "scene", scene);
        addIfPresent(builder, "giftid", giftid);
        requestGifts(builder, mode, callback);
    }

    private static void addIfPresent(PostFormBuilder builder, String key, String value) {
        if (!StringUtil.isEmpty(value)) {
            builder.addParams(key, value);
        }
    }

    private void requestGifts(PostFormBuilder builder, final String mode, final ReqCallback<GiftsListsInfo> callback) {
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("getGiftsList exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult result = parseResponseResult(response);
                if (!result.isSuccess()) {
                    callback.onFail(result.getErrno(), result.getContent());
                    return;
                }
                GiftsListsInfo info = GiftsListsInfo.PaseJsonData(response);
                if (info == null) {
                    callback.onFail(-2, result.getContent());
                    return;
                }
                new SPUtil(CACHE).put(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, response);
                callback.onSuccess(info);
            }
        });
    }

    /**
     * 某用户收到（type=receive）或送出的礼物，分页。
     */
    public void getOtherGiftsList(String userid, int pagenum, String lasttime, String type, String mode,
                                  final ReqCallback<List<OtherUserInfoGifts>> callback) {
        addCommonParams(MichatOkHttpUtils.post(), url("/get_gift_byuser.php"))
                .addParams("userid", StringUtil.show(userid))
                .addParams("pagenum", String.valueOf(pagenum))
                .addParams("lasttime", StringUtil.show(lasttime))
                .addParams("type", StringUtil.show(type))
                .addParams("mode", StringUtil.show(mode))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("getOtherGiftsList exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && result.getJsonData() != null && result.getJsonData().isJsonArray()) {
                                List<OtherUserInfoGifts> list = gson.fromJson(result.getJsonData(), new TypeToken<List<OtherUserInfoGifts>>() {
                                }.getType());
                                callback.onSuccess(list);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                });
    }

    /**
     * 送礼。成功时回调新的余额与亲密度；余额不足（502）时回调 data.gotourl 解码后的充值链接。
     */
    public void sendGift(String userid, String giftid, String count, String immode, String timetype,
                         final ReqCallback<SendGiftBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), url("/send_gift.php"))
                .addParams("userid", StringUtil.show(userid))
                .addParams("giftid", StringUtil.show(giftid))
                .addParams("count", StringUtil.show(count))
                .addParams("immode", StringUtil.show(immode))
                .addParams("timetype", StringUtil.show(timetype))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("sendGift exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            SendGiftBean bean = null;
                            JsonElement data = result.getJsonData();
                            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("money")) {
                                bean = gson.fromJson(data, SendGiftBean.class);
                            } else if (result.getJsonResp() != null) {
                                bean = gson.fromJson(result.getJsonResp(), SendGiftBean.class);
                            }
                            callback.onSuccess(bean);
                        } else if (result.getErrno() == 502) {
                            callback.onFail(502, gotoUrl(result));
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /** data.gotourl, URL-decoded; the content text when data carries no link. */
    private static String gotoUrl(ResponseResult result) {
        JsonElement data = result.getJsonData();
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has("gotourl")
                && data.getAsJsonObject().get("gotourl").isJsonPrimitive()) {
            return EncodeUtil.urlDecode(data.getAsJsonObject().get("gotourl").getAsString());
        }
        return result.getContent();
    }

    /**
     * 新建或修改定制礼物（giftid 为 -1 时新建），不带图片。
     */
    public void addCustomGift(String giftmode, String giftName, int giftPrice, int giftid, ReqCallback<String> callback) {
        customGift(giftmode, giftName, giftPrice, giftid, null, callback);
    }

    /**
     * 新建或修改定制礼物，同时上传礼物图片。
     */
    public void addCustomGift(String giftmode, String giftName, int giftPrice, int giftid, File giftPic, ReqCallback<String> callback) {
        customGift(giftmode, giftName, giftPrice, giftid, giftPic, callback);
    }

    private void customGift(String giftmode, String giftName, int giftPrice, int giftid, File giftPic, ReqCallback<String> callback) {
        PostFormBuilder builder = addCommonParams(MichatOkHttpUtils.post(), url("/add_custom_gift.php"))
                .addParams("giftmode", StringUtil.show(giftmode))
                .addParams("giftName", StringUtil.show(giftName))
                .addParams("giftPrice", String.valueOf(giftPrice))
                .addParams("giftid", String.valueOf(giftid));
        if (giftPic != null) {
            builder.addFile("attachment", giftPic.getName(), giftPic);
        }
        builder.build().execute(new ContentCallback("gift", callback));
    }

    /**
     * 删除自己的定制礼物，ids 以逗号分隔发送。
     */
    public void deleteCustomGift(List<String> ids, ReqCallback<String> callback) {
        StringBuilder joined = new StringBuilder();
        for (String id : ids) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(id);
        }
        addCommonParams(MichatOkHttpUtils.post(), url("/delete_custom_gift.php"))
                .addParams("ids", joined.toString())
                .build()
                .execute(new ContentCallback("gift", callback));
    }
}
