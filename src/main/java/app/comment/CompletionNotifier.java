package app.comment;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import io.reactivex.functions.Action;

import app.ui.Success;

/**
 * Publishes Success with Unit.INSTANCE once the completable finishes without error.
 */
final class CompletionNotifier implements Action {
    final MutableLiveData $result;

    CompletionNotifier(MutableLiveData result) {
        this.$result = result;
    }

    @Override
    public final void run() {
        this.$result.setValue(new Success(Unit.INSTANCE, false));
    }
}
