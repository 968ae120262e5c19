package com.ixvivik.webtoonfactory

import android.app.Application
import app.di.AppModules
import app.di.NetworkModule
import app.di.ServiceModule
import app.util.NotificationOpenedHandler
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

class AndroidApplication : Application() {
    @Override
    override fun onCreate() {
        super.onCreate()
        instance = this

        // Planted first so log calls made during the remaining startup steps are forwarded to
        // Crashlytics.
        plantLogger()

        // Images are held in Java memory and decoded by the platform, so the pipeline (and the
        // downloads' prefetch) needs none of Fresco's native libraries.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build())
        // The lateinit companion field is set here; reading it before this point throws.
        crashlytics = FirebaseCrashlytics.getInstance()
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer())

        initDependencies()
        initOneSignal()
    }

    private fun plantLogger() {
        Timber.plant(CrashlyticsTree())
    }

    private class CrashlyticsTree : Timber.Tree() {
        /**
         * Every message, at any priority, becomes a Crashlytics log line; only calls that pass a
         * throwable also record a non-fatal exception.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(message)
            if (t != null) {
                crashlytics.recordException(t)
            }
        }
    }

    private fun initOneSignal() {
        OneSignal.setRequiresUserPrivacyConsent(true)
        OneSignal.initWithContext(this)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    }

    private fun initDependencies() {
        startKoin {
            // Koin 2.2 times module loading at INFO with the Kotlin 1.4 time API, which today's stdlib no longer has
            androidLogger(Level.ERROR)
            androidContext(this@AndroidApplication)
            modules(
                listOf(
                    AppModules.getModule(),
                    ServiceModule.getModule(),
                    NetworkModule.getModule()
                )
            )
        }

        // the handler OneSignal calls when one of its notifications is opened
        OneSignal.setNotificationOpenedHandler(getKoin().get(NotificationOpenedHandler::class, null, null))
    }

    /** Records a caught exception with Crashlytics. */
    fun logException(throwable: Throwable) = crashlytics.recordException(throwable)

    companion object {
        lateinit var instance: AndroidApplication
        public lateinit var crashlytics: FirebaseCrashlytics
    }
}
