/*
 * Shows a live TV list with one row per channel and its program, and compares rows by channel id.
 * The adapter keeps the selection state: the channel in the player, the channel the user picked
 * and whether the player is live. When a row is bound, this state decides whether the row is
 * highlighted as playing live or only marks its logo as selected. A tap on a row switches to that
 * program through onChannelSwitch, or calls onVideoReselected if the row is already selected. Rows
 * that are still loading, or whose program ended and is not shown as played live, request fresh
 * data through requestMediaData each time they are bound.
 */
package ch.brironex.tv.features.livetv

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.controller.CoreFeatureSet
import ch.brironex.tv.data.traxis.model.MediaDto
import ch.brironex.tv.domain.interactor.recordings.model.RecordingsIndicatorHelper
import ch.brironex.tv.extension.inflate
import ch.brironex.tv.extension.invisible
import ch.brironex.tv.extension.loadWithPicasso
import ch.brironex.tv.extension.setOnSafeClickListener
import ch.brironex.tv.extension.show
import ch.brironex.tv.features.livetv.model.DataStatus
import ch.brironex.tv.features.livetv.model.MediaEntitling
import ch.brironex.tv.features.livetv.model.ProgramItem
import ch.brironex.tv.presentation.R

class ProgramsAdapter : ListAdapter<ProgramItem, ProgramsAdapter.ProgramViewHolder>(
	ProgramViewHolder.DIFF_CALLBACK
) {
	/**
	 * The channel the player is currently playing.
	 */
	var currentChannelInPlayer: String? = null

	/**
	 * The channel the user interacted with.
	 * It does not necessarily match the channel the player is playing.
	 * When this property changes the currently selected row is notified.
	 */
	var currentSelectionId: String? = null
		set(value) {
			// Notifying before and after the assignment redraws both the previously selected row
			// and the newly selected one.
			updateCurrentlySelectedRow()
			field = value
			updateCurrentlySelectedRow()
		}

	/** Whether the player is currently playing live. */
	var isPlayerLive: Boolean = true
		set(value) {
			field = value
			// isPlayerLive only changes how the selected row looks, so only that row is refreshed.
			updateCurrentlySelectedRow()
		}

	/**
	 * When, by selecting the same program twice, the user wants to reselect
	 * the player.
	 */
	var onVideoReselected: () -> Unit = { }

	/** When a program is selected. */
	var onChannelSwitch: (media: MediaDto) -> Unit = { }

	/** Show detail page for a specific program. */
	var showDetailPage: (mediaId: String) -> Unit = { }

	/** Requests the media data of a program. */
	var requestMediaData: (program: ProgramItem) -> Unit = { }

	/** Whether the player is switching to a different program. */
	private val isPlayerTransitioning: Boolean
		get() = currentChannelInPlayer != currentSelectionId

	/**
	 * Scans currentList in order and returns -1 when no row has this channel id.
	 */
	private fun indexOfItemWithChannel(channelId: String?): Int {
		return currentList.indexOfFirst { it.channelInfo.channelId == channelId }
	}

	/**
	 * This is recomputed with a full scan on every read, and onBindViewHolder reads it once per
	 * bound row.
	 */
	val currentlySelectedPosition: Int
		get() = indexOfItemWithChannel(currentSelectionId)

	/**
	 * If the selection is not in the list, the index passed to notifyItemChanged is -1.
	 */
	fun updateCurrentlySelectedRow() {
		val position = indexOfItemWithChannel(currentSelectionId)
		notifyItemChanged(position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder {
		val view = parent.inflate(
			R.layout.event_list_item
		)
		return ProgramViewHolder(parent.context, view)
	}

	override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
		val program = getItem(position)

		// While the player's channel differs from the selection, every row counts as played live.
		// For example, with player "A" and selection "B", all rows bind with isLive true, but only
		// row "B" is selected.
		val isCurrentlySelected = currentlySelectedPosition == position
		val isPlayedLive = (isCurrentlySelected && isPlayerLive) || isPlayerTransitioning
		holder.bindData(
			programItem = program,
			isSelected = isCurrentlySelected,
			isLive = isPlayedLive,
		)
		setOnClickListeners(holder, program)
		// Ended programs are refreshed only when not shown as played live, so no ended row
		// requests data during a transition.
		val didReachEnd = program.mediaInfo.reachedTheEnd && !isPlayedLive
		// There is no guard against repeats, so each bind that meets this condition calls
		// requestMediaData again.
		if (program.dataStatus == DataStatus.LOADING || didReachEnd) {
			// Request the data while loading or once the program has ended.
			requestMediaData(program)
		}
	}

	private fun setOnClickListeners(holder: ProgramViewHolder, program: ProgramItem) {
		// Loading rows have no media yet, so any listeners from a previous binding are removed.
		if (program.dataStatus == DataStatus.LOADING) {
			holder.viewEvent.setOnClickListener(null)
			holder.channelDetails.setOnClickListener(null)
			return
		}

		holder.viewEvent.setOnClickListener {
			// The position check uses the ProgramItem captured when this row was bound, and
			// indexOf compares items by equality.
			if (currentlySelectedPosition != currentList.indexOf(program)) {
				val channelId = program.channelInfo.channelId
				// Rows that are not loading are expected to carry media, and a null value throws
				// here.
				val media = program.mediaInfo.media!!
				switchProgram(channelId, media)
			} else {
				onVideoReselected()
			}
		}
		holder.channelDetails.setOnSafeClickListener {
			// If mediaId is null, requireNotNull throws IllegalArgumentException instead of
			// opening a detail page.
			val mediaId = requireNotNull(program.mediaInfo.mediaId)
			showDetailPage(mediaId)
		}
	}

	/**
	 * The selection is set first, which refreshes the old and new rows before onChannelSwitch
	 * receives the media.
	 */
	fun switchProgram(channelId: String, media: MediaDto) {
		this.currentSelectionId = channelId
		onChannelSwitch(media)
	}

	fun isCurrentSelection(channelId: String): Boolean {
		return currentSelectionId == channelId
	}

	/**
	 * A count of zero falls back to refreshing the whole list; otherwise only the given range of
	 * rows is rebound.
	 */
	fun notifyItemRange(firstVisibleIndex: Int, visibleProgramsCount: Int) {
		if (visibleProgramsCount == 0) {
			notifyDataSetChanged()
		} else {
			notifyItemRangeChanged(firstVisibleIndex, visibleProgramsCount)
		}
	}

	/**
	 * Views are looked up lazily on first use and then cached for the lifetime of the holder,
	 * which is reused across bindings.
	 */
	class ProgramViewHolder(val context: Context, val view: View) : RecyclerView.ViewHolder(view) {
		private val episodeName: TextView by lazy { view.findViewById(R.id.label_event_item_episode_name) }
		private val channelIdLabel: TextView by lazy { view.findViewById(R.id.debug_channel_id) }
		private val progressBar: ProgressBar by lazy { view.findViewById(R.id.progress_event_item) }
		private val channelLogo: ImageView by lazy { view.findViewById(R.id.imgView_channel_logo) }
		private val recIndicator: ImageView by lazy { view.findViewById(R.id.img_rec_indicator) }
		private val title: TextView by lazy { view.findViewById(R.id.label_event_item_title) }
		private val duration: TextView by lazy { view.findViewById(R.id.label_event_item_duration) }
		val viewEvent: View by lazy { view.findViewById(R.id.view_event) }
		val channelDetails: ImageView by lazy { view.findViewById(R.id.iv_channel_details) }
		val channelTitle: TextView by lazy { view.findViewById(R.id.label_channel_title) }
		private val channelLogoActiveBg: View by lazy { view.findViewById(R.id.channel_logo_active) }

		companion object {
			/**
			 * Rows are identified by channel id, so a new program on the same channel is treated
			 * as a content change of the same row.
			 */
			val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProgramItem>() {
				override fun areItemsTheSame(oldItem: ProgramItem, newItem: ProgramItem) =
					oldItem.channelInfo.channelId == newItem.channelInfo.channelId

				override fun areContentsTheSame(oldItem: ProgramItem, newItem: ProgramItem) =
					oldItem == newItem
			}
		}

		/**
		 * The feature flag is read on every bind, so a change shows the next time a row is bound.
		 */
		private fun isChannelIdLabelVisible() = AppFeatureController.isFeatureEnabled(CoreFeatureSet.ShowChannelIdLabel)

		fun bindData(programItem: ProgramItem, isSelected: Boolean, isLive: Boolean) {
			channelIdLabel.text = programItem.channelInfo.channelId
			channelIdLabel.visibility = if (isChannelIdLabelVisible()) VISIBLE else GONE
			// The data status decides the title, duration, episode text and progress. Channel
			// title, recording icon and logo are set below for every status.
			when (programItem.dataStatus) {
				DataStatus.LOADING -> showProgramLoading()
				DataStatus.MISSING -> showMissingData()
				DataStatus.DATA -> showProgramInfo(programItem, isSelected, isLive)
			}
			channelTitle.text = programItem.channelInfo.channelName
			showRecordingStatus(programItem.mediaInfo.recordingStatus)
			showPosterImage(programItem)
		}

		/**
		 * Returns true if the [channelLogo] holds onto
		 * the given [channelName].
		 */
		fun hasChannelName(channelName: String) =
			channelLogo.contentDescription == channelName

		/**
		 * All texts and the progress are reset so a recycled row keeps nothing from a previous
		 * program, and deactivation removes the live highlight.
		 */
		private fun showProgramLoading() {
			view.isActivated = false
			title.text = view.context.getString(R.string.loading)
			duration.text = ""
			episodeName.text = ""
			progressBar.progress = 0
		}

		/**
		 * This matches the loading state but shows the missing-EPG text instead of the loading
		 * text.
		 */
		private fun showMissingData() {
			view.isActivated = false
			title.text = view.context.getString(R.string.livetv_missing_epg)
			duration.text = ""
			episodeName.text = ""
			progressBar.progress = 0
		}

		private fun showProgramInfo(program: ProgramItem, isSelected: Boolean, isLive: Boolean) {
			// A row is activated only when it is selected and live. A row that is selected but not
			// live shows the active logo background instead. For example, isSelected true with
			// isLive false gives an unactivated row with a visible logo background.
			view.isActivated = isSelected && isLive
			channelLogoActiveBg.visibility = if (isSelected && isLive == false) VISIBLE else GONE
			channelTitle.text = program.channelInfo.channelName
			showEpg(program)
			showDuration(program)
			progressBar.progress = program.mediaInfo.progress
		}

		private fun showEpg(program: ProgramItem) {
			if (program.mediaInfo.hasEPG) {
				title.text = program.mediaInfo.title
				duration.show()
				// The entitling variant picks the format string, from season, episode number and
				// name down to the bare episode name. Unavailable leaves the text empty.
				episodeName.text = when (val entitling = program.mediaInfo.entitlingType) {
					is MediaEntitling.SeasonWithEpisodeNumberAndName -> {
						view.context.getString(
							R.string.event_season_episode_title,
							entitling.seasonNumber,
							entitling.episodeNumber,
							entitling.episodeName
						)
					}

					is MediaEntitling.SeasonWithEpisodeNumber -> {
						view.context.getString(
							R.string.event_season_episode,
							entitling.seasonNumber,
							entitling.episodeNumber
						)
					}

					is MediaEntitling.EpisodeNumberAndName -> {
						view.context.getString(
							R.string.event_episode_title,
							entitling.episodeNumber,
							entitling.episodeName
						)
					}

					is MediaEntitling.EpisodeNumber -> {
						view.context.getString(
							R.string.event_episode,
							entitling.episodeNumber
						)
					}

					is MediaEntitling.EpisodeName -> {
						entitling.episodeName
					}

					is MediaEntitling.Unavailable -> ""
				}
			} else {
				// Without EPG data the row shows the missing-EPG text and hides the duration, even
				// though showDuration still sets its text.
				title.text = view.context.getString(R.string.livetv_missing_epg)
				episodeName.text = ""
				duration.invisible()
			}
		}

		private fun showDuration(program: ProgramItem) {
			duration.text = when {
				// Future programs with minutes left show the "in" prefix format. A future program
				// whose minutesUntilStart is 0 or less falls through to the else branch and gets
				// an empty text.
				program.mediaInfo.isFuture && program.mediaInfo.minutesUntilStart > 0 -> {
					context.getString(
						R.string.event_duration_with_in_prefix,
						program.mediaInfo.minutesUntilStart.toString(),
						program.mediaInfo.startingHour,
						program.mediaInfo.endingHour
					)
				}

				!program.mediaInfo.isFuture -> {
					context.getString(
						R.string.event_duration,
						program.mediaInfo.durationInMinutes,
						program.mediaInfo.startingHour,
						program.mediaInfo.endingHour
					)
				}

				else -> ""
			}
		}

		private fun showPosterImage(program: ProgramItem) {
			val channelLogoUrl = program.channelInfo.channelLogoUrl
			// The logo width comes from an integer resource and is passed to the Picasso loader.
			val size = view.context.resources.getInteger(R.integer.logo_size)
			if (channelLogoUrl.isNotEmpty()) {
				channelLogo.loadWithPicasso(
					url = channelLogoUrl,
					transformations = arrayOf(),
					width = size
				)
			} else {
				// Clear any previously shown logo.
				channelLogo.setImageDrawable(null)
			}
			// The channel name is stored as the logo's content description, which is what
			// hasChannelName compares against.
			channelLogo.contentDescription = program.channelInfo.channelName
		}

		private fun showRecordingStatus(recordingStatus: RecordingsIndicatorHelper.RecordingState) {
			val recDrawable = when (recordingStatus) {
				RecordingsIndicatorHelper.RecordingState.NOT_RECORDED -> null
				RecordingsIndicatorHelper.RecordingState.FAILED -> R.drawable.ic_rec_failed
				RecordingsIndicatorHelper.RecordingState.SERIES_PLANNED -> R.drawable.ic_rec_series
				RecordingsIndicatorHelper.RecordingState.SERIES_COMPLETED -> R.drawable.ic_rec_series_episode_successful
				RecordingsIndicatorHelper.RecordingState.SINGLE_PLANNED -> R.drawable.ic_rec
				RecordingsIndicatorHelper.RecordingState.SINGLE_COMPLETED -> R.drawable.ic_rec_successful
			}
			recIndicator.visibility = if (recDrawable != null) VISIBLE else GONE
			// Resource id 0 clears the previous icon when the program is not recorded.
			recIndicator.setImageResource(recDrawable ?: 0)
		}
	}
}
