/*
 * Keeps three ad unit id constants and one instance, built eagerly and always returned by Init, so
 * every caller shares the same Handler string. Handler stays null until something assigns it, so
 * readers must expect null.
 */
package com.FENRARO.Bari2a.A7atLi.Qlbi.Plus;

/**
 * The ad unit ids, and the one shared instance whose Handler holds the remote "handler" value:
 * Enter stores it, Detail reads it as the ad delay in milliseconds.
 */
public class UnitStock {
    public static final String BANNER_ID = "ca-app-pub-3940256099942544/9214589741";
    public static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";

    private static final UnitStock INSTANCE = new UnitStock();

    public String Handler;

    public static UnitStock Init() {
        return INSTANCE;
    }
}
