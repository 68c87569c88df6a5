/*
 * Turns a LiveData into a Completable that finishes on the first value delivered after
 * subscribing. Subscribing registers a permanent observer, the first change completes or errors,
 * and disposal then unregisters that observer.
 */
package android.arch.convert

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.MainThreadDisposable

/**
 * LiveData to Rx Completable
 */
internal class LiveDataCompletable<T>(
    private val liveData: LiveData<T>, private val allowNull: Boolean = false
) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        val completeObserver = CompleteObserver(observer)
        // Handed to the downstream before observing, because observeForever may deliver a current
        // value at once, and the downstream needs its disposable before any terminal event.
        observer.onSubscribe(completeObserver)
        liveData.observeForever(completeObserver)
    }

    inner class CompleteObserver constructor(val s: CompletableObserver) : MainThreadDisposable(),
        Observer<T> {
        override fun onChanged(o: T?) {
            // Once disposed, later changes are ignored, so at most one terminal event is sent.
            if (!isDisposed) {
                if (o == null && !allowNull) {
                    s.onError(ReactiveStreamNullElementException("convert liveData value t to RxJava onNext(t), t cannot be null"))
                } else {
                    s.onComplete()
                }
                // Disposal triggers onDispose, which removes this observer.
                dispose()
            }
        }

        override fun onDispose() {
            liveData.removeObserver(this)
        }
    }
}
