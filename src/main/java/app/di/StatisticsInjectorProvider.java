/*
 * Every get() builds a fresh StatisticsActivitySubcomponentFactory from the held component and
 * null. None is cached; callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for StatisticsActivity.
 */
public final class StatisticsInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public StatisticsInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.StatisticsActivitySubcomponentFactory(component, null);
    }
}
