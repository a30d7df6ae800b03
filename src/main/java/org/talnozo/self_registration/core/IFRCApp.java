package org.talnozo.self_registration.core;

import android.content.Context;

import base.BaseApplication;

import com.facebook.drawee.view.SimpleDraweeView;

import config.Flags;

import dagger.android.AndroidInjector;

import app.di.ActivityInjectorComponent;

import java.lang.reflect.InvocationTargetException;

import loader.FallbackLoader;

import localization.LocalizationManager;

import modules.AppModule;

import o2.i_2;
import o2.l_2;

import tracing.Tracing;

import v1.b_2;
import v1.e_2;

import z2.a_2;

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
        Tracing.trace();
        // guard against initializing the image library twice
        if (b_2.m) {
            a_2.y(b_2.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            // The flag is only set on the first call. A repeated call logs the warning but still
            // runs all of the setup below.
            b_2.m = true;
        }
        Flags.enabled = true;
        if (!a_2.t()) {
            Tracing.trace();
            // load the native code initializer reflectively, falling back if it is unavailable
            try {
                // init is static, so invoke gets null as its target and the application context as
                // its only argument.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer").getMethod("init", Context.class).invoke((Object) null, this);

            } catch (ClassNotFoundException e) {
                // All four reflective failures take the same FallbackLoader path. Errors such as a
                // failed static initializer are not caught and end startup.
                a_2.s(new FallbackLoader());
            } catch (IllegalAccessException e) {
                a_2.s(new FallbackLoader());
            } catch (InvocationTargetException e) {
                a_2.s(new FallbackLoader());
            } catch (NoSuchMethodException e) {
                a_2.s(new FallbackLoader());
            } finally {
                Tracing.trace();
            }
        }
        Context context = getApplicationContext();
        synchronized (l_2.class) {
            Tracing.trace();
            i_2.a_2 builder = new i_2.a_2(context, null);

            l_2.j(new i_2(builder, null));
            Tracing.trace();
        }
        Tracing.trace();
        SimpleDraweeView.t = new e_2(context);
        Tracing.trace();
        Tracing.trace();
        // Created last, after the image setup.
        appComponent = new LocalizationManager(this);
    }

}
