package com.evririo.aqara.application.event;

/**
 * App-wide state change posted on the EventBus by BaseActivity: 1000 when the app goes to the
 * background, 1001 when it comes back to the foreground.
 */
public class ApplicationEvent {
    public final int type;

    public ApplicationEvent(int type) {
        this.type = type;
    }
}
