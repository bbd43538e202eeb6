package com.elvovia.rh.sdk.i;

/**
 * Contract for the ad plugin, which ElvoViaVAD loads by class name.
 */
public interface IElvoViaElvoViaCHAD extends IElvoViaPlugin{
    /**
     * @param cpOrderID  游戏传给SDK的订单号。
     */
    void ShowAD(String cpOrderID, String roundOrder, String action);
}
