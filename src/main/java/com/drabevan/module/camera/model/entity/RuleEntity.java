/*
 * Gson model of a rule named by an attribute, with two lists of attribute and value pairs under
 * the keys on and off. AttrEntity compares and hashes by its attr name alone. As a result, a set
 * or map of these pairs treats two entries with the same attr but different values as one.
 */
package com.drabevan.module.camera.model.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class RuleEntity {

    @SerializedName("attr")
    private String attr;

    @SerializedName("off")
    private List<AttrEntity> off;

    @SerializedName("on")
    private List<AttrEntity> on;

    public String getAttr() {
        return attr;
    }

    public List<AttrEntity> getOff() {
        return off;
    }

    /**
     * Marked nullable because Gson leaves the list null when the key is missing; getOff has no
     * such mark but can be null the same way.
     */
    @Nullable
    public List<AttrEntity> getOn() {
        return on;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public void setOff(List<AttrEntity> off) {
        this.off = off;
    }

    public void setOn(List<AttrEntity> on) {
        this.on = on;
    }

    @Override
    public String toString() {
        return "RuleEntity{" +
                "attr='" + attr + '\'' +
                ", on=" + on +
                ", off=" + off +
                '}';
    }

    public static class AttrEntity {
        @SerializedName("attr")
        private String attr;

        @SerializedName("value")
        private String value;

        /**
         * Equality ignores value, so attr "a" with value "1" equals attr "a" with value "2"; a
         * null attr equals only another null attr.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AttrEntity that = (AttrEntity) o;
            return Objects.equals(attr, that.attr);
        }

        public String getAttr() {
            return attr;
        }

        public String getValue() {
            return value;
        }

        /**
         * Hashes attr alone so that it stays consistent with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(attr);
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "AttrEntity{" +
                    "attr='" + attr + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
