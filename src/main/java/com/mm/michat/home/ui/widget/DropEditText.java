package com.mm.michat.home.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mm.michat.R;

import java.util.List;

/**
 * A number field with a drop-down arrow. The arrow opens a list (the adapter's rows); picking row
 * i puts values.get(i) into the field. An empty value clears the field for typing a count.
 */
public class DropEditText extends LinearLayout {

    private final EditText editText;
    private final ImageView arrow;
    private PopupWindow popupWindow;
    private ListView listView;
    private List<String> values;

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setSingleLine(true);
        editText.setBackground(null);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.drop_edit_arrow);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * @param adapter the rows shown in the drop-down
     * @param values  the value put into the field for each row, by position
     */
    public void setAdapter(BaseAdapter adapter, List<String> values) {
        this.values = values;
        listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = DropEditText.this.values != null && position < DropEditText.this.values.size()
                        ? DropEditText.this.values.get(position) : "";
                setText(value);
                if (value.isEmpty()) {
                    editText.requestFocus();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(listView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        popupWindow.setOutsideTouchable(true);
    }

    private void showDropDown() {
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        popupWindow.setWidth(getWidth());
        popupWindow.showAsDropDown(this);
    }

    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    /** The count currently in the field, trimmed. */
    public String getText() {
        return editText.getText().toString().trim();
    }
}
