/*
 * Stand-in for the channel's ad plugin (an ad service, not rebuilt here), which ElvoViaVAD loads
 * by name: it shows in a toast what it was asked to show.
 */
package com.elvovia.scc.sdk.ad;

import android.app.Activity;
import android.widget.Toast;

import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHAD;

public class AdFunction implements IElvoViaElvoViaCHAD {
    private final Activity activity;

    public AdFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return "ShowAD".equals(method);
    }

    @Override
    public void ShowAD(String cpOrderID, String roundOrder, String action) {
        Toast.makeText(activity, "广告 " + cpOrderID + " " + roundOrder + " " + action, Toast.LENGTH_SHORT).show();
    }
}
