/*
 * Builds the API component on top of a NetComponent. The Retrofit from that component feeds
 * ApiModule's factory, and its result is wrapped so one ApiInterface is made per component, on
 * first use. That instance is shared by the MainActivity and BaseFragment injectors. The builder
 * requires the NetComponent and falls back to a new ApiModule when none is given. Inject on
 * PrefieldValuesManager sets no members.
 */
package com.mivevik.kidibot.components;

import com.mivevik.kidibot.MainActivity;
import com.mivevik.kidibot.MainActivity_MembersInjector;
import com.mivevik.kidibot.engine.PrefieldValuesManager;
import com.mivevik.kidibot.fragments.BaseFragment;
import com.mivevik.kidibot.fragments.BaseFragment_MembersInjector;
import com.mivevik.kidibot.modules.ApiModule;
import com.mivevik.kidibot.modules.ApiModule_ProvidesGitHubInterfaceFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape Dagger generates for ApiComponent: the API interface is scoped to
 * the component and built from NetComponent's Retrofit.
 */
public final class DaggerApiComponent implements ApiComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiModule.ApiInterface> providesGitHubInterfaceProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  private DaggerApiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.retrofitProvider = new Factory<Retrofit>() {
      // The NetComponent is copied out of the builder when the component is built, so later
      // changes to the builder do not reach it.
      private final NetComponent netComponent = builder.netComponent;

      @Override
      public Retrofit get() {
        // Not cached here: each call asks NetComponent, which keeps its own single Retrofit. A
        // null from it fails with this message.
        return Preconditions.checkNotNull(netComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck makes this provider create the interface once and return the same one after, so
    // every injected screen shares it.
    this.providesGitHubInterfaceProvider = DoubleCheck.provider(
        ApiModule_ProvidesGitHubInterfaceFactory.create(builder.apiModule, retrofitProvider));
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(providesGitHubInterfaceProvider);
    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(providesGitHubInterfaceProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(PrefieldValuesManager prefieldValuesManager) {
    MembersInjectors.<PrefieldValuesManager>noOp().injectMembers(prefieldValuesManager);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  public static final class Builder {
    private ApiModule apiModule;

    private NetComponent netComponent;

    private Builder() {}

    public ApiComponent build() {
      // ApiModule falls back to a no-argument default here, unlike NetComponent, which must be
      // supplied or build throws.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApiComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
