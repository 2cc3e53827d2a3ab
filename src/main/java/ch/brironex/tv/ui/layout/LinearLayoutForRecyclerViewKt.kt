/*
 * Exposes a ViewGroup's direct children as a list in index order.
 */
@file:JvmName("LinearLayoutForRecyclerViewKt")

package ch.brironex.tv.ui.layout

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: List<View>
    get() = (0 until childCount).map { i -> getChildAt(i) }
