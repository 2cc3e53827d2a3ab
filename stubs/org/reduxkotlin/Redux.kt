// Stands in for org.reduxkotlin (redux-kotlin, not served by the registry): a small working store with
// only the members the app calls: Store, Reducer, Middleware, middleware { }, applyMiddleware,
// createThreadSafeStore (and the plain createStore they rest on).
package org.reduxkotlin

typealias Reducer<State> = (state: State, action: Any) -> State
typealias Dispatcher = (Any) -> Any
typealias GetState<State> = () -> State
typealias StoreSubscriber = () -> Unit
typealias StoreSubscription = () -> Unit
typealias Middleware<State> = (store: Store<State>) -> (next: Dispatcher) -> (action: Any) -> Any
typealias StoreEnhancer<State> = (Store<State>) -> Store<State>

interface Store<State> {
    val getState: GetState<State>
    var dispatch: Dispatcher
    val subscribe: (StoreSubscriber) -> StoreSubscription
    val state: State
        get() = getState()
}

/** The action every store is given once at creation, before any action of the app. */
object ActionTypes {
    object INIT
}

fun <State> middleware(dispatch: (store: Store<State>, next: Dispatcher, action: Any) -> Any): Middleware<State> =
    { store -> { next -> { action -> dispatch(store, next, action) } } }

fun <State> createStore(reducer: Reducer<State>, preloadedState: State, enhancer: StoreEnhancer<State>? = null): Store<State> {
    val store = object : Store<State> {
        private var currentState = preloadedState
        private var listeners = listOf<StoreSubscriber>()
        override val getState: GetState<State> = { currentState }
        override var dispatch: Dispatcher = { action ->
            currentState = reducer(currentState, action)
            listeners.forEach { it() }
            action
        }
        override val subscribe: (StoreSubscriber) -> StoreSubscription = { listener ->
            listeners = listeners + listener
            val unsubscribe: StoreSubscription = { listeners = listeners - listener }
            unsubscribe
        }
    }
    return (enhancer?.invoke(store) ?: store).also { it.dispatch(ActionTypes.INIT) }
}

/** Middlewares run in the given order; each one's store dispatches through the whole chain again. */
fun <State> applyMiddleware(vararg middlewares: Middleware<State>): StoreEnhancer<State> = { store ->
    val baseDispatch = store.dispatch
    var composed: Dispatcher = { throw IllegalStateException("Dispatching while constructing the middleware chain") }
    val middlewareStore = object : Store<State> {
        override val getState: GetState<State> = store.getState
        override var dispatch: Dispatcher = { action -> composed(action) }
        override val subscribe = store.subscribe
    }
    composed = middlewares.map { it(middlewareStore) }.foldRight(baseDispatch) { mw, next -> mw(next) }
    store.dispatch = composed
    store
}

/** Every access to the store is serialised on one lock (re-entrant, so middlewares may dispatch). */
fun <State> createThreadSafeStore(reducer: Reducer<State>, preloadedState: State, enhancer: StoreEnhancer<State>? = null): Store<State> {
    val lock = Any()
    val store = createStore(reducer, preloadedState, enhancer)
    val innerDispatch = store.dispatch
    return object : Store<State> {
        override val getState: GetState<State> = { synchronized(lock) { store.getState() } }
        override var dispatch: Dispatcher = { action -> synchronized(lock) { innerDispatch(action) } }
        override val subscribe: (StoreSubscriber) -> StoreSubscription = { listener ->
            synchronized(lock) { store.subscribe(listener) }.let { unsubscribe -> { synchronized(lock) { unsubscribe() } } }
        }
    }
}
