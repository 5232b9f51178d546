package com.mivevik.kidibot;

import android.app.Application;

import com.mivevik.kidibot.components.ApiComponent;
import com.mivevik.kidibot.components.DaggerApiComponent;
import com.mivevik.kidibot.components.DaggerNetComponent;
import com.mivevik.kidibot.components.NetComponent;
import com.mivevik.kidibot.constants.ApiConstants;
import com.mivevik.kidibot.modules.ApiModule;
import com.mivevik.kidibot.modules.AppModule;
import com.mivevik.kidibot.modules.NetModule;

/**
 * Builds the network and API components once for the whole app. The API base URL is the system
 * property kidibot.api.url when it is set, else ApiConstants.API_BASE_URL.
 */
public class MyApp extends Application {

    public static final String API_URL_PROPERTY = "kidibot.api.url";

    private NetComponent mNetComponent;
    private ApiComponent mApiComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Setting the property before onCreate points the app at another server; when it is unset,
        // the constant is used.
        String baseUrl = System.getProperty(API_URL_PROPERTY, ApiConstants.API_BASE_URL);
        mNetComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(baseUrl))
                .build();
        // Built after mNetComponent because the API component takes its Retrofit from it.
        mApiComponent = DaggerApiComponent.builder()
                .netComponent(mNetComponent)
                .apiModule(new ApiModule())
                .build();
    }

    /**
     * Null until onCreate has run.
     */
    public ApiComponent getApiComponent() {
        return mApiComponent;
    }
}
