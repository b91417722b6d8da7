/*
 * Builds a string from a date. It replaces each digit of the year, day and month through three
 * separate digit-to-character tables. The results are joined in year, day, month order and a fixed
 * suffix is added. The no-argument overload applies the same steps to today's date as a two-digit
 * year.
 */
package com.alvedor.www.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取规则
 */

public class TimeRules {

     /**
      * Expects three parts split on "-"; fewer parts throw. The parts are encoded in year, day,
      * month order, then a fixed suffix is appended.
      */
     public static String getTimeRules(String time) {
         String time1[] = time.split("-");
         // Any parts after the third are ignored.
         String y = getYear(time1[0]);
         String d = getDay(time1[2]);
         String m = getMonth(time1[1]);
         String uid = y + d + m + "jc26i";
         return uid;
     }

    public static String getTimeRules() {
        // Today's date is taken in the default time zone with a two-digit year, so calling
        // getTimeRules with the same "yy-MM-dd" text gives the same result; a four-digit year
        // instead yields four year characters.
        String time = new SimpleDateFormat("yy-MM-dd").format(new Date(System.currentTimeMillis()));
        String time1[] = time.split("-");
        String y = getYear(time1[0]);
        String d = getDay(time1[2]);
        String m = getMonth(time1[1]);
        String uid = y + d + m + "jc26i";
        return uid;
    }

    public static String getYear(String msg) {
        // Output length equals input length because each character is replaced on its own, one
        // slot per input character.
        String y[] = new String[msg.length()];
        String a = "";
        for (int i = 0; i < msg.length(); i++) {
            char c = msg.charAt(i);
            // A character outside 0 to 9 matches no case and leaves its slot null, so the text
            // "null" is appended for it.
            switch (String.valueOf(c)) {
                case "0":
                    y[i] = "t";
                    break;
                case "1":
                    y[i] = "h";
                    break;
                case "2":
                    y[i] = "m";
                    break;
                case "3":
                    y[i] = "c";
                    break;
                case "4":
                    y[i] = "s";
                    break;
                case "5":
                    y[i] = "q";
                    break;
                case "6":
                    y[i] = "i";
                    break;
                case "7":
                    y[i] = "u";
                    break;
                case "8":
                    y[i] = "y";
                    break;
                case "9":
                    y[i] = "p";
                    break;
            }
            a += y[i];
        }
        return a;
    }

    /**
     * Uses its own table, separate from getYear's and getDay's, so the same digit comes out
     * differently depending on which field it is in.
     */
    public static String getMonth(String msg) {
        String y[] = new String[msg.length()];
        String a = "";
        for (int i = 0; i < msg.length(); i++) {
            char c = msg.charAt(i);
            switch (String.valueOf(c)) {
                case "0":
                    y[i] = "7";
                    break;
                case "1":
                    y[i] = "e";
                    break;
                case "2":
                    y[i] = "r";
                    break;
                case "3":
                    y[i] = "t";
                    break;
                case "4":
                    y[i] = "b";
                    break;
                case "5":
                    y[i] = "n";
                    break;
                case "6":
                    y[i] = "m";
                    break;
                case "7":
                    y[i] = "3";
                    break;
                case "8":
                    y[i] = "s";
                    break;
                case "9":
                    y[i] = "d";
                    break;
            }
            a += y[i];
        }
        return a;
    }

    /**
     * Third table, for the day part; unmatched characters are handled as in getYear.
     */
    public static String getDay(String msg) {
        String y[] = new String[msg.length()];
        String a = "";
        for (int i = 0; i < msg.length(); i++) {
            char c = msg.charAt(i);
            switch (String.valueOf(c)) {
                case "0":
                    y[i] = "f";
                    break;
                case "1":
                    y[i] = "g";
                    break;
                case "2":
                    y[i] = "h";
                    break;
                case "3":
                    y[i] = "j";
                    break;
                case "4":
                    y[i] = "4";
                    break;
                case "5":
                    y[i] = "e";
                    break;
                case "6":
                    y[i] = "d";
                    break;
                case "7":
                    y[i] = "9";
                    break;
                case "8":
                    y[i] = "p";
                    break;
                case "9":
                    y[i] = "o";
                    break;
            }
            a += y[i];
        }
        return a;
    }
}
