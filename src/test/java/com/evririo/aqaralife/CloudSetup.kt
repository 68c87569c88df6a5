package com.evririo.aqaralife

import cloud.CloudServer

/** Starts the cloud stand-in (once per JVM) and points the app at it through the app.cloud.url and app.h5.url settings. */
object CloudSetup {
    fun start(): CloudServer {
        val server = CloudServer.start()
        System.setProperty("app.cloud.url", server.baseUrl())
        System.setProperty("app.h5.url", server.baseUrl().trimEnd('/'))
        return server
    }
}
