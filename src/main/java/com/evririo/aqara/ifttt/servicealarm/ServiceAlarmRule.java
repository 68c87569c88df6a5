/*
 * Describes one alarm rule: whether it is on, its id, a colour code, a remark, and the conditions
 * and actions it links. An instance initializer gives conditions and actions empty objects.
 * setConditions and setActions replace a null argument with a fresh empty object, so both stay
 * non-null unless setActionsNullable or parcel reading stores null. The private setup helpers
 * rewrite the rule into a single trigger and a single app alert action.
 */
package com.evririo.aqara.ifttt.servicealarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.evririo.aqara.device.repository.DeviceModuleConstants;
import com.evririo.aqara.ifttt.IFTTTConstant;
import com.evririo.aqara.ifttt.automationeditpage.AutomationEntityLinkagesActions;
import com.evririo.aqara.ifttt.automationeditpage.AutomationEntityLinkagesConditions;
import com.evririo.aqara.ifttt.automationeditpage.TriggerEntity;
import com.evririo.aqara.ifttt.sceneeditpage.bean.ActionEntity;

import java.util.List;

public class ServiceAlarmRule implements Parcelable {

    /**
     * String codes of the same type as colour; colour starts as an empty string, which matches
     * none of them.
     */
    public static final String ALARM_COLOR_NORMAL = "-1";
    public static final String ALARM_COLOR_URGENCY = "1000";
    public static final String ALARM_COLOR_WARN = "2000";
    public static final String ALARM_COLOR_HINT = "3000";

    public ServiceAlarmRule() {

    }

    /**
     * Runs after the instance initializer, so the parcel values replace the default empty
     * conditions and actions. A null written by writeToParcel reads back as null. The read order
     * must match writeToParcel.
     */
    public ServiceAlarmRule(Parcel in) {
        enable = in.readInt();
        ruleId = in.readString();
        colour = in.readString();
        remark = in.readString();
        conditions = in.readParcelable(AutomationEntityLinkagesConditions.class.getClassLoader());
        actions = in.readParcelable(AutomationEntityLinkagesActions.class.getClassLoader());
    }

    public static final Creator<ServiceAlarmRule> CREATOR = new Creator<ServiceAlarmRule>() {
        @Override
        public ServiceAlarmRule createFromParcel(Parcel in) {
            return new ServiceAlarmRule(in);
        }

        @Override
        public ServiceAlarmRule[] newArray(int size) {
            return new ServiceAlarmRule[size];
        }
    };
    //rule is on
    private int enable = 0;
    private String ruleId = "";
    //service alarm color
    private String colour = "";
    private String remark = "";
    private AutomationEntityLinkagesConditions conditions;
    private AutomationEntityLinkagesActions actions;

    {
        conditions = new AutomationEntityLinkagesConditions();
        actions = new AutomationEntityLinkagesActions();
    }


    private void setupActionEntity() {
        setupActionEntity(null);
    }

    /**
     * Builds a new action from a fixed subject model and definition id with status 1, copying only
     * the action name from the argument (empty when the argument is null). It then makes that
     * action the only entry in the actions content. Needs actions to be non-null.
     */
    private void setupActionEntity(ActionEntity actionEntity) {
        ActionEntity ae = new ActionEntity();
        ae.setSubjectModel(DeviceModuleConstants.appMobilepushV1);
        ae.setActionDefinitionId(IFTTTConstant.adAppAlertMsg);
        ae.setActionName(actionEntity == null? "" : actionEntity.getActionName());
        ae.setStatus(1);
        getActions().getContent().clear();
        getActions().getContent().add(ae);
    }

    /**
     * Carries the time band of the current first trigger onto the given trigger, then leaves it as
     * the only trigger. For example, with two existing triggers the new one takes the first one's
     * begin and end bands and the list ends with size 1; with none, the new trigger keeps its own
     * bands.
     */
    private void setupTriggerEntity(TriggerEntity triggerEntity) {
        List<TriggerEntity> triggers = getConditions().getContent();
        if(triggers.size() > 0) {
            triggerEntity.setBeginTimeBand(triggers.get(0).getBeginTimeBand());
            triggerEntity.setEndTimeBand(triggers.get(0).getEndTimeBand());
        }
        triggers.clear();
        triggers.add(triggerEntity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enable);
        dest.writeString(ruleId);
        dest.writeString(colour);
        dest.writeString(remark);
        dest.writeParcelable(conditions, flags);
        dest.writeParcelable(actions, flags);
    }

    public AutomationEntityLinkagesActions getActions() {
        return actions;
    }

    public String getColour() {
        return colour;
    }

    public AutomationEntityLinkagesConditions getConditions() {
        return conditions;
    }

    public int getEnable() {
        return enable;
    }

    public String getRemark() {
        return remark;
    }

    public String getRuleId() {
        return ruleId;
    }

    /**
     * Only the value 1 counts as on; 0, 2 or any other value reads as off.
     */
    public boolean isOpen() {
        return enable == 1;
    }

    public void setActions(AutomationEntityLinkagesActions actions) {
        if(actions == null) {
            this.actions = new AutomationEntityLinkagesActions();
            return;
        }
        this.actions = actions;
    }

    /**
     * Unlike setActions, stores null as given; writeToParcel then writes a null that reads back as
     * null.
     */
    public void setActionsNullable(AutomationEntityLinkagesActions actions) {
        this.actions = actions;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setConditions(AutomationEntityLinkagesConditions conditions) {
        if(conditions == null) {
            this.conditions = new AutomationEntityLinkagesConditions();
            return;
        }
        this.conditions = conditions;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

}
