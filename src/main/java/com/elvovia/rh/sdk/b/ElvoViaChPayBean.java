package com.elvovia.rh.sdk.b;

/**
 * Channel pay result handed to the game's onPayResult.
 */
public class ElvoViaChPayBean {
}
