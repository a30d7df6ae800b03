/*
 * Every get() builds a fresh RegistrationActivitySubcomponentFactory from the held component and
 * null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for RegistrationActivity.
 */
public final class RegistrationInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public RegistrationInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.RegistrationActivitySubcomponentFactory(
                component, null);
    }
}
