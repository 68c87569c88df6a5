/*
 * Carries a device id and a resource id together as one event object; both fields are public and
 * are also exposed through getters.
 */
package com.drabevan.module.chart.event;

public class DeleteDatabaseEvent {
    public String deviceId;
    public String resourceId;
    public DeleteDatabaseEvent(String deviceId, String resourceId){
        this.deviceId = deviceId;
        this.resourceId = resourceId;

    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getResourceId() {
        return resourceId;
    }
}
