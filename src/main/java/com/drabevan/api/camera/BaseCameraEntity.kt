package com.drabevan.api.camera

import android.os.Parcelable

/**
 * What every camera entry handed to the camera pages is.
 */
abstract class BaseCameraEntity : Parcelable {
    companion object {
        /** timestampFrom: the playback position came from the home card's timeline. */
        const val TIMESTAMP_FROM_CARD_VIEW = 1
    }
}
