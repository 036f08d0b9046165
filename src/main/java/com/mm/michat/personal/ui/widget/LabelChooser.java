package com.mm.michat.personal.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.base.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a container with one chip per label and lets the user toggle up to max of them. The choice
 * is read and written as the labels joined by "|", the form the profile stores.
 */
public class LabelChooser {
    private final int max;
    private final List<String> selected = new ArrayList<>();

    public LabelChooser(ViewGroup container, List<String> labels, String current, int max) {
        this.max = max;
        if (current != null) {
            for (String label : current.split("[|]")) {
                if (!label.trim().isEmpty() && labels.contains(label.trim())) {
                    selected.add(label.trim());
                }
            }
        }
        container.removeAllViews();
        for (final String label : labels) {
            final LabelTextviewForUserinfo chip = new LabelTextviewForUserinfo(container.getContext());
            chip.setText(label);
            show(chip, selected.contains(label));
            chip.getLabelText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.contains(label)) {
                        selected.remove(label);
                        show(chip, false);
                    } else if (selected.size() >= LabelChooser.this.max) {
                        ToastUtil.showShortToastCenter(v.getContext().getString(R.string.personal_label_max, LabelChooser.this.max));
                    } else {
                        selected.add(label);
                        show(chip, true);
                    }
                }
            });
            container.addView(chip);
        }
    }

    private static void show(LabelTextviewForUserinfo chip, boolean on) {
        chip.getLabelText().setBackgroundResource(on ? R.drawable.personal_label_selected_bg : R.drawable.personal_label_bg);
        chip.getLabelText().setTextColor(chip.getResources().getColor(on ? R.color.personal_label_selected_text : R.color.personal_label_text));
        chip.getLabelText().setSelected(on);
    }

    /** The chosen labels joined by "|", in the order they were chosen; "" for none. */
    public String getSelectedText() {
        StringBuilder sb = new StringBuilder();
        for (String label : selected) {
            if (sb.length() > 0) sb.append('|');
            sb.append(label);
        }
        return sb.toString();
    }

    public int getSelectedCount() {
        return selected.size();
    }
}
