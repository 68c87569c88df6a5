package com.drabevan.ota.firmware.bean;

import java.util.Map;

/**
 * A device's upgrade progress: the overall result ("waiting", "upgrade", "succ", "fail", "unknow"),
 * progress in percent and error, and the same per part ("main", "ai", "studio", "zigbee") where a
 * device upgrades several firmwares.
 */
public class UpgradeFirmwareProgress {
    private String did;
    private int progress;
    private String result;
    private int errorCode = -1;
    private long timeStamp;
    private Map<String, PartUpgradeProgress> partUpgradeProgress;

    public PartUpgradeProgress getPartUpgradeProgress(String part) {
        return partUpgradeProgress == null ? null : partUpgradeProgress.get(part);
    }

    public Map<String, PartUpgradeProgress> getPartUpgradeProgress() {
        return partUpgradeProgress;
    }

    public void setPartUpgradeProgress(Map<String, PartUpgradeProgress> partUpgradeProgress) {
        this.partUpgradeProgress = partUpgradeProgress;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * One part's progress; the progress comes as text.
     */
    public static class PartUpgradeProgress {
        private String progress;
        private String result;
        private String errorMsg;
        private int errorCode = -1;

        /** The progress as a number, or the given default where it is missing or no number. */
        public int getProgressInt(int defaultValue) {
            try {
                return Integer.parseInt(progress.trim());
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
