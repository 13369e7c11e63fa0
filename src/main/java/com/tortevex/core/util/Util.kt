/*
 * Context helpers that start external activities: an email compose intent whose subject is a
 * string resource, and the store page for this app's own package.
 */
package com.tortevex.core.util

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri

abstract class OnEndAnimationListener : AnimatorListenerAdapter()

fun Context.sendFeedback(email: String, subject: Int) =
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).putExtra(Intent.EXTRA_SUBJECT, getString(subject)))

fun Context.startGooglePlay() = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
