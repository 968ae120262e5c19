/*
 * Sets a WrappedErrorException around the received error on the MutableLiveData given at
 * construction; CommentViewModel.saveComment uses it as its error handler.
 */
package app.comment;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import app.ui.WrappedErrorException;

final class ErrorReporter<T> implements Consumer<Throwable> {
    final MutableLiveData $result;

    ErrorReporter(MutableLiveData result) {
        this.$result = result;
    }

    @Override
    public final void accept(Throwable error) {
        this.$result.setValue(new WrappedErrorException(error));
    }
}
