package io.parking.core.ui.scenes.payments.card;

import app.login2.LoginNavigator;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import app.navigation.Navigator;

import vehicle.VehicleViewModel;



public final class PaymentCardEditScene_MembersInjector {
  public static void injectMainNavigationEventHandler(PaymentCardEditScene instance,
      Navigator mainNavigationEventHandler) {
    instance.mainNavigationEventHandler = mainNavigationEventHandler;
  }

  public static void injectOnBoardingNavigationEventHandler(PaymentCardEditScene instance,
      LoginNavigator onBoardingNavigationEventHandler) {
    instance.onBoardingNavigationEventHandler = onBoardingNavigationEventHandler;
  }

  public static void injectSharedPreferences(PaymentCardEditScene instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVehicleViewModel(PaymentCardEditScene instance,
      VehicleViewModel vehicleViewModel) {
    instance.vehicleViewModel = vehicleViewModel;
  }

  public static void injectViewModel(PaymentCardEditScene instance, CardViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectViewModelFactory(PaymentCardEditScene instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
