package io.parking.core.ui.scenes.evCharging.evChargingStationDetail;

import androidx.lifecycle.e0_2;

import app.navigation.Navigator;

import s8.a_2;

public final class EvChargingStationDetailFragment_MembersInjector implements a_2<EvChargingStationDetailFragment> {
  public static void injectNavigator(EvChargingStationDetailFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(EvChargingStationDetailFragment instance, EvChargingStationDetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectViewModelFactory(EvChargingStationDetailFragment instance, e0_2.c_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
