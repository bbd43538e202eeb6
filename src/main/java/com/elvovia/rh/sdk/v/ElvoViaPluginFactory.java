/*
 * Turns a plugin type number into a config key and hands the building of the instance to
 * ElvoViaVAD, so all plugin loading takes one path.
 */
package com.elvovia.rh.sdk.v;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.p.ElvoViaVAD;

/**
 * Loads the plugin of a type (1 user, 2 pay) from the class named under plugin_type_N in the
 * config.
 */
public class ElvoViaPluginFactory {
    private static final ElvoViaPluginFactory instance = new ElvoViaPluginFactory();

    public static ElvoViaPluginFactory getInstance() {
        return instance;
    }

    /**
     * Null when the config names no class for the type or the class cannot be made.
     */
    public Object initPlugin(int type) {
        // Example: type 1 looks up plugin_type_1. params must already be loaded, so this runs
        // after the application hook or ElvoViaVSDK.init.
        String pluginName = ElvoViaVSDK.getInstance().getCHSYSParams().getString("plugin_type_" + type);
        if (pluginName == null) {
            return null;
        }
        // The caller casts the result to its own plugin interface.
        return ElvoViaVAD.getInstance().initPlugin(pluginName);
    }
}
