/*
 * Maps the integer isAgree of a TermsPrivacyEntity to the AgreeState whose value matches it.
 */
@file:JvmName("TermsPrivacyEntityKt")

package com.drabevan.module.login.model.entity.result

val TermsPrivacyEntity.agreeState: AgreeState get() {
   // Tried in order DISAGREE, AGREE, UPDATE, EXPIRED; any unmatched number yields NONE.
   return when(this.isAgree){
        AgreeState.DISAGREE.value -> AgreeState.DISAGREE
        AgreeState.AGREE.value -> AgreeState.AGREE
        AgreeState.UPDATE.value -> AgreeState.UPDATE
        AgreeState.EXPIRED.value-> AgreeState.EXPIRED
        else -> AgreeState.NONE
    }
}
