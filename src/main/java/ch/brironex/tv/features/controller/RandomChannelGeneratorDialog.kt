/*
 * Provides a debug feature that opens a dialog with two buttons: one inserts a channel row built
 * from random UUIDs and fixed values, the other deletes every channel. The dialog gets its
 * database through field injection in onCreate, before any button handler can use it. Each button
 * launches a coroutine on the fragment's lifecycle scope. The database work runs on the IO
 * dispatcher, and the coroutine then comes back to show a toast with the result.
 */
package ch.brironex.tv.features.controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import ch.brironex.tv.data.database.QuicklineDataBase
import ch.brironex.tv.data.database.entity.ChannelEntity
import ch.brironex.tv.extension.applicationComponent
import ch.brironex.tv.extension.composeView
import ch.brironex.tv.ui.theme.QuicklineAppTheme
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RandomChannelGeneratorDialog : FeatureWithUI {
    override fun openDialog(fragmentManager: FragmentManager) {
        // Each call builds a new dialog instance, so no state carries over between openings.
        Dialog().show(fragmentManager, "")
    }

    class Dialog : DialogFragment() {
        @Inject
        lateinit var quicklineDataBase: QuicklineDataBase

        override fun onCreate(savedInstanceState: Bundle?) {
            // Injection runs before super.onCreate, so the lateinit database field is set before
            // any later lifecycle step or click handler reads it. Reading it before then would
            // throw.
            applicationComponent.inject(this)
            super.onCreate(savedInstanceState)
        }

        private fun deleteChannels() {
            lifecycleScope.launchWhenCreated {
                // The delete runs off the main thread, and the toast only appears after it
                // finishes because withContext suspends until the block returns.
                withContext(Dispatchers.IO) { quicklineDataBase.channelDao().deleteAll() }

                Toast.makeText(requireContext(), "Done, deleted all channels.", Toast.LENGTH_SHORT).show()
            }
        }

        private fun addRandomChannel() {
            lifecycleScope.launchWhenCreated {
                // The first two fields get fresh UUID strings, so each click builds an entity that
                // differs there. Every other field has the same fixed value on every click.
                val data = ChannelEntity(
                    UUID.randomUUID().toString(),
                    UUID.randomUUID().toString(),
                    "https://api.lorem.space/image/movie?w=150&h=220",
                    0,
                    false,
                    false,
                    "",
                    "",
                    true,
                    0L,
                    0L,
                    true,
                    true,
                    true,
                    true,
                    true,
                    true,
                    true,
                    true,
                    "",
                )
                // The insert and the count share one IO block, so the count is taken from what
                // load() returns after the insert has completed.
                val total: Int = withContext(Dispatchers.IO) {
                    quicklineDataBase.channelDao().insert(listOf(data))

                    quicklineDataBase.channelDao().load().count() // Return total count
                }

                // The message appends the entity's string form after the total.
                Toast.makeText(
                    requireContext(),
                    "Done, inserted new channel, total: $total.\n\nAdded $data",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            return composeView {
                QuicklineAppTheme {
                    Column {
                        Text(
                            text = "Channel generator dialog",
                            color = Color.White
                        )

                        Button(
                            content = {
                                Text(
                                    text = "Add random channel",
                                )
                            },
                            onClick = { addRandomChannel() }
                        )

                        Button(
                            content = {
                                Text(
                                    text = "Delete channels",
                                )
                            },
                            onClick = { deleteChannels() }
                        )
                    }
                }
            }
        }
    }
}
