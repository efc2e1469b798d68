/*
 * Sets a SplashController's login navigator and presenter fields directly, one field per static
 * method, storing whatever argument is passed without checks.
 */
package io.parking.core.ui.scenes.splash;

import app.login2.LoginNavigator;

import s8.a_2;

public final class SplashController_MembersInjector implements a_2<SplashController> {
    public static void injectLoginNavigator(SplashController instance, LoginNavigator loginNavigator) {
        instance.loginNavigator = loginNavigator;
    }

    public static void injectPresenter(SplashController instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
