package ch.brironex.tv.player.qlplayer

import androidx.fragment.app.Fragment

/**
 * Provides a [Fragment] for the `viewModels` delegate of [QlPlayerFragment].
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment given at construction and never creates a new one.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
