/*
 * Keeps a user-editable list of quick-reply texts in a dialog: tapping a row sends it as a chat
 * message, long-pressing deletes it, and the add button appends the text typed in the box. The
 * list is stored in the "sys_setting" preferences under "quickreplymessage" as one "&"-joined
 * string. bindView loads it, and every add or delete rewrites the whole string through
 * listToString. messageContentList and the adapter hold the same entries in the same order, so a
 * row position also indexes the list.
 */
package com.mm.michat.chat.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.base.utils.DimenUtil;
import com.mm.michat.base.utils.SPUtil;
import com.mm.michat.base.utils.StringUtil;
import com.mm.michat.base.utils.ToastUtil;
import com.mm.michat.chat.utils.manager.SendMessage;
import com.mm.michat.common.widget.BaseCenterDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickReplyDialog extends BaseCenterDialog {

    Unbinder unbinder;
    EasyRecyclerView content;
    EditText etQuickreply;
    RoundButton rbAddmessage;
    LinearLayout llQuickreply;

    public String newMessage = "";
    public String contentStr = "";
    /**
     * Mirror of the adapter's rows, used to rebuild the stored string after an edit; it must stay
     * in step with the adapter.
     */
    List<String> messageContentList = new ArrayList<>();
    RecyclerArrayAdapter<String> adapter;
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Sizes the dialog window here because the window exists only once the dialog has started;
        // without a dialog there is nothing to size.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // 获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Swaps the window's default background for a transparent one, so only the layout's own
        // drawing shows around the content.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        lp.dimAmount = getDimAmount();
        // Width is 80% of the screen width; on a 1080 px wide screen this is (int) 864.0 = 864 px.
        lp.width = (int) (0.8 * dm.widthPixels);
        lp.alpha = 1.0f;// 透明度
        lp.dimAmount = 0.6f;

        // A positive getHeight() fixes the height; zero or a negative value lets the window wrap
        // its content.
        if (getHeight() > 0) {
            lp.height = getHeight();
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialogquickreply;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#f1f1f1"), DimenUtil.dp2px(getContext(), 5));
        content.addItemDecoration(itemDecoration);
        content.setLayoutManager(layoutManager);

        adapter = new RecyclerArrayAdapter<String>(getContext()){
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new QuickReplyViewHolder(parent);
            }

        };

        // Entries are saved joined by "&", so a reply that itself contains "&" comes back as
        // several entries on the next load. An empty saved value gives an empty list.
        contentStr = new SPUtil("sys_setting").getString("quickreplymessage", "");
        List<String> listFromArray = contentStr.isEmpty() ? new ArrayList<String>() : Arrays.asList(contentStr.split("&"));
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // later add and remove calls would throw UnsupportedOperationException on it.
        messageContentList = new ArrayList<>(listFromArray);
        content.setAdapter(adapter);
        adapter.addAll(messageContentList);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends the text of the tapped row through the shared SendMessage instance, then
                // closes the dialog.
                SendMessage.getInstance().sendTextMsg(adapter.getAllData().get(position));
                dismiss();
            }
        });

        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener(){
              @Override
              public boolean onItemLongClick(int position) {
                      // Removes by position, which is valid only while the list and the adapter
                      // hold the same order; the store is then rewritten and the adapter refilled
                      // from the list so all three agree again.
                      messageContentList.remove(position);
                      contentStr = QuickReplyDialog.listToString(messageContentList);
                      new SPUtil("sys_setting").put("quickreplymessage", contentStr);
                      adapter.clear();
                      adapter.addAll(messageContentList);
                    dismiss();
                  return true;
              }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    public void onViewClicked() {
        // Reached through the add button's click listener; the text is appended to the list and to
        // the adapter, so the two stay aligned, and the store is rewritten.
        newMessage = etQuickreply.getText().toString();
        if (!StringUtil.isEmpty(newMessage)) {
            messageContentList.add(newMessage);
            adapter.add(newMessage);
            contentStr = QuickReplyDialog.listToString(messageContentList);
            new SPUtil("sys_setting").put("quickreplymessage", contentStr);
            etQuickreply.setText("");
        } else{
            // Empty input is neither stored nor shown; a centered toast appears instead.
            ToastUtil.showShortToastCenter(getResources().getString(R.string.add_reply));
        }

    }
    /**
     * Joins the entries with "&": ["hi", "ok"] gives "hi&ok", an empty list gives "", and a null
     * list gives null.
     */
    public static String listToString(List<String> list) {
        if (list == null)
            return null;

        StringBuilder result = new StringBuilder();
        boolean first = true;
        //第一个前面不拼接"&"
        for (String string : list) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(string);
        }
        return result.toString();
    }


    /**
     * Row holder that shows one reply string in the item layout's text view.
     */
    public class QuickReplyViewHolder extends BaseViewHolder<String> {
        private TextView tvContent;

        public QuickReplyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_quickreply);
            tvContent = $(R.id.tv_quickreply);
        }

        @Override
        public void setData(String content) {
            tvContent.setText(content);
        }
    }
}
