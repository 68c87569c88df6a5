/*
 * Identifies a player by device did plus an id. Equality and hashing use both fields, which lets
 * PlayerManager use it as a HashMap key. The one-argument constructor generates the id from a
 * process-wide atomic counter, so two keys built that way for the same did never match. As a
 * Parcelable, it writes id then did and reads them back in that same order.
 */
package com.drabevan.module.camera.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayerKey implements Parcelable {
    /**
     * 原子类型 生成id
     */
    private static final AtomicInteger count = new AtomicInteger(0);
    private String did;
    private String id;

    public PlayerKey(String did) {
        // The counter starts at 0, so the first generated id ends in 1. Ids are unique only within
        // one process run.
        id = "atomic_integer_id_" + count.incrementAndGet();
        this.did = did;

    }

    public PlayerKey(String did, String id) {
        this.id = id;
        this.did = did;
    }

    public PlayerKey(Parcel in) {
        id = in.readString();
        did = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayerKey that = (PlayerKey) o;
        return Objects.equals(did, that.did) && Objects.equals(id, that.id);
    }

    public String getDid() {
        return did;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(did, id);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(did);

    }


    public static final Parcelable.Creator<PlayerKey> CREATOR = new Parcelable.Creator<PlayerKey>() {
        @Override
        public PlayerKey createFromParcel(Parcel source) {
            return new PlayerKey(source);
        }

        @Override
        public PlayerKey[] newArray(int size) {
            return new PlayerKey[size];
        }
    };
}
