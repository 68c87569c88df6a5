/*
 * Holds deprecated logging and debug settings in a singleton whose setters are private. The only
 * way to change them is to fill a Builder and call create(), which copies every field across in
 * one step. Until then the flags default to true and the strings to empty.
 */
package com.drabevan.external.core.config

@Deprecated("CoreConfig is Deprecated  @see LumiConfigWrapper")
object CoreConfig {
    var isDebug = true
        private set
    var isFragmentationDebug = true
        private set
    var isWriteLog2File = true
        private set
    var logEncryptKey16: String = ""
        private set
    var logEncryptIV16: String = ""
        private set
    var logCachePath: String = ""
        private set
    var logPath: String = ""
        private set
    var logUploadUrl: String = ""
        private set

    /**
     * Reachable from the nested Builder because Kotlin lets nested classes use the enclosing
     * object's private members.
     */
    private fun init(builder: Builder) {
        isDebug = builder.isDebug
        isFragmentationDebug = builder.isFragmentationDebug
        isWriteLog2File = builder.isWriteLog2File
        logEncryptIV16 = builder.logEncryptIV16
        logEncryptKey16 = builder.logEncryptKey16
        logCachePath = builder.logCachePath
        logPath = builder.logPath
        logUploadUrl = builder.logUploadUrl
    }

    /**
     * Each setter returns the builder for chaining; nothing reaches CoreConfig until create()
     * runs.
     */
    class Builder {
        var isDebug = true
            private set
        var isFragmentationDebug = true
            private set
        var isWriteLog2File = true
            private set
        var logEncryptKey16: String = ""
            private set
        var logEncryptIV16: String = ""
            private set
        var logCachePath: String = ""
            private set
        var logPath: String = ""
            private set
        var logUploadUrl: String = ""
            private set

        fun debugAble(isDebug: Boolean): Builder {
            this.isDebug = isDebug
            return this
        }

        fun isFragmentationDebug(isFragmentationDebug: Boolean): Builder {
            this.isFragmentationDebug = isFragmentationDebug
            return this
        }

        fun isWriteLog2File(isWriteLog2File: Boolean): Builder {
            this.isWriteLog2File = isWriteLog2File
            return this
        }

        /**
         * Returns Unit, so it ends the chain; calling it again overwrites all eight settings with
         * this builder's current values.
         */
        fun create() {
            init(this)
        }

        /**
         * Stored as given; no length or format check happens here.
         */
        fun setLogEncryptKey16(key16: String): Builder {
            logEncryptKey16 = key16
            return this
        }

        fun setLogEncryptIV16(iv16: String): Builder {
            logEncryptIV16 = iv16
            return this
        }

        fun setLogCachePath(logCachePath: String): Builder {
            this.logCachePath = logCachePath
            return this
        }

        fun setLogPath(logPath: String): Builder {
            this.logPath = logPath
            return this
        }

        fun setLogUploadUrl(url: String): Builder {
            this.logUploadUrl = url
            return this
        }
    }
}
