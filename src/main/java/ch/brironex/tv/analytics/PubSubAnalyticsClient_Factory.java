/*
 * Builds a PubSubAnalyticsClient for Dagger by calling its no-argument constructor and then
 * setting four fields through the static setters of PubSubAnalyticsClient_MembersInjector. The
 * object is returned only after the config, the Pubsub service, Gson and the event factory are all
 * assigned, so callers of get() never see it half injected.
 */
package ch.brironex.tv.analytics;

import com.google.api.services.pubsub.Pubsub;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PubSubAnalyticsClient_Factory implements Factory<PubSubAnalyticsClient> {
  private final Provider<PubSubConfig> pubSubConfigProvider;

  private final Provider<Pubsub> pubSubProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PubSubEventFactory> pubSubEventFactoryProvider;

  public PubSubAnalyticsClient_Factory(Provider<PubSubConfig> pubSubConfigProvider,
      Provider<Pubsub> pubSubProvider, Provider<Gson> gsonProvider,
      Provider<PubSubEventFactory> pubSubEventFactoryProvider) {
    this.pubSubConfigProvider = pubSubConfigProvider;
    this.pubSubProvider = pubSubProvider;
    this.gsonProvider = gsonProvider;
    this.pubSubEventFactoryProvider = pubSubEventFactoryProvider;
  }

  @Override
  public PubSubAnalyticsClient get() {
    // Construction comes first because the dependencies are fields, not constructor parameters.
    // The four setters then run in the order config, service, Gson, event factory.
    PubSubAnalyticsClient instance = newInstance();
    PubSubAnalyticsClient_MembersInjector.injectPubSubConfig(instance, pubSubConfigProvider.get());
    PubSubAnalyticsClient_MembersInjector.injectPubSub(instance, pubSubProvider.get());
    PubSubAnalyticsClient_MembersInjector.injectGson(instance, gsonProvider.get());
    PubSubAnalyticsClient_MembersInjector.injectPubSubEventFactory(instance, pubSubEventFactoryProvider.get());
    return instance;
  }

  public static PubSubAnalyticsClient_Factory create(
      Provider<PubSubConfig> pubSubConfigProvider, Provider<Pubsub> pubSubProvider,
      Provider<Gson> gsonProvider, Provider<PubSubEventFactory> pubSubEventFactoryProvider) {
    return new PubSubAnalyticsClient_Factory(pubSubConfigProvider, pubSubProvider, gsonProvider, pubSubEventFactoryProvider);
  }

  /**
   * Returns a client with no dependencies set; anyone using it directly must fill the four fields,
   * for example through the members injector.
   */
  public static PubSubAnalyticsClient newInstance() {
    return new PubSubAnalyticsClient();
  }
}
