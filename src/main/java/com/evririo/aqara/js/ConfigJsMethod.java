/*
 * Describes the script conversion settings for one method: lists of unpacking entries, wrapper
 * maps and display settings, for both the normal path and the ble path. setUnpacking also rebuilds
 * unpackingDataKeys from every entry's datakeys, so the key set matches the list only when the
 * list is assigned through that setter.
 */
package com.evririo.aqara.js;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class ConfigJsMethod {

    public List<ConfigJsUnpacking> unpacking;

    public HashMap<String, String> wrapper;

    public List<ConfigJsUnpacking> ble_unpacking;

    public HashMap<String, String> ble_wrapper;

    public String style;

    public boolean isFullScreen;

    public String url;

    public String notFilterTimestamp;

    public Set<String> unpackingDataKeys;

    public Set<String> wrapperDataKeys;

    /**
     * The lists and key sets start empty so setUnpacking can clear the key set without a null
     * check; both wrapper maps stay null until they are set.
     */
    public ConfigJsMethod() {
        unpacking = new ArrayList<>();
        unpackingDataKeys = new HashSet<>();
        wrapperDataKeys = new HashSet<>();
        ble_unpacking = new ArrayList<>();
    }

    public List<ConfigJsUnpacking> getUnpacking() {
        return unpacking;
    }

    public HashMap<String, String> getWrapper() {
        return wrapper;
    }

    public void setUnpacking(List<ConfigJsUnpacking> unpacking) {
        this.unpacking = unpacking;
        // The set is cleared first so keys from a previously assigned list do not linger; a null
        // list leaves it empty, and a key shared by several entries is stored once.
        unpackingDataKeys.clear();
        if (unpacking != null) {
            for (ConfigJsUnpacking o : unpacking) {
                unpackingDataKeys.addAll(o.datakeys);
            }
        }
    }

    public void setWrapper(HashMap<String, String> wrapper) {
        this.wrapper = wrapper;
    }
}
