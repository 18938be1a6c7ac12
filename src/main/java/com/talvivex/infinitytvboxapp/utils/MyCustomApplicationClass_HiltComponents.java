/*
 * Holds abstract component types arranged as a tree. SingletonC hands out builders for
 * ActivityRetainedC and ServiceC, and ActivityRetainedC hands out the ActivityC builder. ActivityC
 * hands out builders for FragmentC, ViewC and ViewModelC, and FragmentC hands out the
 * ViewWithFragmentC builder. Each child has a nested Builder that takes its scope object (an
 * Activity, Fragment, View, Service or SavedStateHandle) and returns the component from build().
 * Each *BuilderModule interface maps that Builder to the builder type the parent's builder method
 * returns, so the parent can expose the builder under that type.
 */
package com.talvivex.infinitytvboxapp.utils;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.talvivex.infinitytvboxapp.activity.ImportDataActivity_GeneratedInjector;
import com.talvivex.infinitytvboxapp.activity.LoginActivity_GeneratedInjector;
import com.talvivex.infinitytvboxapp.activity.MultiUserActivity_GeneratedInjector;
import com.talvivex.infinitytvboxapp.activity.SplashActivity_GeneratedInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;
import java.util.Set;

public final class MyCustomApplicationClass_HiltComponents {
  /**
   * The private constructor keeps this class a namespace for its nested types only.
   */
  private MyCustomApplicationClass_HiltComponents() {
  }

  /**
   * Root of the tree; an implementation must supply both child builders below and the
   * injectMyCustomApplicationClass method it inherits from
   * MyCustomApplicationClass_GeneratedInjector.
   */
  public abstract static class SingletonC implements MyCustomApplicationClass_GeneratedInjector,HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,GeneratedComponent {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  public interface ActivityRetainedCBuilderModule {
    /**
     * Pairs the ActivityRetainedComponentBuilder returned by SingletonC.retainedComponentBuilder() with
     * ActivityRetainedC.Builder.
     */
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Sits between the singleton and the activities; activityComponentBuilder() is the only way
   * shown to reach ActivityC.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,ActivityComponentManager.ActivityComponentBuilderEntryPoint,HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,GeneratedComponent {
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Takes an SavedStateHandleHolder holder before build(); the setter returns the builder type, so calls can be
     * chained.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(
          SavedStateHandleHolder savedStateHandleHolder);

      @Override
      ActivityRetainedComponent build();
    }
  }

  public abstract static class ServiceC implements ServiceComponent,GeneratedComponent {
    /**
     * Built per Service instance; the service must be passed in before build() is called.
     */
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponentBuilder service(Service service);

      ServiceComponent build();
    }
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Built from a bare View; ViewWithFragmentC below is the variant built from a View under
   * FragmentC.
   */
  public abstract static class ViewC implements ViewComponent,GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponentBuilder view(View view);

      ViewComponent build();
    }
  }

  /**
   * Implements the injector interface of each of the four activities in its implements list, so
   * all of them are injected from this one component type.
   */
  public abstract static class ActivityC implements ImportDataActivity_GeneratedInjector,LoginActivity_GeneratedInjector,MultiUserActivity_GeneratedInjector,SplashActivity_GeneratedInjector,ActivityComponent,DefaultViewModelFactories.ActivityEntryPoint,GeneratedComponent {
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract Map getViewModelKeys();

    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Activity-level entry to the fragment branch; FragmentC can only be reached through this
     * builder.
     */
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    public abstract ViewComponentBuilder viewComponentBuilder();

    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Exposes the plain and assisted view model maps; its Builder needs both a SavedStateHandle and
   * a ViewModelLifecycle lifecycle before build().
   */
  public abstract static class ViewModelC implements ViewModelComponent,HiltViewModelFactory.ViewModelFactoriesEntryPoint,GeneratedComponent {
    @Override
    public abstract Map getHiltViewModelMap();

    @Override
    public abstract Map getHiltViewModelAssistedMap();

    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle);

      @Override
      ViewModelComponent build();
    }
  }

  /**
   * Supplies its own factory-of-factories getter plus the builder for views under a fragment.
   */
  public abstract static class FragmentC implements FragmentComponent,GeneratedComponent {
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public interface Builder extends FragmentComponentBuilder {
      FragmentComponentBuilder fragment(Fragment fragment);

      FragmentComponent build();
    }
  }

  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponentBuilder view(View view);

      ViewWithFragmentComponent build();
    }
  }
}
