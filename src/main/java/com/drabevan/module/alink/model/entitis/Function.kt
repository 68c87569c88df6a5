/*
 * Describes one function of an endpoint: its dotted path, code, id, commands and traits. Commands
 * and traits are looked up by trimmed, case-insensitive code, and traits can also be found by
 * exact path. Equality and hashing use the path alone.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
class Function : Serializable {
    var path: String? = null
    var functionCode: String? = null
    var functionId: Int? = null
    var cmdList: MutableList<AqaraSpecConfigCmdEntity>? = null
    var traitConfigList: MutableList<Trait>? = null

    /**
     * Only the stored cmdCode is trimmed before the comparison, and a null cmdCode never matches.
     */
    fun getCmd(cmdCode: String): AqaraSpecConfigCmdEntity? {
        cmdList?.forEach {
            if (it.cmdCode?.trim().equals(
                    cmdCode,
                    true
                )
            ) {
                return it
            }
        }

        return null
    }

    fun getTrait(traitCode: String): Trait? {
        traitConfigList?.forEach {
            if (it.traitCode?.trim().equals(
                    traitCode,
                    true
                )
            ) {
                return it
            }
        }

        return null
    }

    fun getTraitByPath(path: String?): Trait? {

        traitConfigList?.forEach {
            if (it.path == path) {
                return it
            }
        }

        return null
    }

    /**
     * Takes the first dot segment, so "3.12" yields "3". getFunctionIdByPath takes the second
     * segment, and both return null when that segment is missing.
     */
    fun getEndpointIdByPath(): String? {

        return path?.split(".")?.getOrNull(0)
    }

    fun getFunctionIdByPath(): String? {

        return path?.split(".")?.getOrNull(1)
    }


    /**
     * Hashes the path only, matching equals, so two functions with equal paths count as one in
     * hash sets.
     */
    override fun hashCode(): Int {
        return Objects.hash(path)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Function) {
            other.path == path
        } else {
            super.equals(other)
        }
    }

    override fun toString(): String {
        return "functionCode:$functionCode path:$path"
    }
}
