/*
 * Immutable holder for one panel theme's preview list and text fields, all nullable and set only
 * by the constructor. The getters return the stored values as they are, with no defaults, so
 * callers must handle null for every field.
 */
package com.drabevan.module.homeconfiguration.ui.adapter;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

@Keep
public final class HomePanelThemeEntity implements Serializable {
    @Nullable
    private final String content;

    @Nullable
    private final String etag;

    @Nullable
    private final String pack;

    @Nullable
    private final ArrayList<String> previews;

    @Nullable
    private final String sortKey;

    @Nullable
    private final String title;

    /**
     * Parameter order differs from field order (previews, title, pack, sortKey, etag, content).
     * Every parameter is a String except previews, so swapped arguments still compile.
     */
    public HomePanelThemeEntity(@Nullable ArrayList<String> previews, @Nullable String title, @Nullable String pack, @Nullable String sortKey, @Nullable String etag, @Nullable String content) {
        this.previews = previews;
        this.title = title;
        this.pack = pack;
        this.sortKey = sortKey;
        this.etag = etag;
        this.content = content;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    @Nullable
    public final String getEtag() {
        return etag;
    }

    @Nullable
    public final String getPack() {
        return pack;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this entity; final only
     * fixes the reference.
     */
    @Nullable
    public final ArrayList<String> getPreviews() {
        return previews;
    }

    @Nullable
    public final String getSortKey() {
        return sortKey;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }
}
