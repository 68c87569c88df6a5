/*
 * Builds a Trait from a trait configuration, falling back to fixed defaults when the parameter
 * block is absent and parsing enums from its string form.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs

@Keep
data class AqaraSpecConfigTraitEntity(
    val traitId : Int,
    val traitCode : String,
    val params : AqaraSpecConfigTraitParamsEntity? = null,
) {

    /**
     * AqaraSpecConfigTraitEntity 转 Trait
     * **/
    fun toTrait(): Trait {
        val trait = Trait()
        trait.traitId = this.traitId
        trait.traitCode = this.traitCode
        trait.value = params?.value
        trait.defaultValue = params?.defaultValue
        // Without params the range becomes 0 to 0, not the 0 to 100 defaults that the params class
        // itself carries.
        trait.minValue = params?.minValue ?: 0f
        trait.maxValue = params?.maxValue ?: 0f
        trait.unit = params?.unit
        trait.step = params?.step ?: 1f
        try {
            if (traitCode != "EndpointIcon") {

                trait.enums = params?.enums?.toList(TraitEnum::class.java)?.toMutableList()

            }
        } catch (e: Exception) {
            // On a parse failure enums stay unset and the trait is still returned.
            e.printStackTrace()
            Logs.e(this)
        }
        return trait
    }

}
