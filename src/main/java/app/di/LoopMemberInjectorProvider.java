/*
 * Every get() builds a fresh LoopMemberActivitySubcomponentFactory from the held component and
 * null. None is cached; callers receive it as a plain Object.
 */
package app.di;

import javax.inject.Provider;

/**
 * Gives the component's injector factory for LoopMemberActivity.
 */
public final class LoopMemberInjectorProvider implements Provider<Object> {

    private final ActivityInjectorComponent component;

    public LoopMemberInjectorProvider(ActivityInjectorComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ActivityInjectorComponent.LoopMemberActivitySubcomponentFactory(component, null);
    }
}
