/*
 * Holds the fields of the JSON stored under "comics", which baked parses with Gson by field name.
 * baked reads only rand21, rand22 and rand23 and passes them to chancellor together with the three
 * placement keys.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

public class remaining {
    public long deeptanshu;
    public long freight;
    public long linen;
    public long panda;
    public String rand11;
    public String rand12;
    public String rand13;
    public String rand14;
    public String rand15;
    public String rand16;
    public String rand21;
    public String rand22;
    public String rand23;
    public String rand24;
    public String rand25;
    public String rand26;
    public String rand31;
    public String rand32;
    public String rand33;
    public String rand34;
    public String rand35;
    public String rand36;
    public String resets;
    public long space;
    public String thence;
    public String tracing;
    public String wife;
}
