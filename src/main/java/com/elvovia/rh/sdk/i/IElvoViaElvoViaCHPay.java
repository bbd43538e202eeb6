package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

public interface IElvoViaElvoViaCHPay extends IElvoViaPlugin {
    int PLUGIN_TYPE = 2;

    void pay(ElvoViaPayParamsBean payParams);
}
