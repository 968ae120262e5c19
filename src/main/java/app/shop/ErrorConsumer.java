/*
 * Error handler for purchaseCoinPack: logs the throwable and posts it, wrapped, to the caller's
 * LiveData. postValue accepts calls from any thread.
 */
package app.shop;

import androidx.lifecycle.MutableLiveData;

import app.ui.WrappedErrorException;

import io.reactivex.functions.Consumer;

import logging.Logger;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    final MutableLiveData result;

    ErrorConsumer(MutableLiveData result) {
        this.result = result;
    }

    @Override
    public final void accept(Throwable ex) {
        Logger.error(ex);
        this.result.postValue(new WrappedErrorException(ex));
    }
}
