/*
 * Holds the mode (profile) lists a device offers, as mapped from JSON by fastjson: the
 * DefaultCustomActions and UserCustomActions keys fill two lists of DefaultCustomActionsBean.
 * Filling the default list marks each of its entries as a built-in default profile, a flag that
 * travels with the bean through a Parcel. Each bean keeps its value string alongside a parsed
 * JSONObject that setValue keeps in step and getValueFromAttr reads. parseValueObject instead
 * parses the string afresh and unwraps a scene_set object or the first array element. The string
 * constants are codes compared against a bean's fields; newProfiles uses SUB_TYPE_RGB to prune a
 * list.
 */
package com.evririo.aqara.service.mainpage.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.evririo.aqara.application.utils.JsonUtils;

import java.util.List;

/**
 * 模式相关
 */
public class ProfilesEntity {
    /**
     * 所有的模式
     */
    private List<DefaultCustomActionsBean> defaultCustomActions;
    /**
     * Filled from the UserCustomActions key; unlike the default list, its setter does not flag
     * these beans as default profiles.
     */
    private List<DefaultCustomActionsBean> userCustomActions;

    public static final String SEQUENCE_STATE_SENDING = "0";
    public static final String SEQUENCE_STATE_SEND_SUCCESS = "1";

    /**
     * Codes matched against DefaultCustomActionsBean.subType; newProfiles drops the beans whose
     * subType equals SUB_TYPE_RGB.
     */
    public static final String SUB_TYPE_RGB = "1";
    public static final String SUB_TYPE_TEMP = "2";
    public static final String SUB_TYPE_BRIGHTNESS = "3";
    public static final String SUB_TYPE_CURTAIN = "4";
    public static final String CURTAIN_TYPE_ROLL = "0";//卷帘
    public static final String CURTAIN_TYPE_OPEN_CLOSE = "1";//开关

    public static final String SUB_TYPE_P3 = "10086";

    public static final String KEY_WORD_CURTAIN = "curtain";
    public static final String KEY_WORD_RGB = "rgb";
    public static final String KEY_WORD_TEMP = "temp";
    public static final String KEY_WORD_BRIGHTNESS = "brightness";

    public static final String DYNAMIC_SCENE_MODE = "dynamic_scene_mode";
    public static final String SCENE_MODE = "scene_mode";
    public static final String DYNAMIC_SCENE_MODE_NEW = "new_dynamic_scene_mode";

    public static final String KEY_WORD_DYNAMIC = "dynamic";

    /**
     * Values for the dynamic subtypes form a separate set from the SUB_TYPE_* codes, and the same
     * strings recur across them (SUB_DYNAMIC_TYPE_TEMP and SUB_TYPE_RGB are both "1"), so a value
     * must be read against the right set.
     */
    public static final String SUB_DYNAMIC_TYPE_BRIGHTNESS = "0";
    public static final String SUB_DYNAMIC_TYPE_TEMP = "1";
    public static final String SUB_DYNAMIC_TYPE_RGB = "2";


    /**
     * The JSONField name maps the capitalised JSON key onto this property for both parsing and
     * serialising.
     */
    @JSONField(name = "DefaultCustomActions")
    public List<DefaultCustomActionsBean> getDefaultCustomActions() {
        return defaultCustomActions;
    }

    @JSONField(name = "UserCustomActions")
    public List<DefaultCustomActionsBean> getUserCustomActions() {
        return userCustomActions;
    }

    /**
     * Edits the given list in place and touches neither field. It walks from the end so that
     * removing index i does not shift entries still to be checked. Beans with an empty or null
     * subType are kept: subtypes ["1", null, "2", "1"] leave [null, "2"].
     */
    public void newProfiles(List<DefaultCustomActionsBean> defaultCustomActions) {
        //移除子类型为"1"的模式
        for (int i = defaultCustomActions.size() - 1; i >= 0; i--) {
            DefaultCustomActionsBean defaultCustomActionsBean = defaultCustomActions.get(i);
            if (TextUtils.isEmpty(defaultCustomActionsBean.getSubType())) {
                continue;
            }
            if (TextUtils.equals(defaultCustomActionsBean.getSubType(), SUB_TYPE_RGB)) {
                defaultCustomActions.remove(i);
            }
        }
    }

    /**
     * Runs during fastjson parsing as well as on direct calls: every bean is flagged as a built-in
     * default before the list is stored, and the list itself is kept rather than copied.
     */
    @JSONField(name = "DefaultCustomActions")
    public void setDefaultCustomActions(List<DefaultCustomActionsBean> defaultCustomActions) {

        //设置默认为默认模式
        for (DefaultCustomActionsBean bean : defaultCustomActions) {
            bean.setDefaultProfile(true);
        }

        this.defaultCustomActions = defaultCustomActions;
    }

    @JSONField(name = "UserCustomActions")
    public void setUserCustomActions(List<DefaultCustomActionsBean> userCustomActions) {
        this.userCustomActions = userCustomActions;
    }


