/*
 * Command-line tool that registers an ARPS agent connection under a name and stores its URL and
 * credentials in the database. main reads -n, -c, -u and -p pairs, defaults the name to the URL,
 * and calls doIt only when all four values are set. doIt gets a connection record from
 * ACIRegister, replacing one that already exists, then writes the qualified URL, user name and
 * password in one Delphi transaction. Any ESMException it catches is reported and stored in the
 * field failed, which main reads after doIt returns to choose the exit status.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.util.result.ESMException;

public class registerARPS {

    /**
     * Set by doIt when it catches an ESMException and never reset, so it stays true after any
     * failed call on this instance.
     */
    private boolean failed = false;

    public registerARPS() {
    }

    public void doIt(String arpsName,
                     String url, String userName, String password) {

        ACIRegister register = new ACIRegister();
        RM_AgentConnection rmac = null;

        try {
            try {
                // register the ARPS
                rmac = register.registerARP(arpsName);
            } catch (ACIObjectExistsException acie1) {
                // A name that is already registered is unregistered and registered again, so
                // running the tool a second time replaces the record instead of failing.
                register.unregisterARP(arpsName);
                rmac = register.registerARP(arpsName);
            }
            // A null record is turned into an exception so the setters below are never called on
            // null.
            if (null == rmac) {
                throw new ACIMissingObjectException("register" + arpsName);
            }

            // The URL is normalized by qualifyURL of the service-tier registerARPS class before it
            // is stored; the other register tools call the same helper.
            url = com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerARPS.qualifyURL(url);
            rmac.setFullURL(url);

            rmac.setUsername(userName);
            rmac.setPassword(password);

            rmac.getDelphi().connectToDatabase();
            rmac.getDelphi().beginTransaction();
            try {
                rmac.updateInstance();
                rmac.getDelphi().commitTransaction();
                System.out.println("register ARPS succeeded!");
            } catch (DelphiException de) {
                // Roll back before rethrowing, so a failed update leaves nothing committed.
                rmac.getDelphi().rollbackTransaction();
                throw de;
            }
            rmac.getDelphi().disconnectFromDatabase();
        } catch (ESMException ee) {
            failed = true;
            System.err.println(ee.getLocalizedMessage());
            ee.printStackTrace();
            System.out.println("register ARPS FAILED: "
                               + ee.getLocalizedMessage());
        } finally {
            // Disconnect only when the record and its Delphi exist and are still connected; the
            // success path has already disconnected, so this covers early exits. Errors while
            // disconnecting are ignored so they cannot replace the outcome already reported.
            if (rmac != null && rmac.getDelphi() != null &&
                rmac.getDelphi().isConnected()) {
                try {
                    rmac.getDelphi().disconnectFromDatabase();
                } catch (DelphiException de) {
                }
            }
        }
    }


    public static void usage() {
        System.out.println("Usage:");
        System.out.print("registerARPS [-n ARPSName] -c <ARPS URL>");
        System.out.println(" -u <userName> -p <password>");
    }

    public static void main(String[] argv) {
        int status = 0;
        try {
            registerARPS doIt = new registerARPS();

            String arpsName = null;
            String url = null;
            String userName = null;
            String password = null;

            // Each flag takes the next argument as its value, and the checks are not else-if, so
            // after a value is taken that same index is tested against the later flags. Unknown
            // arguments are skipped, and a repeated flag keeps its last value. A flag at the end
            // with no value prints usage and returns before System.exit is reached.
            for (int i = 0;
                 i < argv.length;
                 i++) {
                if ("-n".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerARPS.usage();
                        return;
                    }
                    arpsName = argv[i];
                }
                if ("-c".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerARPS.usage();
                        return;
                    }
                    url = argv[i];
                }

                if ("-u".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerARPS.usage();
                        return;
                    }
                    userName = argv[i];
                }

                if ("-p".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerARPS.usage();
                        return;
                    }
                    password = argv[i];
                }

            }

            if (arpsName == null) {
                arpsName = url;
            }
            if ((arpsName == null) || (url == null)
                || (userName == null) || (password == null)) {
                registerARPS.usage();
                return;
            }

            doIt.doIt(arpsName, url, userName, password);
            if (doIt.failed) {
                status = 1;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            status = 1;
        }

        // Exits with a nonzero status after a failure, so callers can tell success from failure by
        // the exit code.
        System.exit(status);

    }



}
