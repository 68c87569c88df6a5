package com.drabevan.module.camera.aqara.album.entity

/**
 * @param info Data for this item.
 * @param isRenameAble Whether this item can be renamed.
 */
class AqaraFaceItemEntity(
    info: FaceInfo?,
    var isRenameAble: Boolean = false
) : ItemEntity<FaceInfo>(info, 0) {
    /**
     * Equal only to an instance of exactly this class with equal base state and the same
     * isRenameAble. hashCode below must mix the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AqaraFaceItemEntity

        if (isRenameAble != other.isRenameAble) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isRenameAble.hashCode()
        return result
    }
}
