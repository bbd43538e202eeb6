/*
 * Singleton that loads the ad plugin by reflection and forwards ShowAD calls to it. init must run
 * first, with an Activity available from ElvoViaVSDK. Until then, or if loading failed, ShowAD
 * only checks its arguments with toasts and returns.
 */
package com.elvovia.rh.sdk.p;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHAD;
import com.elvovia.rh.sdk.u.LogUtils;

import java.lang.reflect.Constructor;

public class ElvoViaVAD {
    private static ElvoViaVAD instance = null;
    private IElvoViaElvoViaCHAD adPlugin;


    /**
     * Created on first use, with the null check repeated under the class lock so that two threads
     * do not both construct it.
     */
    public static ElvoViaVAD getInstance() {
        if (instance == null) {
            synchronized (ElvoViaVAD.class) {
                if (instance == null) {
                    instance = new ElvoViaVAD();
                }
            }
        }
        return instance;
    }

    public void ShowAD(String cpOrderID, String roundOrder, String position){
        // Without a plugin, each empty argument gets its own toast, and the call returns without
        // showing an ad even when all three are present; with a plugin, the arguments are passed
        // on unchecked.
        if(adPlugin == null){
            if(TextUtils.isEmpty(cpOrderID)){
                Toast.makeText(ElvoViaVSDK.getInstance().getActivity(),"cpOrderID不能为空",Toast.LENGTH_SHORT).show();
            }
            if(TextUtils.isEmpty(roundOrder)){
                Toast.makeText(ElvoViaVSDK.getInstance().getActivity(),"uid不能为空",Toast.LENGTH_SHORT).show();
            }
            if(TextUtils.isEmpty(position)){
                Toast.makeText(ElvoViaVSDK.getInstance().getActivity(),"type不能为空",Toast.LENGTH_SHORT).show();
            }
            return;
        }
        adPlugin.ShowAD(cpOrderID,roundOrder,position);
    }

    public void init() {
        // The plugin class name is fixed; the result is null if that class is absent or cannot be
        // constructed.
        adPlugin = (IElvoViaElvoViaCHAD) initPlugin("com.elvovia.scc.sdk.ad.AdFunction");
        if (adPlugin == null) {
            Log.e("scc", "公告功能需二次打包, adPlugin 为 null");
        }
        Log.e("scc", "----------adPlugin---------" + adPlugin);
    }


    /**
     * Resolves the class by name, then requires a constructor taking a single Activity and calls
     * it with the current activity. A missing class is logged and gives null; any failure while
     * constructing shows the exception message as a toast and gives null.
     */
    public Object initPlugin(String pluginName) {
        Class classPlugin = null;
        try {
            LogUtils.getInstance().setTestString(4, "pluginName-------------------->>>>>>>> " + pluginName);
            classPlugin = Class.forName(pluginName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.getInstance().setTestString(4, "Tools-------------------->>>>>>>>" + e.getMessage());
            return null;
        }
        Object result = null;
        try {
            // getDeclaredConstructor also finds non-public constructors, but creating the object
            // can still fail, and that failure lands in the catch below.
            Constructor constructor = classPlugin.getDeclaredConstructor(Activity.class);
            result = constructor.newInstance(ElvoViaVSDK.getInstance().getActivity());
        } catch (Exception e1) {
            Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "e : " + e1.getMessage(), Toast.LENGTH_SHORT).show();
            e1.printStackTrace();
            return null;
        }
        return result;
    }

    public interface OnAdListener {
        void regSucc(String accountInfo);

    }

}
