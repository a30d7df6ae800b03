/*
 * Dagger factory that yields the Context: each get call asks the Application provider for the
 * application and hands it to AppModule.provideContext.
 */
package module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides the context from AppModule for the application the given provider holds.
 */
public final class ContextFactory implements Factory<Context> {

    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
        // Nothing is cached here, so every call asks the provider again and runs the module method
        // anew.
        return module.provideContext(applicationProvider.get());
    }
}
