/*
 * Common plugin base, letting callers ask whether a named method is supported before they call it.
 */
package com.elvovia.rh.sdk.i;

/**
 * Base of every plugin that ElvoViaPluginFactory or ElvoViaVAD loads by class name.
 */
public interface IElvoViaPlugin {
    boolean isSupportMethod(String method);
}
