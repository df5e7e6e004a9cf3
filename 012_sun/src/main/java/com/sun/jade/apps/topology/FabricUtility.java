package com.sun.jade.apps.topology;

import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Properties;

/**
 * Utility class used for getting the fabric summary view
 */
public class FabricUtility {

    /** zero arg constructor */
    private FabricUtility() {
    }

    /**
     * Construct a valid fabric summary given a fabric name and an MF
     * @param mf is the mf whose name is used as the IP name
     * @param targetFabName the name of the fabric
     * @return A valid Fabric Summary
     */
    public static FabricSummary getFabricSummary (MF mf, String targetFabName) {

        // May be null when the MF has neither a logical name nor an IP, or its properties call
        // fails.
        String switchName = getMFName(mf);
        // For example "fab1" gives the identity "1~FABRIC~FAB1"; the display name keeps the
        // caller's case.
        String val = "1~fabric~" + targetFabName;

        val = val.toUpperCase();
        Identity iden = new Identity(val, IdentityType.GUID);

        // The "display name" is the targetFabName
        return new FabricSummary(iden, targetFabName, switchName);
    }

    /**
     * Get the WWN part of an identity given a string of the form "somefabid~wwn"
     * @param id the GUID identity having the WWN string
     * @return WWN as String
     */
    public static String getWWNFromId (Identity id) {

        String value = null;
        String wwn = null;

        if (IdentityType.GUID.equals(id.getType()) == false) {
            throw new IllegalArgumentException();
        }

        value = id.getValue();
        // The WWN is everything after the last '~', so "1~fabric~SUN~T3~12345" yields "12345"; a
        // trailing '~' yields an empty string.
        int pos = value.lastIndexOf('~');
        if (pos == -1) {
            throw new IllegalArgumentException();
        }

        wwn = id.getValue().substring(pos + 1);
        return wwn;
    }

    /** updateFabrics: take the fabid GUID created for all the "root fabrics" and compare it
     * with the fabid GUID created for the MFs being analyzed and insert any unique ones
     * @param fabrics ArrayList to hold all the known fabrics/fabids
     * @param fs FabricSummary object of the fabric under analysis
     * @param tmf the MF assocated with the fabric
     */
    public static void updateFabrics (ArrayList fabrics, FabricSummary fs, MF tmf) {
        boolean present = false;

        String type = null;
        // A failure reading the properties falls through and the summary is still considered,
        // unlike a non-switch type, which returns.
        try {
            type = tmf.getProperties().getProperty("type");
            if ((type == null) || (type.equals("switch") == false)) {
               return;
            }
        } catch (Exception e) {}

        if (fabrics == null) {
           return;
        }
        for (int i = 0; i < fabrics.size(); i++) {
            FabricSummary temp = (FabricSummary) fabrics.get(i);
            // need to extract out the WWN part of the GUID Identity
            String tempWWN = FabricUtility.getWWNFromId(fs.getIdentity());
            String targetFabWWN = FabricUtility.getWWNFromId(temp.getIdentity());

            // Matching here is case-sensitive, while checkForPrincipal and checkForSwitch ignore
            // case.
            if (targetFabWWN.equals(tempWWN)) {
                present = true;
                break;
            }
        }
        // Adds at most one summary per WWN, keeping the first one seen.
        if (present == false) {
            fabrics.add(fs);
        }
    }

    /** checkForPrincipal: takes the fabid GUID created for all the "root fabrics."  If we
     *  have just discovered a principal switch, then give the matching root fabric
     *  the identity and display name of the fabric under analysis (it's the same fabric!).
     *  Set its IP name from the principal switch.
     * @param fabrics ArrayList to hold all the known fabrics/fabids
     * @param fs FabricSummary object of the fabric under analysis
     * @param tmf the MF assocated with the fabric
     * @param principal is true if this switch is a principal and is in the fabric under analysis
     */
    public static void checkForPrincipal (ArrayList fabrics, FabricSummary fs, MF tmf,
					  boolean principal) {
        String val = null;

        if (principal == false) {
           return;
        }

        // Throws a NullPointerException if fabrics is null, and an IllegalArgumentException if any
        // identity is not a GUID or has no '~'.
        for (int i = 0; i < fabrics.size(); i++) {
            FabricSummary temp = (FabricSummary) fabrics.get(i);
            // need to extract out the WWN part of the GUID Identity
            String tempWWN = FabricUtility.getWWNFromId(fs.getIdentity());
            String targetFabWWN = FabricUtility.getWWNFromId(temp.getIdentity());

            if (targetFabWWN.equalsIgnoreCase(tempWWN)) {

                temp.setIdentity(fs.getIdentity());
                temp.setDisplayName(fs.getDisplayName());

                // Set the IP name.  We only pick this up if this is the
                // "principal" switch.
                val = FabricUtility.getMFName(tmf);
                temp.setIPName(val);
                // Marks the entry so later non-principal switches cannot overwrite these values.
                temp.setIsPrincipleIPNameSet(true);
                break;
            }
        }
    }

