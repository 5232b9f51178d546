/*
 * Builds the app-wide network graph from AppModule and NetModule: the Application feeds
 * SharedPreferences, and the OkHttpClient feeds Retrofit. Each binding sits behind a DoubleCheck
 * provider, so it is created on the first call to its getter and reused after that. Retrofit's
 * first call also creates the client if needed. Both modules must be set before build.
 */
package com.mivevik.kidibot.components;

import android.app.Application;
import android.content.SharedPreferences;

import com.mivevik.kidibot.modules.AppModule;
import com.mivevik.kidibot.modules.NetModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape Dagger generates for NetComponent; every binding is a singleton.
 */
public final class DaggerNetComponent implements NetComponent {
  private Provider<Application> providesApplicationProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerNetComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The anonymous factories read builder.appModule and builder.netModule at their first get, not
    // at build, so this component keeps the builder referenced.
    this.providesApplicationProvider = DoubleCheck.provider(new Factory<Application>() {
      @Override
      public Application get() {
        // A provider method returning null throws a NullPointerException with this message rather
        // than storing null.
        return Preconditions.checkNotNull(builder.appModule.providesApplication(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.providesSharedPreferencesProvider = DoubleCheck.provider(new Factory<SharedPreferences>() {
      @Override
      public SharedPreferences get() {
        // Asking for preferences first resolves the Application, which is then kept for any later
        // use.
        return Preconditions.checkNotNull(
            builder.netModule.providesSharedPreferences(providesApplicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideOkHttpClientProvider = DoubleCheck.provider(new Factory<OkHttpClient>() {
      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNull(builder.netModule.provideOkHttpClient(),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    this.provideRetrofitProvider = DoubleCheck.provider(new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        // The Retrofit is made from the shared client, so okHttpClient() and calls through
        // Retrofit use the same instance.
        return Preconditions.checkNotNull(
            builder.netModule.provideRetrofit(provideOkHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public Retrofit retrofit() {
    // The component accessors delegate to the scoped providers, so repeated calls give the same
    // object.
    return provideRetrofitProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return providesSharedPreferencesProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    public NetComponent build() {
      // Unlike ApiModule in the API component, neither module has a default; a missing one throws
      // IllegalStateException naming its class.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
