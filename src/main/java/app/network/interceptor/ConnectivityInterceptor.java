package app.network.interceptor;

import ad.d0_2;
import ad.x_2;

import android.content.Context;

import com.ixvivik.webtoonfactory.R;

import exception.NoConnectivityException;

import util.ConnectivityUtils;

import ye.a_2;

public final class ConnectivityInterceptor implements x_2 {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public d0_2 a(x_2.a_2 chain) {
        // Without a network the request is never passed down the chain, so nothing is sent.
        if (ConnectivityUtils.isNetworkAvailable(context)) {
            return chain.a(chain.e());
        }

        a_2.b("NoConnectivityException");

        String errorMessage = context.getString(R.string.no_connectivity_exception_user_message);
        // sneakyThrow always throws itself; the outer throw only shows the compiler that this
        // method cannot fall through.
        throw sneakyThrow(new NoConnectivityException(errorMessage));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
