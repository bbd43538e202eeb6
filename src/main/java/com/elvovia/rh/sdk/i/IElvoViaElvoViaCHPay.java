/*
 * Pay plugin contract: a plugin that starts a channel payment from the order's params.
 */
package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

public interface IElvoViaElvoViaCHPay extends IElvoViaPlugin {
    void pay(ElvoViaPayParamsBean payParams);
}
