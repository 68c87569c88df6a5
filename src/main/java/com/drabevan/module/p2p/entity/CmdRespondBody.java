package com.drabevan.module.p2p.entity;

/**
 * The JSON body of a device's command reply: {"code": n, ...}; a negative code is an error.
 */
public class CmdRespondBody {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "CmdRespondBody{code=" + code + '}';
    }
}
