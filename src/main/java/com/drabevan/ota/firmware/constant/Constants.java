package com.drabevan.ota.firmware.constant;

/**
 * States of the firmware upgrade screen and the result of a device's main part.
 */
public class Constants {

    public enum OtaState {
        NONE, CHECKING, READY, QUEUE, QUEUE_AGL, QUEUE_STUDIO, REQUESTING, TRANSPORT, MAIN_LOADING,
        MAIN_UPGRADING, UPGRADING, ACTIVATING, WAITING_QUEUED, FAILED, FINISH, TIMEOUT
    }

    public enum MainPartOtaResult {
        NONE, SUCC, FAIL
    }
}
