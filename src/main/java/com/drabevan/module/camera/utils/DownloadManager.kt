/*
 * Runs download observables on the IO scheduler, one per URL, and keeps at most five live
 * subscriptions in FIFO order. startDownloadTask ignores a URL that is already queued. When the
 * queue is full it disposes and drops the oldest entry, then subscribes and enqueues the new one.
 * Every subscription removes its own entry through doFinally once it ends or is disposed. All
 * queue access locks on the queue itself.
 */
package com.drabevan.module.camera.utils

import android.util.Pair
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import java.util.Queue

class DownloadManager {

    companion object {
        private const val MAX_CONCURRENT_DOWNLOADS = 5
    }

    private val disposableQueue: Queue<Pair<String, Disposable>> = LinkedList()

    fun cancelAllTask() {
        synchronized(disposableQueue) {
            // Iterates over a copy because disposing can run doFinally, which removes entries from
            // this same queue under the same reentrant lock.
            disposableQueue.toList().forEach {
                it.second.dispose()
            }
            disposableQueue.clear()
        }
    }

    fun startDownloadTask(
        url: String,
        downloadAction: DownloadAction,
        onNext: Consumer<in String>?,
        onError: Consumer<in Throwable>?,
    ) {
        synchronized(disposableQueue) {
        disposableQueue.forEach {
            // This return leaves the whole method, so a duplicate URL neither subscribes nor
            // evicts.
            if (it.first == url) {
                return
            }
        }
        // Drop the oldest task when the limit is reached
        if (disposableQueue.size >= MAX_CONCURRENT_DOWNLOADS) {
            val firstNotNull = disposableQueue.poll()
            firstNotNull?.second?.dispose()
        }
        val element = Pair(url, downloadAction.createDownloadObservable(url)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doFinally {
                // Also runs when eviction or cancelAllTask disposes the task. In that case its
                // entry may already be gone, and the loop removes nothing.
                synchronized(disposableQueue) {
                    for (pair in disposableQueue) {
                        if (pair.first == url) {
                            disposableQueue.remove(pair)
                            break
                        }
                    }
                }
            }.doOnComplete {
            }.subscribe(onNext, onError))

        disposableQueue.offer(element)
        }
    }

    interface DownloadAction {
        fun createDownloadObservable(url: String?): Observable<String>
    }

}
