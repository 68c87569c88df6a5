/*
 * Error handler that discards any Throwable it receives and does nothing else.
 */
package com.drabevan.module.camera.component

internal object TimelineFragmentIgnoreError : (Throwable) -> Unit by {}
