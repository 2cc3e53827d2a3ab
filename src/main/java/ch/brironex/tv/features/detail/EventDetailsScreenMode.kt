package ch.brironex.tv.features.detail

/**
 * invoke matches constant names exactly, so renaming one breaks callers that pass the old string.
 */
enum class EventDetailsScreenMode {

    INSITE,
    DIALOG;

    companion object {
        /** Resolves a mode by its exact name; throws if none matches. */
        operator fun invoke(description: String): EventDetailsScreenMode =
            values().first { it.name == description }
    }
}
