package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList

/**
 * When reading, Gson also accepts the short keys K5 and K6; writing always uses path and value.
 */
@Keep
data class TraitEntity(
   @SerializedName(
      alternate = ["K5"],
      value = "path"
   ) var path: String,
   @SerializedName(
      alternate = ["K6"],
      value = "value"
   ) var value: Any? = null
){
   /**
    * Parses through Double, so 3.7 or "3.7" gives 3; null or non-numeric input gives -1.
    */
   fun intValue() = value?.toString()?.toDoubleOrNull()?.toInt() ?: -1

   fun stringValue(): String {
      return value?.toString() ?: ""
   }

   // Returns the value as T directly, or converts it through JSON; null on failure.
   inline fun <reified T> jsonValue(): T? {
      try {
         if (value is T) {
            return value as T
         }
         return if (value == null) {
            null
         } else {
            value?.toJson()?.toBean(T::class.java)
         }
      } catch (throwable: Throwable) {
         throwable.printStackTrace()
         return null
      }
   }

   // Returns the value as a list directly, or converts it through JSON; null on failure.
   inline fun <reified T> listValue(): List<T>? {
      try {
         // Element types are not checked here; elements keep whatever types they were parsed as.
         if (value is List<*>) {
            return value as List<T>
         }
         return if (value == null) {
            null
         } else {
            value?.toJson()?.toList(T::class.java)
         }
      } catch (throwable: Throwable) {
         throwable.printStackTrace()
         return null
      }
   }
}
