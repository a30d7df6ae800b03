/*
 * Every get() builds a fresh ContactActivitySubcomponentFactory from the held component and null.
 * None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for ContactActivity.
 */
public final class ContactInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public ContactInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.ContactActivitySubcomponentFactory(component, null);
    }
}
