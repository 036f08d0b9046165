package com.mm.michat.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.klog.KLog;
import com.mm.michat.R;
import com.mm.michat.base.utils.TimeUtil;
import com.mm.michat.chat.entity.MissCallOnClick;
import com.mm.michat.chat.entity.MissCallRecordBean;
import com.mm.michat.common.widget.CircleImageView;
import com.mm.michat.db.OtherUserInfoDB;
import com.mm.michat.home.entity.OtherUserInfoReqParam;

import java.util.List;

/**
 * Adapter for a list of missed-call records. Each row shows the call count, the time, the avatar
 * and the name, and has a dial button that passes that row's record to the supplied
 * MissCallOnClick.
 */
public class ListViewMissCallAdapter extends BaseAdapter {
    private Context mContext;
    List<MissCallRecordBean> data;
    MissCallOnClick missCallOnClick;

    public ListViewMissCallAdapter(Context mContext, List<MissCallRecordBean> data, MissCallOnClick missCallOnClick) {
        this.mContext = mContext;
        this.data    = data;
        this.missCallOnClick=missCallOnClick;
    }

    @Override
    public int getCount() {
        // The row count follows the list passed in. The list is held by reference, so the caller's
        // changes show after notifyDataSetChanged.
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled. Views are inflated and looked up only when no convertView is given,
        // and are cached in the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.miss_call_item, null);
            viewHolder = new ViewHolder();
            viewHolder.txt_num = (TextView) convertView.findViewById(R.id.num);
            viewHolder.michat_iv_msgitem_avatar = (CircleImageView) convertView.findViewById(R.id.michat_iv_msgitem_avatar);
            viewHolder.txt_nickName = (TextView) convertView.findViewById(R.id.nick_name);
            viewHolder.txt_time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.dial = (ImageView) convertView.findViewById(R.id.dial);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The stored profile is looked up on every bind. When none exists, the raw user id is
        // shown in place of the nickname.
        OtherUserInfoReqParam otheruserinfo = OtherUserInfoDB.getOtherUserInfo(data.get(position).getUserId());
        // The count is wrapped in parentheses, e.g. 3 is shown as "(3)".
        viewHolder.txt_num.setText("("+data.get(position).getNum()+")");
        viewHolder.txt_time.setText(TimeUtil.second2String(data.get(position).getTime()));
        if(otheruserinfo!=null){
            Glide.with(mContext).load(otheruserinfo.headpho).into(viewHolder.michat_iv_msgitem_avatar);
            viewHolder.txt_nickName.setText(otheruserinfo.nickname);
        }else{
            viewHolder.txt_nickName.setText(data.get(position).getUserId());
            KLog.d("tlol>>>getView>otheruserinfo.headph为空");
        }
        // A new listener is set on each bind, so a recycled row dials the record at its current
        // position rather than the one it was first built for.
        viewHolder.dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                missCallOnClick.call(data.get(position));
            }
        });

        return convertView;
    }


    static class ViewHolder {
       TextView txt_num;
       TextView txt_nickName;
       TextView txt_time;
       CircleImageView michat_iv_msgitem_avatar;
        ImageView dial;

    }

}
