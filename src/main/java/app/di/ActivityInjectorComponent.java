package app.di;

import android.app.Application;
import android.content.Context;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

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
 * application, context and registration-data providers. Its own inject fills the target's m with a
 * dispatching injector that picks the per-activity injector by activity class.
 */
public final class ActivityInjectorComponent implements AndroidInjector {
    /**
     * Refers to this same instance.
     */
    public final ActivityInjectorComponent component = this;

    public i8.a_2<Application> application;

    public i8.a_2<Context> context;

    public i8.a_2<RegistrationData> registrationData;

    /**
     * Field initializers run before the constructor body, so application, context and
     * registrationData are still null when each of these providers is constructed with this. A
     * provider must not read those fields from its own constructor.
     */
    public i8.a_2<Object> attestationInjector = new AttestationInjectorProvider(this);

    public i8.a_2<Object> checkListInjector = new CheckListInjectorProvider(this);

    public i8.a_2<Object> confirmInjector = new ConfirmInjectorProvider(this);

    public i8.a_2<Object> contactInjector = new ContactInjectorProvider(this);

    public i8.a_2<Object> consentInjector = new ConsentInjectorProvider(this);

    public i8.a_2<Object> contactDetailInjector = new ContactDetailInjectorProvider(this);

    public i8.a_2<Object> deeplinkKeeperInjector = new DeeplinkKeeperInjectorProvider(this);

    public i8.a_2<Object> diiaInjector = new DiiaInjectorProvider(this);

    public i8.a_2<Object> extraIdentityDocumentInjector =
            new ExtraIdentityDocumentInjectorProvider(this);

    public i8.a_2<Object> familyMemberInjector = new FamilyMemberInjectorProvider(this);

    public i8.a_2<Object> identityInjector = new IdentityInjectorProvider(this);

    public i8.a_2<Object> locationCheckInjector = new LocationCheckInjectorProvider(this);

    public i8.a_2<Object> loopMemberInjector = new LoopMemberInjectorProvider(this);

    public i8.a_2<Object> mainInjector = new MainInjectorProvider(this);

    public i8.a_2<Object> memberDetailInjector = new MemberDetailInjectorProvider(this);

    public i8.a_2<Object> permissionInjector = new PermissionInjectorProvider(this);

    public i8.a_2<Object> registrationInjector = new RegistrationInjectorProvider(this);

    public i8.a_2<Object> reviewInjector = new ReviewInjectorProvider(this);

    public i8.a_2<Object> splashInjector = new SplashInjectorProvider(this);

    public i8.a_2<Object> statisticsInjector = new StatisticsInjectorProvider(this);

    public i8.a_2<Object> verificationInjector = new VerificationInjectorProvider(this);

    public i8.a_2<Object> refreshLocationInjector = new RefreshLocationInjectorProvider(this);

    /**
     * Wires the shared providers in dependency order: application, then context built from it,
     * then registration data built from context. A null application fails at once with a
     * NullPointerException carrying the given message, before any provider is built.
     */
    public ActivityInjectorComponent(
            AppModule m, Application applicationParam, AttestationInjectorProvider unused) {
        Objects.requireNonNull(applicationParam, "instance cannot be null");
        h8.b_2<Application> applicationInstance = new h8.b_2<>(applicationParam);
        this.application = applicationInstance;
        // Takes the h8.b_2 holding the application, not the raw Application, so the context
        // factory reads it through the same holder kept in the application field.
        i8.a_2 contextProvider = new ContextFactory(m, applicationInstance);
        Object uninitialized = h8.a_2.c;
        // Wrap providers so each value is created only once.
        if (!(contextProvider instanceof h8.a_2)) {
            // The instanceof check keeps a provider that is already an h8.a_2 from being wrapped
            // twice.
            contextProvider = new h8.a_2<>(contextProvider);
        }
        this.context = contextProvider;
        // Built only after context is assigned, so it receives the wrapped context provider rather
        // than the bare ContextFactory.
        i8.a_2 registrationDataProvider = new RegistrationDataFactory(m, contextProvider);
        // Same wrapping rule as for context: wrap only if not already an h8.a_2.
        this.registrationData =
                !(registrationDataProvider instanceof h8.a_2)
                        ? new h8.a_2<>(registrationDataProvider)
                        : registrationDataProvider;
    }

