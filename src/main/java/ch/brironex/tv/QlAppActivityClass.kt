/*
 * Sets PlayerActivity as the activity class used for the app.
 */
package ch.brironex.tv

import android.app.Activity
import ch.brironex.tv.features.launch.v2.PlayerActivity

val qlAppActivityClass: Class<out Activity> = PlayerActivity::class.java
