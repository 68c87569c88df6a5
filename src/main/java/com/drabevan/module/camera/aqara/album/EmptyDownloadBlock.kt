/*
 * No-op block for callers that require a download callback but need no action.
 */
package com.drabevan.module.camera.aqara.album

internal val EmptyDownloadBlock: Function0<Unit> = {

}
