/*
 * Lists programme genres, each with its German display label.
 */
package ch.brironex.tv.player.domain

enum class Genre(val label: String) {
    MotionPicture("Spielfilm"),
    News("Nachrichten"),
    Sport("Sport"),
    Children("Kinder"),
    Music("Musik"),
    Culture("Kultur"),
    Education("Wissen"),
    Society("Gesellschaft"),
    Series("Serien"),
    Leisure("Freizeit"),
    AdultContent("Erwachseneninhalte"),
    ;

    companion object {
        /**
         * Matches the label exactly and case-sensitively, so Genre("Kinder") gives Children, while
         * "kinder" or null gives null.
         */
        operator fun invoke(text: String?): Genre? =
            Genre.values().firstOrNull { it.label == text }
    }
}
