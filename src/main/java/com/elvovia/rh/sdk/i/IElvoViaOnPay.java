/*
 * Single callback through which the order task hands the filled pay params to the pay step.
 */
package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

/**
 * Told by ElvoViaPayOrderTask once the order carries the server's order id.
 */
public interface IElvoViaOnPay {
    void onPay(ElvoViaPayParamsBean payParams);
}
