package com.ixvivik.webtoonfactory

import android.app.Application
import app.di.AppModules
import app.di.NetworkModule
import app.di.ServiceModule
import app.util.NotificationOpenedHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import io.reactivex.internal.functions.Functions
import kotlin.collections.l_2

class AndroidApplication : Application() {
    @Override
    override fun onCreate() {
        super.onCreate()

        // Planted first so log calls made during the remaining startup steps are forwarded to
        // Crashlytics.
        plantLogger()

        w4.c_2.c(this, n3.a_2.f(this))
        // The lateinit companion field is set here; reading it before this point throws.
        mFirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        bc.a_2.y(Functions.a())

        initDependencies()
        initOneSignal()
    }

    private fun plantLogger() {
        ye.a_2.e(CrashlyticsTree())
    }

    private class CrashlyticsTree : ye.a_2.b_2() {
        /**
         * Every message, at any priority, becomes a Crashlytics log line; only calls that pass a
         * throwable also record a non-fatal exception.
         */
        override fun j(priority: Int, tag: String?, message: String, t: Throwable?) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.c(message)
            if (t != null) {
                crashlytics.recordException(t)
            }
        }
    }

    private fun initOneSignal() {
        OneSignal.D1(true)
        OneSignal.K0(this)
        OneSignal.x1("YOUR_ONESIGNAL_APP_ID")
    }

    private fun initDependencies() {
        ge.b_2.b { koin ->
            vd.a_2.c(koin)
            vd.a_2.a(koin, this@AndroidApplication)
            koin.f(
                l_2.i(
                    AppModules.module,
                    ServiceModule.module,
                    NetworkModule.module
                )
            )
        }

        // resolve the handler once so it is created at startup
        ud.a_2.a(this).c().i().g(NotificationOpenedHandler::class, null, null)
    }

    companion object {
        public lateinit var mFirebaseCrashlytics: FirebaseCrashlytics
    }
}
