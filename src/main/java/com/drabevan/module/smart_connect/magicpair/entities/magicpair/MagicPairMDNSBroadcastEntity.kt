package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.net.nsd.NsdServiceInfo
import android.os.Parcelable
import androidx.annotation.Keep
import com.drabevan.module.smart_connect.model.wifi.txtRecords
import kotlinx.parcelize.Parcelize

/**
 * A magic-pair device announced over mDNS: where to reach it (the resolved host and port) and its pairing
 * broadcast in the TXT records, under the Matter commissionable-node keys D (discriminator), VP ("vendor+product")
 * and CM (commissioned when not 0), with PR (password required), RI (rotating id, 1), DM (device matching),
 * TP (transmission protocol) and V (version). A service without D and VP is no magic-pair device.
 */
@Keep
@Parcelize
data class MagicPairMDNSBroadcastEntity(
    val ipAddress: String,
    val port: Int,
    override val Version: Int,
    override val Discriminator: Int,
    override val VendorId: Int,
    override val ProductId: Int,
    override val PasswordRequired: Int,
    override val IsCommissioned: Int,
    override val RotatingIDFlag: Boolean,
    override val DeviceMatching: Int,
    override val TransmissionProtocol: Int
) : ABroadcastEntity(
    Discriminator, VendorId, ProductId, PasswordRequired, IsCommissioned, RotatingIDFlag, DeviceMatching,
    TransmissionProtocol, Version
), Parcelable {
    companion object {
        fun parseData(info: NsdServiceInfo): MagicPairMDNSBroadcastEntity? {
            val txt = info.txtRecords
            val discriminator = txt["D"]?.toIntOrNull() ?: return null
            val vp = txt["VP"]?.split("+") ?: return null
            val host = info.host?.hostAddress ?: return null
            return MagicPairMDNSBroadcastEntity(
                ipAddress = host,
                port = info.port,
                Version = txt["V"]?.toIntOrNull() ?: 0,
                Discriminator = discriminator,
                VendorId = vp[0].toIntOrNull() ?: return null,
                ProductId = vp.getOrNull(1)?.toIntOrNull() ?: 0,
                PasswordRequired = txt["PR"]?.toIntOrNull() ?: 0,
                IsCommissioned = if ((txt["CM"]?.toIntOrNull() ?: 0) != 0) 1 else 0,
                RotatingIDFlag = txt["RI"] == "1",
                DeviceMatching = txt["DM"]?.toIntOrNull() ?: 0,
                TransmissionProtocol = txt["TP"]?.toIntOrNull() ?: 0
            )
        }
    }
}
