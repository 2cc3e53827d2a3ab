/*
 * Serves TimeProvider from TimeUtils, so both values include its server delta or mocked hour and
 * minute.
 */
package ch.brironex.tv.data.utils

import org.joda.time.DateTime

object CoreTimeProvider : TimeProvider {
    override val currentTimeMillis: Long
        get() = TimeUtils.currentTimeMillis()

    override val now: DateTime
        get() = DateTime(currentTimeMillis)
}
