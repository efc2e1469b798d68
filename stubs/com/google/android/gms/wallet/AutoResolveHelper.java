// Stand-in for Google Pay's com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet), which no
// reachable registry serves: only the result code the payment screens compare against.
package com.google.android.gms.wallet;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }
}
