/*
 * Every get() builds a fresh CheckListActivitySubcomponentFactory from the held component and
 * null. None is cached; callers receive a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for CheckListActivity.
 */
public final class CheckListInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public CheckListInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.CheckListActivitySubcomponentFactory(component, null);
    }
}
