/*
 * Holds one key-exchange state: two 32-byte key buffers allocated up front, plus app id,
 * signature, timestamp, encrypted signature and access token. The getters return the arrays
 * themselves, and checkPwd and doConnect pass both buffers directly to
 * AVDecryptUtil.computePublicKey, so any writes it makes land in this object. authSession reads
 * the public key, timestamp and app signature from here. Strings start empty, the timestamp at
 * zero and encryptedSign as null, and the setters store the given references without copying.
 */
package com.drabevan.module.p2p;

public class PwdKey {


    public byte[] privateKey = new byte[32];
    public byte[] publicKey = new byte[32];

    public String appId = "";
    public String appSign = "";
    public long timestamp=0;
    public byte[] encryptedSign=null;
    public String accessToken = "";


    public String getAccessToken() {
        return this.accessToken;
    }


    public byte[] getPrivateKey() {
        return this.privateKey;
    }


    public byte[] getPublicKey() {
        return this.publicKey;
    }


    public String getAppId() {
        return this.appId;
    }


    public String getAppSign() {
        return this.appSign;
    }


    public long getTimestamp() {
        return this.timestamp;
    }


    public byte[] getEncryptedSign() {
        return this.encryptedSign;
    }


    public void setAccessToken(String param) {
        this.accessToken = param;
    }



    public void setPrivateKey(byte[] param) {
        this.privateKey = param;
    }


    public void setPublicKey(byte[] param) {
        this.publicKey = param;
    }


    public void setAppId(String param) {
        this.appId = param;
    }


    public void setAppSign(String param) {
        this.appSign = param;
    }


    public void setTimestamp(long param) {
        this.timestamp = param;
    }



    public void setEncryptedSign(byte[] param) {
        this.encryptedSign = param;
    }

}
