/*
 * Normalises phone strings: standardPhone removes spaces and hyphens, removeBlank removes only
 * spaces.
 */
package com.miterel.jzl.utils;

public class PhoneNumberUtils {

    public static String standardPhone(String oriNumber) {
        return oriNumber.replace(" ", "").replace("-", "");
    }

    public static String removeBlank (String oriNumber){
        return oriNumber.replace(" ", "");
    }
}
