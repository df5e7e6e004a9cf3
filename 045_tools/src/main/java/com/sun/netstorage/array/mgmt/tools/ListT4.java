/*
 * Prints the Name of every StorEdge_6120Account instance in a namespace, one per line, using a
 * cim-rmi client connected as the local user. main turns a CIMException into exit status 1.
 */
package com.sun.netstorage.array.mgmt.tools;

import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.LocalUserPrincipal;
import javax.wbem.client.PasswordCredential;

public class ListT4 {

    public static void main (String[] args) throws CIMException {
        if (args.length < 1) {
            System.err.println("Usage: ListT4 <namespace>");
            System.exit(1);
        }

        try {
            list(args[0]);
        } catch (CIMException e) {
            System.err.println("Encountered error listing T4s.");
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Each call opens its own client and closes it in finally, even when the enumeration or a
     * property read throws.
     */
    public static void list(String namespace) throws CIMException {
        // Set up the cim client
        CIMNameSpace cns = new CIMNameSpace();
        cns.setNameSpace(namespace);

        CIMClient client = new CIMClient(cns, new LocalUserPrincipal(),
            new PasswordCredential(), "cim-rmi");

        try {
            CIMObjectPath cop = new CIMObjectPath("StorEdge_6120Account");
            Enumeration accounts = client.enumerateInstances(cop, true, false,
                    true, false, null);
            while (accounts.hasMoreElements()) {
                CIMInstance tmp = (CIMInstance) accounts.nextElement();
                // Name is the property that AddT4 fills with the device address and RemoveT4
                // matches against; its value is cast to String.
                String name = (String) tmp.getProperty("Name").getValue().getValue();
                System.out.println(name);
            }
        } finally {
            client.close();
        }
    }

}
