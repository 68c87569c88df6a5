/*
 * Integer message codes that the connectors' session handlers receive. Some codes share a value.
 */
package com.drabevan.module;

/**
 * Message codes of the connectors' session handlers (P2P, P2P download, RTSP).
 */
public interface ConnectorHandlerConstants {
    int CMD_START_MODE = 1;
    /**
     * Same value 1 as CMD_START_MODE, so a switch on the code handles both in one case.
     */
    int CMD_SWITCH_MODE = 1;
    int CMD_START_STREAM = 2;
    int CMD_GET_FRAME = 3;
    int CMD_STOP_STREAM = 4;
    int CMD_START_RECORD = 5;
    /**
     * Same value 5 as CMD_START_RECORD.
     */
    int CMD_START_DOWNLOAD_VIDEO = 5;
    int CMD_DISCONNECT = 6;
    int CMD_GET_RECORD_LIST = 7;
    int CMD_SEND_AUDIO = 8;
    int CMD_START_SEND_AUDIO = 9;
    int CMD_STOP_SEND_AUDIO = 10;
    int CMD_SWITCH_PLAYBACK_SPEED = 11;
    int CMD_SWITCH_VIDEO_RESOLUTION = 12;
    int CMD_SEND_AEC_REQ = 13;
    int CMD_START_IMAGE = 14;
    int CMD_STOP_IMAGE = 15;
    int CMD_QUIT = 20;
    int CMD_STOP_MODE = 21;
    int CMD_COMMON_SEND_KEY = 44;
    /**
     * Same value 44 as CMD_COMMON_SEND_KEY.
     */
    int CMD_COMMON_SEND_KEY_URL = 44;
}
