package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.service.FriendshipService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.callback.ReqCallback;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;
import com.mm.michat.home.utils.manager.HomeIntentManager;
import com.mm.michat.personal.service.UserService;

import java.util.ArrayList;

public class UserInfoDialog extends MichatBaseActivity {
    TextView tv_name;
    TextView tv_condition;
    TextView tv_a_l_h;
    TextView tv_address;
    TextView choosepage_cancel;
    TextView choosepage_sure;
    ImageView iv;
    OtherUserInfoReqParam otherUserInfo;
    String roomId;
    /**
     * Mirrors the follow button's label: setData seeds it from the server's isfollow flag, and
     * onViewClicked flips it.
     */
    private boolean isFollower = false;
    String userInfo;
    String userid;

    /**
     * Hides the status bar and the title; requestWindowFeature only takes effect if it runs before
     * the content view is set.
     */
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去掉Activity上面的ActionBar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
    }
    @Override
    protected void initView() {
        super.initView();
        // The cached record may be null on a first visit, and then the card stays blank until the
        // request returns.
        otherUserInfo = OtherUserInfoDB.getOtherUserInfo(userid);
        if (otherUserInfo != null) {
            setData(otherUserInfo);
        }
        // From here on otherUserInfo holds the request object instead of the cached record. Until
        // onSuccess replaces it, the profile button navigates with just this userid.
        otherUserInfo = new OtherUserInfoReqParam();
        otherUserInfo.userid = userid;
        otherUserInfo.getphotoheader = "N";
        otherUserInfo.gettrendheader = "N";
        otherUserInfo.gethonorheader ="N";
        otherUserInfo.getgiftheader ="N";
        UserService userService = new UserService();
        userService.getUserinfo(otherUserInfo,new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam data) {
                // Assigned before setData because setData reads the avatar URL from this field,
                // not from its argument.
                otherUserInfo = data;
                setData(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Code -1 is shown as a network failure with a fixed message; any other code shows
                // the server's msg.
                if (code == -1) {
                     ToastUtil.showShortToastCenter(UserInfoDialog.this,"网络连接失败，请检查你的网络~");
                } else {
                     ToastUtil.showShortToastCenter(UserInfoDialog.this,msg);
                }
                KLog.d(msg);
            }
        });

    }
    /**
     * Lookup tables for the partner preferences: a 1-based code from the server selects entry
     * code-1, and a code of 0 or empty means no preference. They are rebuilt on every setData
     * call.
     */
    private ArrayList<String> listDeff;
    private ArrayList<String> listAge;
    private ArrayList<String> listEdu;
    private ArrayList<String> listIncome;
    private ArrayList<String> listHeight;
    private void setData(OtherUserInfoReqParam data)
    {
        listDeff = new ArrayList<>();
        listDeff.add("是");
        listDeff.add("否");

        listAge = new ArrayList<>();
        listAge.add("18-21岁");
        listAge.add("22-25岁");
        listAge.add("26-30岁");
        listAge.add("31-35岁");
        listAge.add("36-40岁");
        listAge.add("41岁以上");

        listEdu = new ArrayList<>();
        listEdu.add("高中");
        listEdu.add("大专");
        listEdu.add("本科");
        listEdu.add("硕士");
        listEdu.add("博士");
        listEdu.add("其他");

        listIncome = new ArrayList<>();
        listIncome.add("3000以下");
        listIncome.add("3000-5000元");
        listIncome.add("5000-8000元");
        listIncome.add("8000-12000元");
        listIncome.add("12000-15000元");
        listIncome.add("15000-20000元");
        listIncome.add("20000-50000元");
        listIncome.add("50000元上");

        listHeight = new ArrayList<>();
        listHeight.add("150cm-160cm");
        listHeight.add("160cm-170cm");
        listHeight.add("170cm-180cm");
        listHeight.add("180cm-190cm");
        listHeight.add("190cm-200cm");
        listHeight.add("200cm以上");

       // Only an exact "Y" counts as followed; null, empty or any other value shows the follow
       // label.
       if(StringUtil.isEmpty(data.isfollow)||!data.isfollow.equals("Y")) {
                isFollower = false;
                choosepage_cancel.setText("关注");
            } else {
               isFollower = true;
               choosepage_cancel.setText("已关注");

        }
        if(!StringUtil.isEmpty(data.nickname))
        {
            tv_name.setText(data.nickname);
        }
        // Parts are joined with "|". Example: age "25", height "170", empty city and area "广东省深圳市"
        // give "25岁|170cm|深圳". If age is empty, the summary begins with "|".
        String str ="";
        if(!StringUtil.isEmpty(data.age))
        {
            str=str+data.age+"岁";
        }
        if(!StringUtil.isEmpty(data.height))
        {
            str=str+"|"+data.height+"cm";
        }
        // A non-empty city wins. Otherwise the place is cut from area: the text between 省 and 市
        // when both appear, the text before 市 when only 市 appears, or the text before 省 when only
        // 省 appears. If neither appears, nothing is added.
        if(!StringUtil.isEmpty(data.city))
        {
            str=str+"|"+data.city;
        }
        else if(data.area.contains("市")) {
            if (data.area.contains("省"))
                str = str + "|" + data.area.substring(data.area.indexOf("省") + 1, data.area.indexOf("市"));
            else
                str=str+"|"+data.area.substring(0,data.area.indexOf("市"));
        }else if(data.area.contains("省")) {
            str = str + "|" + data.area.substring(0,data.area.indexOf("省"));
        }
        tv_a_l_h.setText(str);
        KLog.d("tlol>>>data.area="+data.area);

        String strLove = "我想找";
        if(data.condition!=null)
        {
            if(StringUtil.isEmpty(data.condition.age) || data.condition.age.equals("0"))
            {
                strLove+="年龄差不多的，";
            }
            else
            {
                // Example: age code "3" gives index 2, which selects "26-30岁".
                int index = Integer.parseInt(data.condition.age)-1;
                strLove+="年龄"+listAge.get(index)+"的，";
            }
            if(StringUtil.isEmpty(data.condition.height) || data.condition.height.equals("0"))
            {
                strLove+="身高不是很在意，";
            }
            else
            {
                int index = Integer.parseInt(data.condition.height)-1;
                strLove+="身高"+listHeight.get(index)+"的，";
            }
            if(StringUtil.isEmpty(data.condition.income) || data.condition.income.equals("0"))
            {
                strLove+="对收入没有要求，";
            }
            else
            {
                int index = Integer.parseInt(data.condition.income)-1;
                strLove+="收入"+listIncome.get(index)+"，";
            }
            if(StringUtil.isEmpty(data.condition.edu) || data.condition.edu.equals("0"))
            {
                strLove+="学历无所谓，";
            }
            else
            {
                int index = Integer.parseInt(data.condition.edu)-1;
                // Code 6 or above (index 5 is "其他") falls back to the same no-preference wording
                // as code 0.
                if(index>=5)
                    strLove+="学历无所谓，";
                else
                    strLove+="学历"+listEdu.get(index)+"，";
            }

            // is_yd code "2" (index 1) means long-distance is not acceptable, and any other
            // non-zero code means it is. An empty value or "0" adds no clause.
            if(!StringUtil.isEmpty(data.condition.is_yd) && !data.condition.is_yd.equals("0")) {
                int index = Integer.parseInt(data.condition.is_yd) - 1;
                if (index == 1)
                    strLove += "不能接受异地恋。";
                else
                    strLove += "能接受异地恋。";
            }
        }
        else
        {
            // Fixed text used when the server sends no condition object at all.
            strLove = "我想找年龄差不多的，身高不是很在意，对收入没要求，学历无所谓，可以接受异地恋";
        }
        tv_condition.setText(strLove);
        if (!StringUtil.isEmpty(otherUserInfo.smallheadpho)) {
            Glide.with(MiChatApplication.getContext()).load(otherUserInfo.smallheadpho).error(R.drawable.head_default)
                    .into(iv);
        }
    }
    FriendshipService friendshipService = new FriendshipService();
    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choosepage_cancel:{
                // Optimistic toggle: the flag and label switch at once, the callback confirms them
                // on success and restores them on failure. Clicks with an empty userid are
                // ignored.
                if(isFollower)
                {
                    if (!StringUtil.isEmpty(userid)) {
                        isFollower = false;
                        choosepage_cancel.setText("关注");
                        friendshipService.cancelFollowUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                isFollower = false;
                                choosepage_cancel.setText("关注");
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                isFollower = true;
                                choosepage_cancel.setText("已关注");
                                // Unfollow failures single out the -1 network code; follow
                                // failures below always show msg.
                                if (errCode == -1) {
                                    ToastUtil.showShortToastCenter("网络连接失败，请检查网络重试");
                                } else {
                                    ToastUtil.showShortToastCenter(msg);
                                }
                            }
                        });
                    }
                }
                else
                {
                    if (!StringUtil.isEmpty(userid)) {
                        isFollower = true;
                        choosepage_cancel.setText("已关注");
                        friendshipService.followUser(userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                isFollower = true;
                                choosepage_cancel.setText("已关注");
                            }

                            @Override
                            public void onFail(int errCode, String msg) {
                                ToastUtil.showShortToastCenter(msg);
                                isFollower = false;
                                choosepage_cancel.setText("关注");
                            }
                        });
                    }
                }
                break;
            }
            case R.id.choosepage_sure:
            {
                // otherUserInfo is set in initView, so it already carries the userid by the time a
                // click arrives.
                HomeIntentManager.navToOtherUserInfoActivity(this, otherUserInfo.userid);
                break;
            }
            // rl has no field; tapping it closes the card.
            case R.id.rl:
            {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
