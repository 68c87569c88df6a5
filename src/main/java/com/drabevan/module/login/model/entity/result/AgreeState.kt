package com.drabevan.module.login.model.entity.result

/**
 * A term's agreement state, by the `isAgree` value the cloud gives for it.
 */
enum class AgreeState(val value: Int) {
    NONE(-1),
    DISAGREE(0),
    AGREE(1),
    UPDATE(2),
    EXPIRED(3)
}
