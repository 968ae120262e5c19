package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.RxSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import logging.Logger

/**
 * WrappedErrorException extends the raw Resource, so Kotlin needs the cast to the typed one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> failure(error: Throwable): Resource<T> = WrappedErrorException(error) as Resource<T>

/**
 * Runs the request on the app's Rx threads into its own LiveData: Loading, then Success or the logged, wrapped error.
 */
fun <T> Single<T>.toResource(disposables: CompositeDisposable): LiveData<Resource<T>> {
    val result = MutableLiveData<Resource<T>>()
    RxSchedulers.applySchedulers(this)
        .doOnSubscribe { result.value = Loading() }
        .subscribe({ data ->
            result.value = Success(data, false)
        }, { error ->
            Logger.error(error)
            result.value = failure(error)
        })
        .addTo(disposables)
    return result
}
