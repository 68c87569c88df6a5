/*
 * Callback applied to a newly added default home: it sets permission to 0, makes the home current
 * and sets the home count to exactly one, logging before and after.
 */
package com.drabevan.module.position.model.repository

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.manager.PositionHelper
import com.evririo.aqara.service.bean.HomeEntity

internal object DefaultHomeSetter : (HomeEntity) -> Unit {
    override fun invoke(it: HomeEntity) {
        Logs.d("set current position from add default home")
        it.permission = 0
        PositionHelper.getInstance().setCurrentPosition(it, null)
        PositionHelper.getInstance().setHomeCount(1)
        Logs.d("add default home success")
    }

}
