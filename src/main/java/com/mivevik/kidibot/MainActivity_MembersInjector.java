/*
 * Fills MainActivity's mApiInterface from a Provider given at construction. injectMembers rejects
 * a null activity with a NullPointerException, while the static injectMApiInterface writes the
 * field with no such check. Both ask the Provider anew on each call.
 */
package com.mivevik.kidibot;

import com.mivevik.kidibot.modules.ApiModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ApiModule.ApiInterface> mApiInterfaceProvider;

  public MainActivity_MembersInjector(Provider<ApiModule.ApiInterface> mApiInterfaceProvider) {    assert mApiInterfaceProvider != null;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<ApiModule.ApiInterface> mApiInterfaceProvider) {
      return new MainActivity_MembersInjector(mApiInterfaceProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly, which works because it is package-private and this class shares
    // MainActivity's package.
    instance.mApiInterface = mApiInterfaceProvider.get();
  }

  public static void injectMApiInterface(
      MainActivity instance, Provider<ApiModule.ApiInterface> mApiInterfaceProvider) {
    instance.mApiInterface = mApiInterfaceProvider.get();
  }
}
