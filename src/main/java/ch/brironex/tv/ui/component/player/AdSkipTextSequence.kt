package ch.brironex.tv.ui.component.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Shows the hint text briefly, dims the controls, and fades them back in after 30 seconds.
internal suspend fun CoroutineScope.runAdSkipTextSequence(
    isTextVisible: MutableState<Boolean>,
    iconOpacity: MutableState<Float>,
    buttonOpacity: MutableState<Float>
) {
    delay(500L)
    isTextVisible.value = true
    
    delay(2000L)
    isTextVisible.value = false
    
    delay(500L)
    // Launched as children so both fades run together and the 30-second wait starts without
    // waiting for them to finish.
    launch { pulseAdSkipIcon(iconOpacity) }
    launch { pulseAdSkipButton(buttonOpacity) }
    
    delay(30000L)
    launch { fadeAdSkipIconAndButton(iconOpacity, buttonOpacity) }
}
