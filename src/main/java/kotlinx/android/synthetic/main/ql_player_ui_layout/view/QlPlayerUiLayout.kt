// Stands in for the view properties that the retired kotlin-android-extensions plugin generated
// for layout ql_player_ui_layout (kotlinx.android.synthetic.main.ql_player_ui_layout.view.*).
package kotlinx.android.synthetic.main.ql_player_ui_layout.view

import android.view.View
import ch.brironex.tv.player.R

/**
 * All properties here extend View and call findViewById on the receiver, so they must be read from
 * the inflated ql_player_ui_layout root or an ancestor of it, and every read searches that subtree
 * again. Ids resolve through ch.brironex.tv.player.R, the player module's resource class, not the
 * presentation module's.
 */
val View.seekbar: android.widget.SeekBar
    get() = findViewById(R.id.seekbar)

/**
 * Play and pause are two separate ImageButtons under separate ids rather than one button with two
 * states.
 */
val View.play_button: android.widget.ImageButton
    get() = findViewById(R.id.play_button)

val View.pause_button: android.widget.ImageButton
    get() = findViewById(R.id.pause_button)

val View.play_pause_area: android.widget.FrameLayout
    get() = findViewById(R.id.play_pause_area)

val View.jump_back_button: android.widget.ImageButton
    get() = findViewById(R.id.jump_back_button)

val View.jump_ahead_button: android.widget.ImageButton
    get() = findViewById(R.id.jump_ahead_button)

val View.ql_player_controls_root: android.widget.FrameLayout
    get() = findViewById(R.id.ql_player_controls_root)

val View.live_button: android.widget.ImageButton
    get() = findViewById(R.id.live_button)

val View.restart_button: android.widget.ImageButton
    get() = findViewById(R.id.restart_button)

/**
 * Entering and leaving fullscreen use two distinct views under separate ids.
 */
val View.btn_fullscreen: android.widget.ImageButton
    get() = findViewById(R.id.btn_fullscreen)

val View.btn_fullscreen_exit: android.widget.ImageButton
    get() = findViewById(R.id.btn_fullscreen_exit)

val View.exit_button: android.widget.ImageButton
    get() = findViewById(R.id.exit_button)

val View.mute_button: android.widget.ImageButton
    get() = findViewById(R.id.mute_button)

val View.record_button: android.widget.ImageButton
    get() = findViewById(R.id.record_button)

/**
 * The short-ads button, its background and its label are three views under separate ids; the
 * background is typed only as View, so any view type satisfies its cast.
 */
val View.shortAdsButton: android.widget.ImageButton
    get() = findViewById(R.id.shortAdsButton)

val View.shortAdsButtonBackground: android.view.View
    get() = findViewById(R.id.shortAdsButtonBackground)

val View.shortAdsButtonLabel: android.widget.TextView
    get() = findViewById(R.id.shortAdsButtonLabel)

val View.tap_to_unmute_overlay: android.widget.FrameLayout
    get() = findViewById(R.id.tap_to_unmute_overlay)

val View.audio_subtitles_button: android.widget.ImageButton
    get() = findViewById(R.id.audio_subtitles_button)

/**
 * Typed as the player's QlAudioSubtitlesView; the view under this id must be that class or a
 * subclass, otherwise the read throws ClassCastException.
 */
val View.audio_subtitles_pop_up_view: ch.brironex.tv.player.audiosubtitles.QlAudioSubtitlesView
    get() = findViewById(R.id.audio_subtitles_pop_up_view)

val View.debug_info_text: android.widget.TextView
    get() = findViewById(R.id.debug_info_text)

val View.pauseAdCloseButton: android.widget.ImageButton
    get() = findViewById(R.id.pauseAdCloseButton)

val View.left_text_view: android.widget.TextView
    get() = findViewById(R.id.left_text_view)

val View.right_text_view: android.widget.TextView
    get() = findViewById(R.id.right_text_view)

/**
 * Shares its name with Fragment.loading_indicator in the search_fragment_layout package, but takes
 * a View receiver and is a ProgressBar; the receiver and the imports decide which one a call site
 * gets.
 */
val View.loading_indicator: android.widget.ProgressBar
    get() = findViewById(R.id.loading_indicator)

/**
 * Typed ConstraintLayout, so the view under this id must be a ConstraintLayout.
 */
val View.ql_player_main_controls: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById(R.id.ql_player_main_controls)

val View.cover_while_loading: android.view.View
    get() = findViewById(R.id.cover_while_loading)

val View.event_info: android.widget.LinearLayout
    get() = findViewById(R.id.event_info)

val View.event_info_line1: android.widget.TextView
    get() = findViewById(R.id.event_info_line1)

val View.event_info_line2: android.widget.TextView
    get() = findViewById(R.id.event_info_line2)

val View.event_info_line3: android.widget.TextView
    get() = findViewById(R.id.event_info_line3)

val View.ql_player_debug_ad_markers: android.widget.LinearLayout
    get() = findViewById(R.id.ql_player_debug_ad_markers)

val View.marker_b: android.widget.TextView
    get() = findViewById(R.id.marker_b)

val View.marker_c: android.widget.TextView
    get() = findViewById(R.id.marker_c)

val View.marker_d: android.widget.TextView
    get() = findViewById(R.id.marker_d)
