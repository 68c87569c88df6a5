/*
 * Wraps a command packet as a response and turns the code in its parsed JSON body into a camera
 * error code.
 */
package com.drabevan.module.p2p.entity;

public class CmdRespond extends P2pRespond<CmdEntity> {

    private int cmdCode = 0;


    public CmdRespond(int resultCode) {
        this(null,resultCode);
    }

    public CmdRespond(CmdEntity entity, int resultCode) {
        super(entity, resultCode);
        // Without a parsed body, cmdCode stays 0, so a successful response counts as NO_ERROR.
        if(entity != null && entity.getCmdRespondBody() != null) {
            cmdCode = entity.getCmdRespondBody().getCode();
        }
        // The code is remapped only when the base reports success: -2 gives VIDEO_OFF, -4 gives
        // MAX_SESSION_ERROR, and zero or above gives NO_ERROR. Any other negative, say -7, gives
        // OTHER_ERROR (6) and keeps -7 in otherErrorCode.
        if(super.isSuccess()) {
            if(cmdCode < 0){
                if(cmdCode == -2) {
                    this.resultCode = P2PCameraErrorCode.VIDEO_OFF;
                }
                else if(cmdCode == -4) {
                    this.resultCode = P2PCameraErrorCode.MAX_SESSION_ERROR;
                }
                else {
                    this.resultCode = P2PCameraErrorCode.OTHER_ERROR;
                    this.otherErrorCode = cmdCode;
                }
            }
            else {
                this.resultCode = P2PCameraErrorCode.NO_ERROR;
            }
        }
    }



    @Override
    public String toString() {
        return "CmdRespond{" +
                "entity=" + entity +
                ", cmdCode=" + cmdCode +
                '}';
    }
}
