/*
 * Describes one device endpoint: its numeric id, its device types as a comma-separated string, and
 * the functions it exposes. Functions are found by code or by id, and traits are found by
 * searching across all functions.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import java.io.Serializable

@Keep
open class EndPoint : Serializable {
    var functions: MutableList<Function>? = null
    var endpointId: Int? = null

    var deviceTypes: String? = null

    var subjectModel: String? = null
    var subjectEndpointCode: String? = null
    var endpointCode: String? = null

    // Only filled in by deserialization; falls back to the first entry of deviceTypes
    private var deviceType: String? = null

    /**
     * Assigns the source's references field by field, so the functions list is shared with the
     * source rather than duplicated. The private deviceType is not copied.
     */
    fun clone(endPoint: EndPoint) {
        subjectModel = endPoint.subjectModel;
        endpointCode = endPoint.endpointCode;
        subjectEndpointCode = endPoint.subjectEndpointCode;
        deviceTypes = endPoint.deviceTypes;
        endpointId = endPoint.endpointId;
        functions = endPoint.functions;
    }

    /**
     * Returns the first function whose code matches, ignoring case. Returns null when functions is
     * null or when nothing matches.
     */
    fun getFunction(functionCode: String): Function? {
        functions?.forEach {

            if (it.functionCode.equals(functionCode, ignoreCase = true))
                return it
        }
        return null
    }

    /**
     * Splits on commas without trimming, so "a,b" gives [a, b]. A null deviceTypes gives an empty
     * list.
     */
    fun getDeviceTypeList(): List<String> {
        return deviceTypes?.split(",") ?: ArrayList()
    }

    fun getFunction(functionId: Int): Function? {
        return functions?.firstOrNull { f -> f.functionId == functionId }
    }

    /**
     * Builds the copy by serializing this endpoint to JSON and reading it back as
     * EndPoint::class.java.
     */
    open fun deepCopy(): EndPoint {
        return toJson().toBean(EndPoint::class.java)
    }

    /**
     * A non-blank deviceType takes precedence. Otherwise the first comma entry is used, so
     * "light,switch" yields "light", and null deviceTypes yields null.
     */
    fun getDeviceType(): String? {
        if (!deviceType.isNullOrBlank()) return deviceType

        return deviceTypes?.split(",")?.getOrNull(0)
    }

    fun getPath(): String? {
        return endpointId?.toString()
    }

    /**
     * Checks functions in order and returns the first trait whose code matches, ignoring case. A
     * trait with a null traitCode never matches.
     */
    fun getTrait(traitCode: String): Trait? {
        functions?.forEach {
            val trait = it.traitConfigList?.firstOrNull { t -> t.traitCode?.equals(traitCode, ignoreCase = true) == true }
            if (trait != null) return trait
        }
        return null
    }

    override fun toString(): String {
        return "type:$deviceTypes"
    }

    companion object {
        const val ENDPOINT_ROOT = "Root"
        const val ENDPOINT_PUBLIC = "Public"
        const val ENDPOINT_ROOT_Id = 0
        const val ENDPOINT_PUBLIC_ID = 1
    }
}
