package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.bluelinelabs.conductor.Controller;

import common.AppComponent2;
import common.ControllerTree;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import com.google.common.collect.ImmutableMap;

import io.parking.core.BaseApplication;
import di.AppComponent;

import javax.inject.Provider;

import java.util.Map;

// This file holds one part of a long class: the builder and the nested injectors and factories of
// the application component, together with the provider fields and accessors of its implementation.
public final class DaggerAppComponent {

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppComponent.Builder {
    private BaseApplication application;

    @Override
    public Builder application(BaseApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, BaseApplication.class);
      return new AppComponentImpl(application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl self = this;

    private final BaseApplication application;

    static BaseApplication getCoreApp(AppComponentImpl component) {
      return component.application;
    }

    private DispatchingAndroidInjector<Controller> dispatchingInjector() {
      return DispatchingAndroidInjector_Factory.<Controller>newInstance(getActivityInjectors(), ImmutableMap.of());
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(getActivityInjectors(), ImmutableMap.of());
    }

    private AppComponentImpl(BaseApplication application) {
      this.application = application;
    }

    @Override
    public void inject(BaseApplication application) {
      injectBaseApplication(application);
    }

    private BaseApplication injectBaseApplication(BaseApplication instance) {
      instance.androidInjector = dispatchingAndroidInjector();
      instance.controllerInjector = dispatchingInjector();
      instance.idSetter = new AppComponent2(sharedPreferences());
      instance.tree = new ControllerTree();
      return instance;
    }

    // The app's preferences file (the data module's preferences name).
    private SharedPreferences sharedPreferences() {
      return application.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    // The injector factories of the activities, services, receivers and controllers in the build.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getActivityInjectors() {
      return ImmutableMap.of();
    }
  }
}
