package android.arch.convert

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * LiveData to RxJava.
 */
object RxJavaConvert {
    /**
     * Every value the LiveData delivers, latest first under back-pressure; a null value ends the stream with
     * ReactiveStreamNullElementException. Observes on the main thread while subscribed.
     */
    @JvmStatic
    fun <T : Any> toFlowable(liveData: LiveData<T>): Flowable<T> =
        Flowable.create<T>({ emitter ->
            val observer = Observer<T?> { value ->
                if (value == null) {
                    emitter.onError(ReactiveStreamNullElementException("convert liveData value t to RxJava onNext(t), t cannot be null"))
                } else {
                    emitter.onNext(value)
                }
            }
            liveData.observeForever(observer)
            emitter.setCancellable { AndroidSchedulers.mainThread().scheduleDirect { liveData.removeObserver(observer) } }
        }, BackpressureStrategy.LATEST).subscribeOn(AndroidSchedulers.mainThread())

}
