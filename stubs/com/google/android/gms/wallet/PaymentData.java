// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentData (play-services-wallet), which no
// reachable registry serves: the result of a Google Pay sheet, read back from the activity result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    /** The Intent extra the Google Pay sheet returns its result in (here: the result's JSON). */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
