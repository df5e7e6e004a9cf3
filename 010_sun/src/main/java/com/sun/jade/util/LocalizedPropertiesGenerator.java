package com.sun.jade.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This tool reverses the values of the _en properties in order
 * to test localization.  It creates a locale directory with the reversed values.
 */
public class LocalizedPropertiesGenerator {
    public static void main(String args[]) throws Exception {
        // The first argument is the locale; each remaining argument is a properties file path.
        String locale = args[0];
        for (int i = 1; i < args.length; i++) {
            // skip if it's not the *_en.properties file
            if (args[i].indexOf("_en.properties") == -1) {
                System.out.println("Skipping file "+args[i]);
                continue;
            }

            // Find the index to where to insert locale/$(LOCALE)
            int insertIndex = args[i].indexOf("device");
            if (insertIndex == -1) {
                insertIndex = args[i].indexOf("platform");
            }

            String newFileNamePrefix = args[i].substring(0, insertIndex);
            int start = args[i].indexOf("source");
            // A missing "source" is reported and the file is skipped.
            if (start == -1) {
                System.out.println("Could not find source for path "+args[i]);
                continue;
            }

            // Append the new prefix directory
            newFileNamePrefix = newFileNamePrefix + "locale/"+locale+"/";
            String newFileName = args[i].substring(start);
            // Output name is the path from "source" up to "_en.properties", plus
            // "_<locale>.properties".
            newFileName = newFileName.substring(0, newFileName.indexOf("_en.properties"));
            Properties localizedProps = new Properties();
            FileInputStream in = new FileInputStream(args[i]);
            try {
                localizedProps.load(in);
            } finally {
                in.close();
            }
            for (Enumeration e = localizedProps.keys(); e.hasMoreElements(); ) {
                String key = (String)e.nextElement();
                String value = localizedProps.getProperty(key);
                // Column-name lists are reversed per comma-separated item so the list order is
                // kept.
                if (key.endsWith("localizedColumnNames")) { // special case this
                    value = reverseArray(value, ",");
                } else if (key.indexOf(".args.") != -1 || key.indexOf(".Args.") != -1) {
                    // argument values are left as they are
                } else {
                    value = reverseArray(value, " ");
                }
                localizedProps.setProperty(key, value);
            }

            String newFullFilePath = newFileNamePrefix+""+newFileName+"_"+locale+".properties";

            File f = new File(newFullFilePath);
            f.getParentFile().mkdirs();
            // The output stream is closed once the properties are stored.
            FileOutputStream out = new FileOutputStream(newFullFilePath);
            try {
                localizedProps.store(out, null);
            } finally {
                out.close();
            }
        }
    }

    /**
     * Reverses each separated piece but keeps the pieces in place. For example, "ab cd" gives "ba
     * dc".
     */
    private static String reverseArray(String s, String separator) {
        String newValue = "";
        // have to use explode since StringTokenizer uses every character as a delimiter
        String[] values = Util.explode(s, separator);
        for (int j = 0; j < values.length; j++) {
            newValue += reverse(values[j]);
            if (j != values.length - 1) {
                newValue += separator;
            }
        }
        return newValue;
    }

    // for now just reverse the string so we can tell its localized
    private static String reverse(String s) {
        String endChar = null;
        if (s.endsWith(".")) {
            endChar = ".";
        } else if (s.endsWith("!")) {
            endChar = "!";
        } else if (s.endsWith("?")) {
            endChar = "?";
        }

        // Strip off special ending chars
        if (endChar != null) {
            s = s.substring(0, s.length()-1);
        }

        // Check for a {0}, {1} and skip it
        if (s.startsWith("{") && s.endsWith("}")) {
            return s;
        }

        StringBuffer reversed = new StringBuffer(s);
        reversed.reverse();
        if (endChar != null) {
            reversed.append(endChar);
        }
        return reversed.toString();
    }
}