    /**
     * The cast fails with ClassCastException for any object that is not an f8.a_2. Each call
     * stores a newly built dispatching injector in m.
     */
    @Override
    public void inject(Object object) {
        ((f8.a_2) object).m = buildActivityInjector();
    }

    /**
     * Builds a new map and a new DispatchingAndroidInjector on every call. The map values are this
     * component's provider fields, so every injector built here shares the same providers. An
     * activity class that is not put here has no entry for the dispatcher to find, even if a
     * subcomponent class for it exists below.
     */
    public final DispatchingAndroidInjector<Object> buildActivityInjector() {
        // Injector factory providers keyed by activity class.
        x0.q_2 mapBuilder = new x0.q_2(22);
        ((Map) mapBuilder.n).put(AttestationActivity.class, attestationInjector);
        ((Map) mapBuilder.n).put(CheckListActivity.class, checkListInjector);
        ((Map) mapBuilder.n).put(ConfirmActivity.class, confirmInjector);
        ((Map) mapBuilder.n).put(ContactActivity.class, contactInjector);
        ((Map) mapBuilder.n).put(ConsentActivity.class, consentInjector);
        ((Map) mapBuilder.n).put(ContactDetailActivity.class, contactDetailInjector);
        ((Map) mapBuilder.n).put(DeeplinkKeeperActivity.class, deeplinkKeeperInjector);
        ((Map) mapBuilder.n).put(DiiaActivity.class, diiaInjector);
        ((Map) mapBuilder.n).put(
                ExtraIdentityDocumentActivity.class, extraIdentityDocumentInjector);
        ((Map) mapBuilder.n).put(FamilyMemberActivity.class, familyMemberInjector);
        ((Map) mapBuilder.n).put(IdentityActivity.class, identityInjector);
        ((Map) mapBuilder.n).put(LocationCheckActivity.class, locationCheckInjector);
        ((Map) mapBuilder.n).put(LoopMemberActivity.class, loopMemberInjector);
        ((Map) mapBuilder.n).put(MainActivity.class, mainInjector);
        ((Map) mapBuilder.n).put(MemberDetailActivity.class, memberDetailInjector);
        ((Map) mapBuilder.n).put(PermissionActivity.class, permissionInjector);
        ((Map) mapBuilder.n).put(RegistrationActivity.class, registrationInjector);
        ((Map) mapBuilder.n).put(ReviewActivity.class, reviewInjector);
        ((Map) mapBuilder.n).put(SplashActivity.class, splashInjector);
        ((Map) mapBuilder.n).put(StatisticsActivity.class, statisticsInjector);
        ((Map) mapBuilder.n).put(VerificationActivity.class, verificationInjector);
        ((Map) mapBuilder.n).put(RefreshLocationActivity.class, refreshLocationInjector);
        // With 22 entries put above, the map is never empty here, so the unmodifiable view is
        // returned and the dispatcher cannot add to it.
        Map injectorFactories =
                ((Map) mapBuilder.n).isEmpty()
                        ? Collections.emptyMap()
                        : Collections.unmodifiableMap((Map) mapBuilder.n);
        // No string-keyed factories are given, so lookups go by activity class only.
        Map stringKeyedFactories = Collections.emptyMap();
        return new DispatchingAndroidInjector<>(injectorFactories, stringKeyedFactories);
    }

