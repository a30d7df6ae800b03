/*
 * Builds the dependency graph for the app's activities with dagger.android. The constructor wraps
 * the given Application in a provider, derives one cached Context from it and one cached
 * RegistrationData from that Context, while field initializers create a provider for each of the
 * 22 activities. inject on the application stores a dispatcher made by buildActivityInjector,
 * which maps each activity class to its provider so the dispatcher can pick the entry for the
 * class being injected. The nested Factory classes cast an activity and wrap it in an Impl, and
 * each Impl's inject gives the activity its own freshly built dispatcher plus the shared
 * RegistrationData.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import module.AppModule;
import module.ContextFactory;
import module.RegistrationDataFactory;

import org.talnozo.self_registration.ui.AttestationActivity;
import org.talnozo.self_registration.ui.CheckListActivity;
import org.talnozo.self_registration.ui.ConfirmActivity;
import org.talnozo.self_registration.ui.ConsentActivity;
import org.talnozo.self_registration.ui.ContactActivity;
import org.talnozo.self_registration.ui.ContactDetailActivity;
import org.talnozo.self_registration.ui.DeeplinkKeeperActivity;
import org.talnozo.self_registration.ui.DiiaActivity;
import org.talnozo.self_registration.ui.ExtraIdentityDocumentActivity;
import org.talnozo.self_registration.ui.FamilyMemberActivity;
import org.talnozo.self_registration.ui.IdentityActivity;
import org.talnozo.self_registration.ui.LocationCheckActivity;
import org.talnozo.self_registration.ui.LoopMemberActivity;
import org.talnozo.self_registration.ui.MainActivity;
import org.talnozo.self_registration.ui.MemberDetailActivity;
import org.talnozo.self_registration.ui.PermissionActivity;
import org.talnozo.self_registration.ui.RefreshLocationActivity;
import org.talnozo.self_registration.ui.RegistrationActivity;
import org.talnozo.self_registration.ui.ReviewActivity;
import org.talnozo.self_registration.ui.SplashActivity;
import org.talnozo.self_registration.ui.StatisticsActivity;
import org.talnozo.self_registration.ui.VerificationActivity;
import org.talnozo.self_registration.utils.RegistrationData;

/**
 * Root injector for the app. It holds one injector provider per activity and a chain of
 * application, context and registration-data providers. Its own inject sets the app's injector to a
 * dispatching injector that picks the per-activity injector by activity class.
 */
public final class ActivityInjectorComponent implements AndroidInjector {
    /**
     * Points back at this same object for its whole lifetime; being declared first, it is set
     * before any other field initializer runs.
     */
    public final ActivityInjectorComponent component = this;

    /**
     * Assigned once in the constructor; its get hands back the exact Application object the
     * constructor received.
     */
    public Provider<Application> application;

    /**
     * Holds the DoubleCheck-wrapped Context provider, so the first get runs ContextFactory and
     * every later get returns that first Context.
     */
    public Provider<Context> context;

    /**
     * Read by each activity Impl's inject; because it is DoubleCheck-wrapped, all activities
     * injected through this component receive one shared RegistrationData object.
     */
    public Provider<RegistrationData> registrationData;

    /**
     * These initializers run before the constructor body, so each provider is built while
     * application, context and registrationData are still null; the values of those fields only
     * exist once the constructor has finished.
     */
    public Provider<Object> attestationInjector = new AttestationInjectorProvider(this);

    /**
     * Each provider field here is put into the class-keyed map by buildActivityInjector, always
     * under the activity class its name matches.
     */
    public Provider<Object> checkListInjector = new CheckListInjectorProvider(this);

    public Provider<Object> confirmInjector = new ConfirmInjectorProvider(this);

    public Provider<Object> contactInjector = new ContactInjectorProvider(this);

    public Provider<Object> consentInjector = new ConsentInjectorProvider(this);

    public Provider<Object> contactDetailInjector = new ContactDetailInjectorProvider(this);

    public Provider<Object> deeplinkKeeperInjector = new DeeplinkKeeperInjectorProvider(this);

    /**
     * Keyed under DiiaActivity.class; the dispatcher calls get on this provider only when it looks
     * up an object of that class.
     */
    public Provider<Object> diiaInjector = new DiiaInjectorProvider(this);

    public Provider<Object> extraIdentityDocumentInjector =
            new ExtraIdentityDocumentInjectorProvider(this);

    public Provider<Object> familyMemberInjector = new FamilyMemberInjectorProvider(this);

    public Provider<Object> identityInjector = new IdentityInjectorProvider(this);

    public Provider<Object> locationCheckInjector = new LocationCheckInjectorProvider(this);

