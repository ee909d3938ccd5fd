/*
 * Validates phone numbers, names and ID numbers with regular expressions that must match the whole
 * input.
 */
package com.talveno.doctor.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JudgeUtil {
    public static boolean TeleNumber(String tele){

        // Eleven digits, the first 1 and the second 3–9: "13900000000" passes, "12900000000"
        // fails.
        Pattern p1 = Pattern.compile("^1[3456789]\\d{9}$");
        Matcher m=p1.matcher(tele);
        return m.matches();
    }

    public static boolean Name(String name){

        Pattern p1 = Pattern.compile("^[\u4e00-\u9fa5_a-zA-Z0-9]+$");
        Matcher m=p1.matcher(name);
        return m.matches();
    }

    public static boolean IdCard(String id){

        // Accepts exactly 15 digits, or 17 digits followed by a digit, X or x.
        Pattern p1 = Pattern.compile("^\\d{15}|\\d{17}[\\dXx]$");
        Matcher m=p1.matcher(id);
        return m.matches();
    }

}
