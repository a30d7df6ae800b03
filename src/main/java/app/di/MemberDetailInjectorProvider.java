/*
 * Every get() builds a fresh MemberDetailActivitySubcomponentFactory from the held component and
 * null. None is cached, and callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for MemberDetailActivity.
 */
public final class MemberDetailInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public MemberDetailInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.MemberDetailActivitySubcomponentFactory(
                component, null);
    }
}
