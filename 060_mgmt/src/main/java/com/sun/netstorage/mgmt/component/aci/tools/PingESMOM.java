/*
 * Checks whether a client connection can be obtained for the ESMOM at the address given as the
 * first argument, and reports the outcome as the process exit status. ping asks ACIUtil for a
 * client, discards it, and maps each exception type to one of the constants below. main passes
 * that code straight to System.exit.
 */
package com.sun.netstorage.mgmt.component.aci.tools;

import com.sun.netstorage.mgmt.component.aci.ACIConnectionException;
import com.sun.netstorage.mgmt.component.aci.ACIMissingObjectException;
import com.sun.netstorage.mgmt.component.aci.ACIUtil;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.util.result.ESMException;

import javax.wbem.client.CIMTransportException;

public class PingESMOM {
    /**
     * Exit statuses a calling script can test; ping returns ALLS_WELL when getClient returns
     * without throwing.
     */
    public static final int ALLS_WELL = 0;
    public static final int JAVA_ERROR = 1;
    public static final int ESMOM_CAN_NOT_CONNECT = 2;
    public static final int NO_SUCH_ESMOM = 3;
    public static final int DATABASE_ERROR = 4;
    public static final int UNKNOWN_ERROR = 5;
    public static final int ESMOM_RESTART_REQUIRED = 6;

    /**
     * Set by main from a second argument of -v; when true, ping writes the failure message to
     * standard error.
     */
    private static boolean verbose = false;

    private int ping(String ip) {
        ACIUtil aciUtil = new ACIUtil();
        try {
            aciUtil.getClient(ip);
            return ALLS_WELL;
        } catch (DelphiException dE) {
            if (verbose) {
                System.err.println("DelphiException: " + dE.getMessage());
            }
            return DATABASE_ERROR;
        } catch (ACIMissingObjectException mOE) {
            if (verbose) {
                System.err.println("MissingObject: " + mOE.getMessage());
            }
            return NO_SUCH_ESMOM;
        } catch (ACIConnectionException cE) {
            // check cause
            // special case
            Throwable cause = cE.getCause();
            // A transport cause with ID NO_CIMOM is reported as 6, restart required; any other
            // connection failure gives 2.
            if ((cause instanceof CIMTransportException) &&
                "NO_CIMOM".equals((((CIMTransportException) cause).getID()))) {
                if (verbose) {
                    System.err.println("Connection Failed " + cE.getMessage());
                }
                return ESMOM_RESTART_REQUIRED;
            } else {
                if (verbose) {
                    System.err.println("ConnectionException " + cE.getMessage());
                }
                return ESMOM_CAN_NOT_CONNECT;
            }
        } catch (ESMException eE) {
            if (verbose) {
                System.err.println("ESMException " + eE.getMessage());
            }
            return UNKNOWN_ERROR;
        }
    }

    public static void main(String argv[]) {

        verbose = ((argv.length > 1) && "-v".equals(argv[1]));

        PingESMOM app = new PingESMOM();
        System.exit(app.ping(argv[0]));
    }

}
