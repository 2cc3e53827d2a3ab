/*
 * Builds QlStreamBroker objects for Dagger from a CallKeepAliveUseCase provider and a
 * StreamSessionInteractor provider. create and the constructor only store the two providers. get
 * resolves both and passes them to newInstance, which calls the QlStreamBroker constructor, so
 * each get call yields a new broker.
 */
package ch.brironex.tv.player.qlplayer;

import ch.brironex.tv.domain.interactor.playlist.CallKeepAliveUseCase;
import ch.brironex.tv.domain.interactor.playlist.StreamSessionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QlStreamBroker_Factory implements Factory<QlStreamBroker> {
  private final Provider<CallKeepAliveUseCase> callKeepAliveUseCaseProvider;

  private final Provider<StreamSessionInteractor> streamSessionInteractorProvider;

  public QlStreamBroker_Factory(Provider<CallKeepAliveUseCase> callKeepAliveUseCaseProvider,
      Provider<StreamSessionInteractor> streamSessionInteractorProvider) {
    this.callKeepAliveUseCaseProvider = callKeepAliveUseCaseProvider;
    this.streamSessionInteractorProvider = streamSessionInteractorProvider;
  }

  @Override
  public QlStreamBroker get() {
    // The keep-alive use case is resolved before the session interactor, matching the
    // constructor's parameter order. If the first provider throws, the second is never queried.
    return newInstance(callKeepAliveUseCaseProvider.get(), streamSessionInteractorProvider.get());
  }

  public static QlStreamBroker_Factory create(
      Provider<CallKeepAliveUseCase> callKeepAliveUseCaseProvider,
      Provider<StreamSessionInteractor> streamSessionInteractorProvider) {
    return new QlStreamBroker_Factory(callKeepAliveUseCaseProvider, streamSessionInteractorProvider);
  }

  /**
   * newInstance accepts already-resolved dependencies, so a QlStreamBroker can be built without a
   * factory or providers.
   */
  public static QlStreamBroker newInstance(CallKeepAliveUseCase callKeepAliveUseCase,
      StreamSessionInteractor streamSessionInteractor) {
    return new QlStreamBroker(callKeepAliveUseCase, streamSessionInteractor);
  }
}
