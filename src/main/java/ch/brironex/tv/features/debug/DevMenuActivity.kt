/*
 * Builds a Compose screen that reads the feature list from AppFeatureController and copies each
 * enabled flag and chosen option into observable state maps. User changes are written back to the
 * controller. After any write, the states of all features are reloaded, not just the one touched,
 * so every row shows what the controller now stores. Each row gets exactly one control: an Open
 * button for FeatureWithUI, an option cycler for features with options, or a switch otherwise.
 */
package ch.brironex.tv.features.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ch.brironex.tv.ApplicationWithApplicationComponent
import ch.brironex.tv.controller.AppFeatureController
import ch.brironex.tv.features.controller.FeatureWithUI
import ch.brironex.tv.ui.theme.QuicklineAppTheme

/**
 * The developer menu, opened from the settings: lists every registered feature with a switch that
 * stores its state, offers the options of the features that have them, and opens the own dialog
 * of the features that have one.
 */
class DevMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ApplicationWithApplicationComponent).applicationComponent.inject(this)

        setContent {
            QuicklineAppTheme {
                // This runs again on every recomposition of this lambda, while the maps below are
                // filled only once because of remember.
                val features = AppFeatureController.listFeatures()
                // Mirrors the stored states, so a toggle recomposes its row.
                val states = remember {
                    mutableStateMapOf<String, Boolean>().apply {
                        features.forEach { put(it.id, AppFeatureController.isFeatureEnabled(it)) }
                    }
                }
                // The chosen option (a key of featureOptions) of each feature that offers options.
                val options = remember {
                    mutableStateMapOf<String, Int>().apply {
                        features.filter { it.featureOptions.isNotEmpty() }
                            .forEach { put(it.id, AppFeatureController.getFeatureOption(it)) }
                    }
                }
                LazyColumn(Modifier.padding(15.dp)) {
                    // Rows follow the order that listFeatures returns.
                    items(features) { feature ->
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(feature.id, Modifier.weight(1f), color = Color.White)
                            // A FeatureWithUI gets only the Open button, even if it also has
                            // options or an enabled state.
                            if (feature is FeatureWithUI) {
                                // Passes the activity's fragment manager so the feature can show
                                // its own dialog.
                                Button(onClick = { feature.openDialog(supportFragmentManager) }) {
                                    Text("Open")
                                }
                            } else if (feature.featureOptions.isNotEmpty()) {
                                // Shows the chosen option; a tap chooses the next one.
                                val keys = feature.featureOptions.keys.toList()
                                // With keys [0, 3, 5] and 5 chosen, indexOf gives 2, so (2 + 1) %
                                // 3 picks 0. If the chosen value is not a key, indexOf gives -1
                                // and the first key is chosen.
                                Button(onClick = {
                                    val next = keys[(keys.indexOf(options[feature.id]) + 1) % keys.size]
                                    AppFeatureController.putFeatureOption(feature, next)
                                    options[feature.id] = next
                                    features.forEach { states[it.id] = AppFeatureController.isFeatureEnabled(it) }
                                }) {
                                    // When the chosen value is not among the keys, orEmpty gives
                                    // an empty label.
                                    Text(feature.featureOptions[options[feature.id]].orEmpty())
                                }
                            } else {
                                // A missing state counts as unchecked through the == true
                                // comparison.
                                Switch(
                                    checked = states[feature.id] == true,
                                    onCheckedChange = {
                                        AppFeatureController.toggle(feature)
                                        features.forEach { states[it.id] = AppFeatureController.isFeatureEnabled(it) }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
