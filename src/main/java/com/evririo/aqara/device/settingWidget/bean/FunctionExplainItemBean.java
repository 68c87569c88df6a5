/*
 * Holds one item of a function explanation list: a type, a title and description given as text or
 * as resource ids, an enabled flag, a color, an index and a visibility flag. Instances come from
 * either constructor or from Builder. Builder collects the same values through chained setters and
 * copies them into a new bean in build.
 */
package com.evririo.aqara.device.settingWidget.bean;

import com.evririo.aqara.application.base.AppContext;

public class FunctionExplainItemBean {

    public int type;
    public String title;
    public String desc;
    public boolean enabled;
    /**
     * Read from the application resources through AppContext each time an instance is created, so
     * AppContext must already hold a context.
     */
    public int color = AppContext.getContext().getResources().getColor(2131099711);
    public int index;
    public int titleResId;
    public int descResId;
    public boolean visible;

    public static class Builder {

        public int type;
        public String title;
        public String desc;
        public boolean enabled;
        /**
         * Same resource lookup as the bean's default; it stays unless setColor is called.
         */
        public int color = AppContext.getContext().getResources().getColor(2131099711);
        public int index;
        public int titleResId;
        public int descResId;

        public Builder() {
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setTitleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setDescResId(int descResId) {
            this.descResId = descResId;
            return this;
        }

        /**
         * Each call returns a new bean, so one builder can produce several items with the same
         * settings.
         */
        public FunctionExplainItemBean build() {
            FunctionExplainItemBean bean = new FunctionExplainItemBean();
            bean.type = this.type;
            bean.title = this.title;
            bean.titleResId = this.titleResId;
            bean.descResId = this.descResId;
            bean.desc = this.desc;
            bean.index = this.index;
            bean.color = this.color;
            bean.enabled = this.enabled;
            return bean;
        }

    }

    public FunctionExplainItemBean() {
    }

    /**
     * Title, resource ids and index keep their defaults; color still comes from the resource
     * lookup.
     */
    public FunctionExplainItemBean(int type, String desc, boolean enabled) {
        this.type = type;
        this.desc = desc;
        this.enabled = enabled;
    }

}
