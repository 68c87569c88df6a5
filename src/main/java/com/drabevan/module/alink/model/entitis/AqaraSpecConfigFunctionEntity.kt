package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class AqaraSpecConfigFunctionEntity(
        val funcId: Int,
        val funcCode: String,

        val traits: List<AqaraSpecConfigTraitEntity>? = null,
        val cmds: List<AqaraSpecConfigCmdEntity>? = null
) {

    fun toFunc(): Function {
        val function = Function()
        function.functionId = funcId
        // Only "Output" is rewritten to "OutPut"; every other code passes through unchanged.
        if (funcCode == "Output"){
            function.functionCode = "OutPut"
        }else{
            function.functionCode = funcCode
        }
        // Null traits or cmds leave the list null, not empty.
        function.traitConfigList = this.traits?.map { it.toTrait() }?.toMutableList()
        // Copies let callers reassign the command's var fields without changing this entity's
        // commands; copy() leaves out functionId, so it is carried over.
        function.cmdList = this.cmds?.map { cmd -> cmd.copy().also { it.functionId = cmd.functionId } }?.toMutableList()
        return function
    }

}
