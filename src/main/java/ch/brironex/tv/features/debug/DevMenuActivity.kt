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
 * stores its state, and opens the own dialog of the features that have one.
 */
class DevMenuActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as ApplicationWithApplicationComponent).applicationComponent.inject(this)

        setContent {
            QuicklineAppTheme {
                val features = AppFeatureController.listFeatures()
                // Mirrors the stored states, so a toggle recomposes its row.
                val states = remember {
                    mutableStateMapOf<String, Boolean>().apply {
                        features.forEach { put(it.id, AppFeatureController.isFeatureEnabled(it)) }
                    }
                }
                LazyColumn(Modifier.padding(15.dp)) {
                    items(features) { feature ->
                        Row(
                            Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(feature.id, Modifier.weight(1f), color = Color.White)
                            if (feature is FeatureWithUI) {
                                Button(onClick = { feature.openDialog(supportFragmentManager) }) {
                                    Text("Open")
                                }
                            } else {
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
