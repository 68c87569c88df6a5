/*
 * Terms or privacy record whose numeric isAgree field is turned into an AgreeState by the
 * agreeState extension.
 */
package com.drabevan.module.login.model.entity.result

import androidx.annotation.Keep

@Keep
data class TermsPrivacyEntity(
    var confirmTime:Long=0,
    var content:String="",
    var essentially:String="",
    var isAgree:Int=0,
    var termId:String,
    var termType:String,
    var title:String,
    var updateMessage:String,
    var version:String
)
