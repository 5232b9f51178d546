/*
 * Dagger component in user scope that combines NetComponent's network objects with ApiModule's
 * bindings to inject MainActivity, PrefieldValuesManager and BaseFragment. Each of these must call
 * the matching inject method to receive its fields.
 */
package com.mivevik.kidibot.components;

import com.mivevik.kidibot.MainActivity;
import com.mivevik.kidibot.engine.PrefieldValuesManager;
import com.mivevik.kidibot.fragments.BaseFragment;
import com.mivevik.kidibot.modules.ApiModule;
import com.mivevik.kidibot.scopes.UserScope;

import dagger.Component;

@UserScope
@Component(dependencies = {NetComponent.class}, modules = ApiModule.class)
public interface ApiComponent {
    void inject(MainActivity mainActivity);
    void inject(PrefieldValuesManager prefieldValuesManager);
    void inject(BaseFragment baseFragment);
}
