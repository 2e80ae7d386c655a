package com.valnonor.sdk.callback;

import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

/** The game's payment listener: told the outcome of a payment started on ChargeActivity. */
public interface PaymentListener {
    void paymentSuccess(PaymentCallbackInfo callbackInfo);

    void paymentError(PaymentErrorMsg errorMsg);
}
