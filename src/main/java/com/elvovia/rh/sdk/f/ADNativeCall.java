package com.elvovia.rh.sdk.f;

/**
 * Callback handed to the user plugin's video ads.
 */
public interface ADNativeCall {
}
