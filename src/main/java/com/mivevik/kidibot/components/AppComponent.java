/*
 * Singleton Dagger component over AppModule that exposes no objects and declares no inject
 * methods.
 */
package com.mivevik.kidibot.components;

import com.mivevik.kidibot.modules.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {


}
