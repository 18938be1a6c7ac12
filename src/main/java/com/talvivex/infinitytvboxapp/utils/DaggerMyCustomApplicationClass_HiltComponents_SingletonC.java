/*
 * The singleton component of the app and its child components, built from the factories of the
 * tree (di/AppModule_*Factory, interceptor/, impl/, repository/ and viewmodel/ *_Factory). The
 * singleton holds the shared preferences, the three HTTP clients with their Retrofit instances and
 * APIs, the auth repository and the two module-provided repositories; the activity component
 * injects SplashActivity, ImportDataActivity, LoginActivity and MultiUserActivity and hands out the
 * view model keys; the view model component builds SplashViewModel, LoginViewModel,
 * MultiUserViewModel and ImportDataViewModel with their repositories. Fragment, view and service
 * components exist because the component types declare their builders; nothing is injected there.
 */
package com.talvivex.infinitytvboxapp.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.talvivex.infinitytvboxapp.activity.ImportDataActivity;
import com.talvivex.infinitytvboxapp.activity.LoginActivity;
import com.talvivex.infinitytvboxapp.activity.MultiUserActivity;
import com.talvivex.infinitytvboxapp.activity.SplashActivity;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideAuthRepositoryFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideFirebaseDomainRepoObjFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideLoginApiFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideLoginSharedPreferencesFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideMyCustomRepositoryClassObjFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideOkHttpClientFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideOkHttpClientSBPPanelFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideOkHttpClientTMDBAPIFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideRetrofit_LOGIN_URLFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideRetrofit_SBP_PANEL_BASE_URLFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideRetrofit_TMDBFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideSBPPanelApiFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideSettingsSharedPreferencesFactory;
import com.talvivex.infinitytvboxapp.di.AppModule_ProvideTMDBApiFactory;
import com.talvivex.infinitytvboxapp.impl.AuthRepositoryInterfaceImpl;
import com.talvivex.infinitytvboxapp.impl.AuthRepositoryInterfaceImpl_Factory;
import com.talvivex.infinitytvboxapp.interceptor.BaseURLInterceptorSBP_Factory;
import com.talvivex.infinitytvboxapp.interceptor.BaseURLInterceptorTMDBAPI_Factory;
import com.talvivex.infinitytvboxapp.interceptor.BaseUrlInterceptor_Factory;
import com.talvivex.infinitytvboxapp.interfaces.AuthRepositoryInterface;
import com.talvivex.infinitytvboxapp.network.AuthAPI;
import com.talvivex.infinitytvboxapp.repository.FirebaseDomainRepository;
import com.talvivex.infinitytvboxapp.repository.ImportDataRepository;
import com.talvivex.infinitytvboxapp.repository.ImportDataRepository_Factory;
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository;
import com.talvivex.infinitytvboxapp.repository.LoginValidationRepository_Factory;
import com.talvivex.infinitytvboxapp.repository.MyCustomRepositoryClass;
import com.talvivex.infinitytvboxapp.repository.UserRepository;
import com.talvivex.infinitytvboxapp.repository.UserRepository_Factory;
import com.talvivex.infinitytvboxapp.viewmodel.ImportDataViewModel_Factory;
import com.talvivex.infinitytvboxapp.viewmodel.ImportDataViewModel_HiltModules;
import com.talvivex.infinitytvboxapp.viewmodel.ImportDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talvivex.infinitytvboxapp.viewmodel.ImportDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talvivex.infinitytvboxapp.viewmodel.LoginViewModel_Factory;
import com.talvivex.infinitytvboxapp.viewmodel.LoginViewModel_HiltModules;
import com.talvivex.infinitytvboxapp.viewmodel.LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talvivex.infinitytvboxapp.viewmodel.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel_Factory;
import com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel_HiltModules;
import com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.talvivex.infinitytvboxapp.viewmodel.SplashViewModel_Factory;
import com.talvivex.infinitytvboxapp.viewmodel.SplashViewModel_HiltModules;
import com.talvivex.infinitytvboxapp.viewmodel.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.talvivex.infinitytvboxapp.viewmodel.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The unchecked and raw-type warnings come from the casts to T in each SwitchingProvider and from
 * the raw Provider fields and casts in ViewModelCImpl.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMyCustomApplicationClass_HiltComponents_SingletonC {
    // Instances are never created; the only way in is builder().
    private DaggerMyCustomApplicationClass_HiltComponents_SingletonC() {
    }

    // The caller must pass an ApplicationContextModule before build(), because every context()
    // lookup in SingletonCImpl reads from that module.
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // A null module fails here with a NullPointerException, not later when build() runs.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Each call builds a new SingletonCImpl with its own cached providers. Two builds
         * therefore give two separate sets of "singleton" preferences, clients and repositories.
         */
        public MyCustomApplicationClass_HiltComponents.SingletonC build() {
            // If applicationContextModule(...) was never called, this throws IllegalStateException
            // naming ApplicationContextModule.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    // Collects the one required input for an activity-retained component. Every component it
    // builds shares the SingletonCImpl passed in.
    private static final class ActivityRetainedCBuilder implements MyCustomApplicationClass_HiltComponents.ActivityRetainedC.Builder {
        private final SingletonCImpl singletonCImpl;

        private SavedStateHandleHolder savedStateHandleHolder;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public MyCustomApplicationClass_HiltComponents.ActivityRetainedC build() {
            // build() without a prior savedStateHandleHolder(...) call throws
            // IllegalStateException.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
    }

    // Collects the Activity that an activity component requires, and links the new component to
    // its parent singleton and retained components.
    private static final class ActivityCBuilder implements MyCustomApplicationClass_HiltComponents.ActivityC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public MyCustomApplicationClass_HiltComponents.ActivityC build() {
            // An activity component cannot be built without first setting an activity.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
    }

    // Collects the Fragment required for a fragment component and keeps the parent activity
    // component, so the fragment can reach that activity's view model factory.
    private static final class FragmentCBuilder implements MyCustomApplicationClass_HiltComponents.FragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public MyCustomApplicationClass_HiltComponents.FragmentC build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            // The fragment itself is only checked for presence; the component receives its
            // parents.
            return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }
    }

    // Checks that a view was set before building. The resulting component carries no bindings.
    private static final class ViewWithFragmentCBuilder implements MyCustomApplicationClass_HiltComponents.ViewWithFragmentC.Builder {
        private View view;

        private ViewWithFragmentCBuilder() {
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MyCustomApplicationClass_HiltComponents.ViewWithFragmentC build() {
            // build() without view(...) throws IllegalStateException.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl();
        }
    }

    // Checks that a view was set before building. The resulting component carries no bindings.
    private static final class ViewCBuilder implements MyCustomApplicationClass_HiltComponents.ViewC.Builder {
        private View view;

        private ViewCBuilder() {
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public MyCustomApplicationClass_HiltComponents.ViewC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl();
        }
    }

    // Both a SavedStateHandle and a ViewModelLifecycle must be set before build(). Each build()
    // returns a new ViewModelCImpl, so each view model request starts with fresh providers.
    private static final class ViewModelCBuilder implements MyCustomApplicationClass_HiltComponents.ViewModelC.Builder {
        private final SingletonCImpl singletonCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelLifecycle viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public MyCustomApplicationClass_HiltComponents.ViewModelC build() {
            // The two requirement checks run in order, so a builder missing both inputs reports
            // the SavedStateHandle first.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonCImpl);
        }
    }

    // Checks that a service was set before building a component that carries no bindings.
    private static final class ServiceCBuilder implements MyCustomApplicationClass_HiltComponents.ServiceC.Builder {
        private Service service;

        private ServiceCBuilder() {
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public MyCustomApplicationClass_HiltComponents.ServiceC build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl();
        }
    }

    private static final class ViewWithFragmentCImpl extends MyCustomApplicationClass_HiltComponents.ViewWithFragmentC {
        private ViewWithFragmentCImpl() {
        }
    }

    // Fragment component tied to one activity component. It keeps only that parent, because its
    // own work is delegated.
    private static final class FragmentCImpl extends MyCustomApplicationClass_HiltComponents.FragmentC {
        private final ActivityCImpl activityCImpl;

        private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.activityCImpl = activityCImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments use the factory of their host activity, so a fragment sees the same four
            // view model keys as its activity.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // Each call returns a new builder; views inside fragments get an empty component.
            return new ViewWithFragmentCBuilder();
        }
    }

    private static final class ViewCImpl extends MyCustomApplicationClass_HiltComponents.ViewC {
        private ViewCImpl() {
        }
    }

    // Activity component: supplies the view model factory and the child builders. Its inject
    // methods do no work.
    private static final class ActivityCImpl extends MyCustomApplicationClass_HiltComponents.ActivityC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                Activity activityParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A new factory is made on every call. It pairs the current key map with a new
            // ViewModelCBuilder, so view models created through it get a new ViewModelCImpl each
            // time.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    new ViewModelCBuilder(singletonCImpl));
        }

        /**
         * The view models this component can build, by class name (a LazyClassKeyMap compares the
         * names, so no view model class is loaded for the lookup).
         */
        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // The map is sized for the four entries below. Adding a view model needs an entry here
            // and a matching provider entry in ViewModelCImpl.getHiltViewModelMap. The sizes in
            // both places should then grow to match.
            return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(4)
                    .put(ImportDataViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                            ImportDataViewModel_HiltModules.KeyModule.provide())
                    .put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                            LoginViewModel_HiltModules.KeyModule.provide())
                    .put(MultiUserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                            MultiUserViewModel_HiltModules.KeyModule.provide())
                    .put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
                            SplashViewModel_HiltModules.KeyModule.provide())
                    .build());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a new builder on each call; all of them share this component's
            // SingletonCImpl.
            return new ViewModelCBuilder(singletonCImpl);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Passes this component as the parent, so FragmentCImpl can delegate
            // getHiltInternalFactoryFactory back here.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, this);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // New builder per call; views get a component with no bindings.
            return new ViewCBuilder();
        }

        // The four activities have no injected members, so each injection is empty.
        @Override
        public void injectImportDataActivity(ImportDataActivity importDataActivity) {
        }

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
        }

        @Override
        public void injectMultiUserActivity(MultiUserActivity multiUserActivity) {
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
        }
    }

    // View model component. Its four providers are not wrapped in DoubleCheck, so each get()
    // constructs a new view model. The repositories built here are also created fresh on each
    // call, while the singleton dependencies they receive are shared.
    private static final class ViewModelCImpl extends MyCustomApplicationClass_HiltComponents.ViewModelC {
        private final SingletonCImpl singletonCImpl;

        /**
         * This self-reference lets each SwitchingProvider call back into the repository methods
         * below.
         */
        private final ViewModelCImpl viewModelCImpl = this;

        private Provider importDataViewModelProvider;

        private Provider loginViewModelProvider;

        private Provider multiUserViewModelProvider;

        private Provider splashViewModelProvider;

        private ViewModelCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
            initialize();
        }

        private UserRepository userRepository() {
            // A new UserRepository is made per call. Tracing provider 0: its get() calls
            // userRepository() directly and again inside importDataRepository(), so one
            // ImportDataViewModel receives two separate UserRepository instances. Both share the
            // same MyCustomRepositoryClass and auth repository.
            return UserRepository_Factory.newInstance(singletonCImpl.provideMyCustomRepositoryClassObjProvider.get(),
                    singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.context());
        }

        private LoginValidationRepository loginValidationRepository() {
            // Six dependencies: five come from cached singleton providers and the sixth is the
            // application context. Each call still returns a new LoginValidationRepository.
            return LoginValidationRepository_Factory.newInstance(
                    singletonCImpl.provideMyCustomRepositoryClassObjProvider.get(),
                    singletonCImpl.provideAuthRepositoryProvider.get(),
                    singletonCImpl.provideFirebaseDomainRepoObjProvider.get(), singletonCImpl.context(),
                    singletonCImpl.provideLoginSharedPreferencesProvider.get(),
                    singletonCImpl.provideSettingsSharedPreferencesProvider.get());
        }

        private ImportDataRepository importDataRepository() {
            // Depends on userRepository(), so every ImportDataRepository carries its own fresh
            // UserRepository.
            return ImportDataRepository_Factory.newInstance(
                    singletonCImpl.provideMyCustomRepositoryClassObjProvider.get(),
                    singletonCImpl.provideAuthRepositoryProvider.get(), userRepository(), singletonCImpl.context());
        }

        /**
         * The ids 0 to 3 must match the case labels in SwitchingProvider.get. A mismatched id is
         * caught only on get(), as an AssertionError.
         */
        private void initialize() {
            this.importDataViewModelProvider = new SwitchingProvider(singletonCImpl, viewModelCImpl, 0);
            this.loginViewModelProvider = new SwitchingProvider(singletonCImpl, viewModelCImpl, 1);
            this.multiUserViewModelProvider = new SwitchingProvider(singletonCImpl, viewModelCImpl, 2);
            this.splashViewModelProvider = new SwitchingProvider(singletonCImpl, viewModelCImpl, 3);
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // Each class-name key is paired with the provider that builds that view model. The raw
            // casts adapt the untyped Provider fields to javax.inject.Provider<ViewModel>.
            return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(
                    MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(4)
                            .put(ImportDataViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                                    (javax.inject.Provider) importDataViewModelProvider)
                            .put(LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                                    (javax.inject.Provider) loginViewModelProvider)
                            .put(MultiUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                                    (javax.inject.Provider) multiUserViewModelProvider)
                            .put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
                                    (javax.inject.Provider) splashViewModelProvider)
                            .build());
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // An empty map means none of the four view models is built with assisted injection.
            return Collections.<Class<?>, Object>emptyMap();
        }

        /**
         * One class covers all four view models, chosen by id. Nothing is constructed until get()
         * runs, which keeps building this component cheap.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ViewModelCImpl viewModelCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Each case resolves its dependencies at call time, so a later get() sees the same
                // singleton objects but new repositories.
                switch (id) {
                    case 0: // com.talvivex.infinitytvboxapp.viewmodel.ImportDataViewModel
                        return (T) ImportDataViewModel_Factory.newInstance(
                                singletonCImpl.provideLoginSharedPreferencesProvider.get(),
                                singletonCImpl.provideSettingsSharedPreferencesProvider.get(),
                                singletonCImpl.provideAuthRepositoryProvider.get(), viewModelCImpl.userRepository(),
                                viewModelCImpl.importDataRepository(), viewModelCImpl.loginValidationRepository());

                    case 1: // com.talvivex.infinitytvboxapp.viewmodel.LoginViewModel
                        return (T) LoginViewModel_Factory.newInstance(
                                singletonCImpl.provideLoginSharedPreferencesProvider.get(),
                                singletonCImpl.provideSettingsSharedPreferencesProvider.get(),
                                singletonCImpl.provideAuthRepositoryProvider.get(),
                                viewModelCImpl.loginValidationRepository());

                    case 2: // com.talvivex.infinitytvboxapp.viewmodel.MultiUserViewModel
                        return (T) MultiUserViewModel_Factory.newInstance(
                                singletonCImpl.provideLoginSharedPreferencesProvider.get(),
                                singletonCImpl.provideSettingsSharedPreferencesProvider.get(),
                                viewModelCImpl.userRepository(), viewModelCImpl.loginValidationRepository());

                    case 3: // com.talvivex.infinitytvboxapp.viewmodel.SplashViewModel
                        return (T) SplashViewModel_Factory.newInstance(
                                singletonCImpl.provideLoginSharedPreferencesProvider.get(),
                                singletonCImpl.provideSettingsSharedPreferencesProvider.get(),
                                singletonCImpl.provideAuthRepositoryProvider.get(), viewModelCImpl.userRepository(),
                                viewModelCImpl.loginValidationRepository());

                    default:
                        // Reached only by an id outside 0 to 3; ids assigned in initialize() never
                        // take this branch.
                        throw new AssertionError(id);
                }
            }
        }
    }

    // Component retained across configuration changes of an activity. It owns the cached lifecycle
    // object and hands out activity component builders.
    private static final class ActivityRetainedCImpl extends MyCustomApplicationClass_HiltComponents.ActivityRetainedC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, SavedStateHandleHolder savedStateHandleHolderParam) {
            this.singletonCImpl = singletonCImpl;
            initialize();
        }

        private void initialize() {
            // DoubleCheck caches the first result, so every getActivityRetainedLifecycle() call on
            // this component returns the same lifecycle object.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
                    new SwitchingProvider<ActivityRetainedLifecycle>(0));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Passes this component as the parent, so activities created from it share its
            // retained lifecycle.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // The first call creates the lifecycle through provider case 0; later calls return the
            // cached value.
            return provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Only id 0 is assigned, in initialize(); any other id throws AssertionError.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final int id;

            SwitchingProvider(int id) {
                this.id = id;
            }

            @Override
            public T get() {
                switch (id) {
                    case 0: // dagger.hilt.android.ActivityRetainedLifecycle
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                                .provideActivityRetainedLifecycle();

                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    private static final class ServiceCImpl extends MyCustomApplicationClass_HiltComponents.ServiceC {
        private ServiceCImpl() {
        }
    }

    // Root component holding the fourteen cached providers. Each provider builds its value on
    // first get() and returns the same object afterwards for the life of this component.
    private static final class SingletonCImpl extends MyCustomApplicationClass_HiltComponents.SingletonC {
        private final ApplicationContextModule applicationContextModule;

        /**
         * This self-reference is handed to every SwitchingProvider so their get() calls can reach
         * the other provider fields.
         */
        private final SingletonCImpl singletonCImpl = this;

        private Provider<SharedPreferences> provideLoginSharedPreferencesProvider;

        private Provider<SharedPreferences> provideSettingsSharedPreferencesProvider;

        private Provider<OkHttpClient> provideOkHttpClientProvider;

        private Provider<OkHttpClient> provideOkHttpClientSBPPanelProvider;

        private Provider<OkHttpClient> provideOkHttpClientTMDBAPIProvider;

        private Provider<Retrofit> provideRetrofit_LOGIN_URLProvider;

        private Provider<Retrofit> provideRetrofit_SBP_PANEL_BASE_URLProvider;

        private Provider<Retrofit> provideRetrofit_TMDBProvider;

        private Provider<AuthAPI> provideLoginApiProvider;

        private Provider<AuthAPI> provideSBPPanelApiProvider;

        private Provider<AuthAPI> provideTMDBApiProvider;

        private Provider<AuthRepositoryInterface> provideAuthRepositoryProvider;

        private Provider<MyCustomRepositoryClass> provideMyCustomRepositoryClassObjProvider;

        private Provider<FirebaseDomainRepository> provideFirebaseDomainRepoObjProvider;

        private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            initialize();
        }

        private Context context() {
            // Reads the context from the module on every call; nothing is cached here.
            return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
        }

        private AuthRepositoryInterfaceImpl authRepositoryInterfaceImpl() {
            // Each call builds a new implementation from the three cached APIs and the login
            // preferences. The only caller is provider case 11, whose DoubleCheck keeps one
            // instance per component.
            return AuthRepositoryInterfaceImpl_Factory.newInstance(provideLoginApiProvider.get(),
                    provideSBPPanelApiProvider.get(), provideTMDBApiProvider.get(),
                    provideLoginSharedPreferencesProvider.get());
        }

        /**
         * All fields are assigned before the constructor returns, and no provider runs during
         * assignment, so the order of these lines does not matter. Example: the first
         * provideAuthRepositoryProvider.get() walks case 11, then authRepositoryInterfaceImpl,
         * then case 8, case 5 and case 2, ending at case 0 (login preferences). Each step is
         * cached for later calls.
         */
        private void initialize() {
            // DoubleCheck uses double-checked locking, so concurrent first calls still yield one
            // SharedPreferences instance.
            this.provideLoginSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 0));
            this.provideSettingsSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 1));
            this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 2));
            this.provideOkHttpClientSBPPanelProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 3));
            this.provideOkHttpClientTMDBAPIProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
            this.provideRetrofit_LOGIN_URLProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 5));
            this.provideRetrofit_SBP_PANEL_BASE_URLProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 6));
            this.provideRetrofit_TMDBProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 7));
            this.provideLoginApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthAPI>(singletonCImpl, 8));
            this.provideSBPPanelApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthAPI>(singletonCImpl, 9));
            this.provideTMDBApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthAPI>(singletonCImpl, 10));
            this.provideAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepositoryInterface>(singletonCImpl, 11));
            this.provideMyCustomRepositoryClassObjProvider = DoubleCheck.provider(new SwitchingProvider<MyCustomRepositoryClass>(singletonCImpl, 12));
            this.provideFirebaseDomainRepoObjProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseDomainRepository>(singletonCImpl, 13));
        }

        @Override
        public void injectMyCustomApplicationClass(MyCustomApplicationClass myCustomApplicationClass) {
            // The application has no injected members.
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.<Boolean>emptySet();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // New builder per call; each retained component built from it shares this singleton
            // component.
            return new ActivityRetainedCBuilder(singletonCImpl);
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Services get a component with no bindings.
            return new ServiceCBuilder();
        }

        /**
         * Resolves singleton bindings by id. Because the switch looks up other providers only
         * inside get(), a dependency is built only when something first asks for it.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final int id;

            SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Ids 0 to 13 match the assignments in initialize(); a new binding needs both a
                // new id there and a case here.
                switch (id) {
                    case 0: // login SharedPreferences
                        return (T) AppModule_ProvideLoginSharedPreferencesFactory.provideLoginSharedPreferences(
                                singletonCImpl.context());

                    case 1: // settings SharedPreferences
                        return (T) AppModule_ProvideSettingsSharedPreferencesFactory.provideSettingsSharedPreferences(
                                singletonCImpl.context());

                    case 2: // OkHttpClient for the IPTV server (saved server URL)
                        // The interceptor receives the cached login preferences, so it reads the
                        // same SharedPreferences object that the repositories receive.
                        return (T) AppModule_ProvideOkHttpClientFactory.provideOkHttpClient(
                                BaseUrlInterceptor_Factory.newInstance(
                                        singletonCImpl.provideLoginSharedPreferencesProvider.get(), singletonCImpl.context()));

                    case 3: // OkHttpClient for the panel
                        // Uses the same cached login preferences as case 2, but with the panel
                        // interceptor.
                        return (T) AppModule_ProvideOkHttpClientSBPPanelFactory.provideOkHttpClientSBPPanel(
                                BaseURLInterceptorSBP_Factory.newInstance(
                                        singletonCImpl.provideLoginSharedPreferencesProvider.get(), singletonCImpl.context()));

                    case 4: // OkHttpClient for TMDB
                        // The TMDB interceptor is built from the context alone; it gets no
                        // preferences.
                        return (T) AppModule_ProvideOkHttpClientTMDBAPIFactory.provideOkHttpClientTMDBAPI(
                                BaseURLInterceptorTMDBAPI_Factory.newInstance(singletonCImpl.context()));

                    case 5:
                        // Each Retrofit instance is tied to its own client: case 5 uses case 2,
                        // case 6 uses case 3, and case 7 uses case 4.
                        return (T) AppModule_ProvideRetrofit_LOGIN_URLFactory.provideRetrofit_LOGIN_URL(
                                singletonCImpl.provideOkHttpClientProvider.get());

                    case 6:
                        return (T) AppModule_ProvideRetrofit_SBP_PANEL_BASE_URLFactory.provideRetrofit_SBP_PANEL_BASE_URL(
                                singletonCImpl.provideOkHttpClientSBPPanelProvider.get());

                    case 7:
                        return (T) AppModule_ProvideRetrofit_TMDBFactory.provideRetrofit_TMDB(
                                singletonCImpl.provideOkHttpClientTMDBAPIProvider.get());

                    case 8:
                        // Cases 8 to 10 all produce AuthAPI instances, each from a different
                        // Retrofit, so which API object a caller receives depends on the provider
                        // field it reads.
                        return (T) AppModule_ProvideLoginApiFactory.provideLoginApi(
                                singletonCImpl.provideRetrofit_LOGIN_URLProvider.get());

                    case 9:
                        return (T) AppModule_ProvideSBPPanelApiFactory.provideSBPPanelApi(
                                singletonCImpl.provideRetrofit_SBP_PANEL_BASE_URLProvider.get());

                    case 10:
                        return (T) AppModule_ProvideTMDBApiFactory.provideTMDBApi(
                                singletonCImpl.provideRetrofit_TMDBProvider.get());

                    case 11:
                        // Wraps the implementation built by authRepositoryInterfaceImpl(). After
                        // the first call the cached result is returned.
                        return (T) AppModule_ProvideAuthRepositoryFactory.provideAuthRepository(
                                singletonCImpl.authRepositoryInterfaceImpl());

                    case 12:
                        // No dependencies are passed, so this repository is built without context
                        // or network objects.
                        return (T) AppModule_ProvideMyCustomRepositoryClassObjFactory.provideMyCustomRepositoryClassObj();

                    case 13:
                        // No dependencies are passed; the object is built once and cached by its
                        // DoubleCheck.
                        return (T) AppModule_ProvideFirebaseDomainRepoObjFactory.provideFirebaseDomainRepoObj();

                    default:
                        // Unreachable for the ids assigned in initialize(); an unknown id fails
                        // loudly instead of returning null.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
