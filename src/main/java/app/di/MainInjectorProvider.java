/*
 * Every get() builds a fresh MainActivitySubcomponentFactory from the held component and null.
 * None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for MainActivity.
 */
public final class MainInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public MainInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.MainActivitySubcomponentFactory(component, null);
    }
}
