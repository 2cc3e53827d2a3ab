/*
 * Supplies an EventsRepository by fetching its EventsRepository.Network data source and passing it
 * to TraxisModule.provideEventsRepository. The static helper makes the module call and rejects a
 * null repository.
 */
package ch.brironex.tv.di;

import ch.brironex.tv.domain.repository.EventsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraxisModule_ProvideEventsRepositoryFactory implements Factory<EventsRepository> {
  private final TraxisModule module;

  private final Provider<EventsRepository.Network> dataSourceProvider;

  public TraxisModule_ProvideEventsRepositoryFactory(TraxisModule module,
      Provider<EventsRepository.Network> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public EventsRepository get() {
    // The Network provider is called again on every get(), so this factory keeps no repository
    // between calls.
    return provideEventsRepository(module, dataSourceProvider.get());
  }

  public static TraxisModule_ProvideEventsRepositoryFactory create(TraxisModule module,
      Provider<EventsRepository.Network> dataSourceProvider) {
    return new TraxisModule_ProvideEventsRepositoryFactory(module, dataSourceProvider);
  }

  public static EventsRepository provideEventsRepository(TraxisModule instance, EventsRepository.Network dataSource) {
    // A null return raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEventsRepository(dataSource));
  }
}
