package ch.brironex.tv.features.search.advanced

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ch.brironex.tv.domain.interactor.epg.model.SearchCategory
import ch.brironex.tv.features.search.advanced.model.labelResource

/**
 * Resolves the localized label of a [SearchCategory].
 */
internal object SearchCategoryLabel {

    /**
     * @return The current String (localized) associated with current category
     */
    @Composable
    operator fun invoke(receiver: SearchCategory): String = stringResource(receiver.labelResource)
}
