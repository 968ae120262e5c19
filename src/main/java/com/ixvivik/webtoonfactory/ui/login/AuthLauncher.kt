package com.ixvivik.webtoonfactory.ui.login

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Opens the login hub (AuthActivity) for a result (RESULT_OK once logged in). [requestImagePicker]
 * asks for the login that rewards [coinCount] coins. The class and the extra keys (AuthActivity's
 * AUTH_WITH_COINS and COINS_COUNT) are named as strings so this compiles apart from AuthActivity.
 */
fun Fragment.launchForResult(requestImagePicker: Boolean, coinCount: Int? = null, requestCode: Int) {
    val intent = Intent().setClassName(requireContext(), "com.ixvivik.webtoonfactory.ui.login.AuthActivity")
        .putExtra("AUTH_WITH_COINS", requestImagePicker)
    if (coinCount != null) intent.putExtra("COINS_COUNT", coinCount)
    startActivityForResult(intent, requestCode)
}
