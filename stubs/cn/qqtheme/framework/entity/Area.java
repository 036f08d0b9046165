/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework.entity.Area): an administrative area, as read
 * from an area list (areaName).
 */
package cn.qqtheme.framework.entity;

public abstract class Area {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
