package app.network.interceptor;

import ad.d0_2;
import ad.e0_2;
import ad.x_2;

import android.content.Context;

import okhttp3.Protocol;

public final class MockResponseInterceptor implements MockInterceptor {

    public MockResponseInterceptor(Context context) {
    }

    @Override
    public d0_2 a(x_2.a_2 chain) {
        // Never calls chain.a, so the request goes no further; every call gets status 418 over
        // HTTP/2 with an empty body and this message.
        return new d0_2.a_2()
                .r(chain.e())
                .g(418)
                .p(Protocol.HTTP_2)
                .b(e0_2.a_2.e(e0_2.e, "", null, 1, null))
                .m("Don't use mock responses outside of development phase")
                .c();
    }
}
