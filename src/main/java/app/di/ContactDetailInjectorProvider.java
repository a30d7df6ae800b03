/*
 * Every get() builds a fresh ContactDetailActivitySubcomponentFactory from the held component and
 * null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for ContactDetailActivity.
 */
public final class ContactDetailInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public ContactDetailInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.ContactDetailActivitySubcomponentFactory(
                component, null);
    }
}
