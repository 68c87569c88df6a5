/*
 * Gson model of one on/off rule: a top-level attribute name plus two lists of attribute/value
 * pairs read from the "on" and "off" JSON keys. The getters hand back the list objects the fields
 * hold, so callers that edit them edit this rule. AttrEntity equality and hashing look only at
 * attr, so entries with the same attr and different values count as duplicates in sets, maps and
 * List.contains/indexOf.
 */
package com.drabevan.module.player.camera.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * On OFF Rule 规则
 */

public class RuleEntity {
    /**
     * The JSON key comes from each SerializedName string, not the field name, so renaming a field
     * keeps the wire format but editing an annotation string changes it.
     */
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

    /**
     * The type Attr entity.
     */
    public static class AttrEntity {
        @SerializedName("attr")
        private String attr;
        @SerializedName("value")
        private String value;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AttrEntity that = (AttrEntity) o;
            // value is left out on purpose: {attr "x", value "1"} equals {attr "x", value "0"},
            // which lets a lookup find the entry for an attribute whatever its current value.
            return Objects.equals(attr, that.attr);
        }

        /**
         * Gets attr.
         *
         * @return the attr
         */
        public String getAttr() {
            return attr;
        }

        /**
         * Gets value.
         *
         * @return the value
         */
        public String getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Hashes the same single field that equals compares; if value is ever added to equals
            // it must be added here too, or hash-based collections break.
            return Objects.hash(attr);
        }

        /**
         * Sets attr.
         *
         * @param attr the attr
         */
        public void setAttr(String attr) {
            this.attr = attr;
        }

        /**
         * Sets value.
         *
         * @param value the value
         */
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
