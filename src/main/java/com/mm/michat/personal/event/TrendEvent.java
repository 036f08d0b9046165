package com.mm.michat.personal.event;

import com.mm.michat.personal.entity.AddTrendsGridBean;

import java.util.List;

/**
 * Events about trends.
 */
public class TrendEvent {

    /** A publish finished: isRefresh is true when it succeeded and the lists should reload. */
    public static class addTrendEvent {
        private final boolean isRefresh;

        public addTrendEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public boolean getIsRefresh() {
            return isRefresh;
        }
    }

    /** The own user followed (follow = true) or unfollowed userId somewhere in the app. */
    public static class followEvent {
        private final String userId;
        private final boolean follow;

        public followEvent(String userId, boolean follow) {
            this.userId = userId;
            this.follow = follow;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isFollow() {
            return follow;
        }
    }

    /** The pictures chosen for a new trend, in grid order. */
    public static class PhoSelectEvent {
        private final List<AddTrendsGridBean> selectPho;

        public PhoSelectEvent(List<AddTrendsGridBean> selectPho) {
            this.selectPho = selectPho;
        }

        public List<AddTrendsGridBean> getSelectPho() {
            return selectPho;
        }
    }
}
