/*
 * Gives Feature an isEnabled() shortcut that asks the shared AppFeatureController.
 */
@file:JvmName("AppFeatureControllerKt")

package ch.brironex.tv.controller

fun Feature.isEnabled() = AppFeatureController.isFeatureEnabled(this)
