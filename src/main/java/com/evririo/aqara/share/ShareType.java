/*
 * Lists the share targets, each pairing a drawable resource for its icon with a string resource
 * for its label, both read by ShareItemViewBinder.
 */
package com.evririo.aqara.share;

import com.evririo.aqara.R;

public enum ShareType {
    WE_CHAT(R.drawable.icon_share_wechat, R.string.share_dialog_0),
    WE_CHAT_CIRCLE(R.drawable.icon_share_wechatmoments, R.string.share_dialog_1),
    QQ(R.drawable.icon_share_qq, R.string.share_dialog_2),
    SINA(R.drawable.icon_share_sina, R.string.share_dialog_3),
    SMS(R.drawable.icon_share_sms, R.string.share_dialog_8),
    EMAIL(R.drawable.icon_share_email, R.string.share_dialog_9),
    COPY_LINK(R.drawable.icon_share_copylink, R.string.share_dialog_4);


    private int mResId;
    private int mNameId;

    ShareType(int resId, int nameId) {
        this.mResId = resId;
        this.mNameId = nameId;
    }

    public int getNameId() {
        return mNameId;
    }

    public int getResId() {
        return mResId;
    }

    /**
     * Changes the enum constant itself, which is one object shared by the whole process, so the
     * new value shows for that target everywhere afterwards.
     */
    public void setResId(int resId) {
        this.mResId = resId;
    }

    public void setNameId(int nameId) {
        this.mNameId = nameId;
    }
}
