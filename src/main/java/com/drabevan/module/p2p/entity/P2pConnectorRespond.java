/*
 * Wraps a BaseRespond together with the interface name and copies its result and secondary error
 * codes. It builds a message: for an HttpRespond the message is its entity, and for any other
 * response codes 1, 2, 3, 4 and 6 map to fixed text, every other code maps to "Unknown error", and
 * the result is prefixed. For example, "p2p_start_live" with code 4 gives "Url: p2p_start_live
 * Respond error: Time out".
 */
package com.drabevan.module.p2p.entity;

import androidx.annotation.NonNull;

public class P2pConnectorRespond {
    private int code;
    private int otherErrorCode;
    private String errorMsg;
    private P2pConnectorRequest request;
    private BaseRespond baseRespond;

    public P2pConnectorRespond(@NonNull String interfaceName, @NonNull BaseRespond respond) {
        // The command part of the request is null for this constructor.
        this(interfaceName, null, respond);
    }

    public P2pConnectorRespond(@NonNull String interfaceName, String cmd, BaseRespond respond) {
        this.request = new P2pConnectorRequest(interfaceName, cmd);
        this.baseRespond = respond;
        // respond must not be null, since its codes are read at once.
        this.code = baseRespond.getResultCode();
        this.otherErrorCode = baseRespond.getOtherErrorCode();
        if (baseRespond instanceof HttpRespond) {
            this.errorMsg = ((HttpRespond) baseRespond).getEntity();
        } else {
            switch (code) {
                case 1:
                    this.errorMsg = "Not Online";
                    break;
                case 2:
                    this.errorMsg = "Password error";
                    break;
                case 3:
                    this.errorMsg = "Video off";
                    break;
                case 4:
                    this.errorMsg = "Time out";
                    break;
                case 6:
                    this.errorMsg = "Other error";
                    break;
                default:
                    // Code 0 also lands here, so a successful response still carries "Unknown
                    // error".
                    this.errorMsg = "Unknown error";
                    break;
            }
            this.errorMsg = "Url: " + interfaceName + " Respond error: " + this.errorMsg;
        }
    }

    public int getOtherErrorCode() {
        return otherErrorCode;
    }

    public BaseRespond getBaseRespond() {
        return baseRespond;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public P2pConnectorRequest getRequest() {
        return request;
    }
}
