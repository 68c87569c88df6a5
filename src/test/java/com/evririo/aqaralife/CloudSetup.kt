package com.evririo.aqaralife

import cloud.CloudServer

/** Starts the cloud stand-in (once per JVM) and points the app at it through the app.cloud.url setting. */
object CloudSetup {
    fun start(): CloudServer {
        val server = CloudServer.start()
        System.setProperty("app.cloud.url", server.baseUrl())
        return server
    }
}
