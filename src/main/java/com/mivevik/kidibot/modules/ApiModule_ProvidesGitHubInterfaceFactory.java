/*
 * Dagger factory that supplies ApiInterface by calling ApiModule.providesGitHubInterface with a
 * Retrofit taken from its provider on every get.
 */
package com.mivevik.kidibot.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesGitHubInterfaceFactory implements Factory<ApiModule.ApiInterface> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesGitHubInterfaceFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts only run when the JVM has assertions enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiModule.ApiInterface get() {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesGitHubInterface(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiModule.ApiInterface> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesGitHubInterfaceFactory(module, retrofitProvider);
  }
}
