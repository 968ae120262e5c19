// Stand-in for the Facebook SDK's FacebookCallback (no Facebook artifact in the build).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
