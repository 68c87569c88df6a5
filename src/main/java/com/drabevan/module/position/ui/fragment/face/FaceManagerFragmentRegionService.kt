/*
 * Looks up the region service through ARouter by its path and casts it to IRegion. The cast throws
 * if navigation returns null or another type.
 */
package com.drabevan.module.position.ui.fragment.face

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.region.IRegion
import kotlin.jvm.internal.Lambda

internal object FaceManagerFragmentRegionService : Lambda<IRegion>(0), Function0<IRegion> {
    override fun invoke(): IRegion {
        return ARouter.getInstance().build("/region/RegionService").navigation() as IRegion
    }
}
