package com.drabevan.module.p2p.entity;

/**
 * A failed cloud call on the way to a P2P session: its message and the cloud's error code.
 */
public class HttpRespond extends BaseRespond<String> {

    public HttpRespond(String message, int code) {
        super(message, code);
    }

    @Override
    public boolean isSuccess() {
        return resultCode == 0;
    }
}
