/*
 * Builds the CoreComponent. Builder collects a required CoreModule, and build() checks that it was
 * set before creating CoreComponentImpl. That class wires a cached Context provider in
 * initialize(), and provideContext() then returns that one Context on every call.
 */
package ch.brironex.tv.di;

import android.content.Context;

import ch.brironex.tv.data.authentication.model.Device;
import ch.brironex.tv.data.utils.EnvUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCoreComponent {
  private DaggerCoreComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreModule coreModule;

    private Builder() {
    }

    public Builder coreModule(CoreModule coreModule) {
      // Null is rejected here, so build() can rely on a non-null field once this setter has run.
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Deprecated
    public Builder traxisModule(TraxisModule traxisModule) {
      Preconditions.checkNotNull(traxisModule);
      return this;
    }

    public CoreComponent build() {
      // Throws an IllegalStateException if coreModule() was never called, so a component cannot
      // exist without its module.
      Preconditions.checkBuilderRequirement(coreModule, CoreModule.class);
      return new CoreComponentImpl(coreModule);
    }
  }

  private static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl coreComponentImpl = this;

    private Provider<Context> provideContextProvider;

    private CoreComponentImpl(CoreModule coreModule) {

      initialize(coreModule);
    }

    private void initialize(final CoreModule coreModule) {
      // DoubleCheck wraps the factory so the module's context method runs once, on first use.
      // Every later call returns that same Context.
      this.provideContextProvider = DoubleCheck.provider(CoreModule_ProvideContextFactory.create(coreModule));
    }

    @Override
    public void inject(Device device) {
    }

    @Override
    public void inject(EnvUtils instance) {
    }

    @Override
    public Context provideContext() {
      return provideContextProvider.get();
    }
  }
}
