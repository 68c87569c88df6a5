/*
 * Pairs a script string with the data keys it handles; both start empty rather than null, and
 * ConfigJsMethod.setUnpacking gathers these keys into its set.
 */
package com.evririo.aqara.js;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ConfigJsUnpacking {

    List<String> datakeys = new ArrayList<>();

    String js = "";

    public List<String> getDatakeys() {
        return datakeys;
    }

    public String getJs() {
        return js;
    }

    public void setDatakeys(List<String> datakeys) {
        this.datakeys = datakeys;
    }

    public void setJs(String js) {
        this.js = js;
    }
}
