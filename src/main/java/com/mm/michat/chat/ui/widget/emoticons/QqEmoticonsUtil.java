package com.mm.michat.chat.ui.widget.emoticons;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.michat.chat.ui.widget.keyboard.adpater.PageSetAdapter;
import com.mm.michat.chat.ui.widget.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.widget.keyboard.interfaces.EmoticonClickListener;
import com.mm.michat.chat.ui.widget.keyboard.widget.EmoticonsEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji of the chat keyboard. Emoji travel in messages as their unicode characters; in text
 * views and the input field they are drawn a little larger than the text around them.
 */
public class QqEmoticonsUtil {

    /** Faces U+1F600..U+1F64F, then a few hearts and hands. */
    private static final int[][] RANGES = {{0x1F600, 0x1F64F}, {0x1F44D, 0x1F44F}, {0x1F493, 0x1F49F}, {0x1F339, 0x1F339}};
    private static final float EMOJI_SCALE = 1.3f;
    /** One emoji set for the whole app, so a keyboard set up twice keeps one tab. */
    private static PageSetEntity<EmojiBean> emojiSet;

    private QqEmoticonsUtil() {
    }

    static List<EmojiBean> emojiList() {
        List<EmojiBean> list = new ArrayList<>();
        for (int[] r : RANGES) {
            for (int cp = r[0]; cp <= r[1]; cp++) {
                list.add(new EmojiBean(new String(Character.toChars(cp))));
            }
        }
        return list;
    }

    /** The emoticon pages of the chat keyboard: the emoji set, 3 rows of 7 with a delete key. */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        if (emojiSet == null) {
            emojiSet = new PageSetEntity<>("emoji", emojiList(), 3, 7, true);
        }
        PageSetAdapter adapter = new PageSetAdapter(context, listener);
        adapter.add(emojiSet);
        return adapter;
    }

    /** Deletes the character (or emoji) before the cursor, as the delete key does. */
    public static void delClick(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.onKeyUp(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /** Enlarges emoji as they are typed or inserted into the input field. */
    public static void initEmoticonsEditText(EmoticonsEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                scaleEmoji(s);
            }
        });
    }

    /** Shows content in tv with its emoji enlarged. */
    public static void spannableEmoticonFilter(TextView tv, String content) {
        SpannableString ss = new SpannableString(content == null ? "" : content);
        scaleEmoji(ss);
        tv.setText(ss);
    }

    private static void scaleEmoji(Spannable s) {
        for (RelativeSizeSpan old : s.getSpans(0, s.length(), RelativeSizeSpan.class)) {
            s.removeSpan(old);
        }
        int i = 0;
        while (i < s.length()) {
            int cp = Character.codePointAt(s, i);
            int len = Character.charCount(cp);
            if (cp >= 0x1F000) {
                s.setSpan(new RelativeSizeSpan(EMOJI_SCALE), i, i + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += len;
        }
    }
}
