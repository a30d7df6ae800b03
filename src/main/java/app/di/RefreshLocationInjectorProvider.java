/*
 * Every get() builds a fresh RefreshLocationActivitySubcomponentFactory from the held component
 * and null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for RefreshLocationActivity.
 */
public final class RefreshLocationInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public RefreshLocationInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.RefreshLocationActivitySubcomponentFactory(
                component, null);
    }
}
