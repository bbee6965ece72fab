/*
 * Dialog callback that ignores the dialog it receives and opens the Play Store through the
 * fragment's host activity.
 */
package com.milerex.elevenminute

import com.afollestad.materialdialogs.MaterialDialog

internal class ActivityDialogLambda(private val fragment: HomeFragment) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        showInActivity(dialog)
    }

    fun showInActivity(dialog: MaterialDialog) {
        val activity = fragment.getHostActivity()!!
        AppUtils.openPlayStore(activity)
    }
}
