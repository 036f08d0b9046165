/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView):
 * a tab title that CommonNavigator tells about selection and about the pager's swipe between tabs.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The pager is moving away from this title; leavePercent runs 0..1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The pager is moving onto this title; enterPercent runs 0..1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