    /**
     * Turns an activity instance into its injector. The same pattern repeats for every activity
     * below; only the cast type differs.
     */
    public static final class AttestationActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public AttestationActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // The cast runs before the null check. A wrong type throws ClassCastException, while
            // null passes the cast and then fails at requireNonNull with a NullPointerException.
            AttestationActivity activity = (AttestationActivity) instance;
            Objects.requireNonNull(activity);
            // The new injector keeps a reference to the root component only; values come from the
            // component's shared providers at inject time.
            return new AttestationActivitySubcomponentImpl(component, activity);
        }
    }

    /**
     * Per-activity injector. Every activity below gets the same two fields from the same
     * component.
     */
    public static final class AttestationActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public AttestationActivitySubcomponentImpl(
                ActivityInjectorComponent component, AttestationActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            // Any instance that is not an AttestationActivity throws ClassCastException here,
            // before any field is set.
            AttestationActivity activity = (AttestationActivity) instance;
            // A is set before registrationData. If get throws on the next line, A is already
            // assigned.
            activity.A = component.buildActivityInjector();
            // Read from the component's single registrationData provider, the same one used by
            // every other activity.
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * Same pattern as the Attestation factory, accepting only CheckListActivity.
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
            // Wrong type throws ClassCastException; null reaches requireNonNull.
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
            // Cast fails for any instance other than CheckListActivity.
            CheckListActivity activity = (CheckListActivity) instance;
            activity.A = component.buildActivityInjector();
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
            // Wrong type throws ClassCastException; null reaches requireNonNull.
            ConfirmActivity activity = (ConfirmActivity) instance;
            Objects.requireNonNull(activity);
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
            activity.A = component.buildActivityInjector();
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
            // Wrong type throws ClassCastException; null reaches requireNonNull.
            ContactActivity activity = (ContactActivity) instance;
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
            activity.A = component.buildActivityInjector();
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
            // Wrong type throws ClassCastException; null reaches requireNonNull.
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
            activity.A = component.buildActivityInjector();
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

    public static final class ContactDetailActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public ContactDetailActivitySubcomponentImpl(
                ActivityInjectorComponent component, ContactDetailActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ContactDetailActivity activity = (ContactDetailActivity) instance;
            activity.A = component.buildActivityInjector();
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
            activity.A = component.buildActivityInjector();
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * Same pattern as the Attestation factory, accepting only DiiaActivity.
     */
    public static final class DiiaActivitySubcomponentFactory
            implements AndroidInjector.Factory {
        public final ActivityInjectorComponent component;

        public DiiaActivitySubcomponentFactory(
                ActivityInjectorComponent component, AttestationInjectorProvider unused) {
            this.component = component;
        }

        @Override
        public AndroidInjector create(Object instance) {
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
            activity.A = component.buildActivityInjector();
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * Same pattern as the Attestation factory, accepting only ExtraIdentityDocumentActivity.
     */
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
            activity.A = component.buildActivityInjector();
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

    public static final class FamilyMemberActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public FamilyMemberActivitySubcomponentImpl(
                ActivityInjectorComponent component, FamilyMemberActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            FamilyMemberActivity activity = (FamilyMemberActivity) instance;
            activity.A = component.buildActivityInjector();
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
            activity.A = component.buildActivityInjector();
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

    public static final class LocationCheckActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public LocationCheckActivitySubcomponentImpl(
                ActivityInjectorComponent component, LocationCheckActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            LocationCheckActivity activity = (LocationCheckActivity) instance;
            activity.A = component.buildActivityInjector();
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
            activity.A = component.buildActivityInjector();
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * Same pattern as the Attestation factory, accepting only MainActivity.
     */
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
            // Like every other activity here, MainActivity gets its A from a newly built
            // dispatcher, not the one stored in the application's m.
            MainActivity activity = (MainActivity) instance;
            activity.A = component.buildActivityInjector();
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
            activity.A = component.buildActivityInjector();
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
            activity.A = component.buildActivityInjector();
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * RefreshLocationActivity is put last in the map above but follows the same pattern. Lookup is
     * by class key, so the put order does not change which injector is found.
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
            activity.A = component.buildActivityInjector();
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
            activity.A = component.buildActivityInjector();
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

    public static final class ReviewActivitySubcomponentImpl implements AndroidInjector {
        public final ActivityInjectorComponent component;

        public ReviewActivitySubcomponentImpl(
                ActivityInjectorComponent component, ReviewActivity activity) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
            ReviewActivity activity = (ReviewActivity) instance;
            activity.A = component.buildActivityInjector();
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
            // Wrong type throws ClassCastException; null reaches requireNonNull.
            SplashActivity activity = (SplashActivity) instance;
            Objects.requireNonNull(activity);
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
            activity.A = component.buildActivityInjector();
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
            activity.A = component.buildActivityInjector();
            activity.registrationData = component.registrationData.get();
        }
    }

    /**
     * Same pattern as the Attestation factory, accepting only VerificationActivity.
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
            // Cast fails for any instance other than VerificationActivity.
            VerificationActivity activity = (VerificationActivity) instance;
            activity.A = component.buildActivityInjector();
            activity.registrationData = component.registrationData.get();
        }
    }
}
