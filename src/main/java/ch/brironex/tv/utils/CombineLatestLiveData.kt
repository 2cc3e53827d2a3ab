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
  private var firstSet = false
  private var secondSet = false
  private var thirdSet = false

  /**
   * This emits only after every source has delivered at least one value, so combiner never
   * receives a value for a source that has not emitted yet.
   */
  private val update = {
    if (firstSet && secondSet && thirdSet) {
      postValue(combiner.invoke(firstLastValue as A, secondLastValue as B, thirdLastValue as C))
    }
  }

  init {
    addSource(first) {
      firstLastValue = it
      firstSet = true
      update.invoke()
    }
    addSource(second) { secondLastValue = it
      secondSet = true
      update.invoke()
    }
    addSource(third) { thirdLastValue = it
      thirdSet = true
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
