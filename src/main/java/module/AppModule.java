package module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import app.registration.DeviceInfoInterceptor;

import org.talnozo.self_registration.utils.RegistrationData;

/**
 * Application-wide values: the context is the application itself and one RegistrationData is
 * shared by every activity (the component keeps both in single-instance providers).
 */
@Module
public class AppModule {

    @Provides
    @Singleton
    public Context provideContext(Application application) {
        return application;
    }

    @Provides
    @Singleton
    public RegistrationData provideRegistrationData(Context context) {
        // The device-metadata interceptor reads the same registration data as the screens.
        return DeviceInfoInterceptor.registrationData = new RegistrationData();
    }
}
