/*
 * Generic base for a response that carries a payload entity and a result code. Subclasses decide
 * what counts as success and may put a raw code in otherErrorCode.
 */
package com.drabevan.module.p2p.entity;

public abstract class BaseRespond <T>{
    protected T entity;         //返回的消息
    protected int resultCode;      //返回差错码,
    protected int otherErrorCode;
    public abstract boolean isSuccess();

    public BaseRespond(T entity, int resultCode) {
        this.entity = entity;
        this.resultCode = resultCode;
    }

    public T getEntity() {
        return entity;
    }

    public int getOtherErrorCode() {
        return otherErrorCode;
    }

    public int getResultCode() {
        return resultCode;
    }

}
