/*
 * Holds the display and position data for one scene subject. Equality and hashing use sceneId
 * alone, so two instances with different names, states or positions still compare equal and
 * collapse together in sets or map keys.
 */
package com.drabevan.card.model

data class SceneSubject(
    var iconId: String = "",
    var positionName: String = "",
    var loadState: Int = 1,
    val perm: Int = 0,
    var positionId: String = "",
    val subjectModel: String = "",
    var sceneName: String = "",
    val sceneId: String = "",
    var state: Int = 1,
    val subjectKey: String = "",
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class check rather than an is test, so an instance of any subclass
        // never equals a SceneSubject.
        if (other?.javaClass != SceneSubject::class.java)  {
            return false
        }
        other as SceneSubject

        return sceneId == other.sceneId
    }

    override fun hashCode(): Int {
        return sceneId.hashCode()
    }

    override fun toString(): String {
        return "SceneSubject(iconId=$iconId, positionName=$positionName, loadState=$loadState, perm=$perm, positionId=$positionId, subjectModel=$subjectModel, sceneName=$sceneName, sceneId=$sceneId, state=$state, subjectKey=$subjectKey)"
    }
}
