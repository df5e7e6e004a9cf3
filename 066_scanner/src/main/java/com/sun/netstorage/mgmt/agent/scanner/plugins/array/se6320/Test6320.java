/*
 * Runs a stand-alone scan of one array: main stores the IP address, user name and password from
 * the command line in static fields, then scan() reads them to open a CIM client on the array's
 * namespace. When the client supports expiring connections, scan() extends the timeout before
 * building an FCArray with a test translation and scanning it. The client is closed in every case,
 * and errors are only printed.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.agent.scanner.plugins.array.TestCommonArrayTranslation;

import javax.wbem.cim.CIMNameSpace;
import javax.wbem.client.CIMClient;
import javax.wbem.client.ExpiringConnection;
import javax.wbem.client.ManagesExpiringConnections;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class Test6320 {

    /////////////////////////////////////////////////////////////////////////////
    //
    // DATA
    //
    /////////////////////////////////////////////////////////////////////////////

    //test settings read from the command line
    private static String mArrayIp = null;

    /**
     * Read by scan(), so main or a subclass must set this and the password before calling it.
     */
    protected static String mCIMOMUserName;

    protected static String mCIMOMPassword;

    /**
     * Keeps the last scanned array after scan() returns, even though its client is closed by then.
     */
    protected static FCArray the6320;

    /**
     * @param args array IP address, CIMOM user name and CIMOM password
     *
     * main()
     *
     * runs a stand alone scan of the 6320
     */
    public static void main(String[] args) {
        // At least three arguments are needed; with fewer, an ArrayIndexOutOfBoundsException
        // occurs before any connection is made.
        mArrayIp = args[0];
        mCIMOMUserName = args[1];
        mCIMOMPassword = args[2];
        scan();
    }

    /**
     * Connects to the CIMOM of the 6320 and scans the array
     */
    public static void scan() {
        CIMNameSpace nsProvider = null;
        CIMClient cimClient = null;
        UserPrincipal userPrincipal = null;
        PasswordCredential passwordCredential = null;
        String nameSpace = null;
        String protocol = "cim-rmi";

        try {
            // The escaped literal gives the path \root\se6x20 with single backslashes.
            nameSpace = "\\root\\se6x20";

            nsProvider = new CIMNameSpace(mArrayIp, nameSpace);

            userPrincipal = new UserPrincipal(mCIMOMUserName);
            passwordCredential = new PasswordCredential(mCIMOMPassword);

            cimClient = new CIMClient(nsProvider, userPrincipal, passwordCredential, "esm");


            if (cimClient instanceof ManagesExpiringConnections) {
                System.out.println("Manages Expiring Connections");
                ExpiringConnection expiringConn =
                    ((ManagesExpiringConnections) cimClient).getExpiringConnection();

                if (null != expiringConn) {
                    System.out.println("Got Expiring Connection");
                    // 300000 milliseconds is five minutes.
                    expiringConn.setTimeout(300000);
                } else {
                    System.out.println("Did Not Get Expiring Connection");
                }
            } else {
                System.out.println("Was Not Expiring Connection Manager");
            }
            TestCommonArrayTranslation translation =
                new TestCommonArrayTranslation("6320", "", null, null, "");
            the6320 = new FCArray(cimClient, translation, mArrayIp);
            the6320.scan();
            System.out.println("ALL DONE!!!!!");
        } catch (Exception e) {
            e.printStackTrace();
        } //end of catch
        finally {
            // Stays null if creating the client failed, so there is nothing to close.
            if (null != cimClient) {
                try {
                    cimClient.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
