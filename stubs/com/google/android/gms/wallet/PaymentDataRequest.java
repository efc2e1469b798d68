// Stand-in for Google Pay's com.google.android.gms.wallet.PaymentDataRequest (play-services-wallet), which no
// reachable registry serves: the request the purchase screens build from JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
