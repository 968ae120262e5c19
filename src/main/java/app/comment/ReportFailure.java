package app.comment;

import androidx.lifecycle.u_2;

import qb.d_2;

import app.ui.WrappedErrorException;

/**
 * Publishes a failed report as WrappedErrorException on that call's result holder.
 */
final class ReportFailure<T> implements d_2<Throwable> {
    final u_2 $result;

    ReportFailure(u_2 result) {
        this.$result = result;
    }

    @Override
    public final void accept(Throwable error) {
        this.$result.o(new WrappedErrorException(error));
    }
}
