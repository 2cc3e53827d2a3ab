/*
 * Shared date and time format patterns, several of which are built by string templates from the
 * simpler ones.
 */
package ch.brironex.tv.utils

object GenericDateTimeFormatter {
  const val DATE_HOUR_PATTERN = "dd.MM.yyyy HH:mm:ss"
  const val FULL_DATE_DOTTED_PATTERN = "dd.MM.yyyy"
  const val DAY_OF_THE_WEEK_LONG_PATTERN = "EEEE"
  const val DAY_OF_THE_WEEK_SHORT_PATTERN = "EEE"
  const val DAY_MONTH_SPACED_PATTERN = "dd MMM"
  const val DAY_OF_THE_WEEK_AND_SHORT_DATE_PATTERN = "EEE $DAY_MONTH_SPACED_PATTERN"
  const val DAY_OF_THE_WEEK_AND_COMPLETE_DATE_PATTERN = "$DAY_OF_THE_WEEK_LONG_PATTERN, $FULL_DATE_DOTTED_PATTERN"
  const val HOUR_MINUTE_PATTERN = "HH:mm"
  /**
   * This expands to "HH:mm EEE dd MMM", so the time comes first, then the weekday and the short
   * date.
   */
  const val TIME_DATE_PATTERN = "$HOUR_MINUTE_PATTERN $DAY_OF_THE_WEEK_AND_SHORT_DATE_PATTERN"
}
