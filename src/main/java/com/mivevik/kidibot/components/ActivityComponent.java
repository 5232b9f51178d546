/*
 * Declares injection into MainActivity and access to a Navigation instance; it carries no Dagger
 * annotation.
 */
package com.mivevik.kidibot.components;

import com.mivevik.kidibot.MainActivity;
import com.mivevik.kidibot.general.Navigation;

public interface ActivityComponent {
    void inject(MainActivity activity);
    Navigation navigation();
}
