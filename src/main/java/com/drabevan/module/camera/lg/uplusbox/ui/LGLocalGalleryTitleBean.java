/*
 * Holds one day header of the gallery list: its day key, display title and a package-visible edit
 * flag that the list screen reads directly for select-all.
 */
package com.drabevan.module.camera.lg.uplusbox.ui;

import java.util.Objects;

public class LGLocalGalleryTitleBean {

    private long time;
    private String title;
    boolean edit;

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean selected) {
        this.edit = selected;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Equality uses time and title only, not the edit flag, so a header still matches in lookups
     * such as indexOf after its selection changes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LGLocalGalleryTitleBean titleBean = (LGLocalGalleryTitleBean) o;
        return time == titleBean.time &&
                Objects.equals(title, titleBean.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, time);
    }
}
