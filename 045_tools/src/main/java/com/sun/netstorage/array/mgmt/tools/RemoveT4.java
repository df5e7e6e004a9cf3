/*
 * Deletes the StorEdge_6120Account instance whose Name matches a given address, using a cim-rmi
 * client in the given namespace. remove enumerates all accounts, keeps the first match and deletes
 * it by that instance's object path. The client is closed in finally either way.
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

public class RemoveT4 {

    public static void main (String[] args) throws CIMException {
        if (args.length < 2) {
            System.err.println("Usage: RemoveT4 <namespace> <T4 ip address>");
            System.exit(1);
        }

        try {
            remove(args[0], args[1]);
        } catch (CIMException e) {
            System.err.println("Encountered error removing T4.");
            e.printStackTrace();
            System.exit(1);
        }
    }

    public static void remove(String namespace, String ip) throws CIMException {
        // Set up the cim client
        CIMNameSpace cns = new CIMNameSpace();
        cns.setNameSpace(namespace);

        CIMClient client = new CIMClient(cns, new LocalUserPrincipal(),
            new PasswordCredential(), "cim-rmi");
        try {

        CIMObjectPath cop = new CIMObjectPath("StorEdge_6120Account");
        Enumeration accounts = client.enumerateInstances(cop, true, false,
                true, false, null);

        CIMInstance account = null;
        while (accounts.hasMoreElements()) {
            CIMInstance tmp = (CIMInstance) accounts.nextElement();
            String name = (String) tmp.getProperty("Name").getValue().getValue();
            // Matching ignores case, and only the first matching account is deleted, even if
            // others share the name.
            if (name.equalsIgnoreCase(ip)) {
                account = tmp;
                break;
            }
        }

        // No match is reported as a CIMException, which main prints before exiting with
        // status 1.
        if (account == null) {
            throw new CIMException("Could not find T4 in inventory.");
        }

        // Deletion uses the path of the found instance, not the class path used for the
        // enumeration.
        client.deleteInstance(account.getObjectPath());
        } finally {
            client.close();
        }

        return;
    }

}
