/*
 * Registers 6120 array accounts through an RMI CIM client to the object manager running in this
 * process, then checks that the cluster class lists the registered array. The order of steps
 * matters: the unchecked account is refused before any array is registered, the cluster listing
 * expects exactly the one array registered just before it, and the duplicate is tried last.
 */
package com.sun.netstorage.array.mgmt.inventory;

import com.sun.wbem.cimom.CIMOMServer;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import junit.framework.TestCase;

/**
 * An array registered through its account provider is served, as a cluster, by the array
 * provider, both through the object manager; an array whose password cannot be checked is refused.
 */
public class SunStorEdge_6120AccountTest extends TestCase {

    /** The object manager runs in this process, so the clients here call it directly. */
    protected void setUp() {
        // Runs before the server instance is fetched; the single-cluster and register-once checks
        // below depend on starting with no arrays registered.
        com.sun.wbem.cimom.CimomProcess.clearRegistrations();
        CIMOMServer.getInstance();
    }

    /**
     * The password is a string array with one element. Status is set only when it is not null, so
     * a null status leaves the property out, as the first create needs.
     */
    private static CIMInstance account(String name, String status) {
        CIMInstance acct = new CIMInstance();
        acct.setClassName("SunStorEdge_6120Account");
        acct.setProperty("Name", new CIMValue(name));
        Vector pw = new Vector();
        pw.addElement("secret");
        acct.setProperty("UserPassword", new CIMValue(pw, new CIMDataType(CIMDataType.STRING_ARRAY)));
        if (status != null) {
            acct.setProperty("Status", new CIMValue(status));
        }
        return acct;
    }

    public void testRegisteredArrayIsServedAsClusterThroughTheObjectManager() throws Exception {
        CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/se6x20"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_RMI);
        CIMObjectPath accounts = new CIMObjectPath("SunStorEdge_6120Account");

        try {
            cc.createInstance(accounts, account("array-unchecked", null));
            fail("an array whose password is not validated is refused");
        } catch (CIMException ex) {
            // Both refusals here surface as the generic CIM_ERR_FAILED.
            assertEquals(CIMException.CIM_ERR_FAILED, ex.getID());
        }

        // a starting array is taken without validation
        cc.createInstance(accounts, account("localhost", "Starting"));
        Enumeration e = cc.enumerateInstances(new CIMObjectPath("SunStorEdge_6120Cluster"),
            false, false, false, false, null);
        CIMInstance cluster = (CIMInstance) e.nextElement();
        assertFalse(e.hasMoreElements());
        // getProperty gives the CIMProperty, its getValue the CIMValue, and that value's getValue
        // the Java object compared here.
        assertEquals("localhost", cluster.getProperty("Name").getValue().getValue());

        try {
            // The same name that was just registered.
            cc.createInstance(accounts, account("localhost", "Starting"));
            fail("an array is registered once");
        } catch (CIMException ex) {
            assertEquals(CIMException.CIM_ERR_FAILED, ex.getID());
        }
    }
}
