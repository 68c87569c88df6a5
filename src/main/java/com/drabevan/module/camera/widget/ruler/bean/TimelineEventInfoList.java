/*
 * Fastjson target for a timeline event response. It holds the event list plus two identifier
 * strings, each bound to the JSON key of the same name. Every field is nullable and stays null
 * when its key is absent.
 */
package com.drabevan.module.camera.widget.ruler.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Keep stops code shrinking from removing or renaming these members, which fastjson finds by
 * reflection.
 */
@Keep
public final class TimelineEventInfoList {

    @Nullable
    @JSONField(name = "data")
    private List<TimelineEventInfo> data;
    @Nullable
    @JSONField(name = "observerSubjectId")
    private String observerSubjectId;
    @Nullable
    @JSONField(name = "scrollId")
    private String scrollId;

    /**
     * A public no-argument constructor lets fastjson create the object before it calls the
     * setters.
     */
    public TimelineEventInfoList() {
    }

    @Nullable
    public final List<TimelineEventInfo> getData() {
        return this.data;
    }

    @Nullable
    public final String getObserverSubjectId() {
        return this.observerSubjectId;
    }

    @Nullable
    public final String getScrollId() {
        return this.scrollId;
    }

    public final void setData(@Nullable List<TimelineEventInfo> data) {
        this.data = data;
    }

    public final void setObserverSubjectId(@Nullable String observerSubjectId) {
        this.observerSubjectId = observerSubjectId;
    }

    public final void setScrollId(@Nullable String scrollId) {
        this.scrollId = scrollId;
    }

}
