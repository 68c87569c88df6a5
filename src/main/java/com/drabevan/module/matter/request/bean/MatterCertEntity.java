/*
 * Holds one Matter certificate record as a plain mutable bean, where each getter and setter reads
 * or writes its field directly with no checks. Lists of it are what MatterApi's getFamilyCac,
 * generateCac and generateNoc emit, so reading existing certificates and generating new ones yield
 * the same shape. Every reference field may be null, so callers must test each value they need
 * before using it.
 */
package com.drabevan.module.matter.request.bean;

import org.jetbrains.annotations.Nullable;

public final class MatterCertEntity {
    /**
     * This field is a primitive, so it reads false until a value is set, unlike the nullable
     * fields below.
     */
    private boolean activated;

    @Nullable
    private String authorityKeyId;

    @Nullable
    private String cert;

    @Nullable
    private String fabricId;

    /**
     * Declared as Object rather than String, so its runtime type is whatever the deserializer
     * produced, and callers must check it before casting. nodeId below is typed the same way.
     */
    @Nullable
    private Object icacId;

    @Nullable
    private String ipk;

    @Nullable
    private String issuer;

    @Nullable
    private Object nodeId;

    @Nullable
    private String positionId;

    @Nullable
    private String privateKey;

    @Nullable
    private String rcacId;

    @Nullable
    private String serialNum;

    @Nullable
    private String subject;

    @Nullable
    private String subjectKeyId;

    @Nullable
    private String userId;

    public final boolean getActivated() {
        return this.activated;
    }

    @Nullable
    public final String getAuthorityKeyId() {
        return this.authorityKeyId;
    }

    @Nullable
    public final String getCert() {
        return this.cert;
    }

    @Nullable
    public final String getFabricId() {
        return this.fabricId;
    }

    @Nullable
    public final Object getIcacId() {
        return this.icacId;
    }

    @Nullable
    public final String getIpk() {
        return this.ipk;
    }

    @Nullable
    public final String getIssuer() {
        return this.issuer;
    }

    @Nullable
    public final Object getNodeId() {
        return this.nodeId;
    }

    @Nullable
    public final String getPositionId() {
        return this.positionId;
    }

    @Nullable
    public final String getPrivateKey() {
        return this.privateKey;
    }

    @Nullable
    public final String getRcacId() {
        return this.rcacId;
    }

    @Nullable
    public final String getSerialNum() {
        return this.serialNum;
    }

    @Nullable
    public final String getSubject() {
        return this.subject;
    }

    @Nullable
    public final String getSubjectKeyId() {
        return this.subjectKeyId;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setActivated(boolean activated) {
        this.activated = activated;
    }

    public final void setAuthorityKeyId(@Nullable String authorityKeyId) {
        this.authorityKeyId = authorityKeyId;
    }

    public final void setCert(@Nullable String cert) {
        this.cert = cert;
    }

    public final void setFabricId(@Nullable String fabricId) {
        this.fabricId = fabricId;
    }

    public final void setIcacId(@Nullable Object icacId) {
        this.icacId = icacId;
    }

    public final void setIpk(@Nullable String ipk) {
        this.ipk = ipk;
    }

    public final void setIssuer(@Nullable String issuer) {
        this.issuer = issuer;
    }

    /**
     * Accepts any object, such as a Number or a String, with no conversion, and getNodeId returns
     * that same reference.
     */
    public final void setNodeId(@Nullable Object nodeId) {
        this.nodeId = nodeId;
    }

    public final void setPositionId(@Nullable String positionId) {
        this.positionId = positionId;
    }

    public final void setPrivateKey(@Nullable String privateKey) {
        this.privateKey = privateKey;
    }

    public final void setRcacId(@Nullable String rcacId) {
        this.rcacId = rcacId;
    }

    public final void setSerialNum(@Nullable String serialNum) {
        this.serialNum = serialNum;
    }

    public final void setSubject(@Nullable String subject) {
        this.subject = subject;
    }

    public final void setSubjectKeyId(@Nullable String subjectKeyId) {
        this.subjectKeyId = subjectKeyId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
