/*
 * Holds a camera attribute reply decoded by fastjson: the set_video integer, meant to be compared
 * against the VIDEO_* constants, and a nested tlp object with an enable flag, start and end time
 * strings and a list of repeat integers. The SLEEP_* constants are the reverse of the usual order,
 * with 0 for on and 1 for off, so compare against the constants rather than treating the value as
 * a boolean.
 */
package com.drabevan.module.p2p.model.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * p2p attr respond entity
 */
public class P2pCameraAttrRespondEntity {

    /**
     * If the reply has no set_video key this stays at the int default 0, which equals VIDEO_OFF
     * and not VIDEO_UNKNOW.
     */
    @JSONField( name = "set_video")
    private int setVideo; // Video on or off
    /**
     * Null when the reply carries no tlp object.
     */
    @JSONField( name = "tlp")
    private TlpEntity tlp;// wake up or sleep
    /**
     * Video is on
     */
    public static final int VIDEO_ON = 1;
    /**
     * Video is closed
     */
    public static final int VIDEO_OFF = 0;

    /**
     * video is Unknow
     */
    public  static final int VIDEO_UNKNOW = -1;


    /**
     * Sleep is on
     */
    public static final int SLEEP_ON = 0;
    /**
     * Sleep is off
     */
    public static final int SLEEP_OFF = 1;

    /**
     * fastjson needs this no-argument constructor to create the object before it fills the
     * annotated fields.
     */
    public P2pCameraAttrRespondEntity() {
    }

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
     * Declared static so fastjson can create it without an enclosing instance.
     */
    public static class TlpEntity {

        @JSONField(name = "enable")
        private int enable;
        @JSONField(name = "endtime")
        private String endtime;
        /**
         * Holds the raw integers from the reply and is null when the key is absent.
         */
        @JSONField(name = "repeat")
        private List<Integer> repeat;
        /**
         * starttime and endtime stay as the strings the reply sent, and nothing here parses them.
         */
        @JSONField(name = "starttime")
        private String starttime;

        public TlpEntity() {
        }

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
