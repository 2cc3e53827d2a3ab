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
class LiveDataCombiner<A, B, C, D>(
  first: LiveData<A>,
  second: LiveData<B>,
  third: LiveData<C>,
  combiner: (A, B, C) -> D
) : MediatorLiveData<D>() {
  private var firstLastValue: A? = null
  private var secondLastValue: B? = null
  private var thirdLastValue: C? = null

  /**
   * Nothing is posted until all three sources have been non-null at least once. postValue delivers
   * on the main thread, and posts made before delivery collapse to the last one.
   */
  private val update = {
    if (firstLastValue != null && secondLastValue != null && thirdLastValue != null) {
      postValue(combiner.invoke(firstLastValue as A, secondLastValue as B, thirdLastValue as C))
    }
  }

  init {
    addSource(first) {
      // A null from a source is ignored rather than stored, so the last non-null value is reused.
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
    addSource(third) {
      it?.let {
        thirdLastValue = it
        update.invoke()
      }
    }
  }

  /**
   * The no-op observer only keeps the mediator active so its sources stay subscribed.
   */
  fun observe(lifecycleOwner: LifecycleOwner) {
    observe(lifecycleOwner) { }
  }
}

/**
 * Extension function to receive only non null values of [LiveData].
 *
 * @return Observed [LiveData] with non null values.
 */
fun <T> LiveData<T>.nonNull(): LiveData<T> {
  // Setting the value directly requires the main thread. Null updates are skipped, so observers
  // keep the last non-null value.
  val data = MediatorLiveData<T>()

  data.addSource(this) {
    if (it != null) {
      data.value = it
    }
  }

  return data
}
