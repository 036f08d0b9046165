package com.mm.michat.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.personal.entity.PersonalHintTime;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The hint of a menu entry of the "my" page. "red,&lt;time&gt;" shows a red dot until the entry is
 * opened: the entry's PersonalHintTime row (keyed by its id) remembers the time and whether it was
 * opened, so a dot comes back only with a newer time. "text:&lt;text&gt;" shows the text.
 */
class MenuHints {
    private final Set<Integer> hidden = new HashSet<>();

    void clear() {
        hidden.clear();
    }

    void hide(int position) {
        hidden.add(position);
    }

    void bind(int position, String id, String hint, ImageView red, TextView text) {
        red.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
        if (hint == null || hint.isEmpty() || hidden.contains(position)) {
            return;
        }
        if (hint.startsWith("text:")) {
            text.setText(hint.substring("text:".length()));
            text.setVisibility(View.VISIBLE);
        } else if (hint.contains("red")) {
            int time;
            try {
                time = Integer.parseInt(hint.substring(hint.indexOf(",") + 1).trim());
            } catch (NumberFormatException e) {
                time = 0;
            }
            PersonalHintTime stored = find(id);
            if (stored != null && stored.time == time && stored.isClick) {
                return;
            }
            if (stored == null || stored.time != time) {
                PersonalHintTime row = new PersonalHintTime();
                row.type = id;
                row.time = time;
                row.isClick = false;
                row.save();
            }
            red.setVisibility(View.VISIBLE);
        } else {
            text.setText(hint);
            text.setVisibility(View.VISIBLE);
        }
    }

    private static PersonalHintTime find(String id) {
        List<PersonalHintTime> rows = new Select().from(PersonalHintTime.class).queryList();
        if (rows != null) {
            for (PersonalHintTime row : rows) {
                if (row.type != null && row.type.equals(id)) {
                    return row;
                }
            }
        }
        return null;
    }
}
