package com.mm.michat.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;

import java.util.List;

/**
 * List adapter over ChatMessage objects: each row has a left (received) and a right (sent) panel,
 * and the message draws itself into one of them through ChatMessage.showMessage.
 */
public class ChatAdapter extends ArrayAdapter<ChatMessage> {

    private final int resourceId;

    public ChatAdapter(Context context, int resource, List<ChatMessage> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        ChatMessage data = getItem(position);
        if (data != null) {
            data.showMessage(holder, getContext());
        }
        return view;
    }

    public static class ViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ProgressBar sending;
        public ImageView error;
        public TextView sender;
        public TextView systemMessage;

        public ViewHolder(View view) {
            leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            sending = (ProgressBar) view.findViewById(R.id.sending);
            error = (ImageView) view.findViewById(R.id.sendError);
            sender = (TextView) view.findViewById(R.id.sender);
            systemMessage = (TextView) view.findViewById(R.id.systemMessage);
        }
    }
}
