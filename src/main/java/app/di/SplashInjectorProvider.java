/*
 * Every get() builds a fresh SplashActivitySubcomponentFactory from the held component and null.
 * None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for SplashActivity.
 */
public final class SplashInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public SplashInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.SplashActivitySubcomponentFactory(component, null);
    }
}
