/*
 * Every get() builds a fresh DeeplinkKeeperActivitySubcomponentFactory from the held component and
 * null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for DeeplinkKeeperActivity.
 */
public final class DeeplinkKeeperInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public DeeplinkKeeperInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.DeeplinkKeeperActivitySubcomponentFactory(
                component, null);
    }
}
