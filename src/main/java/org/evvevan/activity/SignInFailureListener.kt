/*
 * Logs the exception message as a Timber warning when a Google sign-in task fails; the companion
 * holds three shared instances, built with kinds 0, 1 and 2.
 */
package org.evvevan.activity

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

class SignInFailureListener(private val kind: Int) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.w(
            "Google sign in onFailure %s",
            e.message
        )
    }

    companion object {
        @JvmField
        val instanceZero =
            SignInFailureListener(0)

        @JvmField
        val instanceOne =
            SignInFailureListener(1)

        @JvmField
        val instanceTwo =
            SignInFailureListener(2)
    }
}
