/*
 * Fails requests early when the device has no network: each call asks ConnectivityUtils first,
 * then either forwards the request unchanged or logs and throws NoConnectivityException with a
 * localized user message.
 */
package app.network.interceptor;

import android.content.Context;

import com.ixvivik.webtoonfactory.R;

import exception.NoConnectivityException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import timber.log.Timber;

import util.ConnectivityUtils;

public final class ConnectivityInterceptor implements Interceptor {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (ConnectivityUtils.isNetworkAvailable(context)) {
            return chain.proceed(chain.request());
        }

        Timber.e("NoConnectivityException");

        String errorMessage = context.getString(R.string.no_connectivity_exception_user_message);
        // sneakyThrow always throws, so this outer throw never runs; it only gives intercept a
        // statement that ends the method.
        throw sneakyThrow(new NoConnectivityException(errorMessage));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so the cast checks nothing at runtime and the throwable leaves with its own
        // type.
        throw (T) throwable;
    }
}
