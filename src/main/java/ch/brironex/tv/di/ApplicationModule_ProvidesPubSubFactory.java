/*
 * Builds a Pubsub client by taking an HttpTransport, a JsonFactory and GoogleCredentials from
 * their providers and passing all three to the module's providesPubSub. The providers are read
 * inside get(), not in the constructor, so each call fetches what they currently yield and runs
 * the module method again. This class holds no built client. The static create and providesPubSub
 * methods let callers build the factory or the client without an existing instance.
 */
package ch.brironex.tv.di;

import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.services.pubsub.Pubsub;
import com.google.auth.oauth2.GoogleCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesPubSubFactory implements Factory<Pubsub> {
  private final ApplicationModule module;

  private final Provider<HttpTransport> httpTransportProvider;

  private final Provider<JsonFactory> jsonFactoryProvider;

  private final Provider<GoogleCredentials> googleCredentialsProvider;

  public ApplicationModule_ProvidesPubSubFactory(ApplicationModule module,
      Provider<HttpTransport> httpTransportProvider, Provider<JsonFactory> jsonFactoryProvider,
      Provider<GoogleCredentials> googleCredentialsProvider) {
    this.module = module;
    this.httpTransportProvider = httpTransportProvider;
    this.jsonFactoryProvider = jsonFactoryProvider;
    this.googleCredentialsProvider = googleCredentialsProvider;
  }

  @Override
  public Pubsub get() {
    // Inputs are fetched in parameter order (transport, JSON factory, then credentials), so any
    // work those providers do happens in that sequence.
    return providesPubSub(module, httpTransportProvider.get(), jsonFactoryProvider.get(), googleCredentialsProvider.get());
  }

  public static ApplicationModule_ProvidesPubSubFactory create(ApplicationModule module,
      Provider<HttpTransport> httpTransportProvider, Provider<JsonFactory> jsonFactoryProvider,
      Provider<GoogleCredentials> googleCredentialsProvider) {
    return new ApplicationModule_ProvidesPubSubFactory(module, httpTransportProvider, jsonFactoryProvider, googleCredentialsProvider);
  }

  public static Pubsub providesPubSub(ApplicationModule instance, HttpTransport httpTransport,
      JsonFactory jsonFactory, GoogleCredentials googleCredentials) {
    // A null result from the module is rejected here with a NullPointerException rather than
    // handed on.
    return Preconditions.checkNotNullFromProvides(instance.providesPubSub(httpTransport, jsonFactory, googleCredentials));
  }
}
