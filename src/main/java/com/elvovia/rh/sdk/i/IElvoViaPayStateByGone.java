/*
 * Receives the outcome of each pending-order check: paid, still unpaid after the last retry, or an
 * error during the check.
 */
package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

/**
 * The game's callback for the check of pending orders, set with ElvoViaVSDK.setGoPay.
 */
public interface IElvoViaPayStateByGone {
    void getPayResultByErrCatch(Exception e);
    void getPayResultByFailed(Object o);
    void getPayResultBySuc(ElvoViaPayParamsBean bean);
}
