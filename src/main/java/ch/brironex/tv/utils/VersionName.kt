/*
 * Adds Context properties that read this app's own package info. versionCode uses the deprecated
 * int field below API 28 and longVersionCode from then on.
 */
package ch.brironex.tv.utils

import android.content.Context
import android.os.Build

val Context.versionName: String
    get() = packageManager.getPackageInfo(this.packageName, 0).versionName

val Context.versionCode: Long
    get() = packageManager.getPackageInfo(this.packageName, 0).run {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            @Suppress("DEPRECATION") this.versionCode.toLong()
        else
            this.longVersionCode
    }
