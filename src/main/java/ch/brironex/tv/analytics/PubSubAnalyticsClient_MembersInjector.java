/*
 * Injects the four dependency fields of an already constructed PubSubAnalyticsClient: the config,
 * the Pubsub service, Gson and the event factory. The providers are captured at construction.
 * injectMembers fetches each value and passes it to a public static setter.
 * PubSubAnalyticsClient_Factory reuses those same setters after calling the no-argument
 * constructor, so both paths assign the fields identically.
 */
package ch.brironex.tv.analytics;

import com.google.api.services.pubsub.Pubsub;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PubSubAnalyticsClient_MembersInjector implements MembersInjector<PubSubAnalyticsClient> {
  private final Provider<PubSubConfig> pubSubConfigProvider;

  private final Provider<Pubsub> pubSubProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PubSubEventFactory> pubSubEventFactoryProvider;

  public PubSubAnalyticsClient_MembersInjector(Provider<PubSubConfig> pubSubConfigProvider,
      Provider<Pubsub> pubSubProvider, Provider<Gson> gsonProvider,
      Provider<PubSubEventFactory> pubSubEventFactoryProvider) {
    this.pubSubConfigProvider = pubSubConfigProvider;
    this.pubSubProvider = pubSubProvider;
    this.gsonProvider = gsonProvider;
    this.pubSubEventFactoryProvider = pubSubEventFactoryProvider;
  }

  /**
   * Equivalent to the constructor; each argument type differs, so the parameter order is checked
   * at compile time.
   */
  public static MembersInjector<PubSubAnalyticsClient> create(
      Provider<PubSubConfig> pubSubConfigProvider, Provider<Pubsub> pubSubProvider,
      Provider<Gson> gsonProvider, Provider<PubSubEventFactory> pubSubEventFactoryProvider) {
    return new PubSubAnalyticsClient_MembersInjector(pubSubConfigProvider, pubSubProvider, gsonProvider, pubSubEventFactoryProvider);
  }

  @Override
  public void injectMembers(PubSubAnalyticsClient instance) {
    // Providers are called one at a time in this order, so a failing provider leaves the later
    // fields at their previous values.
    injectPubSubConfig(instance, pubSubConfigProvider.get());
    injectPubSub(instance, pubSubProvider.get());
    injectGson(instance, gsonProvider.get());
    injectPubSubEventFactory(instance, pubSubEventFactoryProvider.get());
  }

  /**
   * Setters assign fields directly, with no null check, so the client's fields must be visible
   * from this package.
   */
  public static void injectPubSubConfig(PubSubAnalyticsClient instance,
      PubSubConfig pubSubConfig) {
    instance.pubSubConfig = pubSubConfig;
  }

  public static void injectPubSub(PubSubAnalyticsClient instance, Pubsub pubSub) {
    instance.pubSub = pubSub;
  }

  public static void injectGson(PubSubAnalyticsClient instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectPubSubEventFactory(PubSubAnalyticsClient instance,
      PubSubEventFactory pubSubEventFactory) {
    instance.pubSubEventFactory = pubSubEventFactory;
  }
}
