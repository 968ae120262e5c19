package com.ixvivik.webtoonfactory.ui.onboarding.view

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.ixvivik.webtoonfactory.R
import java.util.concurrent.atomic.AtomicBoolean

class GetCoinsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * True once the completion callback has been posted for the current count.
     */
    private val repeatPosted = AtomicBoolean(false)
    /**
     * Runs at most once per setCoinCount call, 450 ms after the animation first repeats; never
     * runs if the animation never repeats.
     */
    var onAnimationCompete: (() -> Unit)? = null

    private val handler = Handler()
    private var callbackPending = false
    private val completeCallback = Runnable {
        callbackPending = false
        onAnimationCompete?.invoke()
    }

    override fun onDetachedFromWindow() {
        if (callbackPending) {
            // Let the next first repeat after reattaching post the callback again.
            handler.removeCallbacks(completeCallback)
            callbackPending = false
            repeatPosted.set(false)
        }
        super.onDetachedFromWindow()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_get_coins, this, true)
        findViewById<LottieAnimationView>(R.id.lottieView).addAnimatorListener(AnimationRepeatListener())
    }

    fun setCoinCount(count: Int) {
        // Clearing the flag lets the next first repeat post the callback again for the new count.
        repeatPosted.set(false)
        findViewById<TextView>(R.id.coins_count_label).text = context.getString(R.string.get_coins_count_template, count)
        findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()
    }

    // Calls the completion callback once, shortly after the first repeat of the animation
    private inner class AnimationRepeatListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            if (!repeatPosted.get()) {
                // Posted on the looper of the thread that created this view, so the callback runs
                // 450 ms later on that thread.
                callbackPending = true
                handler.postDelayed(completeCallback, 450)
                repeatPosted.set(true)
            }
        }
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }
}
