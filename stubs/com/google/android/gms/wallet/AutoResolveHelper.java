// Stand-in for Google Pay's com.google.android.gms.wallet.AutoResolveHelper (play-services-wallet), which no
// reachable registry serves: only the result code the payment screens compare against.
package com.google.android.gms.wallet;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    /** Would show Google Pay's sheet and answer in onActivityResult; with no sheet on this host, nothing opens. */
    public static <T> void resolveTask(com.google.android.gms.tasks.Task<T> task, android.app.Activity activity, int requestCode) {
    }
}
