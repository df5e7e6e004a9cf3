/*
 * Command-line driver that builds a configured StealthPlugIn from seven arguments and runs one
 * scan, exiting with status 1 on an ESMException and 0 otherwise.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.stealth;

import com.sun.netstorage.mgmt.agent.result.ATResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

public class TestStealth {

    static StealthUtility su = new StealthUtility();

    public static void main(String[] args) {

        // Exactly seven arguments are required; any other count prints the usage text and returns
        // without scanning.
        if (args.length != 7) {
            usage();
            return;
        }

        ESMResult scanResult = ESMResult.SUCCESS;
        try {
            // Only the first argument is checked for a dash, but substring(1) drops the first
            // character of all seven, so each one must carry a leading dash.
            if (args[0].startsWith("-")) {
                // The seven-argument constructor marks the plug-in as configured and turns on
                // serialization, so gatherRawData skips the scan-configuration lookup and
                // serializes the database.
                StealthPlugIn scanner = new StealthPlugIn(args[0].substring(1),
                                                          args[1].substring(1),
                                                          args[2].substring(1),
                                                          args[3].substring(1),
                                                          args[4].substring(1),
                                                          args[5].substring(1),
                                                          args[6].substring(1));

                scanResult = scanner.gatherRawData();

                if (ATResult.SUCCESS == scanResult) {
                } else {
                }
            }
        } catch (ESMException esm) {
            //scan failures are reported and end with a non-zero status
            esm.printStackTrace();
            System.exit(1);
        }

        // Exits with status 0 once the scan has run, whatever the scan result.
        System.exit(0);
    }

    /**
     * The argument order shown here matches the order of the constructor's parameters.
     */
    public static void usage() {
        System.out.println(
                        "Usage is: java TestStealth -targethost -targetOS"
                        +
                        " -userName -password -protocol -privUserName -privPassword");
    }
}
