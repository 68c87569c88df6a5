/*
 * No-op share-list handler that ignores the list, including null.
 */
package com.drabevan.module.camera.aqara.album

internal val EmptyShareListHandler: Function1<List<String>?, Unit> = object : Function1<List<String>?, Unit> {
    override fun invoke(p1: List<String>?) {

    }
}
