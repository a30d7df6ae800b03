/*
 * Every get() builds a fresh PermissionActivitySubcomponentFactory from the held component and
 * null. None is cached; callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for PermissionActivity.
 */
public final class PermissionInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public PermissionInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.PermissionActivitySubcomponentFactory(component, null);
    }
}
