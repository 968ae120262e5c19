/*
 * Runs when a purchase subscribes and posts a Loading state to the given LiveData. The
 * subscription handle itself is ignored.
 */
package app.shop;

import androidx.lifecycle.MutableLiveData;

import app.ui.Loading;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

final class LoadingConsumer<T> implements Consumer<Disposable> {
    final MutableLiveData result;

    LoadingConsumer(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void accept(Disposable subscription) {
        this.result.postValue(new Loading());
    }
}
