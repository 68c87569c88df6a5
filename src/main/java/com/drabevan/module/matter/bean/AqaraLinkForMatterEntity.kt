/*
 * Holds a device's endpoint tree and reads its product name using the shared MatterToAqaraSpec
 * conversion table. getProductName takes endpoint 0 and the first conversion entry whose cluster
 * id is "40". That entry's fId becomes the function id. The first dot-separated segment of its aTt
 * value under key "3" becomes the trait id. It then returns the first argument value of the
 * matching trait on the first matching function, as a string. Any null or empty step returns null.
 */
package com.drabevan.module.matter.bean

import com.drabevan.module.matter.conversion.MatterToAqaraSpec

class AqaraLinkForMatterEntity {
    var did: String? = null
    var eps: List<EpsBean>? = null

    fun getProductName(): String? {
        val eps0 =
            eps?.filter { it.id == 0 } // 这里可能为null
            ?:return null
        if (eps0.isEmpty()) {
            return null
        }
        val matterSpec = MatterToAqaraSpec.instance.ctf //这里可能为null
        val productNameTrait: MatterToAqaraSpec.ClusterFunctionConversion =
            matterSpec?.filter { it.cId == "40" }?.let { // cluster == "40"
                if (it.isEmpty()) {
                    return null
                }
                it[0]
            } ?: return null
        val productNameFuncId = productNameTrait.fId?.toInt()
        // For an aTt value of "5.12" under key "3", the trait id is 5; a non-numeric segment makes
        // toInt throw.
        val productNameTraitId = productNameTrait.aTt?.get("3")?.split(".")?.firstOrNull()?.toInt()

        return eps0[0].funcs
            ?.filter { it.id == productNameFuncId } // funcId ==
            ?.let { list ->
                if (list.isEmpty()) {
                    return null
                }
                return@let list[0].traits
                    ?.filter { it.id == productNameTraitId } // attrId ==
                    ?.let { traitList ->
                        if (traitList.isEmpty())
                            return null
                        return@let traitList[0].args?.get(0)?.value?.toString()
                    }
            }
    }

    /**
     * Endpoint, function, trait and argument levels nest in that order, and every field is
     * nullable.
     */
    class EpsBean {
        var id: Int? = null
        var type: IntArray? = null
        var funcs: List<FuncsBean>? = null

        class FuncsBean {
            var id: Int? = null
            var cmds: List<CmdBean>? = null
            var traits: List<TraitsBean>? = null

            class CmdBean {
                var id: Int? = null
            }

            class TraitsBean {
                var id: Int? = null
                var args: MutableList<ArgsBean>? = null

                class ArgsBean {
                    var id: Int? = null
                    var value: Any? = null
                }
            }
        }
    }
}
