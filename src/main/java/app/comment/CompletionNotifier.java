package app.comment;

import androidx.lifecycle.u_2;

import gc.x_2;

import qb.a_2;

import app.ui.Success;

/**
 * Publishes Success with x_2.a once the completable finishes without error.
 */
final class CompletionNotifier implements a_2 {
    final u_2 $result;

    CompletionNotifier(u_2 result) {
        this.$result = result;
    }

    @Override
    public final void run() {
        this.$result.o(new Success(x_2.a, false, 2, null));
    }
}
