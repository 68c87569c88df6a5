package com.evririo.aqaralife.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.common.service.app.IAccountType
import com.drabevan.module.login.utils.requestAccountType

/**
 * Registered under "/app/IAccountType": the accounts the app takes in the current region, as its log-in
 * decides them (requestAccountType, by the region's area code: 17 a phone number or an e-mail address,
 * 16 an e-mail address only).
 */
@Route(path = "/app/IAccountType")
class AccountTypeService : IAccountType {

    override fun init(context: Context?) {
    }

    override fun isEmail(): Boolean = requestAccountType == 16

    override fun isAllType(): Boolean = requestAccountType == 17
}
