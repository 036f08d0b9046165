/*
 * Static helpers that turn JSON message strings from chat messages into action codes, call types,
 * single field values and entity beans. Most of them use org.json, and beanToJSONString goes the
 * other way with Gson. No method throws on bad input. Each one catches the exception and falls
 * back: to -1, a default call type, the raw input text or a null bean, depending on the method.
 */
package com.mm.michat.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.framework.klog.KLog;
import com.mm.michat.chat.entity.CallCheck;
import com.mm.michat.chat.entity.GiftMessageInfo;
import com.mm.michat.chat.entity.LocationInfoBean;
import com.mm.michat.chat.entity.SmallGameMessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {


    /**
     * Result order: a known Ext value wins over UserAction. For example,
     * {"Ext":"voice","UserAction":5} gives 814, but {"Ext":"other","UserAction":5} gives 5. A null
     * message, unparsable text or a missing UserAction gives -1.
     */
    public static int  getUserAction(String msg) {
        int UserAction = -1;

        if(msg!=null) {

            try {
                JSONObject json = new JSONObject(msg);
                if(json.has("Ext")){
                    String Ext= json.getString("Ext");
                    if(StringUtil.equals(Ext,"call_msg")){
                        return  803;
                    }else if(StringUtil.equals(Ext,"tips")){
                        return  8888;
                    }else if(StringUtil.equals(Ext,"RevokeMsg")){
                        return  804;
                    }else if(StringUtil.equals(Ext,"activity")){
                        return  813;
                    } else if(StringUtil.equals(Ext,"voice")){
                        return  814;
                    }else if(StringUtil.equals(Ext,"video")){
                        return  815;
                    } else if(StringUtil.equals(Ext,"ext_LocationData")){
                        return  809;
                    } else if(StringUtil.equals(Ext,"private_gift")){
                        return  817;
                    }
                }

                // Reached only when Ext is absent or not one of the listed values; getInt throws
                // when UserAction is missing, and that exception leaves the -1 default.
                UserAction = json.getInt("UserAction");
            }catch(Exception ex) {
                ex.printStackTrace();
                KLog.d("tlol>>>Exception="+ex.toString());
            }
        }
        return UserAction;
    }



    /**
     * A null content yields 1, while any non-null content starts from 1000. CallType 1 maps to
     * 1001 and every other CallType value maps to 1000. A missing key or a parse failure keeps
     * 1000, because calltype is only reassigned after getInt succeeds.
     */
    public static int getCallType(String content){
        int calltype = 1;
        if(content!=null) {
            calltype = 1000;
            try {
                JSONObject json = new JSONObject(content);
                if (json.has("CallType")) {
                    calltype = json.getInt("CallType");
                    if (calltype == 1) {
                        calltype = 1001;
                    } else if (calltype == 2) {
                        calltype = 1000;
                    } else {
                        calltype = 1000;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return calltype;
    }

    /**
     * A null message yields a fixed placeholder text. On a parse failure or a missing field, the
     * caller gets back the raw message unchanged, so the result is not always the field's value.
     */
    public static String jsonParseByField(String msg,String field) {
        if(msg == null) {
            return "未知类型";
        }

        try {
            JSONObject json = new JSONObject(msg);
            return json.getString(field);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;

    }

    /**
     * Behaves like jsonParseByField with the field fixed to "text": null gives the placeholder,
     * and failure gives the input back.
     */
    public static String jsonParseActionText(String msg){

        if(msg == null) {
            return "未知类型";
        }

        try {
            JSONObject json = new JSONObject(msg);
            return json.getString("text");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }
    
    /**
     * Creates a new Gson for each call and serialises the object's fields reflectively.
     */
    public static String beanToJSONString(Object object){
        Gson gson = new Gson();
        return gson.toJson(object);
    }
    

    /**
     * Every top-level key is optional, so a bean is still returned with unset fields when keys are
     * absent. Any exception, including bad text in the nested "data" string, discards the partial
     * bean and returns null.
     */
    public static CallCheck jsonParseCallCheck(String msg) {
        CallCheck bean = null;
        try {
            bean = new CallCheck();
            JSONObject json = new JSONObject(msg);
            if(json.has("content")){
                bean.setContent(json.getString("content"));
            }
            if(json.has("calltime")){
                bean.setMaxCallTime(json.getInt("calltime"));
            }
            if(json.has("is_video_chat")){
                bean.setIsMode(json.getInt("is_video_chat"));
            }
            if(json.has("data")){
                // "data" holds a second JSON document encoded as a string, which is why it is
                // parsed again with its own JSONObject.
                String data = json.getString("data");
                if(data!=null) {
                    JSONObject json2 = new JSONObject(data);

                    // A key the object lacks defaults to an empty string.
                    if(json2.has("buttonname")){
                        bean.setbuttonname(json2.getString("buttonname"));
                    }else{
                        bean.setbuttonname("");
                    }

                    if(json2.has("gotourl")){
                        bean.setGotourl(json2.getString("gotourl"));
                    }else{
                        bean.setGotourl("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }


    /**
     * Returns null for null or empty input, and also when any required key is missing or
     * malformed. ActionParam is always required. Inside a custom-info block, gifturl, userid,
     * count, giftid and name are required, while animaltype defaults to "0".
     */
    public static GiftMessageInfo getGiftMessageInfo(String msg){


        if(TextUtils.isEmpty(msg))
            return null;

        GiftMessageInfo bean = null;
        try {
            bean = new GiftMessageInfo();
            JSONObject json = new JSONObject(msg);

            if(json.has("UserAction")){
                bean.setUserAction(json.getString("UserAction"));
            }

            // Both keys go through setUserAction, and Ext is read second, so when both are present
            // the Ext value is the one kept.
            if(json.has("Ext")){
                bean.setUserAction(json.getString("Ext"));
            }
            bean.setActionParam(json.getString("ActionParam"));
            if(json.has("CustomInfo")){
                String CustomInfo = json.getString("CustomInfo");
                if(CustomInfo!=null){
                    JSONObject json2 = new JSONObject(CustomInfo);
                    bean.setGifturl(json2.getString("gifturl"));
                    bean.setUserid(json2.getString("userid"));
                    bean.setCount(json2.getInt("count"));
                    bean.setgiftid(json2.getString("giftid"));
                    bean.setName(json2.getString("name"));
                    if(json2.has("animaltype")){
                        bean.setAnimType(json2.getString("animaltype"));
                    }else{
                        bean.setAnimType("0");
                    }
                }
            }
            // The lower-case "customInfo" block is handled after "CustomInfo", so if a message
            // carries both, its values overwrite the earlier ones.
            if(json.has("customInfo")){
                String customInfo = json.getString("customInfo");
                if(customInfo!=null){
                    JSONObject json2 = new JSONObject(customInfo);
                    bean.setGifturl(json2.getString("gifturl"));
                    bean.setUserid(json2.getString("userid"));
                    bean.setCount(json2.getInt("count"));
                    bean.setgiftid(json2.getString("giftid"));
                    bean.setName(json2.getString("name"));
                    if(json2.has("animaltype")){
                        bean.setAnimType(json2.getString("animaltype"));
                    }else{
                        bean.setAnimType("0");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }


    /**
     * Both gameResult and gameType are required: if either is missing, the exception path returns
     * null instead of a half-filled bean.
     */
    public static SmallGameMessageInfo getGameMessageInfo(String msg){
        if(TextUtils.isEmpty(msg))
            return null;

        SmallGameMessageInfo bean = null;
        try {
            bean = new SmallGameMessageInfo();
            JSONObject json = new JSONObject(msg);
            bean.setGameResult(json.getString("gameResult"));//游戏结果
            bean.setGameType(json.getString("gameType"));  //游戏类型
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }

    /**
     * All four location keys are required, so a message that lacks any of them yields null.
     */
    public static LocationInfoBean getLocationMessageInfo(String msg){
        if(TextUtils.isEmpty(msg))
            return null;

        LocationInfoBean bean = null;
        try {
            bean = new LocationInfoBean();
            JSONObject json = new JSONObject(msg);
            bean.setLat(json.getDouble("locationLat"));//纬度
            bean.setLng(json.getDouble("locationLng"));  //经度
            bean.setPoi(json.getString("locationPoi"));  //位置信息
            bean.setImgUrl(json.getString("locationImgUrl"));  //位置ImgUrl
        } catch (Exception e) {
            e.printStackTrace();
            bean = null;
        }
        return bean;
    }


}
