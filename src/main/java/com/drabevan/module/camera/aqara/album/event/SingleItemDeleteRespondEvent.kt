/*
 * Event holding the Fragment tied to one single-item delete response.
 */
package com.drabevan.module.camera.aqara.album.event

import androidx.fragment.app.Fragment

data class SingleItemDeleteRespondEvent(
    val fragment: Fragment
)
