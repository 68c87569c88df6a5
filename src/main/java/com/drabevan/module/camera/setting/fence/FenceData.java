/*
 * Holds one fence polygon: an id, its vertex list and a point count, all as nullable strings.
 * @Keep stops shrinking tools from removing or renaming the class and its members.
 */
package com.drabevan.module.camera.setting.fence;

import androidx.annotation.Keep;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@Keep
public final class FenceData {
    @Nullable
    private String id;
    @Nullable
    private ArrayList<PointsBean> points;
    /**
     * A count stored as text; nothing here keeps it equal to the size of points.
     */
    @Nullable
    private String points_num;


    @Nullable
    public final String getId() {
        return id;
    }

    @Nullable
    public final ArrayList<PointsBean> getPoints() {
        return points;
    }

    @Nullable
    public final String getPoints_num() {
        return points_num;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setPoints(@Nullable ArrayList<PointsBean> points) {
        this.points = points;
    }

    public final void setPoints_num(@Nullable String points_num) {
        this.points_num = points_num;
    }

    /**
     * One vertex with x and y as strings; nothing here parses or range-checks them.
     */
    @Keep
    public static final class PointsBean {
        @Nullable
        private String x;
        @Nullable
        private String y;

        @Nullable
        public final String getX() {
            return x;
        }

        public final void setX(@Nullable String x) {
            this.x = x;
        }

        @Nullable
        public final String getY() {
            return y;
        }

        public final void setY(@Nullable String y) {
            this.y = y;
        }
    }
}