    /** checkForSwitch: if we have discovered new MF, lets see if we have a switch.
     * If we are confused about whether we might have a switch or a host, go with
     * switch!
     * @param fabrics ArrayList to hold all the known fabrics/fabids
     * @param fs FabricSummary object of the fabric under analysis
     * @param tmf the MF assocated with the fabric
     */
    public static void checkForSwitch (ArrayList fabrics, FabricSummary fs, MF tmf) {
        String type = null;
        try {
            type = tmf.getProperties().getProperty("type");
            if ((type == null) ||  (type.equals("switch") == false)) {
               return;
            }
        } catch (Exception e) {}
        // Reached only after the lookup throws, so a failed properties call skips the fabric
        // update.
        if (type == null) {
           return;
        }

        for (int i = 0; i < fabrics.size(); i++) {
            FabricSummary temp = (FabricSummary) fabrics.get(i);
            String targetFabWWN = getWWNFromId(temp.getIdentity());

            String tempWWN = getWWNFromId(fs.getIdentity());
            if (targetFabWWN.equalsIgnoreCase(tempWWN)) {

                if (temp.getIsPrincipleIPNameSet() == false) {
                    temp.setIdentity(fs.getIdentity());
                    temp.setDisplayName(fs.getDisplayName());

                    // Set the IP name.  We only pick this up if the IP name
                    // has not been set from the principal switch.
                    String val = getMFName(tmf);
                    temp.setIPName(val);
                }
                // Stops at the first matching WWN even when that entry was left untouched.
                break;
            }
        }
    }

    /**
     * Get the MF name.  If we can't get a LogicalName, get the ip
     * @param tmf the MF
     * @return string name
     */
    static String getMFName (MF tmf) {

        String outVal = null;

        try {
            Properties props = tmf.getProperties();
            outVal = props.getProperty("logicalName");

            // Falls back to "ipno" only when "logicalName" is absent; a RemoteException returns
            // null.
            if (outVal == null) {
                outVal = props.getProperty("ipno");
            }
        } catch (RemoteException ex) {
        }

        return outVal;
    }

    /** This method is essentially used to compare an Identity ID
    with a Fabric of some kind to see if they match each other.
    It will do it on the basis of name, ip address or identity.

    @param fiden the fabric summary to compare
    @param id the Identity to compare

    @return True or false
    */
    static boolean fabricIDequals (Identity id, FabricSummary fiden) {

	boolean matches = false;

	// "Discover by Common Name" case
	if (IdentityType.FABRIC_WWN.equals(id.getType())) {
	    // Despite the type name, this case compares the identity value with the display name,
	    // ignoring case.
	    if (id.getValue().equalsIgnoreCase(fiden.getDisplayName()) == true) {
		matches = true;
	    }

	// "Discover by IP" case
	} else if (IdentityType.FABRIC_IP.equals(id.getType()) ||
		   IdentityType.FABRIC_IPV4.equals(id.getType())) {
	    try {
		// May do name lookups; an unresolvable name counts as no match. A null IP name resolves to
		// the loopback address rather than throwing.
		if (InetAddress.getByName(id.getValue()).equals(
			InetAddress.getByName(fiden.getIPName()))) {
		    matches = true;
		}
	    } catch (UnknownHostException uhe) {
	    }
	} else if (IdentityType.GUID.equals(id.getType())) {
	    // We have been provided an identity to match
	    if (id.equals(fiden.getIdentity())) {
		matches = true;
	    }
	}
	return matches;
    }

    /**
    Unit test
    */
    public static class Test extends UnitTest {
        public void test () throws Exception {
            Identity id = new Identity("1~fabric~SUN~T3~12345",
                                        IdentityType.GUID);
            String str = FabricUtility.getWWNFromId(id);
	    System.out.println(str);
	    assertEquals(str, "12345");
        }

        // Convenience main method.
        public static void main (String[] args) throws Exception {
            new Test().test();
        }
    }
}
