/*
 * Maps a camera attribute reply through fastjson, where the JSON key set_video fills setVideo and
 * the nested tlp object fills TlpEntity. TlpEntity carries an enable flag, start and end times
 * kept as strings, and a repeat list of integers. The VIDEO_* constants give names to 0, 1 and -1
 * for the set_video value.
 */
package com.drabevan.module.camera.model.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class P2pCameraAttrRespondEntity {

    /**
     * setVideo is a primitive int, so a reply without set_video leaves it at 0, which equals
     * VIDEO_OFF, not VIDEO_UNKNOW.
     */
    public static final int VIDEO_OFF = 0;
    public static final int VIDEO_ON = 1;
    public static final int VIDEO_UNKNOW = -1;

    @JSONField(name = "set_video")
    private int setVideo;
    @JSONField(name = "tlp")
    private TlpEntity tlp;

    public int getSetVideo() {
        return setVideo;
    }

    public TlpEntity getTlp() {
        return tlp;
    }

    public void setSetVideo(int setVideo) {
        this.setVideo = setVideo;
    }

    public void setTlp(TlpEntity tlp) {
        this.tlp = tlp;
    }

    /**
     * Static nested, so it can be created without an outer instance; its fields start as null or 0
     * until the reply sets them.
     */
    public static class TlpEntity {

        @JSONField(name = "enable")
        private int enable;
        @JSONField(name = "endtime")
        private String endtime;
        /**
         * Stays null when the key is absent, so readers must check it before iterating.
         */
        @JSONField(name = "repeat")
        private List<Integer> repeat;
        @JSONField(name = "starttime")
        private String starttime;

        public int getEnable() {
            return enable;
        }

        public String getEndtime() {
            return endtime;
        }

        public List<Integer> getRepeat() {
            return repeat;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setRepeat(List<Integer> repeat) {
            this.repeat = repeat;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }
    }
}
