/*
 * Holds the settings for one aggregation. These are a type selector, a description prefix, a key
 * matched against each entry's resourceId, and the values that start and end a timed span.
 * Parcelable lets it be written to and rebuilt from a Parcel.
 */
package com.drabevan.module.chart.utils

import android.os.Parcel
import android.os.Parcelable

data class AggregateConfig(
    var aggregateType:String? = "",
    var aggregateDesc:String? = "",
    var dataKey:String? = "",
    var startTimeValue:String? = "",
    var endTimeValue:String? = ""
): Parcelable {
    /**
     * The reads must stay in the same order as the writes in writeToParcel, or every field shifts
     * into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aggregateType)
        parcel.writeString(aggregateDesc)
        parcel.writeString(dataKey)
        parcel.writeString(startTimeValue)
        parcel.writeString(endTimeValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AggregateConfig> {
        override fun createFromParcel(parcel: Parcel): AggregateConfig {
            return AggregateConfig(parcel)
        }

        override fun newArray(size: Int): Array<AggregateConfig?> {
            return arrayOfNulls(size)
        }
    }
}
