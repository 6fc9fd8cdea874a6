/*
 * Parses one comma-separated line of eight fields into ad settings: six numbers, a network name
 * and a placement id. Spaces are stripped from every field before it is checked. With fewer than
 * eight fields, or if any of the first six is not a whole number, every setting is zero or empty.
 */
package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

public class supervised {
    long maxImpressions;
    long rank;
    long startDelay;
    long maxClicks;
    long chance;
    long maxMarks;
    String network;
    String placementId;


    /**
     * Returns true only when Long.parseLong succeeds, so "1.5" or a number beyond the long range
     * gives false.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    public supervised( String list ) {


        // For example, "3, 1, 2, 0, 0, 5, Net, abc" gives maxImpressions 3, rank 1, maxClicks 2,
        // startDelay 0, chance 1 (raised from 0), maxMarks 5, network "net" and placementId "abc".
        // Any fields after the eighth are ignored.
        String fields[]=list.split(",");


        // Requires at least eight fields.
        if (fields.length>7) {
            String maxImpressionsText = fields[0].replace(" ", "");
            String rankText = fields[1].replace(" ", "");
            String maxClicksText = fields[2].replace(" ", "");
            String startDelayText = fields[3].replace(" ", "");
            String chanceText = fields[4].replace(" ", "");
            String maxMarksText = fields[5].replace(" ", "");
            String networkText = fields[6].replace(" ", "");
            String placementIdText = fields[7].replace(" ", "");

            if (isNumeric(maxImpressionsText) && isNumeric(rankText) && isNumeric(maxClicksText) && isNumeric(startDelayText) && isNumeric(chanceText) && isNumeric(maxMarksText)) {
                maxImpressions = Long.parseLong(maxImpressionsText);
                rank = Long.parseLong(rankText);
                maxClicks = Long.parseLong(maxClicksText);
                startDelay = Long.parseLong(startDelayText);
                chance = Long.parseLong(chanceText);
                // chance is kept at 1 or more, so 0 or -5 becomes 1.
                if (chance<1) chance=1;
                maxMarks = Long.parseLong(maxMarksText);
                // network is stored lower-cased and placementId as given.
                network = networkText.toLowerCase();

                placementId = placementIdText;

            } else {
                maxImpressions = 0;
                rank = 0;
                startDelay = 0;
                maxClicks = 0;
                chance = 0;
                maxMarks = 0;
                network = "";
                placementId = "";
            }
        } else {
            maxImpressions = 0;
            rank = 0;
            startDelay = 0;
            maxClicks = 0;
            chance = 0;
            maxMarks = 0;
            network = "";
            placementId = "";
        }
    }

}
