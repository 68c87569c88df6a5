/*
 * Each invocation constructs a new HomePanelRepository instead of sharing one.
 */
package com.drabevan.module.homeconfiguration.viewmodel

import com.drabevan.module.homeconfiguration.model.repository.HomePanelRepository

internal val HomePanelRepositoryFactory = {
    HomePanelRepository()
}
