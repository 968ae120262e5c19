/*
 * Adds no methods to Interceptor; MockResponseInterceptor implements it as a separate type.
 */
package app.network.interceptor;

import okhttp3.Interceptor;

public interface MockInterceptor extends Interceptor {
}
