/*
 * Looks up localized CLI text in one fixed resource bundle, returning an empty string when the key
 * can't be read, and writes runs of spaces for aligning output.
 */
package com.sun.netstorage.mgmt.ui.cli.util;

import com.sun.netstorage.mgmt.ui.cli.Constants;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;

public class ResouceHelper implements Constants {

    public ResouceHelper() {}

    public static String getResouceString(String key, Locale locale) {
        // The bundle is fetched on each call for the given locale, with standard ResourceBundle
        // fallback to broader locales.
        ResourceBundle resBundle = ResourceBundle.getBundle("com.sun.netstorage.mgmt.ui.cli.impl.server.Resources", locale);
        String resouceString = "";

        try{
            resouceString = resBundle.getString(key);
        }catch(Exception ex) {
            // missing key: fall back to an empty string
        }

        return resouceString;
    }// getResouceString

    public static void printPadding(PrintWriter ps, int intLen){
        // A zero or negative length prints nothing.
        for(int i = 0; i < intLen; i++) {
            ps.print(" ");
        }
     }
}
