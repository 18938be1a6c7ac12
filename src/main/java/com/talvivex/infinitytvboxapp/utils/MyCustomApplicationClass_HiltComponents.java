/*
 * Holds abstract component types arranged as a tree. SingletonC hands out builders for
 * ActivityRetainedC and ServiceC, and ActivityRetainedC hands out the ActivityC builder. ActivityC
 * hands out builders for FragmentC, ViewC and ViewModelC, and FragmentC hands out the
 * ViewWithFragmentC builder. Each child has a nested Builder that takes its scope object (an
 * Activity, Fragment, View, Service or SavedStateHandle) and returns the component from build().
 * Each *BuilderModule interface maps that Builder to the j5 type the parent's builder method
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

import h5.c_2;
import h5.e_2;
import h5.f_2;
import h5.g_2;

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
  public abstract static class SingletonC implements MyCustomApplicationClass_GeneratedInjector,l5.b_2.b_3,r5.a_2 {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract j5.b_2 retainedComponentBuilder();

    public abstract j5.d_2 serviceComponentBuilder();
  }

  public interface ActivityRetainedCBuilderModule {
    /**
     * Pairs the j5.b_2 returned by SingletonC.retainedComponentBuilder() with
     * ActivityRetainedC.Builder.
     */
    j5.b_2 bind(ActivityRetainedC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    j5.d_2 bind(ServiceC.Builder builder);
  }

  /**
   * Sits between the singleton and the activities; activityComponentBuilder() is the only way
   * shown to reach ActivityC.
   */
  public abstract static class ActivityRetainedC implements h5.b_2,l5.a_2.a_3,l5.b_2.d_2,r5.a_2 {
    @Override
    public abstract g5.a_2 getActivityRetainedLifecycle();

    @Override
    public abstract j5.a_2 activityComponentBuilder();

    /**
     * Takes an l5.f_2 holder before build(); the setter returns the builder type, so calls can be
     * chained.
     */
    public interface Builder extends j5.b_2 {
      @Override
      j5.b_2 savedStateHandleHolder(
          l5.f_2 savedStateHandleHolder);

      @Override
      h5.b_2 build();
    }
  }

  public abstract static class ServiceC implements h5.d_2,r5.a_2 {
    /**
     * Built per Service instance; the service must be passed in before build() is called.
     */
    public interface Builder extends j5.d_2 {
      j5.d_2 service(Service service);

      h5.d_2 build();
    }
  }

  public interface ViewWithFragmentCBuilderModule {
    j5.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    j5.a_2 bind(ActivityC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    j5.f_2 bind(ViewModelC.Builder builder);
  }

  public interface ViewCBuilderModule {
    j5.e_2 bind(ViewC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    j5.c_2 bind(FragmentC.Builder builder);
  }

  /**
   * Built from a bare View; ViewWithFragmentC below is the variant built from a View under
   * FragmentC.
   */
  public abstract static class ViewC implements e_2,r5.a_2 {
    public interface Builder extends j5.e_2 {
      j5.e_2 view(View view);

      e_2 build();
    }
  }

  /**
   * Implements the injector interface of each of the four activities in its implements list, so
   * all of them are injected from this one component type.
   */
  public abstract static class ActivityC implements ImportDataActivity_GeneratedInjector,LoginActivity_GeneratedInjector,MultiUserActivity_GeneratedInjector,SplashActivity_GeneratedInjector,h5.a_2,k5.a_2.a_3,r5.a_2 {
    @Override
    public abstract k5.a_2.b_2 getHiltInternalFactoryFactory();

    public abstract Map getViewModelKeys();

    public abstract j5.f_2 getViewModelComponentBuilder();

    /**
     * Activity-level entry to the fragment branch; FragmentC can only be reached through this
     * builder.
     */
    public abstract j5.c_2 fragmentComponentBuilder();

    public abstract j5.e_2 viewComponentBuilder();

    public interface Builder extends j5.a_2 {
      @Override
      j5.a_2 activity(Activity activity);

      @Override
      h5.a_2 build();
    }
  }

  /**
   * Exposes the plain and assisted view model maps; its Builder needs both a SavedStateHandle and
   * a g5.c_2 lifecycle before build().
   */
  public abstract static class ViewModelC implements f_2,k5.c_2.c_3,r5.a_2 {
    @Override
    public abstract Map getHiltViewModelMap();

    @Override
    public abstract Map getHiltViewModelAssistedMap();

    public interface Builder extends j5.f_2 {
      @Override
      j5.f_2 savedStateHandle(SavedStateHandle handle);

      @Override
      j5.f_2 viewModelLifecycle(g5.c_2 viewModelLifecycle);

      @Override
      f_2 build();
    }
  }

  /**
   * Supplies its own factory-of-factories getter plus the builder for views under a fragment.
   */
  public abstract static class FragmentC implements c_2,r5.a_2 {
    public abstract k5.a_2.b_2 getHiltInternalFactoryFactory();

    public abstract j5.g_2 viewWithFragmentComponentBuilder();

    public interface Builder extends j5.c_2 {
      j5.c_2 fragment(Fragment fragment);

      c_2 build();
    }
  }

  public abstract static class ViewWithFragmentC implements g_2,r5.a_2 {
    public interface Builder extends j5.g_2 {
      j5.g_2 view(View view);

      g_2 build();
    }
  }
}
