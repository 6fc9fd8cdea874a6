/*
 * Pairs a remaining record with a long value and holds no logic.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

public class arriving {
    public remaining ishat;
    public long master;
}
