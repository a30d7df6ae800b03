package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Activity that has its members injected through the application's injector before its
 * subclasses' onCreate bodies run. A is the activity's own injector, set by that injection.
 */
public abstract class ActivityBase extends AppCompatActivity implements HasAndroidInjector {

    public DispatchingAndroidInjector<Object> A;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return A;
    }
}
