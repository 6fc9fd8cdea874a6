package com.Velvirex.beautifulBalloonwallpaper.niceballoonwallpaper;

public class supervised {
    long cowboys;
    long chinmay;
    long delivery;
    long poised;
    long stealing;
    long adwaya;
    String ekalavya;
    String albania;


    /**
     * True for any text Long.parseLong accepts, including a leading sign. False for null, empty
     * text, spaces, decimals or out-of-range values.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long d = Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Splits a comma list and removes spaces from its first eight fields. Fewer than eight fields,
     * or failing the checks below, leaves every number 0 and both strings empty.
     */
    public supervised( String sacch ) {


        String dean[]=sacch.split(",");


        int n=dean.length;

        if (n>7) {
            String abc1 = dean[0].replace(" ", "");
            String abc2 = dean[1].replace(" ", "");
            String abc3 = dean[2].replace(" ", "");
            String abc4 = dean[3].replace(" ", "");
            String abc5 = dean[4].replace(" ", "");
            String abc6 = dean[5].replace(" ", "");
            String abc7 = dean[6].replace(" ", "");
            String abc8 = dean[7].replace(" ", "");

            if (isNumeric(abc1) && isNumeric(abc2) && isNumeric(abc3) && isNumeric(abc4) && isNumeric(abc5) && isNumeric(abc6)) {
                cowboys = Long.parseLong(abc1);
                chinmay = Long.parseLong(abc2);
                poised = Long.parseLong(abc3);
                delivery = Long.parseLong(abc4);
                stealing = Long.parseLong(abc5);
                // stealing is kept at 1 or more, so 0 or -5 becomes 1.
                if (stealing<1) stealing=1;
                adwaya = Long.parseLong(abc6);
                // ekalavya is stored lower-cased and albania as given.
                ekalavya = abc7.toLowerCase();

                albania = abc8;

            } else {
                cowboys = 0;
                chinmay = 0;
                delivery = 0;
                poised = 0;
                stealing = 0;
                adwaya = 0;
                ekalavya = "";
                albania = "";
            }
        } else {
            cowboys = 0;
            chinmay = 0;
            delivery = 0;
            poised = 0;
            stealing = 0;
            adwaya = 0;
            ekalavya = "";
            albania = "";
        }
    }

}
