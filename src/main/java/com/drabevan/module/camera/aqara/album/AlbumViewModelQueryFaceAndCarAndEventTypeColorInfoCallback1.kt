/*
 * Takes three Unit arguments and does nothing with any of them.
 */
package com.drabevan.module.camera.aqara.album

class AlbumViewModelQueryFaceAndCarAndEventTypeColorInfoCallback1 : Function3<Unit, Unit, Unit, Unit> {
    operator override fun invoke(any: Unit, any2: Unit, any3: Unit) {
    }
}
