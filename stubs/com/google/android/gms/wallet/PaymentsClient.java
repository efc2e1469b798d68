// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentsClient (play-services-wallet), which no
// reachable registry serves: Google Pay is not set up on this host, so it answers that it cannot pay,
// unless a test sets readyToPay itself.
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {
    /** Whether Google Pay can pay on this host; false unless a test sets it. */
    public static boolean readyToPay = false;

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay);
    }

    /** Google Pay is not set up on this host: the payment sheet cannot open, so the task fails. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new IllegalStateException("Google Pay is not set up"));
    }
}
