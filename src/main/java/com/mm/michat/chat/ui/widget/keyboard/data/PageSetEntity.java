package com.mm.michat.chat.ui.widget.keyboard.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A set of emoticons shown on its own pages of the emoticon panel, with a tab in the tool bar.
 * Each page holds row x line cells; with a delete key the last cell of every page is the delete
 * key.
 */
public class PageSetEntity<T> {
    private final String uuid = UUID.randomUUID().toString();
    private final String setName;
    private final List<T> emoticons;
    private final int line;
    private final int row;
    private final boolean showDelBtn;

    public PageSetEntity(String setName, List<T> emoticons, int line, int row, boolean showDelBtn) {
        this.setName = setName;
        this.emoticons = emoticons;
        this.line = line;
        this.row = row;
        this.showDelBtn = showDelBtn;
    }

    public String getUuid() {
        return uuid;
    }

    /** The tab text. */
    public String getSetName() {
        return setName;
    }

    public int getLine() {
        return line;
    }

    public int getRow() {
        return row;
    }

    public boolean isShowDelBtn() {
        return showDelBtn;
    }

    private int perPage() {
        return Math.max(1, line * row - (showDelBtn ? 1 : 0));
    }

    public int getPageCount() {
        return Math.max(1, (emoticons.size() + perPage() - 1) / perPage());
    }

    /** The emoticons of page (0-based). */
    public List<T> getPage(int page) {
        int from = Math.min(emoticons.size(), page * perPage());
        int to = Math.min(emoticons.size(), from + perPage());
        return new ArrayList<>(emoticons.subList(from, to));
    }
}
