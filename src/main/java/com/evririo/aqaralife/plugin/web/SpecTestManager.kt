package com.evririo.aqaralife.plugin.web

import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.evririo.aqaralife.plugin.web.api.SpecTestApi
import com.evririo.aqaralife.plugin.web.bean.SpecArgumentDto
import com.evririo.aqaralife.plugin.web.bean.SpecFunctionDto
import com.evririo.aqaralife.plugin.web.bean.SpecModelDetailDto
import com.evririo.aqaralife.plugin.web.bean.SpecStateItem
import com.evririo.aqaralife.plugin.web.bean.SpecTraitDto
import com.evririo.aqaralife.plugin.web.bean.SpecWriteRequest
import com.evririo.aqaralife.plugin.web.bean.SpecWriteResult

/**
 * Data layer that fetches [SpecModelDetailDto] from the backend and flattens the
 * nested model hierarchy into simple [SpecStateItem] list.
 */
class SpecTestManager : BaseModel() {

    private val service: SpecTestApi by lazy {
        api(SpecTestApi::class.java)
    }

    companion object {
        // Argument id that is left out of the state item key.
        private const val DEFAULT_ARG_ID = 1

        const val TYPE_TRAIT_WRITE = 0
        const val TYPE_COMMAND_WRITE = 1
    }

    /**
     * Builds a [SpecStateItem] from the four-layer (endpoint -> func -> trait -> arg) coordinates.
     *
     * Returns null when any of the ids cannot be resolved.
     */
    private fun buildStateItem(
        endpointId: Int?,
        function: SpecFunctionDto,
        trait: SpecTraitDto,
        argument: SpecArgumentDto
    ): SpecStateItem? {
        // The endpoint id comes from the endpoint first, then the function, then the trait. A
        // missing id at any layer drops the argument.
        val epId = endpointId ?: function.endpointId ?: trait.endpointId ?: return null
        val funcId = function.id ?: trait.funcId ?: return null
        val traitId = trait.id ?: return null
        val argId = argument.id ?: return null
        val key = if (argId == DEFAULT_ARG_ID) {
            "$epId.$funcId.$traitId"
        } else {
            "$epId.$funcId.$traitId.$argId"
        }
        return SpecStateItem(key, argument.value)
    }

    /**
     * Flattens the nested model into a plain list of [SpecStateItem] in device / endpoint /
     * function / trait / argument order — one entry per argument (not per trait).
     */
    private fun flattenToStateItems(dto: SpecModelDetailDto): List<SpecStateItem> {
        // A null list at any level counts as empty, so that branch adds no items instead of
        // failing.
        val devices = dto.devices ?: emptyList()
        return devices.asSequence().flatMap { device ->
            val eps = device.eps ?: emptyList()
            eps.asSequence().flatMap { ep ->
                val funcs = ep.funcs ?: emptyList()
                funcs.asSequence().flatMap { func ->
                    val traits = func.traits ?: emptyList()
                    traits.asSequence().flatMap { trait ->
                        val args = trait.args ?: emptyList()
                        // Arguments whose ids cannot be resolved are skipped, not reported.
                        args.asSequence().mapNotNull { arg ->
                            buildStateItem(ep.id, func, trait, arg)
                        }
                    }
                }
            }
        }.toList()
    }

    /**
     * Fetches the Aqara spec model for [did] and returns it flattened into a
     * state-item list.
     */
    suspend fun fetchAqaraSpecStateItems(did: String): List<SpecStateItem> {
        val response = service.getAqaraSpecModel(did = did)
        val detail = requirePayload(response, "load Aqara Spec model failed")
        return flattenToStateItems(detail)
    }

    /**
     * Builds a [SpecWriteRequest] and calls `POST /app/v1.0/lumi/matter/write` to persist
     * [stateList] (e.g. `["1.5.1": "2", "1.6.1": "#ff0000"]`) on the device.
     *
     * Notes:
     * - [type] defaults to [TYPE_TRAIT_WRITE] (trait/property write). Pass [TYPE_COMMAND_WRITE]
     *   when invoking a device command rather than writing a trait/property value.
     * - [version] is optional and omitted by default.
     */
    suspend fun writeAqaraSpecModel(
        did: String,
        stateList: Map<String, Any?>,
        type: Int = TYPE_TRAIT_WRITE,
        version: Long? = null
    ): SpecWriteResult {
        val reqValue = SpecWriteRequest(did = did, data = stateList.filterValues { it != null }.mapValues { it.value!! }, type = type, time = version)
        val response = service.writeAqaraSpecModel(reqValue)
        return requirePayload(response, "write Aqara Spec model failed")
    }

    private fun <T> requirePayload(response: ApiResponseWithJava<T>, errorMessage: String): T {
        // Either flag alone counts as completed.
        val completed = response.isCompleted || response.isSuccess
        // An incomplete response only throws here when it is not empty. An empty incomplete one
        // falls through and still fails below if it has no data. A non-blank server message is
        // preferred over errorMessage.
        if (!completed && response.isEmpty.not()) {
            throw RuntimeException(response.message?.takeIf { it.isNotBlank() } ?: errorMessage)
        }
        // A completed response with null data also throws, so callers never receive null.
        return response.data ?: throw RuntimeException(errorMessage)
    }
}
