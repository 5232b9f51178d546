/*
 * Dagger module that provides three singletons of its component: the Application's default
 * SharedPreferences, one OkHttpClient, and a Retrofit that uses that client, Gson conversion and
 * the base URL passed to the constructor.
 */
package com.mivevik.kidibot.modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {

    private final String mBaseUrl;

    public NetModule(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    public SharedPreferences providesSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // No timeouts or interceptors are set, so OkHttp's defaults apply to every call made
        // through this client.
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // Retrofit's builder throws IllegalArgumentException when a base URL with a path does not
        // end in a slash, so mBaseUrl must keep its trailing slash.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(mBaseUrl)
                .client(okHttpClient)
                .build();
    }
}
