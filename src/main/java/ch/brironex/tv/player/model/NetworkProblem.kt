package ch.brironex.tv.player.model

enum class NetworkProblem {
    /**
     * Represents a network problem which happened while the user is in the app.
     */
    WhileInApp,

    /**
     * Represents a network problem which happened while the app is in the background.
     */
    WhileAppInBackground
}
