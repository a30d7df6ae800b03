package base;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Application that injects itself once in onCreate: the injector returned by
 * applicationInjector() fills {@link #injector}, which then serves AndroidInjection.inject for
 * every activity.
 */
public abstract class BaseApplication extends Application implements HasAndroidInjector {

    public volatile DispatchingAndroidInjector<Object> injector;

    public abstract AndroidInjector<? extends BaseApplication> applicationInjector();

    @Override
    public void onCreate() {
        super.onCreate();
        if (injector == null) {
            ((AndroidInjector<BaseApplication>) applicationInjector()).inject(this);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }
}
