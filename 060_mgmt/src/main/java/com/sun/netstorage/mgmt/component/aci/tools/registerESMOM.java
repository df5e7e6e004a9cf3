/*
 * Command-line tool that registers an ESMOM connection record under a name and stores its URL and
 * credentials in the database. main parses -n, -c, -u and -p pairs, defaults the name to the URL,
 * and calls doIt once all four values are present. doIt replaces any existing record of the same
 * name, then sets the qualified URL, user name and password and writes them in one Delphi
 * transaction. An ESMException is reported and sets the static flag failed, which main turns into
 * the exit status.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.util.result.ESMException;

public class registerESMOM {

    /**
     * Static, so it is shared by every instance in the process; main checks it after its try
     * block, so it also decides the exit status when doIt is never reached.
     */
    private static boolean failed = false;

    public registerESMOM() {
    }

    public void doIt(String esmomName, String url,
                     String userName, String password) {

        ACIRegister register = new ACIRegister();
        RM_AgentConnection rmac = null;

        try {
            try {
                // register the ESMOM
                rmac = register.registerESMOM(esmomName);
            } catch (ACIObjectExistsException acie1) {
                // An existing registration is removed and created again, so rerunning the tool
                // replaces the old record.
                register.unregisterESMOM(esmomName);
                rmac = register.registerESMOM(esmomName);
            }
            if (null == rmac) {
                // A null record is turned into an exception so no setter is called on null.
                throw new ACIMissingObjectException("registerACI");
            }

            url = com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerARPS.qualifyURL(url);
            rmac.setFullURL(url);

            rmac.setUsername(userName);
            rmac.setPassword(password);

            rmac.getDelphi().connectToDatabase();
            // The record's own Delphi must be connected and a transaction begun before
            // updateInstance; a DelphiException is rolled back and rethrown.
            rmac.getDelphi().beginTransaction();
            try {
                rmac.updateInstance();
                rmac.getDelphi().commitTransaction();
                System.out.println("register ESMOM succeeded!");
            } catch (DelphiException de) {
                rmac.getDelphi().rollbackTransaction();
                throw de;
            }
            rmac.getDelphi().disconnectFromDatabase();
        } catch (ESMException ee) {
            System.err.println(ee.getLocalizedMessage());
            ee.printStackTrace();
            System.out.println("register ESMOM FAILED: "
                               + ee.getLocalizedMessage());
            failed = true;
        } finally {
            // Disconnect only if the success path did not already do so; errors here are ignored
            // so they cannot hide the reported outcome.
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
        System.out.print("registerESMOM [-n ESMOMName] -c <systemName>[:port]");
        System.out.println(" -u <userName> -p <password>");
    }

    public static void main(String[] argv) {
        try {
            registerESMOM doIt = new registerESMOM();

            String esmomName = null;
            String url = null;
            String userName = null;
            String password = null;

            // Each flag consumes the following argument; unknown arguments are skipped, and a flag
            // given last without a value prints usage and returns before System.exit.
            for (int i = 0;
                 i < argv.length;
                 i++) {
                if ("-n".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerESMOM.usage();
                        return;
                    }
                    esmomName = argv[i];
                }
                if ("-c".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerESMOM.usage();
                        return;
                    }
                    url = argv[i];
                }

                if ("-u".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerESMOM.usage();
                        return;
                    }
                    userName = argv[i];
                }

                if ("-p".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerESMOM.usage();
                        return;
                    }
                    password = argv[i];
                }

            }

            // With -c myhost:5988 and no -n, the name becomes myhost:5988, so -n is optional as
            // usage shows.
            if (esmomName == null) {
                esmomName = url;
            }
            if ((esmomName == null) || (url == null)
                || (userName == null) || (password == null)) {
                registerESMOM.usage();
                return;
            }

            doIt.doIt(esmomName, url, userName, password);
        } catch (Exception e) {
            // An exception here does not set failed, so unless doIt set it first the process still
            // exits with status 0.
            System.out.println(e.getMessage());
            e.printStackTrace();
        }

        // Exits with status 1 if registration failed, otherwise 0.
        System.exit(failed ? 1 : 0);

    }



}
