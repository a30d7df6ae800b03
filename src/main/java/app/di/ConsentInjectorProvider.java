/*
 * Every get() builds a fresh ConsentActivitySubcomponentFactory from the held component and null.
 * None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for ConsentActivity.
 */
public final class ConsentInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public ConsentInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.ConsentActivitySubcomponentFactory(component, null);
    }
}
