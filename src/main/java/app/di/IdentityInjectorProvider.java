/*
 * Every get() builds a fresh IdentityActivitySubcomponentFactory from the held component and null.
 * None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for IdentityActivity.
 */
public final class IdentityInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public IdentityInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.IdentityActivitySubcomponentFactory(component, null);
    }
}
