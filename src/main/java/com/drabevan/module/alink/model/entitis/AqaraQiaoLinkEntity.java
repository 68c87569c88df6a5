/*
 * Holds a subject model string and its endpoint list as a JSON-mapped bean, and can copy itself by
 * a JSON round trip.
 */
package com.drabevan.module.alink.model.entitis;

import androidx.annotation.Keep;

import com.drabevan.external.utils.json.JsonsKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class AqaraQiaoLinkEntity {

    @Nullable
    private List<EndPoint> endpoints;

    @Nullable
    private String subjectModel;

    @NotNull
    public final AqaraQiaoLinkEntity clone() {
        // The copy is built by turning this object into JSON text and parsing that text into a new
        // AqaraQiaoLinkEntity, so only what the JSON mapping keeps is carried over.
        return JsonsKt.toBean(JsonsKt.toJson(this), AqaraQiaoLinkEntity.class);
    }

    @Nullable
    public final List<EndPoint> getEndpoints() {
        return this.endpoints;
    }

    @Nullable
    public final String getSubjectModel() {
        return this.subjectModel;
    }

    public final void setEndpoints(@Nullable List<EndPoint> list) {
        this.endpoints = list;
    }

    public final void setSubjectModel(@Nullable String str) {
        this.subjectModel = str;
    }

    @Override
    @NotNull
    public String toString() {
        // A null subject model prints as an empty string rather than the text null.
        String str = this.subjectModel;
        return str == null ? "" : str;
    }
}
