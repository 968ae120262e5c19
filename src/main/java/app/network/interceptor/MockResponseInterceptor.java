package app.network.interceptor;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MockResponseInterceptor implements MockInterceptor {

    public MockResponseInterceptor(Context context) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        // Never calls chain.proceed, so the request goes no further; every call gets status 418 over
        // HTTP/2 with an empty body and this message.
        return new Response.Builder()
                .request(chain.request())
                .code(418)
                .protocol(Protocol.HTTP_2)
                .body(ResponseBody.create("", null))
                .message("Don't use mock responses outside of development phase")
                .build();
    }
}
