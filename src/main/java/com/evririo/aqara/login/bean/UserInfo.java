/*
 * Holds one signed-in user's profile as a Room row in table user_info keyed by userId, and carries
 * it between Android components as a Parcelable. fillUser builds it from a login JSON response: it
 * reads the nested userInfo object, overrides the user id and token, decrypts phone and email,
 * then derives any missing userName, nickName, realName, userIcon and avatarUrl from other fields
 * before setting isLogin. writeToParcel and the Parcel constructor must keep the same field order,
 * or every later field shifts. clear resets a reused instance to its logged-out state.
 */
package com.evririo.aqara.login.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.external.utils.EncryptUtils;
import com.drabevan.external.utils.ValidatorUtilsKt;
import com.evririo.aqara.application.base.AppBuildConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@Keep
@Entity(tableName = "user_info")
public class UserInfo implements Parcelable {
    private String area;
    @ColumnInfo(name = "avatar_url")
    private String avatarUrl;
    @ColumnInfo(name = "birthday")
    private String birthday;
    private String email;
    @ColumnInfo(name = "facebook_id")
    private String facebookId;
    @ColumnInfo(name = "facebook_nick_name")
    private String facebookNickName;
    @ColumnInfo(name = "facebook_photo_url")
    private String facebookPhotoUrl;

    @ColumnInfo(name = "google_id")
    private String googleId;
    @ColumnInfo(name = "google_nick_name")
    private String googleNickName;
    @ColumnInfo(name = "google_photo_url")
    private String googlePhotoUrl;
    /**
     * Boxed, so it can be absent in JSON or a row; clear sets it to 0L rather than null.
     */
    private Long gender;
    @ColumnInfo(name = "nick_name")
    private String nickName;
    @ColumnInfo(name = "phone_num")
    private String phoneNum;
    @ColumnInfo(name = "register_date")
    private String registerDate;
    private String token;

    /**
     * Room primary key. The Parcel constructor reads it first to match writeToParcel.
     */
    @NonNull
    @ColumnInfo(name = "user_id")
    @PrimaryKey
    private String userId;
    @ColumnInfo(name = "user_name")
    private String userName;
    @ColumnInfo(name = "wechat_id")
    private String wechatId;
    @ColumnInfo(name = "wechat_nick_name")
    private String wechatNickName;
    @ColumnInfo(name = "wechat_photo_url")
    private String wechatPhotoUrl;
    @ColumnInfo(name = "real_name")
    private String realName;

    @ColumnInfo(name = "user_icon")
    private String userIcon;
    /**
     * Starts at 0. The getter and writeToParcel both map null to 0, so a null never survives a
     * parcel round trip; the same holds for userType.
     */
    @ColumnInfo(name = "category")
    private Integer category = 0;
    @ColumnInfo(name = "user_type")
    private Integer userType = 0;
    @ColumnInfo(name = "project_token")
    private String projectToken;



    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public static String USERINFO_SP_FILE = "userInfo";

    /**
     * Not written to the parcel, so an unparceled copy starts false. fillUser sets it true and
     * clear sets it back to false.
     */
    public boolean isLogin = false;

