package ch.brironex.tv.features.splash

import android.app.Activity
import androidx.annotation.IdRes
import androidx.core.content.pm.PackageInfoCompat
import ch.brironex.tv.presentation.R

/**
 * Major and minor version codes combined into one Long.
 */
val Activity.longVersionCode get() = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
val mainFragmentID @IdRes get() = R.id.mainTabsFragment
