/*
 * Hands Dagger the VOCommonPlayerImpl player that ApplicationModule.provideSdkPlayer builds. The
 * factory has no dependencies besides the module, and each get() calls the module again.
 */
package ch.brironex.tv.di;

import com.visualon.OSMPPlayerImpl.VOCommonPlayerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSdkPlayerFactory implements Factory<VOCommonPlayerImpl> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSdkPlayerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public VOCommonPlayerImpl get() {
    return provideSdkPlayer(module);
  }

  public static ApplicationModule_ProvideSdkPlayerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSdkPlayerFactory(module);
  }

  public static VOCommonPlayerImpl provideSdkPlayer(ApplicationModule instance) {
    // A null player from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSdkPlayer());
  }
}