    /**
     * Lets Android rebuild instances and arrays from a Parcel through the Parcel constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public UserInfo() {
    }

    /**
     * Reads in exactly writeToParcel's order. gender goes through readValue because it may be
     * null, while category and userType come back as plain ints.
     */
    public UserInfo(Parcel source) {
        userId = source.readString();
        area = source.readString();
        avatarUrl = source.readString();
        birthday = source.readString();
        email = source.readString();
        facebookId = source.readString();
        facebookNickName = source.readString();
        facebookPhotoUrl = source.readString();
        googleId = source.readString();
        googleNickName = source.readString();
        googlePhotoUrl = source.readString();
        gender = (Long) source.readValue(Long.class.getClassLoader());
        nickName = source.readString();
        phoneNum = source.readString();
        registerDate = source.readString();
        token = source.readString();
        userName = source.readString();
        wechatId = source.readString();
        wechatNickName = source.readString();
        wechatPhotoUrl = source.readString();
        realName = source.readString();
        userIcon = source.readString();
        category = source.readInt();
        userType = source.readInt();
        projectToken = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArea() {
        return area;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFacebookNickName() {
        return facebookNickName;
    }

    public String getFacebookPhotoUrl() {
        return facebookPhotoUrl;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getGoogleNickName() {
        return googleNickName;
    }

    public String getGooglePhotoUrl() {
        return googlePhotoUrl;
    }

    public Long getGender() {
        return gender;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookNickName(String facebookNickName) {
        this.facebookNickName = facebookNickName;
    }

    public void setFacebookPhotoUrl(String facebookPhotoUrl) {
        this.facebookPhotoUrl = facebookPhotoUrl;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setGoogleNickName(String googleNickName) {
        this.googleNickName = googleNickName;
    }

    public void setGooglePhotoUrl(String googlePhotoUrl) {
        this.googlePhotoUrl = googlePhotoUrl;
    }

    public void setGender(Long gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getWechatNickName() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public String getWechatPhotoUrl() {
        return wechatPhotoUrl;
    }

    public void setWechatPhotoUrl(String wechatPhotoUrl) {
        this.wechatPhotoUrl = wechatPhotoUrl;
    }



    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns the phone number when it is non-empty, else the email, which may itself be null or
     * empty.
     */
    public String getAccount() {
        String account = this.phoneNum;
        if (TextUtils.isEmpty(account)) {
            account = this.email;
        }
        return account;
    }

    public Integer getCategory() {
        // Treats a null category as 0, matching the field's default.
        return category == null ? 0 : category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }


    public Integer getUserType() {
        // Treats a null userType as 0, matching the field's default.
        return userType == null ? 0 : userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(area);
        dest.writeString(avatarUrl);
        dest.writeString(birthday);
        dest.writeString(email);
        dest.writeString(facebookId);
        dest.writeString(facebookNickName);
        dest.writeString(facebookPhotoUrl);
        dest.writeString(googleId);
        dest.writeString(googleNickName);
        dest.writeString(googlePhotoUrl);
        dest.writeValue(gender);
        dest.writeString(nickName);
        dest.writeString(phoneNum);
        dest.writeString(registerDate);
        dest.writeString(token);
        dest.writeString(userName);
        dest.writeString(wechatId);
        dest.writeString(wechatNickName);
        dest.writeString(wechatPhotoUrl);
        dest.writeString(realName);
        dest.writeString(userIcon);
        dest.writeInt(category == null ?  0 : category);
        dest.writeInt(userType == null ? 0 : userType);
        dest.writeString(projectToken);
    }

    /**
     * Resets every stored field plus isLogin. gender, category and userType go to 0 instead of
     * null, which keeps the getters and parcel writes consistent.
     */
    public void clear() {
        area = null;
        avatarUrl = null;
        birthday = null;
        email = null;
        facebookId = null;
        facebookNickName = null;
        facebookPhotoUrl = null;
        googleId = null;
        googleNickName = null;
        googlePhotoUrl = null;
        gender = 0L;
        nickName = null;
        phoneNum = null;
        registerDate = null;
        token = null;
        userId = null;
        userName = null;
        wechatId = null;
        wechatNickName = null;
        wechatPhotoUrl = null;
        realName = null;
        userIcon = null;
        isLogin = false;
        category = 0;
        userType = 0;
        projectToken = null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("userInfo{");
        sb.append("area='").append(area).append('\'');
        sb.append(", avatarUrl='").append(avatarUrl).append('\'');
        sb.append(", birthday='").append(birthday).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", facebookId='").append(facebookId).append('\'');
        sb.append(", facebookNickName='").append(facebookNickName).append('\'');
        sb.append(", facebookPhotoUrl='").append(facebookPhotoUrl).append('\'');
        sb.append(", googleId='").append(googleId).append('\'');
        sb.append(", googleNickName='").append(googleNickName).append('\'');
        sb.append(", googlePhotoUrl='").append(googlePhotoUrl).append('\'');
        sb.append(", gender=").append(gender);
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", phoneNum='").append(phoneNum).append('\'');
        sb.append(", registerDate='").append(registerDate).append('\'');
        sb.append(", projectToken='").append(projectToken).append('\'');
        sb.append(", userType='").append(userType).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", userIcon='").append(userIcon).append('\'');
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", wechatId='").append(wechatId).append('\'');
        sb.append(", wechatNickName='").append(wechatNickName).append('\'');
        sb.append(", wechatPhotoUrl='").append(wechatPhotoUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }


    public String getProjectToken() {
        return projectToken;
    }

    public void setProjectToken(String projectToken) {
        this.projectToken = projectToken;
    }

    /**
     * Fixed 16-byte initialization vector that decrypt passes to AES/CBC.
     */
    private static final byte[] IV = new byte[]{-35, -77, -70, 105, 90, 46, 111, 88, 86, 46, 23, -103, 109, 9, 61, 40};

    /**
     * Returns "" for null or empty input. It returns the input unchanged when isChiMobileNO or
     * isEmail already accepts it as plain text, and otherwise treats it as Base64 AES/CBC/PKCS5
     * ciphertext. On any exception the stack trace is printed and the original text is returned.
     */
    public static String decrypt(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        if (ValidatorUtilsKt.isChiMobileNO(message) || ValidatorUtilsKt.isEmail(message)) {
            return message;
        } else {
            try {
                // Arrays.copyOf cuts the ASCII key bytes to 16 or pads them with zero bytes; for
                // example, a 10-character key gets six zero bytes appended.
                byte[] bytes = Arrays.copyOf(AppBuildConfig.Companion.getAES_KEY().getBytes(StandardCharsets.US_ASCII), 16);
                message = new String(EncryptUtils.decryptBase64AES(message.getBytes(), bytes, "AES/CBC/PKCS5Padding", IV));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return message;
        }
    }

    /**
     * Returns null for null loginInfo. Otherwise it expects a JSON object with a nested userInfo
     * object. A non-null top-level userId replaces the nested one.
     */
    public static UserInfo fillUser(String loginInfo, String token) {
        if (loginInfo != null) {
            JSONObject jsonObject = JSON.parseObject(loginInfo);
            UserInfo userInfo = jsonObject.getObject("userInfo", UserInfo.class);
            String jsonUserId = jsonObject.getString("userId");
            if (jsonUserId != null) {
                userInfo.setUserId(jsonUserId);
            }
            // With a null argument the top-level token field is used, even when that field is
            // absent, replacing any token from the nested object.
            if (token == null) {
                userInfo.token = jsonObject.getString("token");
            } else {
                userInfo.token = token;
            }
            try {
                String phoneNum = userInfo.getPhoneNum();
                phoneNum = decrypt(phoneNum);
                userInfo.setPhoneNum(phoneNum);
                String email = userInfo.getEmail();
                email = decrypt(email);
                userInfo.setEmail(email);
                if (TextUtils.isEmpty(userInfo.userName)) {
                    if (TextUtils.isEmpty(phoneNum)) {
                        userInfo.userName = email;
                    } else {
                        userInfo.userName = phoneNum;
                    }
                }
                // nickName tries the decrypted phone first, then the email.
                if (TextUtils.isEmpty(userInfo.nickName)) {
                    userInfo.nickName = phoneNum;
                }
                if (TextUtils.isEmpty(userInfo.nickName)) {
                    userInfo.nickName = email;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so it still runs if anything above threw, giving nickName the
            // userName as a last resort.
            if (TextUtils.isEmpty(userInfo.nickName)) {
                userInfo.nickName = userInfo.userName;
            }
            // realName is always replaced by nickName, so any realName from the JSON is discarded.
            userInfo.realName = userInfo.nickName;
            // userIcon takes the first non-empty of avatarUrl, wechatPhotoUrl and
            // facebookPhotoUrl, otherwise it keeps the JSON's value; googlePhotoUrl is not
            // consulted. avatarUrl is then backfilled from userIcon.
            if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
                userInfo.userIcon = userInfo.avatarUrl;
            } else if (!TextUtils.isEmpty(userInfo.wechatPhotoUrl)) {
                userInfo.userIcon = userInfo.wechatPhotoUrl;
            } else if (!TextUtils.isEmpty(userInfo.facebookPhotoUrl)) {
                userInfo.userIcon = userInfo.facebookPhotoUrl;
            }
            if (TextUtils.isEmpty(userInfo.avatarUrl)) {
                userInfo.avatarUrl = userInfo.userIcon;
            }
            userInfo.isLogin = true;
            return userInfo;
        }
        return null;
    }
}
