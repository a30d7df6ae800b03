/*
 * Every get() builds a fresh LocationCheckActivitySubcomponentFactory from the held component and
 * null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for LocationCheckActivity.
 */
public final class LocationCheckInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public LocationCheckInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.LocationCheckActivitySubcomponentFactory(
                component, null);
    }
}
