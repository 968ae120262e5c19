// Stand-in for Anko 0.10 (org.jetbrains.anko), which no registry serves: only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import org.jetbrains.anko.internals.AnkoInternals

/** An explicit [Intent] for [T], with [params] put as extras. */
inline fun <reified T : Any> Context.intentFor(vararg params: Pair<String, Any?>): Intent =
    AnkoInternals.createIntent(this, T::class.java, params)
