package ch.brironex.tv.app

import ch.brironex.tv.AndroidApplication
import ch.brironex.tv.domain.repository.InMemoryAndroidKeyStore
import com.google.firebase.FirebaseApp
import java.security.Security

/**
 * The app as it starts on a device, on Robolectric's host. The host's part, before the app's own
 * onCreate: the Android keystore (an in-memory one) that the encrypted preferences need, and the
 * default Firebase app that FirebaseInitProvider (declared in the manifest) makes on a device
 * before the application starts; Robolectric runs no provider first.
 */
class TestAndroidApplication : AndroidApplication() {
    override fun onCreate() {
        if (Security.getProvider(InMemoryAndroidKeyStore.NAME) == null) Security.addProvider(InMemoryAndroidKeyStore())
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
