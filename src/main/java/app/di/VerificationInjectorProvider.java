/*
 * Every get() builds a fresh VerificationActivitySubcomponentFactory from the held component and
 * null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for VerificationActivity.
 */
public final class VerificationInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public VerificationInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.VerificationActivitySubcomponentFactory(
                component, null);
    }
}
