package com.drabevan.module.smart_connect.magicpair.entities

/** Where a device being added goes and whose it is: the home and room, the servers, the region and the user. */
interface IMagicPairConfig {
    val roomId: String
    val userToken: String
    val countryCode: String
    val server: String
    val coapServer: String
    val positionId: String
    val positionZoneId: String
    val area: String
    val userId: String
}
