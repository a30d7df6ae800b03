/*
 * Every get() builds a fresh DiiaActivitySubcomponentFactory from the held component and null.
 * None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for DiiaActivity.
 */
public final class DiiaInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public DiiaInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.DiiaActivitySubcomponentFactory(component, null);
    }
}
