/*
 * Fills one card view for a meditation track in a material list. render stores the view and card,
 * then calls bindCard, which sets the completion icon, tag ribbon, title, description, duration
 * line, artwork and favorite button from the track. bindCard then picks one of four state binders
 * from the track's downloadState to set the action button. The click and long-click listeners and
 * the locked flag are read only while binding, so they must be set before render, and later
 * changes show only on the next render.
 */
package app.meditation.card

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dexafree.materialList.card.Card
import com.dexafree.materialList.card.CardProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.milerex.elevenminute.AppUtils
import com.milerex.elevenminute.MeditationTrack
import com.sackcentury.shinebuttonlib.ShineButton

/**
 * The track is bound again on every render, so changes to its fields appear the next time the card
 * is rendered.
 */
class MeditationTrackCard(
    private val context: Context,
    private val track: MeditationTrack
) : CardProvider() {

    /**
     * Each listener field stays null until its setter is called. Passing null to a view's setter
     * clears any listener left there by an earlier bind.
     */
    private var iconClickListener: View.OnClickListener? = null
    private var favoriteClickListener: View.OnClickListener? = null
    private var addClickListener: View.OnClickListener? = null
    private var playClickListener: View.OnClickListener? = null
    private var longClickListener: View.OnLongClickListener? = null
    private var boundView: View? = null
    private var boundCard: Card? = null
    /**
     * Read only in the downloading and downloaded states. When true, the play button is disabled
     * and the progress indicator is shown.
     */
    var locked = false

    override fun getLayout(): Int = R.layout.meditation_track_card

    /**
     * For example, 11 and "Rain" give "11 min  •  Rain". A null or empty artist gives just "11
     * min".
     */
    private fun formatDurationLine(durationMinutes: Int, rawArtist: String?): String {
        var line = "$durationMinutes min"
        val artist = rawArtist
        if (!artist.isNullOrEmpty()) {
            line += "  •  $artist"
        }
        return line
    }

    private fun bindCard(view: View) {
        // Completion check icon
        val ivCheck = view.findViewById<ImageView>(R.id.completed_icon)
        ivCheck.setOnClickListener(iconClickListener)
        // GONE rather than INVISIBLE, so a track that is not completed leaves no empty space for
        // the icon.
        ivCheck.visibility = if (track.hasCompleted) View.VISIBLE else View.GONE

        // Tag ribbon
        val ribbon = view.findViewById<CardView>(R.id.tag_ribbon)
        val ribbonText = view.findViewById<TextView>(R.id.tag_ribbon_text)
        // An empty tag falls back to the stored "purchasedTrackTag" preference. The fallback is
        // written into the track itself, so later binds see it as the track's own tag.
        if (track.tag.isNullOrEmpty()) track.tag = AppUtils.getStringPref("purchasedTrackTag")
        val hasTag = !track.tag.isNullOrEmpty()
        ribbon.visibility = if (hasTag) View.VISIBLE else View.GONE
        // Setting the text to null clears a tag left over when a reused view was last bound to a
        // tagged track.
        ribbonText.text = if (hasTag) AppUtils.htmlToSpanned(track.tag) else null

        // Title
        val tvTitle = view.findViewById<TextView>(R.id.title_text)
        tvTitle.text = AppUtils.htmlToSpanned(track.getMeditationTitle(true))
        // Completed tracks reserve 24dp at the title's end for the check icon; others have none,
        // also when the view was last bound to a completed track.
        val paddingEnd = if (track.hasCompleted) AppUtils.dpToPixels(24) else 0
        // Only the end padding changes; the left, top and bottom padding are kept as they are.
        tvTitle.setPadding(
            tvTitle.paddingLeft,
            tvTitle.paddingTop,
            paddingEnd,
            tvTitle.paddingBottom
        )

        // Description (tap-to-expand)
        val tvDescription = view.findViewById<TextView>(R.id.description_text)
        tvDescription.text = AppUtils.htmlToSpanned(track.description)
        // The title and description share this one listener, so tapping either one expands both.
        // The tapped view is passed in, but expandText does not use it.
        val expandDescription = View.OnClickListener {
            expandText(tvTitle, tvDescription, it)
        }
        tvDescription.setOnClickListener(expandDescription)
        tvTitle.setOnClickListener(expandDescription)

        // Duration / artist line
        view.findViewById<TextView>(R.id.duration_text).text = formatDurationLine(track.duration, track.artist)

        // Track artwork
        if (track.isLocalDrawableAvailable(context)) {
            // A bundled drawable is preferred and needs no network request.
            view.findViewById<ImageView>(R.id.artwork_image).setImageResource(track.getDrawable(context))
        } else {
            // Glide is given the application context, so the load is not tied to one screen. The
            // placeholder shows while the image loads and also when the load fails.
            Glide.with(context.applicationContext)
                .load(track.albumArtUrl)
                .placeholder(R.drawable.artwork_placeholder)
                .error(R.drawable.artwork_placeholder)
                .into(view.findViewById<ImageView>(R.id.artwork_image))
        }

        // Favorite / shine button
        val shineButton = view.findViewById<ShineButton>(R.id.favorite_button)
        shineButton.setOnClickListener(favoriteClickListener)
        shineButton.isChecked = track.isFav

        // Download-state button
        val btnDownloadState = view.findViewById<MaterialButton>(R.id.download_state_button)
        val progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.progress_indicator)
        // The card provider is stored in the button's tag, so a click handler given only the
        // button can get back to this card.
        btnDownloadState.tag = this
        val cardRoot = view.findViewById<MaterialCardView>(R.id.card_root)

        // A value with no branch, such as 3, leaves the button, progress indicator and long-click
        // listeners as an earlier bind left them.
        when (track.downloadState) {
            0 -> bindStateAvailable(btnDownloadState, progressIndicator, cardRoot, tvDescription, tvTitle)
            1 -> bindStateQueued(btnDownloadState, progressIndicator, cardRoot, tvDescription, tvTitle)
            2 -> bindStateDownloading(btnDownloadState, progressIndicator, cardRoot, tvDescription, tvTitle)
            4 -> bindStateDownloaded(btnDownloadState, progressIndicator, cardRoot, tvDescription, tvTitle)
        }
    }

    /** State 0: Add button. */
    private fun bindStateAvailable(
        btn: MaterialButton,
        progress: CircularProgressIndicator,
        card: MaterialCardView,
        description: TextView,
        title: TextView
    ) {
        // Each state binder sets visibility, text, colors, enabled state and long-click listeners
        // again, because a reused view may still carry another state's settings.
        btn.visibility = View.VISIBLE
        btn.setOnClickListener(addClickListener)
        btn.text = "Add"
        btn.setTextColor(context.getColor(R.color.add_button_text))
        btn.setIconTintResource(R.color.add_button_text)
        btn.icon = ContextCompat.getDrawable(context, R.drawable.ic_add)
        btn.backgroundTintList = ContextCompat.getColorStateList(context, R.color.add_button_background)
        btn.isEnabled = true
        // Long-press works only for downloaded tracks, so it is cleared here on the card and on
        // both text views.
        card.setOnLongClickListener(null)
        description.setOnLongClickListener(null)
        title.setOnLongClickListener(null)
        progress.visibility = View.GONE
    }

    /** State 1: Queued. */
    private fun bindStateQueued(
        btn: MaterialButton,
        progress: CircularProgressIndicator,
        card: MaterialCardView,
        description: TextView,
        title: TextView
    ) {
        btn.visibility = View.VISIBLE
        btn.text = "Queued"
        btn.setTextColor(context.getColor(R.color.queued_text))
        // Clearing the icon removes the add or play icon left by an earlier state.
        btn.icon = null
        card.setOnLongClickListener(null)
        description.setOnLongClickListener(null)
        title.setOnLongClickListener(null)
        btn.backgroundTintList = ContextCompat.getColorStateList(context, R.color.button_disabled_background)
        // The button is disabled, so it takes no taps while the track waits in the queue.
        btn.isEnabled = false
        progress.visibility = View.GONE
    }

    /** State 2: Downloading; the button shows the progress text and is disabled. */
    private fun bindStateDownloading(
        btn: MaterialButton,
        progress: CircularProgressIndicator,
        card: MaterialCardView,
        description: TextView,
        title: TextView
    ) {
        btn.visibility = View.VISIBLE
        // The label is the track's own progress text, which changes only when the card is rendered
        // again.
        btn.text = track.downloadingProgressString
        btn.setTextColor(context.getColor(R.color.downloading_text))
        card.setOnLongClickListener(null)
        description.setOnLongClickListener(null)
        title.setOnLongClickListener(null)
        btn.backgroundTintList = ContextCompat.getColorStateList(context, R.color.button_disabled_background)
        btn.isClickable = !locked
        btn.icon = null
        btn.isEnabled = false
        progress.visibility = View.GONE
    }

    /** State 4: Play button; the long-press listener is set. */
    private fun bindStateDownloaded(
        btn: MaterialButton,
        progress: CircularProgressIndicator,
        card: MaterialCardView,
        description: TextView,
        title: TextView
    ) {
        btn.visibility = View.VISIBLE
        // The play listener is set even when locked, but the disabled button cannot fire it.
        btn.setOnClickListener(playClickListener)
        card.setOnLongClickListener(longClickListener)
        description.setOnLongClickListener(longClickListener)
        title.setOnLongClickListener(longClickListener)
        btn.text = "Play"
        btn.icon = ContextCompat.getDrawable(context, R.drawable.ic_play)
        // When locked, the progress indicator is shown next to the disabled play button.
        progress.visibility =if (locked) View.VISIBLE else View.GONE
        // When locked, the icon and text take the background color, so only the tinted button
        // shows behind the progress indicator.
        btn.setIconTintResource(if (!locked) R.color.play_button_text else R.color.play_button_background)
        btn.setTextColor(context.getColor(if (!locked) R.color.play_button_text else R.color.play_button_background))
        btn.backgroundTintList = ContextCompat.getColorStateList(context, R.color.play_button_background)
        btn.isEnabled = !locked
    }

    /**
     * Both text views are expanded at once: the title to 3 lines and the description to 12.
     */
    private fun expandText(tvTitle: TextView, tvDescription: TextView, view: View?) {
        tvTitle.maxLines = 3
        tvDescription.maxLines = 12
        // Each tap posts its own collapse 6000 ms later. For taps at 0 s and 4 s, the first post
        // collapses the text at 6 s.
        Handler().postDelayed({ collapseText(tvTitle, tvDescription) }, 6000)
    }

    /**
     * Restores the title to 1 line and the description to 4, whatever their line counts were
     * before.
     */
    private fun collapseText(tvTitle: TextView, tvDescription: TextView) {
        tvTitle.maxLines = 1
        tvDescription.maxLines = 4
    }

    fun setIconClickListener(listener: View.OnClickListener?) {
        iconClickListener = listener
    }

    fun setAddClickListener(listener: View.OnClickListener?) {
        addClickListener = listener
    }

    fun setFavoriteClickListener(listener: View.OnClickListener?) {
        favoriteClickListener = listener
    }

    fun setPlayClickListener(listener: View.OnClickListener?) {
        playClickListener = listener
    }

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        longClickListener = listener
    }

    /**
     * super.render runs first, then bindCard overwrites the view's contents with this track's
     * data.
     */
    override fun render(view: View, card: Card) {
        super.render(view, card)
        boundView = view
        boundCard = card
        bindCard(view)
    }
}
