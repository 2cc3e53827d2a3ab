package ch.brironex.tv.player.addon

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import ch.brironex.tv.domain.model.Ad
import ch.brironex.tv.player.PlayerState
import ch.brironex.tv.player.QlPlayer
import ch.brironex.tv.player.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.reduxkotlin.Store

internal class PlayerContentDescriptionAddon @Inject constructor() :
    PlayerAddon,
    AddonUsingParentView {
    /**
     * Starts as null, so nothing is tagged until onParentViewAvailable publishes a view.
     */
    private val contentDescriptionView = MutableStateFlow<View?>(null)

    private var job: Job? = null

    override fun init(
        coroutineScope: CoroutineScope,
        player: QlPlayer,
        store: Store<PlayerState>,
    ) {
        job =
            coroutineScope.launch {
                // flatMapLatest drops the previous view's subscription whenever a newer view is
                // published, so only the latest pixel view is tagged. Emissions are deduplicated
                // by description and view, so an unchanged player state writes no new tag on the
                // same view, while a new view is tagged at once.
                contentDescriptionView
                    .filterNotNull()
                    .flatMapLatest { view ->
                        player.stateFlow
                            .map { it.toContentDescription() }
                            .map { it to view }
                    }.distinctUntilChanged()
                    .onEach { (description, view) ->
                        view.setTag(R.id.player_content_description_pixel_map, description)
                    }.collect()
            }
    }

    override fun release() {
        // Cancelling stops further tag updates, and init must run again to resume them.
        job?.cancel()
    }

    override fun onParentViewAvailable(parent: ViewGroup) {
        // Remove pixel views left over from an earlier attach
        parent.children
            .filter { it.getTag(R.id.player_content_description_pixel) != null }
            .toList()
            .forEach { (it.parent as? ViewGroup)?.removeView(it) }

        // 1x1 view that carries the current player content description as a tag
        val view = View(parent.context)
        view.id = R.id.player_content_description_pixel
        // This marker tag lets the cleanup at the next attach find and remove this view.
        view.setTag(R.id.player_content_description_pixel, true)
        parent.addView(
            view,
            FrameLayout.LayoutParams(1, 1),
        )
        contentDescriptionView.value = view
    }

    override fun onParentViewUnavailable() {
        // The collector filters out null, so no tag is written while no view is set.
        contentDescriptionView.value = null
    }

    /**
     * The ad flags come from the runtime type of currentAd, and any other ad type leaves both
     * false.
     */
    private fun PlayerState.toContentDescription(): PlayerContentDescription =
        PlayerContentDescription(
            isPlayingIntro = currentAd != null && currentAd is Ad.ReplayAd,
            isPlayingInterstitial = currentAd != null && currentAd is Ad.FastForwardAd,
            isMuted = isMuted,
            isPaused = isPaused,
            isPlayingLive = isTypeLive,
            isPlayingRecording = isTypeRecording,
            isPlayingReplay = isTypeReplay,
        )
}
