/*
 * One selectable region paired with a time-zone ID, offered through SearchableInfo. Its display
 * name depends on the device language, and the clickable flag (true unless the full constructor
 * sets it otherwise) marks whether the entry may be picked.
 */
package com.evririo.aqara.position.positionsetting;

import android.text.TextUtils;

import com.evririo.aqara.application.utils.FormatUtils;
import com.drabevan.module.position.model.entity.SearchableInfo;

import java.util.Locale;

public class RegionTimeZoneEntity implements SearchableInfo {

    /**
     * Both names default to "" so that getRealName returns "" rather than null on a no-arg
     * instance where they were never set.
     */
    String region = "";
    String en_region = "";
    String id;
    String timeZone;
    boolean clickable = true;

    public RegionTimeZoneEntity() {

    }

    public RegionTimeZoneEntity(String id, String region, String en_region, String timeZone, boolean clickable) {
        this.region = region;
        this.en_region = en_region;
        this.id = id;
        this.timeZone = timeZone;
        this.clickable = clickable;
    }


    public String getEn_region() {
        return en_region;
    }

    public String getId() {
        // Falls back to region when no id was given, so an entry built without an id is identified
        // by its region text.
        return id != null ? id : region;
    }

    public String getRegion() {
        return region;
    }

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * 将完整的timezone id转换为缩写的
     */
    public String getTimeZoneShort() {
        return FormatUtils.normalizeUtcOffset(this.timeZone);
    }

    public void setEn_region(String en_region) {
        this.en_region = en_region;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public String getRealName() {
        // Chinese locales prefer region and fall back to en_region only when region is empty. For
        // example, with language "zh", region "" and en_region "Berlin", this returns "Berlin".
        // Every other language always gets en_region.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            if (TextUtils.isEmpty(region)) {
                return en_region;
            } else {
                return region;
            }
        } else {
            return en_region;
        }
    }
}
