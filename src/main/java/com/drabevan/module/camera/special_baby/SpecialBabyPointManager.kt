package com.drabevan.module.camera.special_baby

import com.drabevan.module.camera.model.repository.CameraRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * A camera's "special baby" mode (1 on, 0 off), a device resource the album tabs, the detection settings and the
 * guide add baby events by. Read once per camera and then kept for the process.
 */
object SpecialBabyPointManager {
    private const val ATTR_SPECIAL_BABY = "special_baby_point"
    private val cache = ConcurrentHashMap<String, Int>()

    /** The value read before, or null when the camera was not read yet. */
    fun getCached(did: String): Int? = cache[did]

    /** The cached value, else the device's value (0 when it has none or cannot be read; a failed read is tried again next time). */
    suspend fun getOrFetch(did: String): Int {
        cache[did]?.let { return it }
        val response = withContext(Dispatchers.IO) {
            runCatching { CameraRepository().readResourceSingleVersion(did, listOf(ATTR_SPECIAL_BABY)).blockingGet() }.getOrNull()
        }
        if (response == null || !response.isSuccess) return 0
        val value = response.data?.firstOrNull { it.attr == ATTR_SPECIAL_BABY }?.value?.toIntOrNull() ?: 0
        cache[did] = value
        return value
    }
}
