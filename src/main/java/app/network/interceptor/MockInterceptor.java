package app.network.interceptor;

import ad.x_2;

/**
 * Declares no members; it only marks these interceptors as a separate type.
 */
public interface MockInterceptor extends x_2 {
}
