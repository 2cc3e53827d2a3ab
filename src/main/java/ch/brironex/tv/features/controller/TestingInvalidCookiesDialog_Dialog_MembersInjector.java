/*
 * Supplies a TestingInvalidCookiesDialog.Dialog with its QlCookieJar and RouterApi by assigning
 * both fields after the dialog exists. injectMembers reads the cookie jar provider first and the
 * router provider second. Each static setter writes exactly one field.
 */
package ch.brironex.tv.features.controller;

import ch.brironex.tv.RouterApi;
import ch.brironex.tv.di.QlCookieJar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TestingInvalidCookiesDialog_Dialog_MembersInjector implements MembersInjector<TestingInvalidCookiesDialog.Dialog> {
  private final Provider<QlCookieJar> qlCookieJarProvider;

  private final Provider<RouterApi> routerApiProvider;

  public TestingInvalidCookiesDialog_Dialog_MembersInjector(
      Provider<QlCookieJar> qlCookieJarProvider, Provider<RouterApi> routerApiProvider) {
    this.qlCookieJarProvider = qlCookieJarProvider;
    this.routerApiProvider = routerApiProvider;
  }

  public static MembersInjector<TestingInvalidCookiesDialog.Dialog> create(
      Provider<QlCookieJar> qlCookieJarProvider, Provider<RouterApi> routerApiProvider) {
    return new TestingInvalidCookiesDialog_Dialog_MembersInjector(qlCookieJarProvider, routerApiProvider);
  }

  @Override
  public void injectMembers(TestingInvalidCookiesDialog.Dialog instance) {
    injectQlCookieJar(instance, qlCookieJarProvider.get());
    // If the cookie jar provider throws, this line never runs and routerApi keeps whatever value
    // it held before.
    injectRouterApi(instance, routerApiProvider.get());
  }

  public static void injectQlCookieJar(TestingInvalidCookiesDialog.Dialog instance,
      QlCookieJar qlCookieJar) {
    instance.qlCookieJar = qlCookieJar;
  }

  public static void injectRouterApi(TestingInvalidCookiesDialog.Dialog instance,
      RouterApi routerApi) {
    // Any previous value is overwritten, so running injection twice replaces both references.
    instance.routerApi = routerApi;
  }
}
