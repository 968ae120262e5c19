/*
 * Rx error consumer for fetchOnboardingProfile: posts the wrapped failure, and the coin count
 * stays unchanged because only the success path sets it.
 */
package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import app.ui.WrappedErrorException;

import io.reactivex.functions.Consumer;

final class ProfileErrorEmitter implements Consumer<Throwable> {

   final MutableLiveData liveData;

   ProfileErrorEmitter(MutableLiveData liveData) {
      this.liveData = liveData;
   }

   @Override
   public final void accept(Throwable error) {
      this.liveData.postValue(new WrappedErrorException(error));
   }
}
