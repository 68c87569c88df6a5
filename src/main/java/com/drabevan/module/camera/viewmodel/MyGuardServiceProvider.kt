/*
 * Resolves IMyGuard through ARouter by path on every call, and a null navigation result passes
 * through as null.
 */
package com.drabevan.module.camera.viewmodel

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.myguard.IMyGuard

internal object MyGuardServiceProvider : () -> IMyGuard? {
    override fun invoke(): IMyGuard? =
        ARouter.getInstance().build("/myguard/IMyGuard").navigation() as IMyGuard?
}
