/*
 * Singleton Dagger component over AppModule and NetModule that exposes Retrofit, OkHttpClient and
 * SharedPreferences, so dependent components such as ApiComponent can draw on them.
 */
package com.mivevik.kidibot.components;

import android.content.SharedPreferences;

import com.mivevik.kidibot.modules.AppModule;
import com.mivevik.kidibot.modules.NetModule;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {

    Retrofit retrofit();
    OkHttpClient okHttpClient();
    SharedPreferences sharedPreferences();
}
