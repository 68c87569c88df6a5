package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
data class HomeSceneEntity(
    var sceneId: String? = null,
    var sceneName: String? = null,
    var iconId: String? = null,
    var positionId: String? = null,
    var positionName: String? = null,
    val state: Int = 1
) : BaseSubjectEntity(), Serializable {
    /**
     * A state of 0 means offline; the default of 1 means online.
     */
    fun isOffline(): Boolean {
        return state == 0
    }

    /**
     * Two scenes are equal only if the base check passes and they share a non-null sceneId. A null
     * sceneId never matches another instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other is HomeSceneEntity) {
            (super.equals(other) && sceneId != null && other.sceneId == sceneId)
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return Objects.hash(sceneId)
    }

    override fun toString(): String {
        return "HomeSceneEntity(sceneId=$sceneId, sceneName=$sceneName, iconId=$iconId, positionId=$positionId, positionName=$positionName, state=$state)"
    }
}
