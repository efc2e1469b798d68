package io.parking.core.ui.scenes.evCharging;

import s8.a_2;

public final class EvChargingScene_MembersInjector implements a_2<EvChargingScene> {
    public static void injectViewModel(EvChargingScene instance, EvChargingViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
