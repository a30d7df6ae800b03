/*
 * Application entry point that supplies the Dagger injector. On startup it initialises the Fresco
 * image library and creates the shared LocalizationManager.
 */
package org.talnozo.self_registration.core;

import com.facebook.drawee.backends.pipeline.Fresco;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;

import app.di.ActivityInjectorComponent;

import localization.LocalizationManager;

import module.AppModule;

public class IFRCApp extends DaggerApplication {

    /**
     * Null until onCreate has run, so code that reads it earlier gets null.
     */
    public LocalizationManager localizationManager;

    @Override
    public AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Create the Dagger component, keep its injector and return it.
        ActivityInjectorComponent component = new ActivityInjectorComponent(new AppModule(), this, null);
        DaggerApplication_MembersInjector.injectAndroidInjector(this, component.buildActivityInjector());
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, so the base class's startup finishes before Fresco and
        // localization are set up.
        Fresco.initialize(this);
        localizationManager = new LocalizationManager(this);
    }

}
