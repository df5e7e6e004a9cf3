/*
 * Registers a device account with a CIM object manager. It connects over the cim-rmi protocol to
 * the given namespace as the local user. It then builds a StorEdge_6120Account instance from that
 * class's definition and fills in the address as Name, the fixed user ID root, the password and
 * its persist flag. Finally it creates the instance. main only checks the argument count and turns
 * a CIMException into exit status 1.
 */
package com.sun.netstorage.array.mgmt.tools;

import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.LocalUserPrincipal;
import javax.wbem.client.PasswordCredential;

public class AddT4 {

    public static void main (String[] args) {
        if (args.length < 3) {
            System.err.println("Usage: AddT4 <namespace> <T4 ip address> <T4 passwd>");
            System.exit(1);
        }

        try {
            // Passwords given here are always marked to persist; a CIM failure is reported and the
            // exit status is nonzero.
            add(args[0], args[1], args[2], true);
        } catch (CIMException e) {
            System.err.println("Encountered error adding T4.");
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Each call opens its own client, and the finally block closes it whether creation succeeds or
     * throws.
     */
    public static void add(String namespace, String ip, String password,
        boolean persist) throws CIMException {

        // Set up the cim client
        CIMNameSpace cns = new CIMNameSpace();
        cns.setNameSpace(namespace);

        CIMClient client = new CIMClient(cns, new LocalUserPrincipal(),
            new PasswordCredential(), "cim-rmi");
        try {


        // get the account class definition
        CIMObjectPath cop = new CIMObjectPath("StorEdge_6120Account");
        // The new instance is built from this class definition, so a missing class stops the call
        // with a CIMException before anything is sent to the object manager.
        CIMClass proto = client.getClass(cop, false, true, false, null);
        if (proto == null) {
            throw new CIMException("Account class doesn't exist.");
        }

        // create the instance
        CIMInstance aci = proto.newInstance();
        if (aci == null) {
            throw new CIMException("Unable to create instance.");
        }

        // set the pertinent properties
        aci.setProperty("Name", new CIMValue(ip));
        aci.setProperty("PersistPassword",
            new CIMValue(new Boolean(persist)));
        aci.setProperty("UserID", new CIMValue("root"));

        // UserPassword is set as a one-element Vector rather than a plain string, so the password
        // goes out as an array value.
        Vector passwd = new Vector(1);
        passwd.add(password);
        aci.setProperty("UserPassword", new CIMValue(passwd));

        // add it to the CIMOM
        CIMObjectPath results = client.createInstance(cop, aci);
        if (results == null) {
            System.err.println("FAILED: Unable to create instance in CIMOM");
            System.exit(1);
        }
        } finally {
            client.close();
        }
    }
}
