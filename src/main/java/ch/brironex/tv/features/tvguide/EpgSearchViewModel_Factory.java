/*
 * Builds EpgSearchViewModel instances for Dagger. get() pulls an EpgRepository, PermRepository and
 * TimeProvider from their providers and passes them to the constructor through newInstance. It
 * then sets the inherited CombinedIdlingResources member through BaseViewModel_MembersInjector.
 * Because that member is set only after the constructor returns, the constructor cannot rely on
 * it. The four providers are fixed at construction and read again on every get().
 */
package ch.brironex.tv.features.tvguide;

import ch.brironex.tv.analytics.TimeProvider;
import ch.brironex.tv.domain.repository.PermRepository;
import ch.brironex.tv.domain.repository.epg.EpgRepository;
import ch.brironex.tv.extension.CombinedIdlingResources;
import ch.brironex.tv.presentation.platform.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgSearchViewModel_Factory implements Factory<EpgSearchViewModel> {
  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<PermRepository> permRepositoryProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<CombinedIdlingResources> combinedIdlingResourcesProvider;

  public EpgSearchViewModel_Factory(Provider<EpgRepository> epgRepositoryProvider,
      Provider<PermRepository> permRepositoryProvider, Provider<TimeProvider> timeProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.permRepositoryProvider = permRepositoryProvider;
    this.timeProvider = timeProvider;
    this.combinedIdlingResourcesProvider = combinedIdlingResourcesProvider;
  }

  @Override
  public EpgSearchViewModel get() {
    // Each get() asks every provider afresh; whether that yields a new object or a shared one
    // depends on each provider's own binding.
    EpgSearchViewModel instance = newInstance(epgRepositoryProvider.get(), permRepositoryProvider.get(), timeProvider.get());
    BaseViewModel_MembersInjector.injectCombinedIdlingResources(instance, combinedIdlingResourcesProvider.get());
    return instance;
  }

  public static EpgSearchViewModel_Factory create(Provider<EpgRepository> epgRepositoryProvider,
      Provider<PermRepository> permRepositoryProvider, Provider<TimeProvider> timeProvider,
      Provider<CombinedIdlingResources> combinedIdlingResourcesProvider) {
    return new EpgSearchViewModel_Factory(epgRepositoryProvider, permRepositoryProvider, timeProvider, combinedIdlingResourcesProvider);
  }

  /**
   * This skips member injection, so a view model made here has no CombinedIdlingResources until a
   * caller injects it.
   */
  public static EpgSearchViewModel newInstance(EpgRepository epgRepository,
      PermRepository permRepository, TimeProvider timeProvider) {
    return new EpgSearchViewModel(epgRepository, permRepository, timeProvider);
  }
}
