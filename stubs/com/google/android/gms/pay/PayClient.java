// Stands in for Google Pay's client (play-services-pay, not served here). No Google Pay app runs under
// Robolectric, so the Pay API answers that it cannot be used on this device.
package com.google.android.gms.pay;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface PayClient {
    /** What the availability is asked for. */
    final class RequestType {
        public static final int SAVE_PASSES = 0;
        public static final int SAVE_PASSES_JWT = 1;

        private RequestType() {}
    }

    default Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(PayApiAvailabilityStatus.NOT_ELIGIBLE);
    }
}
