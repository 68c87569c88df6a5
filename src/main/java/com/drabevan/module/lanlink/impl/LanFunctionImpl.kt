/*
 * Builds device-level LAN requests (scenes, trait reads and writes, log fetches) as LANEntity
 * messages with their own sequence numbers. It sends them through an ILanControlApi, which passes
 * each reply to the given callback. It also keeps a gateway-to-subdevice table that is refreshed
 * from topology pushes once topologyChange has been called, and supportLanControl looks devices up
 * in that table. Trait report pushes are parsed into LANReport objects only after traitReport
 * registers its listener.
 */
package com.drabevan.module.lanlink.impl

import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.json.toMap
import com.drabevan.module.lanlink.api.ILanControlApi
import com.drabevan.module.lanlink.api.ILanFunctionApi
import com.drabevan.module.lanlink.beans.LANEntity
import com.drabevan.module.lanlink.beans.LANReport

/**
 * @Description:  局域网连接
 */
class LanFunctionImpl(private val did: String, private val lanDeviceManager: ILanControlApi) : ILanFunctionApi {

    /**
     * This counter is separate from the manager's seq, so numbers from this class and from
     * LanDeviceManager can overlap.
     */
    private var seq = 0

    private val deviceMap: HashMap<String, List<String>> by lazy {
        HashMap() // 存放网关 和 子设备 关系表
    }

    /**
     * For sceneIds ["a","b"] at time t this gives "3,a|b,t,,"; getSource uses the same form with
     * an empty middle field, "3,,t,,".
     */
    private fun sceneSource(ss: Array<String>): String {
        val now = System.currentTimeMillis()
        return "3,${ss.joinToString("|")},$now,,"
    }

    private fun getSeq(): Int {
        return seq++
    }

    private fun getSource(): String {
        val now = System.currentTimeMillis()
        return "3,,$now,,"
    }

    //region 场景
    override fun executeScene(sceneId: Array<String>, block: (entity: LANEntity) -> Unit) {
        val data = mapOf("sceneId" to sceneId.toList(), "src" to sceneSource(sceneId))
        val entity = LANEntity(getSeq(), "device", "scene", data)
        lanDeviceManager.writer(entity, block)
    }
    //endregion

    //region 日志
    override fun fetchTraitLog(
        did: String,
        startTime: Long,
        endTime: Long,
        paths: Array<String>,
        block: (List<LANReport>) -> Unit
    ) {
        // The gateway is this instance's did, while the did parameter is sent as sdid.
        val data = mapOf(
            "did" to this.did,
            "sdid" to did,
            "startTime" to startTime,
            "endTime" to endTime,
            "paths" to paths
        )
        val entity = LANEntity(getSeq(), "device", "fetch", data)
        lanDeviceManager.writer(entity) {
            // If the data is null or fails to parse as a LANReport list, block is not called at
            // all.
            val dataValue = it.data ?: return@writer
            block(
                try {
                    toList(toJson(dataValue), LANReport::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                } ?: return@writer
            )
        }
    }

    override fun readTrait(
        parentDeviceId: String,
        did: String,
        model: String,
        paths: List<String>,
        block: (LANEntity) -> Unit
    ) {
        val data = mapOf("did" to parentDeviceId, "sdid" to did, "model" to model, "value" to paths)
        val entity = LANEntity(getSeq(), "device", "read", data)
        lanDeviceManager.writer(entity, block)
    }
    //endregion

    override fun supportLanControl(parentDeviceId: String, did: String): Boolean {
        // Until a topology push arrives the table is empty, so every device is reported as
        // unsupported.
        if (deviceMap.isEmpty()) {
            return false
        }
        // A device is supported when parentDeviceId is a gateway key or appears in any gateway's
        // subdevice list; only parentDeviceId is compared.
        deviceMap.forEach { entity ->
            if (parentDeviceId == entity.key || entity.value.contains(parentDeviceId)) {
                return true
            }
        }
        return false
    }

    override fun topologyChange(block: (Map<String, List<String>>) -> Unit) {
        lanDeviceManager.topology { entity ->
            val data = entity.data ?: return@topology
            val map = try {
                toJson(data).toMap<List<String>>()
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            if (map != null) {
                // Each push replaces the whole table, so gateways missing from the push drop out.
                // A failed parse keeps the old table and skips block.
                deviceMap.clear()
                deviceMap.putAll(map)
                block(map)
            }
        }
    }

    override fun traitReport(block: (LANReport) -> Unit) {
        lanDeviceManager.report { entity ->
            val lanReport = try {
                // Missing data throws at the non-null assertion and is caught like a parse
                // failure, so that report is skipped.
                toBean(toJson(entity.data!!), LANReport::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            if (lanReport != null) {
                block(lanReport)
            }
        }
    }

    override fun writeTrait(
        parentDeviceId: String,
        did: String,
        model: String,
        paths: Map<String, String>,
        block: (LANEntity) -> Unit
    ) {
        // Unlike readTrait, a write carries a src field built by getSource.
        val data = mapOf("did" to parentDeviceId, "sdid" to did, "model" to model, "value" to paths, "src" to getSource())
        val entity = LANEntity(getSeq(), "device", "write", data)
        lanDeviceManager.writer(entity, block)
    }

}
