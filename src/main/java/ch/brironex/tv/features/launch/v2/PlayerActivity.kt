package ch.brironex.tv.features.launch.v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.brironex.tv.presentation.R

fun Context.createGooglePlayIntent(appId: String): Intent {
    val googlePlayGenericAppUrl = getString(R.string.google_play_generic_app_url)
    // The app id is appended directly, so the generic URL must end exactly where the id begins.
    val googlePlayAppUrl = "$googlePlayGenericAppUrl$appId"
    val intentPackageForPlayStore = getString(R.string.intent_package_for_play_store)
    return Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(googlePlayAppUrl)
        // Only that package may handle the intent; if it is missing, startActivity throws
        // ActivityNotFoundException.
        setPackage(intentPackageForPlayStore)
    }
}

fun Context.createGooglePlayIntentForThisApp(): Intent {
    val appId = getString(R.string.google_play_app_id)
    return createGooglePlayIntent(appId)
}

fun Activity.openGooglePlayForThisApplication() {
    startActivity(createGooglePlayIntentForThisApp())
}
