package org.talnozo.self_registration.core;

import base.BaseApplication;

import com.facebook.drawee.backends.pipeline.Fresco;

import dagger.android.AndroidInjector;

import app.di.ActivityInjectorComponent;

import localization.LocalizationManager;

import module.AppModule;

/**
 * onCreate finishes the image library setup before it creates the localization manager.
 */
public class IFRCApp extends BaseApplication {

    public LocalizationManager appComponent;

    @Override
    public AndroidInjector<? extends BaseApplication> applicationInjector() {
        // Create the Dagger component, keep its injector and return it.
        ActivityInjectorComponent component = new ActivityInjectorComponent(new AppModule(), this, null);
        injector = component.buildActivityInjector();
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        // Created last, after the image setup.
        appComponent = new LocalizationManager(this);
    }

}
