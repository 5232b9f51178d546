/*
 * Declares a javax.inject scope annotation; with no @Retention it keeps the default class-file
 * retention.
 */
package com.mivevik.kidibot.scopes;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
