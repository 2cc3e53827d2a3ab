package ch.brironex.tv

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The resource apk that aapt builds is the one Robolectric loads, reached through the generated R. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun `the app's label is read through the generated R`() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.app_name), context.applicationInfo.loadLabel(context.packageManager))
        assertEquals("Brironex TV", context.getString(ch.brironex.tv.presentation.R.string.app_name))
    }
}
