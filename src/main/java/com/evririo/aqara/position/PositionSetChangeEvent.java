/*
 * Carries a position change notification as an int code with an optional message and Bundle. The
 * three constructors fill one, two or all three fields, and the fields left out stay null. The
 * fields are public, so they can be read or changed directly as well as through the getters and
 * setters.
 */
package com.evririo.aqara.position;

import android.os.Bundle;

public class PositionSetChangeEvent {

    public final static int EVENT_CODE_100 = 100;
    public final static int EVENT_CODE_101 = 101;
    public final static int EVENT_CODE_102 = 102;
    public final static int EVENT_CODE_103 = 103;
    public final static int EVENT_CODE_104 = 104;
    public final static int EVENT_CODE_105 = 105;
    public final static int EVENT_CODE_106 = 106;
    public final static int EVENT_CODE_107 = 107;
    public final static int EVENT_CODE_108 = 108;
    public final static int EVENT_CODE_109 = 109;
    /**
     * Has the same value as EVENT_CODE_109, so receivers comparing eventType cannot tell the two
     * apart, and a switch cannot list both as cases.
     */
    public final static int EVENT_CODE_109_ALIAS = 109;



    public String message;
    public Bundle bundle;
    public int eventType;

    public PositionSetChangeEvent(int type) {
        this.eventType = type;
    }

    public PositionSetChangeEvent(int type,String message) {
        this.eventType = type;
        this.message = message;
    }

    public PositionSetChangeEvent(int type, String message, Bundle bundle) {
        this.eventType = type;
        this.message = message;
        this.bundle = bundle;
    }

    public String getMessage() {
        return message;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getType() {
        return eventType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setType(int type) {
        this.eventType = type;
    }

}
