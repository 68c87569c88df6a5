/*
 * Gives the list returned by CommonApi.requireDevicePrivacyInfo its own type, an ArrayList of
 * DevicePrivacyEntityItem, so the response can be built directly into it. Each Object-typed query
 * (contains, indexOf, lastIndexOf, remove) is routed through a typed overload and then on to
 * ArrayList. size() passes through getSize() and remove(int) passes through removeAt().
 */
package com.evririo.aqara.main.repository;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class DevicePrivacyEntity extends ArrayList<DevicePrivacyEntityItem> {
    public boolean contains(DevicePrivacyEntityItem o) {
        return super.contains(o);
    }


    public int indexOf(DevicePrivacyEntityItem o) {
        return super.indexOf(o);
    }

    public int lastIndexOf(DevicePrivacyEntityItem o) {
        return super.lastIndexOf(o);
    }

    public final DevicePrivacyEntityItem remove(int index) {
        return this.removeAt(index);
    }

    /**
     * An argument of another type, or null, returns false without searching, because instanceof is
     * false for null; indexOf and lastIndexOf return -1 in the same way.
     */
    public final boolean contains(Object o) {
        return o instanceof DevicePrivacyEntityItem ? this.contains((DevicePrivacyEntityItem)o) : false;
    }

    public final int indexOf(Object o) {
        return o instanceof DevicePrivacyEntityItem ? this.indexOf((DevicePrivacyEntityItem)o) : -1;
    }

    public final int lastIndexOf(Object o) {
        return o instanceof DevicePrivacyEntityItem ? this.lastIndexOf((DevicePrivacyEntityItem)o) : -1;
    }

    public boolean remove(DevicePrivacyEntityItem o) {
        return super.remove(o);
    }

    public final boolean remove(Object o) {
        return o instanceof DevicePrivacyEntityItem ? this.remove((DevicePrivacyEntityItem)o) : false;
    }

    public int getSize() {
        return super.size();
    }

    public DevicePrivacyEntityItem removeAt(int index) {
        return super.remove(index);
    }

    public final int size() {
        return this.getSize();
    }
}
