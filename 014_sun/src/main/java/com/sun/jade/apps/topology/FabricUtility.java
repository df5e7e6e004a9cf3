/*
 * Static helpers that build and maintain a list of FabricSummary entries, each matched by the WWN
 * at the end of its GUID identity. getFabricSummary creates an entry from an MF, and updateFabrics
 * adds it when its WWN is new and the MF is a switch. checkForPrincipal and checkForSwitch
 * overwrite the matching entry's identity, name and IP name, and a principal update marks the
 * entry so later switch updates skip it. fabricIDequals matches an entry against a WWN, IP or GUID
 * identity.
 */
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

public class FabricUtility {
    private FabricUtility() {

    }

    public static FabricSummary getFabricSummary(MF mf, String wwn) {

	String ipAddr = getMFName(mf);

	// The whole identity string is upper-cased, so WWN "10000060abcd" gives
	// "1~FABRIC~WWN~10000060ABCD", while the display name and wwn fields keep the given case.
	String idString = new StringBuffer().append(
	    "1~fabric~wwn~").append(wwn).toString().toUpperCase();

	Identity id = new Identity(idString, IdentityType.GUID);

	return new FabricSummary(id, wwn, ipAddr, wwn);
    }

    public static String getWWNFromId(Identity id) {

	String wwn = null;

	if (!IdentityType.GUID.equals(id.getType()))
	    throw new IllegalArgumentException();

	// Takes everything after the last '~'. Throws IllegalArgumentException for a non-GUID identity
	// or for a value without '~'.
	int guidStartsAt = id.getValue().lastIndexOf('~');
	if (guidStartsAt == -1) {
	    throw new IllegalArgumentException();
	}

	return id.getValue().substring(guidStartsAt + 1);
    }

    public static void updateFabrics(ArrayList fabrics, FabricSummary fabric, MF mf) {
	Properties props = null;

	// If reading the properties throws, the type filter is skipped and the fabric can still be
	// added.
	try {
	    props = mf.getProperties();
	    String type = props.getProperty("type");
	    if (type == null || !type.equals("switch"))
		return;
	}
	catch (Exception e) {}


	if (fabrics == null)
	    return;

	boolean unique = true;

	for (int i=0; i<fabrics.size(); i++) {
	    FabricSummary f = (FabricSummary) fabrics.get(i);

	    String wwn1 = getWWNFromId(fabric.getIdentity());
	    String wwn2 = getWWNFromId(f.getIdentity());

	    // This compare is case-sensitive, unlike those in the two methods below; identities built
	    // by getFabricSummary are already upper-cased.
	    if (wwn2.equals(wwn1)) {
		unique = false;
		break;
	    }
	}

	if (unique)
	    fabrics.add(fabric);
    }

    public static void checkForPrincipal(
    ArrayList fabrics, FabricSummary fabric, MF mf, boolean isSwitch)
    {
	//if mf is not a switch then fabric identity can't be a SAN UUID
	if(!isSwitch)
		return;

	for(int i=0; i<fabrics.size(); i++)
	{
	    FabricSummary f = (FabricSummary) fabrics.get(i);

	    String wwn1 = getWWNFromId(fabric.getIdentity());
	    String wwn2 = getWWNFromId(f.getIdentity());

	    // Only the first matching entry is updated and marked as having the principal IP name.
	    if(wwn2.equalsIgnoreCase(wwn1))
	    {
		f.setIdentity(fabric.getIdentity());
		f.setDisplayName(fabric.getDisplayName());
		f.setIPName(getMFName(mf));
		f.setIsPrincipleIPNameSet(true);
		break;
	    }

	}


    }

    public static void checkForSwitch(
    ArrayList fabrics, FabricSummary fabric, MF mf)
    {
	String type = null;

	try
	{
		type = mf.getProperties().getProperty("type");
	    	if (type == null || !type.equals("switch"))
			return;
	}
	catch(Exception e){}

	// Covers the case where reading the properties threw before type was assigned.
	if(type == null)
		return;


	for(int i=0; i<fabrics.size(); i++)
	{
	    FabricSummary f = (FabricSummary) fabrics.get(i);

	    String wwn1 = getWWNFromId(fabric.getIdentity());
	    String wwn2 = getWWNFromId(f.getIdentity());

	    if(wwn2.equalsIgnoreCase(wwn1))
	    {
		// A principal update wins: entries already marked by checkForPrincipal keep their values.
		if(!f.getIsPrincipleIPNameSet())
		{
		    f.setIdentity(fabric.getIdentity());
		    f.setDisplayName(fabric.getDisplayName());
		    f.setIPName(getMFName(mf));
		}
		break;
	    }

	}


    }
	/**
	 * Prefers logicalName and falls back to ipno. Returns null when both are absent or when a
	 * RemoteException is thrown.
	 */
	static String getMFName(MF mf) {
		String fabricName = null;

        	try {
			 Properties props = mf.getProperties();

             		fabricName = props.getProperty("logicalName");
		
		 	if(fabricName == null)
			{ 
			    fabricName = props.getProperty("ipno");
			}
           	}
       	    	catch (RemoteException e) {
       	    	}

        	return fabricName;
	}

    static boolean fabricIDequals(Identity id, FabricSummary f) {
	boolean result = false;

	IdentityType idType = id.getType();
	String idValue = id.getValue();

	// WWN identities compare against the display name, which getFabricSummary fills with the WWN.
	// IP identities are resolved with InetAddress, and a lookup failure means no match. UNKNOWN
	// values are rewrapped as GUID before comparing, and any other type returns false.
	if (IdentityType.FABRIC_WWN.equals(idType)) {
	    if (idValue.equalsIgnoreCase(f.getDisplayName()))
		result = true;
	}
	else if (IdentityType.FABRIC_IP.equals(idType) || IdentityType.FABRIC_IPV4.equals(idType)) {
	    InetAddress iid = null;
	    InetAddress fid = null;
	    try {
		iid = InetAddress.getByName(idValue);
		fid = InetAddress.getByName(f.getIPName());
		if (iid.equals(fid))
		    result = true;
	    }
	    catch (UnknownHostException e) {}
	}
	else if (IdentityType.GUID.equals(idType)) {
	    if (id.equals(f.getIdentity()))
		result = true;
	}
	else if (IdentityType.UNKNOWN.equals(idType)) {
	    Identity i = new Identity(idValue, IdentityType.GUID);
	    if (i.equals(f.getIdentity()))
		result = true;
	}

	return result;
    }
    public static class Test extends UnitTest {
	public void test() throws Exception {
	    String wwn = FabricUtility.getWWNFromId(
		new Identity("1~fabric~SUN~T3~12345", IdentityType.GUID));
	    System.out.println(wwn);
	    assertEquals(wwn, "12345");
	}

	public static void main(String[] args) throws Exception {
	    new FabricUtility.Test().test();
	}
    }
}
