package com.evririo.aqara.ifttt.sceneeditpage.view;

import com.evririo.aqara.ifttt.automationeditpage.TriggerEntity;

/**
 * One trigger cell of the automation editor: the trigger chosen there and its event name, posted
 * on the EventBus to the page that opened the editor for a trigger.
 */
public class IFTTTCellContentBean {
    public TriggerEntity triggerEntity = new TriggerEntity();
    public String eventName = "";

    public IFTTTCellContentBean() {
    }

    public IFTTTCellContentBean(TriggerEntity triggerEntity, String eventName) {
        this.triggerEntity = triggerEntity;
        this.eventName = eventName;
    }
}