    public Provider<Object> loopMemberInjector = new LoopMemberInjectorProvider(this);

    public Provider<Object> mainInjector = new MainInjectorProvider(this);

    public Provider<Object> memberDetailInjector = new MemberDetailInjectorProvider(this);

    public Provider<Object> permissionInjector = new PermissionInjectorProvider(this);

    /**
     * Created once per component; every dispatcher built later stores this same provider object,
     * since the map holds providers, not their results.
     */
    public Provider<Object> registrationInjector = new RegistrationInjectorProvider(this);

    public Provider<Object> reviewInjector = new ReviewInjectorProvider(this);

    public Provider<Object> splashInjector = new SplashInjectorProvider(this);

    public Provider<Object> statisticsInjector = new StatisticsInjectorProvider(this);

    public Provider<Object> verificationInjector = new VerificationInjectorProvider(this);

    /**
     * Declared last and also put last; field order and put order match for all 22 providers.
     */
    public Provider<Object> refreshLocationInjector = new RefreshLocationInjectorProvider(this);

    /**
     * Requires a non-null Application, and the steps keep a fixed order: the context provider is
     * built from the application provider, then the registration-data provider from the context
     * provider.
     */
    public ActivityInjectorComponent(
            AppModule m, Application applicationParam, AttestationInjectorProvider unused) {
        // Throws NullPointerException with this message before application, context or
        // registrationData is assigned; the 22 injector providers from the field initializers
        // already exist at this point.
        Objects.requireNonNull(applicationParam, "instance cannot be null");
        // Every get on this provider returns the same Application object.
        Provider<Application> applicationInstance = InstanceFactory.create(applicationParam);
        this.application = applicationInstance;
        // Takes the factory holding the application, not the raw Application, so the context
        // factory reads it through the same holder kept in the application field.
        Provider contextProvider = new ContextFactory(m, applicationInstance);
        // Wrap providers so each value is created only once.
        if (!(contextProvider instanceof DoubleCheck)) {
            // The instanceof check keeps a provider that is already a DoubleCheck from being
            // wrapped twice.
            contextProvider = DoubleCheck.provider(contextProvider);
        }
        // Stores the wrapped provider; the same reference goes to RegistrationDataFactory next, so
        // building RegistrationData reuses the cached Context instead of running ContextFactory
        // again.
        this.context = contextProvider;
        // Must follow the wrapping above, because contextProvider is reassigned there; moved
        // earlier, this line would receive the raw ContextFactory instead of the cached one.
        Provider registrationDataProvider = new RegistrationDataFactory(m, contextProvider);
        // Same wrapping rule as for context: wrap only if not already a DoubleCheck.
        this.registrationData =
                !(registrationDataProvider instanceof DoubleCheck)
                        ? DoubleCheck.provider(registrationDataProvider)
                        : registrationDataProvider;
    }

    /**
     * The cast fails with ClassCastException for an object that is not a DaggerApplication. Each call
     * stores a newly built dispatching injector in injector.
     */
    @Override
    public void inject(Object object) {
        // The dispatcher keeps the provider objects themselves and calls get on them at lookup
        // time, not when it is stored here.
        DaggerApplication_MembersInjector.injectAndroidInjector((DaggerApplication) object, buildActivityInjector());
    }

    /**
     * Builds a fresh map and dispatcher on every call, always with the same 22 entries; for
     * example, injecting the application and then three activities builds four separate
     * dispatchers, one per inject call.
     */
    public final DispatchingAndroidInjector<Object> buildActivityInjector() {
        // Injector factory providers keyed by activity class.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(22);
        // The builder above is sized for 22 entries, which matches the 22 puts from here down to
        // RefreshLocationActivity.
        mapBuilder.put(AttestationActivity.class, attestationInjector);
        mapBuilder.put(CheckListActivity.class, checkListInjector);
        mapBuilder.put(ConfirmActivity.class, confirmInjector);
        mapBuilder.put(ContactActivity.class, contactInjector);
        mapBuilder.put(ConsentActivity.class, consentInjector);
        mapBuilder.put(ContactDetailActivity.class, contactDetailInjector);
        mapBuilder.put(DeeplinkKeeperActivity.class, deeplinkKeeperInjector);
        mapBuilder.put(DiiaActivity.class, diiaInjector);
        mapBuilder.put(
                ExtraIdentityDocumentActivity.class, extraIdentityDocumentInjector);
        mapBuilder.put(FamilyMemberActivity.class, familyMemberInjector);
        mapBuilder.put(IdentityActivity.class, identityInjector);
        mapBuilder.put(LocationCheckActivity.class, locationCheckInjector);
        mapBuilder.put(LoopMemberActivity.class, loopMemberInjector);
        mapBuilder.put(MainActivity.class, mainInjector);
        mapBuilder.put(MemberDetailActivity.class, memberDetailInjector);
        mapBuilder.put(PermissionActivity.class, permissionInjector);
        mapBuilder.put(RegistrationActivity.class, registrationInjector);
        mapBuilder.put(ReviewActivity.class, reviewInjector);
        mapBuilder.put(SplashActivity.class, splashInjector);
        mapBuilder.put(StatisticsActivity.class, statisticsInjector);
        mapBuilder.put(VerificationActivity.class, verificationInjector);
        mapBuilder.put(RefreshLocationActivity.class, refreshLocationInjector);
        // Lookup in the finished map uses the injected object's class; an object whose class has
        // no entry makes the dispatcher's inject throw IllegalArgumentException.
        Map injectorFactories = mapBuilder.build();
        // No string-keyed factories are bound, so every lookup depends on the class-keyed map
        // alone.
        Map stringKeyedFactories = Collections.emptyMap();
        // Returns a new DispatchingAndroidInjector over both maps; nothing is cached, so each
        // caller gets its own instance.
        return DispatchingAndroidInjector_Factory.newInstance(
                injectorFactories, stringKeyedFactories);
    }

