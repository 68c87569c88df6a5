package com.drabevan.api.automation.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One automation in a preview or config list (IFTTTPreviewEntity, IFTTTConfigEntity); nothing reads its fields.
 */
@Keep
@Parcelize
class IFTTTEntity : Parcelable
