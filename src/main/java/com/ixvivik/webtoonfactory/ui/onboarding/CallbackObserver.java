/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each emitted value to
 * it. The function's result is dropped, but a null result throws.
 */
package com.ixvivik.webtoonfactory.ui.onboarding;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class CallbackObserver implements Observer
{
    private final Function1 function;
    
    CallbackObserver(final Function1 function) {
        this.function = function;
    }
    
    @Override
    public final void onChanged(final Object o) {
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(o), "invoke(...)");
    }
}
