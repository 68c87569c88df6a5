/*
 * Holds one device trait (value, range, unit, enums, access flags), with getters that fall back to
 * other fields when the stored one is blank. traitCode and traitName fall back to lookups by
 * traitId, value falls back to defaultValue, and endPointId and functionId are parsed from the
 * dotted path. Identity is path plus deviceId, so equals and hashCode match the same trait across
 * refreshes. sync merges only non-default fields from a fresher copy, while clone(resources)
 * overwrites them all; enum helpers read enumsData, which fills each entry's desc first.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.module.alink.aqaraSpecTraitMap
import com.drabevan.module.alink.getTraitEnumDesc
import com.drabevan.module.alink.getTraitName
import com.drabevan.module.alink.model.json.CollectionTypeAdapter

import java.io.Serializable
import java.util.Objects

@Keep
class Trait : Serializable {
    var deviceModel: String? = null
    var deviceId: String? = null
    var traitId: Int? = null
    var traitCode: String? = null
        get() {
            // When the stored code is null or blank, it is looked up by traitId, giving null if
            // traitId has no entry.
            return field.let { if (it.isNullOrBlank()) aqaraSpecTraitMap[traitId]?.traitCode else it }
        }
    var modelType: Int = 0
    var traitName: String? = null
        get() {
            return if (field.isNullOrBlank() || field.isNullOrBlank()) this.getTraitName()
            else field
        }
    var defaultValue: String? = null

    /**
     * Accepts "maxValue" or "max" from JSON; 100 is also what sync treats as unset.
     */
    @SerializedName(value = "maxValue", alternate = ["max"])
    var maxValue: Float = 100f

    @SerializedName(value = "minValue", alternate = ["min"])
    var minValue: Float = 0f
    var unit: String? = null
    var tempUnit: String? = null
        get() {
            // Falls back to unit when blank.
            return field.let { if (it.isNullOrBlank() || it.isBlank()) unit else it }
        }

    /**
     * Reads fall back to value, and through it to defaultValue.
     */
    @Transient
    var tempValue: String? = null
        get() = field.let { if (it.isNullOrBlank() || it.isBlank()) value else it }

    @JsonAdapter(CollectionTypeAdapter::class)
    var enums: MutableList<TraitEnum>? = null
    var traitTime: Long = 0

    /**
     * A null access makes onlyRead and onlyWrite false and onlyReadWrite true.
     */
    var access: Int? = null //访问属性：1只读 2只写 7可读写

    var propertyId: List<String>? = null
    var value: String? = null
        get() {
            // A blank or null stored value reads as defaultValue, so a read can return the default
            // rather than what was set.
            return field.let { if (it.isNullOrBlank() || it.isBlank()) defaultValue else it }
        }
    var step: Float = 1f
        get() {
            // A stored 0 is reported as 1, so callers never step by zero; negative steps pass
            // through.
            return if (field == 0f) 1f else field
        }//步长
    var endPointId: Int = 0
        get() {
            // Path "3.12" gives 3; a missing path or a non-numeric first segment returns the
            // stored field.
            return when {
                path.isNullOrBlank() -> field
                else -> {
                    val split = path?.split(".")
                    split?.getOrNull(0)?.toIntOrNull() ?: field
                }
            }
        }
    var functionId: Int = 0
        get() {
            // Path "3.12" gives 12; path "3" has no second segment, so the stored field is
            // returned.
            return when {
                path.isNullOrBlank() -> field
                else -> {
                    val split = path?.split(".")
                    split?.getOrNull(1)?.toIntOrNull() ?: field
                }
            }
        }
    var path: String? = null

    /**
     * Copies through the source's getters, so fallback values such as a looked-up traitCode or
     * defaultValue-as-value get stored; deviceId, deviceModel and tempUnit stay untouched, and
     * enums and propertyId are shared by reference.
     */
    fun clone(resources: Trait) {
        path = resources.path
        traitId = resources.traitId
        traitCode = resources.traitCode
        modelType = resources.modelType
        traitName = resources.traitName
        defaultValue = resources.defaultValue
        maxValue = resources.maxValue
        minValue = resources.minValue
        unit = resources.unit
        enums = resources.enums
        traitTime = resources.traitTime
        access = resources.access
        value = resources.value
        step = resources.step
        propertyId = resources.propertyId
    }


    /**
     * 当前值对应的枚举
     */
    val currentEnumValue: TraitEnum?
        get() = enumsData.firstOrNull() { it.value == value }


    /**
     * Returns null when no enum matches the current value, else whether that enum's key equals key
     * ignoring case.
     */
    fun getCurrentEnumValue(key: String): Boolean? {
        return enumsData.firstOrNull { it.value == value }?.key?.equals(key, ignoreCase = true)
    }

    /**
     * Builds a separate object by serializing to JSON and parsing back, unlike clone(resources),
     * which writes into this one.
     */
    fun clone(): com.drabevan.module.alink.model.entitis.Trait {
        return this.toJson().toBean(Trait::class.java)
    }


    /**
     * Traits with the same path and deviceId are equal even when their values differ; hashCode
     * uses the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Trait) {
            other.path == this.path && other.deviceId == this.deviceId
        } else {
            super.equals(other)
        }
    }


    fun getEnumItem(key: String): TraitEnum? {
        return enumsData.firstOrNull { key.equals(it.key, true) }
    }

    fun getEnumValue(key: String): String? {
        return enumsData.firstOrNull { key.equals(it.key, true) }?.value
    }

    val enumsData: MutableList<TraitEnum>
        get() {
            // Every read rewrites each entry's desc, passing "" for a null key.
            enums?.forEach {
                it.desc = this.getTraitEnumDesc(it.key ?: "")
            }
            // With null enums a new empty list is returned, so adding to it does not change the
            // trait.
            return enums ?: mutableListOf()
        }


    override fun hashCode(): Int {
        return Objects.hash(path, deviceId)
    }

    val isMatterDevice: Boolean
        get() {
            return modelType == 15
        }

    /**
     * 仅可读
     */
    fun onlyRead() = access?.let {
        return it == 1
    } ?: false

    /**
     * 仅可写
     */
    fun onlyWrite() = access?.let {
        return it == 2
    } ?: false

    /**
     * 可读写
     */
    fun onlyReadWrite() = (access ?: 7) >= 4

    /**
     * 同步刷新
     */
    fun sync(resources: Trait) {
        // Each field is taken only when the source differs from its default or blank, so an unset
        // field in the fresher copy cannot erase the current one.
        resources.defaultValue?.takeIf { it.isNotBlank() }?.let {
            defaultValue = resources.defaultValue
        }
        // A real source max of 100 looks unset, so it never replaces a current max of, say, 50.
        resources.maxValue.takeIf { it != 100f }?.let {
            maxValue = resources.maxValue
        }
        resources.minValue.takeIf { it != 0f }?.let {
            minValue = resources.minValue
        }
        resources.unit?.takeIf { it.isNotBlank() }?.let {
            unit = resources.unit
        }
        resources.traitName?.takeIf { it.isNotBlank() }?.let {
            traitName = resources.traitName
        }
        resources.propertyId?.takeIf { it.isNotEmpty() }?.let {
            propertyId = resources.propertyId
        }
        resources.enums?.takeIf { it.isNotEmpty() }?.let {
            // An empty current list takes the source list whole.
            if (enums.isNullOrEmpty())
                enums = resources.enums
            else
                enums?.removeAll {
                    !(resources.enums?.contains(it) ?: true)
                }
        }
        // The source getter never yields 0, so only 1 counts as unset.
        resources.step.takeIf { it != 1f }?.let {
            step = resources.step
        }

        // The source getter falls back to defaultValue, so a source with a blank value but a
        // default still copies; traitTime changes only together with a value.
        resources.value?.takeIf { it.isNotBlank() }?.let {
            value = resources.value
            tempValue = resources.value
            resources.traitTime.takeIf { it != 0L }?.let {
                traitTime = resources.traitTime
            }
        }
    }


    override fun toString(): String {
        // Built from getters, so code and value show their fallbacks.
        return "code:$traitCode did:$deviceId path:$path value:$value"
    }
}
