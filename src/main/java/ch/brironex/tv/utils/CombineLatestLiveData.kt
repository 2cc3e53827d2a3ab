package ch.brironex.tv.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Observer/Listener Pattern is used here.
 * The source LiveData sends the data to MediatorLiveData.
 * Whenever this data changes, the MediatorLiveData class notifies the [update] method internally.
 *
 * This class combines three [LiveData] values and emits a new [D] value with the three
 * updated values if one [LiveData] has new data.
 */
class CombineLatestLiveData<A, B, C, D>(
  first: LiveData<A>,
  second: LiveData<B>,
  third: LiveData<C>,
  combiner: (A, B, C) -> D
) : MediatorLiveData<D>() {
  private var firstLastValue: A? = null
  private var secondLastValue: B? = null
  private var thirdLastValue: C? = null

  /**
   * There is no null check, so this emits as soon as any source emits. Sources that have not
   * emitted reach combiner as null through unchecked casts.
   */
  private val update = {
    postValue(combiner.invoke(firstLastValue as A, secondLastValue as B, thirdLastValue as C))
  }

  init {
    addSource(first) {
      firstLastValue = it
      update.invoke()
    }
    addSource(second) { secondLastValue = it
      update.invoke()
    }
    addSource(third) { thirdLastValue = it
      update.invoke()
    }
  }

  /**
   * MediatorLiveData only listens to its sources while it has an active observer. The empty
   * observer keeps the combining running for this lifecycle.
   */
  fun observe(lifecycleOwner: LifecycleOwner) {
    observe(lifecycleOwner) { }
  }
}
