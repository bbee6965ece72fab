/*
 * Handles the outcome of a track decryption. After delays on the calling thread's Looper, it
 * records a hit or miss metric on a performance trace and stops it. On success it opens the
 * player; on failure it shows a snackbar chosen by the result code. Later it unlocks the track
 * card and redraws that card's row in the list. The error snackbar offers a report action that
 * composes an email naming the track.
 */
package com.milerex.elevenminute

import android.os.Handler
import android.view.View
import app.meditation.card.MeditationTrackCard
import com.google.firebase.perf.metrics.Trace

class TrackDecryptCallback(
    private val trace: Trace,
    private val fragment: HomeFragment,
    private val track: MeditationTrack,
    private val openImmediately: Boolean,
    private val card: MeditationTrackCard
) : AppUtils.TrackDecryptor.DecryptorCallback {

    /**
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one. The result is handled at 800 ms and the card refreshed at 1200 ms, after the player
     * opens or the error shows. The refresh runs whether or not decryption succeeded. Once the
     * fragment has lost its host, neither does anything.
     */
    override fun onDecryptFinished(success: Boolean, resultCode: Int) {
        Handler().postDelayed({
            handleDecryptResult(success, trace, fragment, track, openImmediately, resultCode)
        }, 800)

        Handler().postDelayed({
            refreshTrackCard(fragment, card, track)
        }, 1200)
    }

    /**
     * Both branches stop the trace, so each trace ends here once. A failure with any result code
     * other than 0 or 1 records the miss but shows nothing.
     */
    private fun handleDecryptResult(
        success: Boolean,
        trace: Trace,
        fragment: HomeFragment,
        track: MeditationTrack,
        openImmediately: Boolean,
        resultCode: Int
    ) {
        if (success) {
            trace.incrementMetric("track_decrypt_hit", 1)
            trace.stop()
            // A success is silent if the host is gone: the trace still stops, but the player does
            // not open.
            if (fragment.getHostActivity() != null) fragment.openPlayer(track, openImmediately)
        } else {
            trace.incrementMetric("track_decrypt_miss", 1)
            trace.stop()

            // 0: playback failed, 1: device low on memory
            when (resultCode) {
                0 -> {
                    val activity = fragment.getHostActivity() ?: return
                    activity.runOnUiThread {
                        showPlaybackError(fragment, track)
                    }
                }
                1 -> {
                    val activity = fragment.getHostActivity() ?: return
                    activity.runOnUiThread {
                        showLowMemoryError(fragment)
                    }
                }
            }
        }
    }

    private fun showLowMemoryError(fragment: HomeFragment) {
        // This is reached only through runOnUiThread, after a host activity was found when the
        // task was posted.
        val activity = fragment.getHostActivity()!!
        AppUtils.makeInfoSnackbar(
            activity,
            "Device is running low on memory. Please close other apps before playing the meditation."
        ).show()
    }

    private fun showPlaybackError(fragment: HomeFragment, track: MeditationTrack) {
        val activity = fragment.getHostActivity()!!
        AppUtils.makeSnackbarWithAction(
            activity,
            "Could not play meditation. Try closing some apps on your device. Please report if this persists.",
            0,
            "Report",
            { view: View -> reportIssue(track, fragment, view) }
        ).setActionTextColor(-1).show()
    }

    private fun reportIssue(track: MeditationTrack, fragment: HomeFragment, view: View) {
        // The subject uses the track's toString, while the body uses getMeditationTitle(true).
        // This gives, for example, "Unable to play " followed by the track text.
        val subject = StringBuilder("Unable to play ")
        subject.append(track.toString())
        val body = StringBuilder("Hello Team,\n\n I am unable to play the ")
        body.append(track.getMeditationTitle(true))
        body.append(" meditation, it just says 'Starting meditation' but never starts. Can you please suggest a solution?\n\nRegards.")
        val activity = fragment.getHostActivity()!!
        AppUtils.sendReportEmail(
            activity,
            subject.toString(),
            body.toString()
        )
    }

    private fun refreshTrackCard(fragment: HomeFragment, card: MeditationTrackCard, track: MeditationTrack) {
        // Does nothing if the fragment has lost its host within the 1200 ms delay.
        val activity = fragment.getHostActivity() ?: return
        activity.runOnUiThread {
            updateTrackCard(card, fragment, track)
        }
    }

    private fun updateTrackCard(card: MeditationTrackCard, fragment: HomeFragment, track: MeditationTrack) {
        // The card is marked unlocked before the row is redrawn, so the rebind sees the new state.
        card.locked = false
        val listView = fragment.getListView()
        val adapter = listView!!.getAdapter()
        // The row is found by asking the fragment for the track's position, and notifyItemChanged
        // rebinds only that one item.
        val position = fragment.getTrackPosition(track)
        adapter!!.notifyItemChanged(position)
    }
}