    /**
     * Turns an object into an AttestationActivitySubcomponentImpl bound to the owning component.
     * Every nested Factory class below follows this same shape for its own activity type.
     */
    public static final class AttestationActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        /**
         * The only state the factory keeps; it is handed to each Impl this factory creates.
         */
        public final ActivityInjectorComponent component;

        public AttestationActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // The cast runs before the null check: a wrong type throws ClassCastException here,
            // while null passes the cast.
            AttestationActivity activity = (AttestationActivity) instance;
            // Rejects the null that the cast let through with NullPointerException, before any
            // Impl is built.
            Objects.requireNonNull(activity);
            // A new Impl is returned on each call; the factory caches none.
            return new AttestationActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Injects one AttestationActivity: first its androidInjector, then its registrationData. Every
     * Impl below repeats these two steps for its own activity type.
     */
    public static final class AttestationActivitySubcomponentImpl implements AndroidInjector {
        /**
         * Gives inject access to buildActivityInjector and the shared registrationData provider.
         */
        public final ActivityInjectorComponent component;

        public AttestationActivitySubcomponentImpl(
                ActivityInjectorComponent component, AttestationActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            // Casting again guards the inject call itself: an object of another type throws
            // ClassCastException before any of its fields is touched.
            AttestationActivity activity = (AttestationActivity) instance;
            // The injector is set before registrationData. If get throws on the next line, it is already
            // assigned.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            // Goes through the DoubleCheck, so the first such call from any activity runs
            // RegistrationDataFactory and later calls return that same object.
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * Same shape as the attestation factory, with CheckListActivity as the accepted type; only
     * that cast differs.
     */
    public static final class CheckListActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public CheckListActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // A CheckListActivity passes this cast; any other activity type throws
            // ClassCastException here, and null passes on to the null check.
            CheckListActivity activity = (CheckListActivity) instance;
            Objects.requireNonNull(activity);
            return new CheckListActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class CheckListActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public CheckListActivitySubcomponentImpl(
                ActivityInjectorComponent component, CheckListActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            CheckListActivity activity = (CheckListActivity) instance;
            // The dispatcher built here has the same 22 entries as the application's, yet it is a
            // separate object that this activity keeps.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class ConfirmActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public ConfirmActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ConfirmActivity activity = (ConfirmActivity) instance;
            Objects.requireNonNull(activity);
            // The Impl keeps the component, not a copy of its providers, so it reads the
            // component's registrationData field when inject runs rather than when the Impl is
            // built.
            return new ConfirmActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class ConfirmActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public ConfirmActivitySubcomponentImpl(
                ActivityInjectorComponent component, ConfirmActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ConfirmActivity activity = (ConfirmActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            // If inject runs twice on the same ConfirmActivity, the DoubleCheck returns the same
            // object both times, so only the androidInjector actually changes.
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class ContactActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public ContactActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ContactActivity activity = (ContactActivity) instance;
            // Together with the cast above, this means an Impl is built only for a non-null
            // ContactActivity.
            Objects.requireNonNull(activity);
            return new ContactActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class ContactActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public ContactActivitySubcomponentImpl(
                ActivityInjectorComponent component, ContactActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ContactActivity activity = (ContactActivity) instance;
            // Runs on every inject, so each ContactActivity instance gets its own dispatcher; two
            // open instances hold two different dispatcher objects.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class ConsentActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public ConsentActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ConsentActivity activity = (ConsentActivity) instance;
            Objects.requireNonNull(activity);
            return new ConsentActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class ConsentActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public ConsentActivitySubcomponentImpl(
                ActivityInjectorComponent component, ConsentActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ConsentActivity activity = (ConsentActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            // Written as a field from this package, which compiles only because the activity's
            // registrationData field is public; the value is the shared RegistrationData, not one
            // made per activity.
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class ContactDetailActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public ContactDetailActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ContactDetailActivity activity = (ContactDetailActivity) instance;
            Objects.requireNonNull(activity);
            return new ContactDetailActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Injects a ContactDetailActivity in the same two steps as the other Impls; neither step reads
     * the activity's state.
     */
    public static final class ContactDetailActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public ContactDetailActivitySubcomponentImpl(
                ActivityInjectorComponent component, ContactDetailActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ContactDetailActivity activity = (ContactDetailActivity) instance;
            // From dagger.android.support: it sets the field that DaggerAppCompatActivity hands
            // out from androidInjector(), replacing any dispatcher set by an earlier inject.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class DeeplinkKeeperActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public DeeplinkKeeperActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            DeeplinkKeeperActivity activity = (DeeplinkKeeperActivity) instance;
            Objects.requireNonNull(activity);
            // create only builds the Impl; injecting is a separate call on the returned injector,
            // in the create-then-inject order that AndroidInjector.Factory is used with.
            return new DeeplinkKeeperActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class DeeplinkKeeperActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public DeeplinkKeeperActivitySubcomponentImpl(
                ActivityInjectorComponent component, DeeplinkKeeperActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            DeeplinkKeeperActivity activity = (DeeplinkKeeperActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class DiiaActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public DiiaActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // A null instance gets past this cast and is rejected on the next line; an instance of
            // a DiiaActivity subclass also passes the cast.
            DiiaActivity activity = (DiiaActivity) instance;
            Objects.requireNonNull(activity);
            return new DiiaActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class DiiaActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public DiiaActivitySubcomponentImpl(
                ActivityInjectorComponent component, DiiaActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            DiiaActivity activity = (DiiaActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class ExtraIdentityDocumentActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public ExtraIdentityDocumentActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ExtraIdentityDocumentActivity activity = (ExtraIdentityDocumentActivity) instance;
            Objects.requireNonNull(activity);
            // The same component reference goes into every Impl, so all Impls made by this factory
            // share one set of providers.
            return new ExtraIdentityDocumentActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class ExtraIdentityDocumentActivitySubcomponentImpl
            implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public ExtraIdentityDocumentActivitySubcomponentImpl(
                ActivityInjectorComponent component,
                ExtraIdentityDocumentActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ExtraIdentityDocumentActivity activity = (ExtraIdentityDocumentActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class FamilyMemberActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public FamilyMemberActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            FamilyMemberActivity activity = (FamilyMemberActivity) instance;
            Objects.requireNonNull(activity);
            return new FamilyMemberActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Holds no per-activity state, so one instance could inject several FamilyMemberActivity
     * objects in turn, each receiving its own dispatcher.
     */
    public static final class FamilyMemberActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public FamilyMemberActivitySubcomponentImpl(
                ActivityInjectorComponent component, FamilyMemberActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            FamilyMemberActivity activity = (FamilyMemberActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class IdentityActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public IdentityActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            IdentityActivity activity = (IdentityActivity) instance;
            Objects.requireNonNull(activity);
            return new IdentityActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class IdentityActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public IdentityActivitySubcomponentImpl(
                ActivityInjectorComponent component, IdentityActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            IdentityActivity activity = (IdentityActivity) instance;
            // Each call rebuilds the 22-entry map inside buildActivityInjector, so that work is
            // repeated once per IdentityActivity injection.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class LocationCheckActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public LocationCheckActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            LocationCheckActivity activity = (LocationCheckActivity) instance;
            Objects.requireNonNull(activity);
            return new LocationCheckActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Its inject assigns exactly two fields, androidInjector and registrationData; the
     * LocationCheckActivity's other fields are left as they were.
     */
    public static final class LocationCheckActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public LocationCheckActivitySubcomponentImpl(
                ActivityInjectorComponent component, LocationCheckActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LocationCheckActivity activity = (LocationCheckActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class LoopMemberActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public LoopMemberActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // Any object other than a LoopMemberActivity, including an instance of another
            // activity listed in the map, fails this cast.
            LoopMemberActivity activity = (LoopMemberActivity) instance;
            Objects.requireNonNull(activity);
            return new LoopMemberActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class LoopMemberActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public LoopMemberActivitySubcomponentImpl(
                ActivityInjectorComponent component, LoopMemberActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LoopMemberActivity activity = (LoopMemberActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class MainActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public MainActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            MainActivity activity = (MainActivity) instance;
            Objects.requireNonNull(activity);
            return new MainActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class MainActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public MainActivitySubcomponentImpl(
                ActivityInjectorComponent component, MainActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            // Like every other activity here, MainActivity gets its injector from a newly built
            // dispatcher, not the one stored in the application's injector.
            MainActivity activity = (MainActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            // Only after this line does the MainActivity hold both values; anything it runs before
            // inject sees the fields' earlier values.
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class MemberDetailActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public MemberDetailActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            MemberDetailActivity activity = (MemberDetailActivity) instance;
            Objects.requireNonNull(activity);
            return new MemberDetailActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class MemberDetailActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public MemberDetailActivitySubcomponentImpl(
                ActivityInjectorComponent component, MemberDetailActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            MemberDetailActivity activity = (MemberDetailActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class PermissionActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public PermissionActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            PermissionActivity activity = (PermissionActivity) instance;
            Objects.requireNonNull(activity);
            return new PermissionActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class PermissionActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public PermissionActivitySubcomponentImpl(
                ActivityInjectorComponent component, PermissionActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            PermissionActivity activity = (PermissionActivity) instance;
            // The injector argument comes from buildActivityInjector on the component, so no value
            // from the PermissionActivity affects what gets set.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * Sits between the Permission and Registration classes though its map entry is put last;
     * dispatching depends on map keys, not on the order of these nested classes.
     */
    public static final class RefreshLocationActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public RefreshLocationActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            RefreshLocationActivity activity = (RefreshLocationActivity) instance;
            Objects.requireNonNull(activity);
            return new RefreshLocationActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class RefreshLocationActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public RefreshLocationActivitySubcomponentImpl(
                ActivityInjectorComponent component,
                RefreshLocationActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            RefreshLocationActivity activity = (RefreshLocationActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class RegistrationActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public RegistrationActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            RegistrationActivity activity = (RegistrationActivity) instance;
            Objects.requireNonNull(activity);
            // Every factory here, including this one, builds its Impl from the same component, so
            // no factory has a RegistrationData of its own.
            return new RegistrationActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class RegistrationActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public RegistrationActivitySubcomponentImpl(
                ActivityInjectorComponent component, RegistrationActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            RegistrationActivity activity = (RegistrationActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class ReviewActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public ReviewActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            ReviewActivity activity = (ReviewActivity) instance;
            Objects.requireNonNull(activity);
            return new ReviewActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Serves ReviewActivity alone; the cast in inject rejects every other class with
     * ClassCastException.
     */
    public static final class ReviewActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public ReviewActivitySubcomponentImpl(
                ActivityInjectorComponent component, ReviewActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ReviewActivity activity = (ReviewActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class SplashActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public SplashActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            SplashActivity activity = (SplashActivity) instance;
            Objects.requireNonNull(activity);
            // Nothing else is done on create; a new Impl is built even if this SplashActivity was
            // already injected before.
            return new SplashActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class SplashActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public SplashActivitySubcomponentImpl(
                ActivityInjectorComponent component, SplashActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            SplashActivity activity = (SplashActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            activity.registrationData = component.registrationData.get();
        }
    }

    public static final class StatisticsActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public StatisticsActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            StatisticsActivity activity = (StatisticsActivity) instance;
            Objects.requireNonNull(activity);
            return new StatisticsActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class StatisticsActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public StatisticsActivitySubcomponentImpl(
                ActivityInjectorComponent component, StatisticsActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            StatisticsActivity activity = (StatisticsActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            // Every one of the 22 Impls reads this one DoubleCheck, so this StatisticsActivity and
            // the other 21 activity types share a single RegistrationData object.
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * Last of the 22 factory and Impl pairs, one pair per activity class in the map.
     */
    public static final class VerificationActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public VerificationActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            VerificationActivity activity = (VerificationActivity) instance;
            Objects.requireNonNull(activity);
            return new VerificationActivitySubcomponentImpl(component, activity);
        }
    }

    public static final class VerificationActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public VerificationActivitySubcomponentImpl(
                ActivityInjectorComponent component, VerificationActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            VerificationActivity activity = (VerificationActivity) instance;
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, component.buildActivityInjector());
            // A repeat inject on the same VerificationActivity assigns the same cached
            // RegistrationData again, so the field's value does not change.
            activity.registrationData = component.registrationData.get();
        }
    }
}
