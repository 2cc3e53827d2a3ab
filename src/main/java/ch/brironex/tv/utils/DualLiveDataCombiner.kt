package ch.brironex.tv.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Observer/Listener Pattern is used here.
 * The source LiveData sends the data to MediatorLiveData.
 * Whenever this data changes, the MediatorLiveData class notifies the [update] method internally.
 *
 * This class combines two [LiveData] values and emits a new [C] value with the two
 * updated values if one [LiveData] has new data.
 */
class DualLiveDataCombiner<A, B, C>(
  first: LiveData<A>,
  second: LiveData<B>,
  combiner: (A, B) -> C
) : MediatorLiveData<C>() {
  private var firstLastValue: A? = null
  private var secondLastValue: B? = null

  /**
   * Emits only after both sources have delivered a non-null value, then again on every later
   * non-null update.
   */
  private val update = {
    if (firstLastValue != null && secondLastValue != null) {
      postValue(combiner.invoke(firstLastValue as A, secondLastValue as B))
    }
  }

  init {
    addSource(first) {
      // Null updates are dropped, so the previous value stays in use.
      it?.let {
        firstLastValue = it
        update.invoke()
      }
    }
    addSource(second) {
      it?.let {
        secondLastValue = it
        update.invoke()
      }
    }
  }

  /**
   * Without an active observer, the sources are not subscribed and nothing is combined.
   */
  fun observe(lifecycleOwner: LifecycleOwner) {
    observe(lifecycleOwner) { }
  }
}
