/*
 * Plain data holder for a share invitee: email, phone number, username, a registration flag and a
 * source tag. @Keep stops it from being removed or renamed when the app is shrunk. hasEmail and
 * hasPhoneNum start true and are set separately from the email and number, so callers must keep
 * them in step. from starts as an empty string, while the other fields start as null or false.
 */
package com.evririo.aqara.share;

import androidx.annotation.Keep;

@Keep
public class ShareEvent {

    private String receiverEmail;

    private boolean hasEmail = true;
    private boolean hasPhoneNum = true;
    private String phoneNum;
    private String userName;
    private boolean isReg;
    private String from = "";


    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public boolean hasEmail() {
        return hasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    public boolean hasPhoneNum() {
        return hasPhoneNum;
    }

    public void setHasPhoneNum(boolean hasPhoneNum) {
        this.hasPhoneNum = hasPhoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isReg() {
        return isReg;
    }

    public void setReg(boolean reg) {
        isReg = reg;
    }
}
