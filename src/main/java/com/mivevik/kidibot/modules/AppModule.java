/*
 * Dagger module that hands the one Application it was built with to anything that asks for it, as
 * a singleton of its component.
 */
package com.mivevik.kidibot.modules;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    public Application providesApplication() {
        return mApplication;
    }
}
