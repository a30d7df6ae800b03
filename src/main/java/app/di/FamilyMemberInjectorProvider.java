/*
 * Every get() builds a fresh FamilyMemberActivitySubcomponentFactory from the held component and
 * null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for FamilyMemberActivity.
 */
public final class FamilyMemberInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public FamilyMemberInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.FamilyMemberActivitySubcomponentFactory(
                component, null);
    }
}
