/*
 * Holds the settings for logging: debug mode, encryption key and IV strings, cache and log paths,
 * level, an Android Context and an extra callback. Values are set on the nested Builder through
 * chained calls, and create() copies them into a new LogConfig. The upload URL is the only value
 * the Builder cannot set; it stays empty until setLogUploadUrl is called on the built config. The
 * OnExtraCallback interface lets the caller supply a base URL and a unique key on demand.
 */
package com.drabevan.external.utils.log;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogConfig {
    /**
     * Kept only as a reference; no getter in this class reads from it after construction.
     */
    private final LogConfig.Builder builder;
    /**
     * Null unless Builder.context was called before create().
     */
    @Nullable
    private Context context;

    private boolean isDebug;
    @NotNull
    private String logEncryptKey16;
    @NotNull
    private String logEncryptIV16;
    @NotNull
    private String logCachePath;
    @NotNull
    private String logPath;
    /**
     * Not taken from the Builder, so it is empty after construction and changes only through
     * setLogUploadUrl.
     */
    @NotNull
    private String logUploadUrl;
    @Nullable
    private LogConfig.OnExtraCallback onExtraCallback;

    /**
     * Defaults to 1 here and in the Builder; any int is accepted, since neither side checks a
     * range.
     */
    private int logLevel;

    public LogConfig(@NotNull Builder builder) {
        // These defaults match the Builder's, and every one except logUploadUrl is overwritten
        // just below, so only logUploadUrl keeps its empty value.
        isDebug = true;
        logEncryptKey16 = "";
        logEncryptIV16 = "";
        logCachePath = "";
        logPath = "";
        logUploadUrl = "";
        logLevel = 1;

        // Each value is copied now, so changing the builder after create() does not alter this
        // config's getters.
        this.builder = builder;
        this.isDebug = builder.isDebug();
        this.logEncryptIV16 = builder.getLogEncryptIV16();
        this.logEncryptKey16 = builder.getLogEncryptKey16();
        this.logCachePath = builder.getLogCachePath();
        this.logPath = builder.getLogPath();
        this.context = builder.getContext();
        this.onExtraCallback = builder.getOnExtraCallback();
        this.logLevel = builder.getLogLevel();
    }

    public final boolean isDebug() {
        return this.isDebug;
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final String getLogCachePath() {
        return this.logCachePath;
    }

    @Nullable
    public final LogConfig.OnExtraCallback getOnExtraCallback() {
        return this.onExtraCallback;
    }

    @NotNull
    public final String getLogPath() {
        return this.logPath;
    }

    @NotNull
    public final String getLogUploadUrl() {
        return this.logUploadUrl;
    }

    /**
     * The one mutator on a built config, which makes the upload URL the only setting that can
     * change after creation.
     */
    public final void setLogUploadUrl(@NotNull String logUploadUrl) {
        this.logUploadUrl = logUploadUrl;
    }

    @NotNull
    public final String getLogEncryptIV16() {
        return this.logEncryptIV16;
    }

    @NotNull
    public final String getLogEncryptKey16() {
        return this.logEncryptKey16;
    }

    public final int getLogLevel() {
        return this.logLevel;
    }


    /**
     * Fluent builder: each setter stores its argument and returns this, so calls chain, for
     * example new Builder().debugAble(false).setLogLevel(3).create().
     */
    public static final class Builder {
        private boolean isDebug = true;
        @NotNull
        private String logEncryptKey16 = "";
        @NotNull
        private String logEncryptIV16 = "";
        @NotNull
        private String logCachePath = "";
        @NotNull
        private String logPath = "";
        @Nullable
        private Context context;
        @Nullable
        private LogConfig.OnExtraCallback onExtraCallback;
        private int logLevel = 1;

        @NotNull
        public final LogConfig.Builder debugAble(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        @NotNull
        public final LogConfig.Builder context(@NotNull Context context) {
            this.context = context;
            return this;
        }

        /**
         * Each call makes a new, independent LogConfig from the builder's current values, so one
         * builder can produce several configs.
         */
        @NotNull
        public final LogConfig create() {
            return new LogConfig(this);
        }

        public final boolean isDebug() {
            return this.isDebug;
        }

        @Nullable
        public final Context getContext() {
            return this.context;
        }

        @NotNull
        public final LogConfig.Builder setLogEncryptKey16(@NotNull String key) {
            this.logEncryptKey16 = key;
            return this;
        }

        @NotNull
        public final LogConfig.Builder setLogEncryptIV16(@NotNull String key) {
            this.logEncryptIV16 = key;
            return this;
        }

        @NotNull
        public final LogConfig.Builder setLogCachePath(@NotNull String key) {
            this.logCachePath = key;
            return this;
        }

        @NotNull
        public final LogConfig.Builder setLogPath(@NotNull String key) {
            this.logPath = key;
            return this;
        }

        @Nullable
        public final LogConfig.OnExtraCallback getOnExtraCallback() {
            return this.onExtraCallback;
        }

        @NotNull
        public final LogConfig.Builder onExtraCallback(@NotNull LogConfig.OnExtraCallback onExtraCallback) {
            this.onExtraCallback = onExtraCallback;
            return this;
        }

        @NotNull
        public final String getLogEncryptKey16() {
            return this.logEncryptKey16;
        }

        @NotNull
        public final String getLogEncryptIV16() {
            return this.logEncryptIV16;
        }

        @NotNull
        public final String getLogCachePath() {
            return this.logCachePath;
        }

        @NotNull
        public final String getLogPath() {
            return this.logPath;
        }

        public final int getLogLevel() {
            return this.logLevel;
        }

        @NotNull
        public final LogConfig.Builder setLogLevel(int level) {
            this.logLevel = level;
            return this;
        }
    }

    /**
     * Both methods must return non-null strings; the config only stores the callback and calls
     * neither method itself.
     */
    public interface OnExtraCallback {
        @NotNull
        String baseUrl();

        @NotNull
        String uniqueKey();
    }


}
