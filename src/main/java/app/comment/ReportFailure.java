/*
 * Works like ErrorReporter: the received error is wrapped in WrappedErrorException and set on the
 * given MutableLiveData. CommentViewModel.reportComment uses it as its error handler.
 */
package app.comment;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import app.ui.WrappedErrorException;

final class ReportFailure<T> implements Consumer<Throwable> {
    final MutableLiveData $result;

    ReportFailure(MutableLiveData result) {
        this.$result = result;
    }

    @Override
    public final void accept(Throwable error) {
        this.$result.setValue(new WrappedErrorException(error));
    }
}
