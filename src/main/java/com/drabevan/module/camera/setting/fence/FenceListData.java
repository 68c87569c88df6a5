/*
 * Holds a list of FenceData polygons with a polygon count and a visibility value, both stored as
 * strings, and @Keep keeps these names through shrinking.
 */
package com.drabevan.module.camera.setting.fence;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FenceListData {
    /**
     * Not derived from polygons; callers set the two independently.
     */
    private String polygon_num;

    private String polygon_visible;

    private List<FenceData> polygons;

    public String getPolygon_num() {
        return polygon_num;
    }

    public String getPolygon_visible() {
        return polygon_visible;
    }

    public List<FenceData> getPolygons() {
        return polygons;
    }

    public void setPolygon_num(String polygon_num) {
        this.polygon_num = polygon_num;
    }

    public void setPolygon_visible(String polygon_visible) {
        this.polygon_visible = polygon_visible;
    }

    public void setPolygons(List<FenceData> polygons) {
        this.polygons = polygons;
    }
}
