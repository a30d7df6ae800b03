/*
 * Every get() builds a fresh AttestationActivitySubcomponentFactory from the held component and
 * null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for AttestationActivity.
 */
public final class AttestationInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public AttestationInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.AttestationActivitySubcomponentFactory(
                component, null);
    }
}