    /**
     * 默认模式bean
     */
    public static class DefaultCustomActionsBean implements Parcelable {
        /**
         * 默认模式id
         */
        private String actionId;
        /**
         * action 的类型
         */
        private String actionType;
        /**
         * 用户自定义模式 id
         */
        private String customActionId;
        /**
         * 用户自定义模式名称
         */
        private String customName;
        /**
         * 设备model
         */
        private String deviceModel;
        /**
         * 实际操作的控制器的图标
         */
        private String icon;
        /**
         * Subtype code checked by newProfiles; an empty value keeps the bean through that filter.
         */
        private String subType;
        /**
         * 控制器id
         */
        private String userDeviceId;
        /**
         * 不同的模式下面不同的值
         */
        private String value;

        /**
         * 是否选中
         */
        private boolean isSelected;

        /**
         * value对应的json结构
         */
        private JSONObject valueJsonObject;

        public DefaultCustomActionsBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; the two must change
         * together or values land in the wrong fields. isSelected is not carried, so a rebuilt
         * bean starts unselected.
         */
        public DefaultCustomActionsBean(Parcel in) {
            actionId = in.readString();
            actionType = in.readString();
            customActionId = in.readString();
            customName = in.readString();
            deviceModel = in.readString();
            icon = in.readString();
            subType = in.readString();
            userDeviceId = in.readString();
            value = in.readString();
            //内置默认模式
            defaultProfile = in.readByte() != 0;
        }

        /**
         * Android uses this Creator to rebuild single beans and bean arrays from a Parcel.
         */
        public static final Creator<DefaultCustomActionsBean> CREATOR = new Creator<DefaultCustomActionsBean>() {
            @Override
            public DefaultCustomActionsBean createFromParcel(Parcel in) {
                return new DefaultCustomActionsBean(in);
            }

            @Override
            public DefaultCustomActionsBean[] newArray(int size) {
                return new DefaultCustomActionsBean[size];
            }
        };

        public String getActionId() {
            return actionId;
        }

        public String getActionType() {
            return actionType;
        }


        public String getCustomActionId() {
            return customActionId;
        }

        public String getCustomName() {
            return customName;
        }

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getIcon() {
            return icon;
        }

        public String getSubType() {
            return subType;
        }

        public String getUserDeviceId() {
            return userDeviceId;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }


        public void setCustomActionId(String customActionId) {
            this.customActionId = customActionId;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public void setUserDeviceId(String userDeviceId) {
            this.userDeviceId = userDeviceId;
        }

        /**
         * Keeps valueJsonObject in step with value: it is cleared first, then filled only when the
         * string is non-empty and parses as a JSON object. A parse failure is swallowed and leaves
         * it null.
         */
        public void setValue(String value) {
            this.value = value;
            valueJsonObject = null;
            if (!TextUtils.isEmpty(value)) {
                try {
                    valueJsonObject = JSON.parseObject(value);
                } catch (Exception e) {

                }
            }
        }

        /**
         * Looks the key up in the parsed value and returns it as a string, or "" when nothing was
         * parsed or the key is empty or absent. With value {"brightness":50}, key "brightness"
         * gives "50" and key "temp" gives "".
         */
        public String getValueFromAttr(String key) {
            if (valueJsonObject == null) {
                return "";
            }
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            String value = valueJsonObject.getString(key);
            if (value != null) {
                return value;
            }
            return "";
        }

        /**
         * Copies the other bean's fields except customActionId, subType, isSelected and
         * defaultProfile, which keep this bean's values. value goes through setValue so that
         * valueJsonObject is parsed again for this bean.
         */
        public void updateFromBean(DefaultCustomActionsBean bean) {
            this.actionId = bean.actionId;
            this.actionType = bean.actionType;
            this.customName = bean.customName;
            this.deviceModel = bean.deviceModel;
            this.icon = bean.icon;
            this.userDeviceId = bean.userDeviceId;
            setValue(bean.value);
        }

        /**
         * 是否为内置的默认模式
         */
        private boolean defaultProfile = false;

        public boolean isDefaultProfile() {
            return defaultProfile;
        }

        public void setDefaultProfile(boolean defaultProfile) {
            this.defaultProfile = defaultProfile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(actionId);
            dest.writeString(actionType);
            dest.writeString(customActionId);
            dest.writeString(customName);
            dest.writeString(deviceModel);
            dest.writeString(icon);
            dest.writeString(subType);
            dest.writeString(userDeviceId);
            dest.writeString(value);
            // Written as 1 or 0 and read back as "non-zero" in the Parcel constructor.
            dest.writeByte((byte) (defaultProfile ? 1 : 0));
        }

        /**
         * Parses the current value on each call without using valueJsonObject.
         * {"scene_set":{"on":1}} gives {"on":1}; an object without scene_set is returned whole;
         * [{"on":1},{"on":0}] gives the first element. An empty array, or a value JsonUtils
         * classes as neither a JSON object nor an array, gives null, so callers must check.
         */
        public JSONObject parseValueObject() {
            JSONObject attrJson = null;
            if (JsonUtils.isStrictJsonObj(getValue())) {
                attrJson = JSON.parseObject(getValue());
                if (attrJson.containsKey("scene_set")) {
                    attrJson = attrJson.getJSONObject("scene_set");
                }
            } else if (JsonUtils.isStrictJsonArray(getValue())) {
                JSONArray array = JSON.parseArray(getValue());
                if (array.size() > 0) {
                    attrJson = array.getJSONObject(0);
                }
            }
            return attrJson;
        }
    }


}
