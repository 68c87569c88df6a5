/*
 * Wraps a result entity together with an integer code from the P2P layer, and turns that code into
 * two views: a readable constant name and a coarser resultCode in the inherited fields. The
 * constructor does both mappings once, so the stored name and resultCode stay fixed after
 * creation. isSuccess then judges the response by that resultCode together with whether an entity
 * is present.
 */
package com.drabevan.module.p2p.entity;

/**
 * @Desc 自定义返回错误码基类
 */
public abstract class P2pRespond<T> extends BaseRespond<T> {

    private String p2pErrorMessage = "";

    /**
     * Keeps the raw code unchanged, because resultCode loses detail for most negative values. Read
     * it back through getP2pResultCode.
     */
    private int p2pCode;

    /**
     * Any code of zero or above counts as success (resultCode 0), including positive codes that
     * getError reports as unknown. Negative codes fall into three groups: -6 maps to 1, -3 maps to
     * 4, and every other negative code maps to 6 with the raw value copied into otherErrorCode.
     * Example: code -13 gives resultCode 6, otherErrorCode -13 and the name
     * ERROR_P2P_SESSION_CLOSED_TIMEOUT.
     */
    public P2pRespond(T entity, int code) {
        super(entity, code);
        this.p2pCode = code;
        this.p2pErrorMessage = getError(code);
        if (this.p2pCode < 0) {
            switch (this.p2pCode) {
                case -6:
                    resultCode = 1;
                    break;
                case -3:
                    resultCode = 4;
                    break;
                default:
                    resultCode = 6;
                    otherErrorCode = code;
                    break;
            }
        } else {
            resultCode = 0;
        }
    }

    /**
     * Maps a code to its constant name. Only 0 and each value from -1 through -24 are listed, so
     * any other value, positive or below -24, yields the unknown text.
     */
    private String getError(int error_code) {
        String message;
        switch (error_code) {
            case 0:
                message = "ERROR_P2P_SUCCESSFUL";
                break;
            case -4:
                message = "ERROR_P2P_INVALID_ID";
                break;
            case -2:
                message = "ERROR_P2P_ALREADY_INITIALIZED";
                break;
            case -1:
                message = "ERROR_P2P_NOT_INITIALIZED";
                break;
            case -21:
                message = "ERROR_P2P_INVALID_API_LICENSE";
                break;
            case -20:
                message = "ERROR_P2P_SESSION_CLOSED_INSUFFICIENT_MEMORY";
                break;
            case -7:
                message = "ERROR_P2P_FAIL_TO_RESOLVE_NAME";
                break;
            case -6:
                message = "ERROR_P2P_DEVICE_NOT_ONLINE";
                break;
            case -5:
                message = "ERROR_P2P_INVALID_PARAMETER";
                break;
            case -3:
                message = "ERROR_P2P_TIME_OUT";
                break;
            case -24:
                message = "ERROR_PPCS_FAILED_TO_CONNECT_TCP_RELAY";
                break;
            case -23:
                message ="ERROR_PPCS_INVALID_DSK";
                break;
            case -22:
                message ="ERROR_P2P_FAIL_TO_CREATE_THREAD";
                break;
            case -19:
                message="ERROR_P2P_USER_CONNECT_BREAK";
                break;
            case -18:
                message="ERROR_P2P_UDP_PORT_BIND_FAILED";
                break;
            case -17:
                message="ERROR_P2P_MAX_SESSION";
                break;
            case -16:
                message="ERROR_P2P_USER_LISTEN_BREAK";
                break;
            case -15:
                message="ERROR_P2P_REMOTE_SITE_BUFFER_FULL";
                break;
            case -14:
                message="ERROR_P2P_SESSION_CLOSED_CALLED";
                break;

            case -13:
                message="ERROR_P2P_SESSION_CLOSED_TIMEOUT";
                break;

            case -12:
                message="ERROR_P2P_SESSION_CLOSED_REMOTE";
                break;

            case -11:
                message="ERROR_P2P_INVALID_SESSION_HANDLE";
                break;

            case -10:
                message="ERROR_P2P_NO_RELAY_SERVER_AVAILABLE";
                break;

            case -9:
                message="ERROR_P2P_ID_OUT_OF_DATE";
                break;

            case -8:
                message="ERROR_P2P_INVALID_PREFIX";
                break;

            default:
                message="Unknown, something is wrong!";
                break;
        }
        return message;
    }

    public String getP2pErrorMessage() {
        return p2pErrorMessage;
    }

    public int getP2pResultCode() {
        return p2pCode;
    }

    @Override
    public boolean isSuccess() {
        // A zero resultCode with a null entity still counts as failure, so a true result means the
        // entity can be used directly.
        return resultCode == 0 && entity != null;
    }
}
