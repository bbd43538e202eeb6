/*
 * Wraps the loaded Properties for lookup by key; ElvoViaVSDK builds one per config load.
 */
package com.elvovia.rh.sdk.v;

import java.util.Properties;

/**
 * The SDK config (assets/developer_configs_elvovia.properties) as read by ElvoViaVSDK.
 */
public class ElvoViaVCParams {
    /**
     * Held by reference, so a change made to this Properties object is seen by every later
     * getString.
     */
    private final Properties configs;

    public ElvoViaVCParams(Properties configs) {
        this.configs = configs;
    }

    /**
     * The value under the key, or null when the config has none.
     */
    public String getString(String key) {
        return configs.getProperty(key);
    }
}
