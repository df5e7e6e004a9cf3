/*
 * Command-line tool that registers a scanner of a given class and optional name and version as
 * installed on a named location. main parses -c, -n, -v, -l and -i pairs and calls doIt once the
 * class and both location values are set. doIt asks ACIRegister to register the scanner; if one
 * already exists, it looks up matching scanner records through its own Delphi connection and, when
 * exactly one matches, unregisters that one and registers again. An ESMException is reported, any
 * open transaction is rolled back, and the static flag failed drives the exit status.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.util.result.ESMException;

public class registerScanner {

    public registerScanner() {
    }

    /**
     * Static and never reset, so it reflects any failure in the process; main reads it for the
     * exit status.
     */
    private static boolean failed = false;

    /**
     * Only scannerClass is required; scannerName and scannerVersion may be null, and then they do
     * not narrow the lookup for an existing scanner.
     */
    public void doIt(
                     String scannerClass,
                     String scannerName,
                     String scannerVersion,
                     String installOnClass,
                     String installOnName
            ) {

        ACIRegister register = new ACIRegister();
        Delphi delphi = new Delphi();

        try {
            try {
                // register the Scanner
                register.registerScanner(scannerClass,
                                         scannerName,
                                         scannerVersion,
                                         installOnClass,
                                         installOnName,
                                         null);
            } catch (ACIObjectExistsException acie1) {
                // The Delphi connection is opened only on this path, to search for the scanner
                // that caused the conflict.
                delphi.connectToDatabase();
                RM_Scanner scanner = (RM_Scanner)
                    BaseDataBean.createDataBean(scannerClass,
                                                delphi);
                // The bean serves as a query template: the creation class is always set, and name
                // and version are set only when given, so getMultipleInstances returns every
                // stored scanner that matches them.
                scanner.setCreationClassName(scannerClass);
                if (scannerName != null) {
                    scanner.setName(scannerName);
                }
                if (scannerVersion != null) {
                    scanner.setVersion(scannerVersion);
                }
                DataBean[] scanners = scanner.getMultipleInstances();
                // Exactly one match is replaced by unregistering it through its generateESMOP()
                // reference and registering again. With no -n and no -v, two scanners of the same
                // class give length 2, so nothing is removed and the original exception is
                // rethrown.
                if (scanners.length == 1) {
                    register.unregisterScanner(scanners[0].generateESMOP(),
                                               null);
                    register.registerScanner(scannerClass,
                                             scannerName,
                                             scannerVersion,
                                             installOnClass,
                                             installOnName,
                                             null);
                } else {
                    // Zero or several matches make the replacement ambiguous, so the original
                    // conflict is reported as the failure.
                    throw acie1;
                }
            }

            System.out.println(":-) register scanner succeeded!");
        } catch (ESMException ee) {
            try {
                // Rollback errors are ignored, including when this Delphi was never connected
                // because the first registration failed for another reason.
                delphi.rollbackTransaction();
            } catch (DelphiException de) {
            }
            System.err.println(ee.getLocalizedMessage());
            ee.printStackTrace();
            System.out.println(":-( register ESMOM failed: "
                               + ee.getLocalizedMessage());
            failed = true;
        } finally {
            try {
                // Runs on every path; disconnect errors are ignored so they cannot mask the
                // reported result.
                delphi.disconnectFromDatabase();
            } catch (DelphiException de) {
            }
        }
    }

    public static void usage() {
        System.out.println("Usage:");
        System.out.print("registerScanner -c <Class> [-n <Name>]");
        System.out.print(" -v <Version> -l <Classname of Installed On Location>");
        System.out.println(" -i <Name of Installed On Location>");
    }

    public static void main(String[] argv) {
        try {
            registerScanner doIt = new registerScanner();

            String scannerName = null;
            String scannerClass = null;
            String scannerVersion = null;
            String installedOnClass = null;
            String installedOnName = null;

            // Each flag consumes the next argument; a flag given last without a value prints usage
            // and returns before System.exit, and unknown arguments are skipped.
            for (int i = 0;
                 i < argv.length;
                 i++) {
                if ("-c".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerScanner.usage();
                        return;
                    }
                    scannerClass = argv[i];
                }
                if ("-n".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerScanner.usage();
                        return;
                    }
                    scannerName = argv[i];
                }

                if ("-v".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerScanner.usage();
                        return;
                    }
                    scannerVersion = argv[i];
                }

                if ("-l".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerScanner.usage();
                        return;
                    }
                    installedOnClass = argv[i];
                }

                if ("-i".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerScanner.usage();
                        return;
                    }
                    installedOnName = argv[i];
                }

            }

            // Only the class and both location values are required; -n and -v may be omitted.
            if ((installedOnClass == null) || (installedOnName == null)
                || (scannerClass == null)) {
                registerScanner.usage();
                return;
            }

            doIt.doIt(scannerClass, scannerName, scannerVersion,
                      installedOnClass, installedOnName);
        } catch (Exception e) {
            // An exception here does not set failed, so it still leads to exit status 0 unless
            // doIt already failed.
            System.out.println(e.getMessage());
            e.printStackTrace();
        }

        // Exits with status 1 if registration failed, otherwise 0.
        System.exit(failed ? 1 : 0);

    }


}
