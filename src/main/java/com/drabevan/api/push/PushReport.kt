/*
 * Singleton that forwards client-id reports to whichever IPushReport was set last; until
 * setPushReportStrategy is called, pushClientId does nothing.
 */
package com.drabevan.api.push

class PushReport private constructor() : IPushReport {

    private var iPushReport: IPushReport? = null

    fun setPushReportStrategy(iPushReport: IPushReport) {
        this.iPushReport = iPushReport
    }

    override fun pushClientId(clientId: String) {
        iPushReport?.pushClientId(clientId)
    }

    companion object {
        @Volatile
        private var instance: PushReport? = null

        @JvmStatic
        fun getInstance(): PushReport {
            return instance ?: synchronized(this) {
                instance ?: PushReport().also { instance = it }
            }
        }

        @JvmStatic
        fun clearInstance() {
            // Clearing also drops the strategy, because the next getInstance() starts a fresh
            // instance with none set.
            instance = null
        }
    }
}
