/*
 * Every get() builds a fresh ReviewActivitySubcomponentFactory from the held component and null.
 * None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for ReviewActivity.
 */
public final class ReviewInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public ReviewInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.ReviewActivitySubcomponentFactory(component, null);
    }
}
