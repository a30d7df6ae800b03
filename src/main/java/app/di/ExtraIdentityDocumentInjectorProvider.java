/*
 * Every get() builds a fresh ExtraIdentityDocumentActivitySubcomponentFactory from the held
 * component and null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for ExtraIdentityDocumentActivity.
 */
public final class ExtraIdentityDocumentInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public ExtraIdentityDocumentInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.ExtraIdentityDocumentActivitySubcomponentFactory(
                component, null);
    }
}
