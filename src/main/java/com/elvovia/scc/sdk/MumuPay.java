/*
 * Payment entry for the framework: it accepts every method name and hands each pay request to the
 * MumuSDK singleton, which builds the PayInfo; the constructor keeps no state.
 */
package com.elvovia.scc.sdk;

import android.app.Activity;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHPay;

public class MumuPay implements IElvoViaElvoViaCHPay {
    
    public MumuPay(Activity activity) {
    }
    
    /**
     * 所有方法均视为支持
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
    
    
    /**
     * the pay method
     *
     * @param payParamsBean 支付参数
     */
    @Override
    public void pay(ElvoViaPayParamsBean payParamsBean) {
        MumuSDK.getInstance().pay(payParamsBean);
    }
    
}
