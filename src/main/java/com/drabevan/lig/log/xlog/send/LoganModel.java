/*
 * Pairs a log operation kind with its send details; canSend allows FLUSH, or SEND with a valid
 * SendAction.
 */
package com.drabevan.lig.log.xlog.send;

public class LoganModel {

    public Action action;

    public SendAction sendAction;

    public enum Action{
        WRITE,SEND,FLUSH
    }

    public boolean canSend(){
        if (action == null){
            return false;
        }
        return action == Action.SEND && sendAction != null && sendAction.isValid()
                || action == Action.FLUSH;
    }
}
