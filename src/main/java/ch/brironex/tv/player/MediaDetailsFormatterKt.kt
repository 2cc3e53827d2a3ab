/*
 * Extension shortcut that formats a MediaDto with the shared formatter.
 */
package ch.brironex.tv.player

import android.content.Context
import ch.brironex.tv.data.traxis.model.MediaDto

fun MediaDto.formatted(context: Context) = MediaDetailsFormatter.INSTANCE.format(context, this)
