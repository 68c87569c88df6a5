/*
 * Plain holder for a choosable condition: a title, value, key, type, integer state and flags for
 * chosen and subtitle display. @Keep stops code shrinking from removing or renaming it. Only
 * title, value and isChoose have constructors; the other fields are set directly.
 */
package com.drabevan.module.camera.common;

import androidx.annotation.Keep;

@Keep
public class ConditionChooseBean {
    public String title;
    public String value;
    public String key;
    public String type;
    public int state;
    public boolean isChoose;
    public boolean isShowSubtitle;

    public ConditionChooseBean() {
    }

    public ConditionChooseBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public ConditionChooseBean(String title, String value, boolean isChoose) {
        this.title = title;
        this.value = value;
        this.isChoose = isChoose;
    }

    public String getTitle() {
        return this.title;
    }

    public String getValue() {
        return this.value;
    }

}
