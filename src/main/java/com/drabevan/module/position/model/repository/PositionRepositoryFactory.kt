/*
 * Factory that returns a new PositionRepository on every invocation, so no instance is shared.
 */
package com.drabevan.module.position.model.repository

internal object PositionRepositoryFactory : () -> PositionRepository {
    override fun invoke(): PositionRepository = PositionRepository()

}
