/*
 * Pairs a calendar date with whether clicking it may select it.
 */
package ch.brironex.tv.ui.datepicker

import org.joda.time.LocalDate

data class DatePickerItem(val date: LocalDate, val isActive: Boolean)
