/*
 * Dagger members injector that fills a fragment's mApiInterface field from a provider. create
 * wraps a provider. injectMembers rejects a null fragment, then calls the provider's get each time
 * it runs. The static injectMApiInterface makes the same assignment from a given provider, without
 * the null check.
 */
package com.mivevik.kidibot.fragments;

import com.mivevik.kidibot.modules.ApiModule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ApiModule.ApiInterface> mApiInterfaceProvider;

  public BaseFragment_MembersInjector(Provider<ApiModule.ApiInterface> mApiInterfaceProvider) {  
    assert mApiInterfaceProvider != null;
    this.mApiInterfaceProvider = mApiInterfaceProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<ApiModule.ApiInterface> mApiInterfaceProvider) {  
      return new BaseFragment_MembersInjector(mApiInterfaceProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiInterface = mApiInterfaceProvider.get();
  }

  public static void injectMApiInterface(BaseFragment instance, Provider<ApiModule.ApiInterface> mApiInterfaceProvider) {  
    instance.mApiInterface = mApiInterfaceProvider.get();
  }
}
