/*
 * Every get() builds a fresh ConfirmActivitySubcomponentFactory from the held component and null.
 * None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for ConfirmActivity.
 */
public final class ConfirmInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public ConfirmInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.ConfirmActivitySubcomponentFactory(component, null);
    }
}
