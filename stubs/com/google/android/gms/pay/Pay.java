// Stands in for Google Pay's entry point (play-services-pay, not served here): the client it gives
// answers that the Pay API cannot be used on this device.
package com.google.android.gms.pay;

import android.app.Activity;

public final class Pay {
    private Pay() {}

    public static PayClient getClient(Activity activity) {
        return new PayClient() {};
    }
}
