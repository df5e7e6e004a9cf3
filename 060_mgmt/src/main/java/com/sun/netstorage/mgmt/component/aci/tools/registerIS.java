/*
 * Command-line tool that registers an Indication Server connection record under a name and stores
 * its URL and credentials in the database. main parses -n, -c, -u and -p pairs, uses the URL as
 * the name when -n is absent, and runs doIt once all values are present. doIt replaces any
 * existing record of the same name, fills in the qualified URL and credentials, and writes them in
 * one Delphi transaction; the finally block disconnects. An ESMException sets the instance field
 * failed, which main turns into exit status 1.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIObjectExistsException;
import com.sun.netstorage.mgmt.component.aci.ACIRegister;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentConnection;
import com.sun.netstorage.mgmt.util.result.ESMException;

public class registerIS {

    /**
     * Set by doIt on a caught ESMException and never cleared.
     */
    private boolean failed = false;

    public registerIS() {
    }

    public void doIt(String isName, String url,
                     String userName, String password) {

        ACIRegister register = new ACIRegister();
        RM_AgentConnection rmac = null;

        try {
            try {
                // register the Indication Server
                rmac = register.registerIndicationServer(isName);
            } catch (ACIObjectExistsException acie1) {
                // A name that already exists is unregistered and registered again so the new
                // settings replace the old ones.
                register.unregisterIndicationServer(isName);
                rmac = register.registerIndicationServer(isName);
            }
            if (null == rmac) {
                throw new ACIMissingObjectException("register" + isName);
            }

            // Null credentials become empty strings; main always passes both, so this matters only
            // for other callers of doIt.
            if (userName == null) {
                userName = new String("");
            }
            if (password == null) {
                password = new String("");
            }

            url = com.sun.netstorage.mgmt.service.servicetierjobs.ccijobs.registerARPS.qualifyURL(url);
            rmac.setFullURL(url);

            rmac.setUsername(userName);
            rmac.setPassword(password);

            // Connect, begin a transaction, update, then commit; on a DelphiException the
            // transaction is rolled back and the exception rethrown.
            rmac.getDelphi().connectToDatabase();
            rmac.getDelphi().beginTransaction();
            try {
                rmac.updateInstance();
                rmac.getDelphi().commitTransaction();
            } catch (DelphiException de) {
                if (rmac != null) {
                    rmac.getDelphi().rollbackTransaction();
                }
                throw de;
            }

            // Printed only after the commit has succeeded.
            System.out.println("register Indication Server succeeded!");
        } catch (ESMException ee) {
            failed = true;
            System.err.println(ee.getLocalizedMessage());
            ee.printStackTrace();
            System.out.println("register IS FAILED: "
                               + ee.getLocalizedMessage());
        } finally {
            // Unlike the success path of the other register tools, this one does not disconnect in
            // the try block, so this is where the connection is closed on every path, whether or
            // not it is still connected; errors here are ignored.
            try {
                if (rmac != null && rmac.getDelphi() != null) {
                    rmac.getDelphi().disconnectFromDatabase();
                }
            } catch (DelphiException de) {
            }
        }
    }


    public static void usage() {
        System.out.println("Usage:");
        System.out.print("registerIS [-n ISName] -c <IS URL>");
        System.out.println(" -u <userName> -p <password>");
    }

    public static void main(String[] argv) {
        try {
            registerIS doIt = new registerIS();

            String isName = null;
            String url = null;
            String userName = null;
            String password = null;

            // Each flag takes the next argument as its value; a flag without a following value
            // prints usage and returns without calling System.exit.
            for (int i = 0;
                 i < argv.length;
                 i++) {
                if ("-n".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerIS.usage();
                        return;
                    }
                    isName = argv[i];
                }
                if ("-c".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerIS.usage();
                        return;
                    }
                    url = argv[i];
                }

                if ("-u".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerIS.usage();
                        return;
                    }
                    userName = argv[i];
                }

                if ("-p".equals(argv[i])) {
                    i++;
                    if (i >= argv.length) {
                        registerIS.usage();
                        return;
                    }
                    password = argv[i];
                }

            }

            // For -c host:5988 with no -n, the name becomes host:5988.
            if (isName == null) {
                isName = url;
            }
            if ((isName == null) || (url == null)
                || (userName == null) || (password == null)) {
                registerIS.usage();
                return;
            }

            doIt.doIt(isName, url, userName, password);
            // A reported failure exits with status 1 here, before the final exit below.
            if (doIt.failed) {
                System.exit(1);
            }
        } catch (Exception e) {
            // An exception thrown while parsing or from doIt is printed and then falls through to
            // the final exit.
            System.out.println(e.getMessage());
            e.printStackTrace();
        }

        // Exits with status 0 here, including after an exception caught above.
        System.exit(0);

    }



}
