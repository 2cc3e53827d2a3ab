package ch.brironex.tv.app

import android.content.ContentProvider
import android.content.pm.PackageManager
import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.domain.repository.InMemoryAndroidKeyStore
import java.security.Security
import org.robolectric.Robolectric

/**
 * The app as it starts on a device, on Robolectric's host. The host's part, before the app's own
 * onCreate: the Android keystore (an in-memory one) that the encrypted preferences need, and the
 * providers that the manifest declares (FirebaseInitProvider makes the default Firebase app,
 * PicassoProvider hands Picasso its context), which a device creates before the application
 * starts; Robolectric creates one only when something asks for its authority.
 */
class TestAndroidApplication : AndroidApplication() {
    override fun onCreate() {
        if (Security.getProvider(InMemoryAndroidKeyStore.NAME) == null) Security.addProvider(InMemoryAndroidKeyStore())
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        super.onCreate()
    }
}
