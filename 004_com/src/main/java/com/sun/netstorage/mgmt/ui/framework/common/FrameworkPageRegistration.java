/*
 * Command-line tool that builds a registration table mapping each presentation page's name to the
 * base name of the XML file that defines it. The table is saved as a serialized Hashtable. An
 * existing table file is loaded and extended; otherwise a new table is started. Each input file is
 * parsed with Castor into a PresentationPage, and files that fail to parse are reported and
 * skipped. The table is written back to the same file at the end.
 */
package com.sun.netstorage.mgmt.ui.framework.common;

import com.sun.netstorage.mgmt.ui.framework.PresentationPage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import org.exolab.castor.xml.Unmarshaller;

public class FrameworkPageRegistration {
    private static final String SERIAL_FILE = "pagereg.ser";
    private static final String usage =
        "usage: java FrameworkPageRegistration <input file filter> " +
        " [registration file]";

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println(usage);
            System.exit(1);
        }

        String serialFile = null;
        boolean addToRegistration = false;

        // See if we are given a serialize to add to or the
        // default file
        String temp = args[args.length - 1];
        // Only the last argument is checked, and any name containing .ser counts. For example,
        // a.xml b.xml reg.ser uses reg.ser and treats only the first two as inputs, while a.xml
        // b.xml uses pagereg.ser in the working directory.
        if (temp.indexOf(".ser") != -1) {
            serialFile = args[args.length - 1];
            addToRegistration = true;
        } else {
            serialFile = SERIAL_FILE;
        }

        System.out.println("Using serial file: " + serialFile);

        // get the old hashmap or make a new one
        Hashtable registeredPages = null;
        File _sd = new File(serialFile);
        // The chosen file is loaded whenever it exists, including the default pagereg.ser, so
        // repeated runs add to earlier results instead of starting over.
        if (!_sd.exists()) {
            registeredPages = new Hashtable();
        } else {
            try {
                FileInputStream fis = new FileInputStream(_sd);
                ObjectInputStream ois = new ObjectInputStream(fis);
                registeredPages =
                    (Hashtable) ois.readObject();
                ois.close();
            } catch (Exception e) {
                System.err.println("Error unmarshalling old registration at: " +
                                   serialFile);
                System.err.println("Error: " + e.getMessage());
                // A table that cannot be read stops the tool with status 1 before any input is
                // processed, so the file is left untouched.
                System.exit(1);
            }
        }

        // loop thru the input files and output a registration file
        Unmarshaller u;
        PresentationPage p;
        String pageName = null;

        int num = args.length;
        if (addToRegistration) {
            // Excludes the registration file from the inputs; with a single .ser argument, num is
            // 0 and the file is simply rewritten.
            num = args.length - 1;
        }

        for (int i = 0; i < num; i++) {
            File f = new File(args[i]);
            u = new Unmarshaller(PresentationPage.class);

            BufferedReader fr = null;
            try {
                fr = new BufferedReader(new FileReader(f));
                p = (PresentationPage) u.unmarshal(fr);
                pageName = p.getPageName();
                // Keys are page names, so a later file declaring the same page name replaces the
                // earlier entry; two files with the same base name in different folders store
                // identical values.
                if (registeredPages.containsKey(pageName)) {
                    System.out.println("Replacing entry for: " + args[i]);
                } else {
                    System.out.println("Creating entry for: " + args[i] + " as " +
                                       new File(args[i]).getName());
                }
                registeredPages.put(pageName, new File(args[i]).getName());
                fr.close();
            } catch (Exception e) {
                System.out.println("Error parsing " + args[i] + ": "
                                   + e.getMessage() + " ...skipping");
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (Exception ce) {
                    }
                }
            }
        }

        // write out the file
        try {
            FileOutputStream fos = new FileOutputStream(serialFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(registeredPages);
            oos.close();
            System.out.println("Wrote registration to: " + serialFile);
        } catch (Exception e) {
            // A write failure is only printed, and the tool still exits normally.
            System.out.println("Error serializing registration: " + e.getMessage());
        }
    }
}
