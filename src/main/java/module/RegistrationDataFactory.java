/*
 * Dagger factory for RegistrationData: each get call fetches a Context from its provider and
 * passes it to AppModule.provideRegistrationData, returning whatever the module builds.
 */
package module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.talnozo.self_registration.utils.RegistrationData;

/**
 * Provides the registration data from AppModule for the context the given provider holds.
 */
public final class RegistrationDataFactory implements Factory<RegistrationData> {

    private final AppModule module;

    private final Provider<Context> contextProvider;

    public RegistrationDataFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public RegistrationData get() {
        // The context provider is asked at get time, not when the factory is constructed.
        return module.provideRegistrationData(contextProvider.get());
    }
}
