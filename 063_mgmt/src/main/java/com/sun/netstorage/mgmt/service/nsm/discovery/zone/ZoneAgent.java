package com.sun.netstorage.mgmt.service.nsm.discovery.zone;

import com.sun.netstorage.mgmt.facility.credential.CredentialFacility;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;
import com.sun.netstorage.mgmt.service.util.Localization;

import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

import org.mellenor.project.component.TraceFacility;

public class ZoneAgent extends Agent {

    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();

    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    private static final String RES_BUNDLE_NAME =
	"com/sun/netstorage/mgmt/service/nsm/discovery/zone/Localization";

    private static final String CLASSNAME = ZoneAgent.class.getName();

    private static final String GET_ZONE_PROFILE_FAILURE =
	"`get_zone_profile_failure`";

    // Vendor name for Brocade's set of switch. we use this to qualify
    // login/password to Brocade's switch.
    private static final String BROCADE = "`brocade`";

    // Vendor name for QLogic's set of switch. we use this to qualify
    // login/password to QLogic's
    private static final String QLOGIC = "`qlogic`";

    /**
     * CIM class name to grab zone profile.
     */
    private static final String CIMCLASSNAME =
	"Sun_NSM_OOBFAB_FabricDescriptor";

    private final String className = "ZoneAgent";

    /**
     * Static string containing SCCS version identification.
     */
    private static final String sccs_id =
	"@(#)ZoneAgent.java 1.13   02/05/16 SMI";

    public ZoneAgent(final AgentAttributes agentAttrs) {
	super(agentAttrs);
    }

    /**
     * Builds a query selecting the instance of the agent's CIM class
     * with the given name.
     * @param fabricName String Depicts the name of the fabric.
     * @return String A query string based on the fabric name.
     */
    public String getQuery(final String fabricName) {
	final StringBuffer queryString = new StringBuffer();
	queryString.append("select * from ");
	queryString.append(this.getAgentAttributes().getCIMClassname());
	queryString.append(" where Name = ");
	// The fabric name is escaped so a quote in it cannot end the literal early; a null name yields
	// 'null' in the query.
	queryString.append("'" + escapeLiteral(fabricName) + "'");

	return queryString.toString();
    }

    /**
     * Escapes backslashes and single quotes so that the value stays a
     * single string literal in the query.
     */
    private static String escapeLiteral(final String value) {
	// Null passes through unchanged so the caller decides how to render it.
	if (value == null) {
	    return null;
	}
	final StringBuffer escaped = new StringBuffer(value.length());
	for (int i = 0; i < value.length(); i++) {
	    final char c = value.charAt(i);
	    // Each backslash or quote gets one backslash before it, e.g. O'Brien becomes O\'Brien and
	    // a\b becomes a\\b.
	    if (c == '\\' || c == '\'') {
		escaped.append('\\');
	    }
	    escaped.append(c);
	}
	return escaped.toString();
    }

    /**
     * Builds the fabric descriptor properties: name, switch IPs and per-switch logins and
     * passwords.
     */
    public Vector getSwitchProperties(final String fabricName,
	    final String[] switchIps) {

	// Either input missing yields an empty vector, which getProfile treats as nothing to query.
	if (fabricName == null || switchIps == null) {
	    return new Vector(0);
	}

	final Vector switchProperties = new Vector();
	switchProperties.add(new CIMProperty(SwitchProperty.NAME.toString(),
		new CIMValue(fabricName)));

	// One array data type is shared by the IP, login and password properties, so all three must
	// stay string vectors.
	final CIMDataType dataType = new CIMDataType(22);
	final Vector switchIPAddress = new Vector();
	for (int i = 0; i < switchIps.length; i++) {
	    switchIPAddress.add(switchIps[i]);
	}

	switchProperties.add(new CIMProperty(SwitchProperty.IP_ADDRS.toString(),
		new CIMValue(switchIPAddress, dataType)));

	final Vector logins = new Vector();
	final Vector passwords = new Vector();
	String login = null;
	String password = null;
	// Get the current time
	Date currentTime = new Date();

	// Logins and passwords are added once per switch IP, keeping the three vectors index-aligned
	// with switchIps.
	for (int i = 0; i < switchIps.length; i++) {
	    login = null;
	    password = null;
	    // return login/password if they exist
	    final CredentialFacility cf = CredentialFacility.Singleton.get();
	    if (cf != null) {
		login = cf.getUsername(switchIps[i]);
		if (cf.getPassword(switchIps[i]) != null) {
		    password = new String(cf.getPassword(switchIps[i]));
		}
	    }

	    // login/password is a must field for all vendors. However, Brocade
	    // and QLogic are main players and discovery code depends on this.
	    // If this fails then we won't be able to get zone profiles.
	    final String vendor = getAgentAttributes().getVendor();
	    // Only these two vendors get a placeholder; for others a missing credential stays null in
	    // its slot.
	    if (vendor != null
		    && (vendor
			    .equals(Localization.getString(RES_BUNDLE_NAME,
				    QLOGIC)) || vendor
			    .equals(Localization.getString(RES_BUNDLE_NAME,
				    BROCADE)))) {
		if (login == null || login.length() == 0) {
		    login = new String("Unknown");
		}
		if (password == null || password.length() == 0) {
		    password = new String("Unknown");
		}
	    }
	    logins.add(login);
	    passwords.add(password);
	}

	switchProperties.add(new CIMProperty(SwitchProperty.LOGINS.toString(),
		new CIMValue(logins, dataType)));

	switchProperties.add(new CIMProperty(
		SwitchProperty.PASSWORDS.toString(), new CIMValue(passwords,
			dataType)));

	// Only IPs and logins are traced; passwords never reach the trace output.
	for (int i = 0; i < logins.size(); i++) {
	    final StringBuffer buf = new StringBuffer(getAgentURL().toString());
	    buf.append(" Switch IP=");
	    buf.append(switchIps[i]);
	    buf.append(" login=");
	    buf.append(logins.elementAt(i));

	    Tracer.trace(currentTime, className, "getSwitchProperties()", out,
		    err, buf.toString());
	}

	return switchProperties;
    }

    /**
     * This is not used in Fabric Discovery
     *
     * @throws UnsupportedOperationException always
     */
    @Override
    public CIMInstance[] getProfile(final String query)
	    throws UnsupportedOperationException {
	// not used
	throw new UnsupportedOperationException();
    }

    /**
     * Get zone profile based on fabric name
     * @param fabricName String, fabric name for input search
     * @param switchIps String[], switch ips for this fabric
     * @return CIMInstance[] all CIM instances get for this search
     * @throws CIMException, if any error during accessing agent from querying
     *             CIMOM
     */
    public CIMInstance[] getProfile(final String fabricName,
	    final String[] switchIps) throws CIMException {

	// The result is discarded; the call only touches the agent URL.
	getAgentURL().toString();

	final Vector switchProperties = getSwitchProperties(fabricName,
		switchIps);

	// With no properties there is nothing to query, so an empty array is returned rather than
	// null.
	if (switchProperties == null || switchProperties.size() == 0) {
	    return new CIMInstance[0];
	}

	// A failure building the descriptor is logged and swallowed, returning an empty array instead
	// of throwing.
	try {
	    // the descriptor instance is built but not inserted
	    this.createCIMInstance(switchProperties, CIMCLASSNAME);
	} catch (CIMException nce) {
	    log(GET_ZONE_PROFILE_FAILURE, "getProfile()", nce);
	    return new CIMInstance[0];
	}

	CIMInstance[] zoneProfiles = null;
	// A query failure is logged and then rethrown, unlike the descriptor failure above.
	try {
	    zoneProfiles = super.getProfile(getQuery(fabricName));
	} catch (CIMException ce) {
	    log(GET_ZONE_PROFILE_FAILURE, "getProfile()", ce);
	    throw ce;
	}
	return zoneProfiles;
    }

    private static void log(final String messageKey,
	    final String methodName, final Throwable e) {
	Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
		RES_BUNDLE_NAME, messageKey, e);
    }

    /**
     * Resolves a class by name, turning a missing class into an error rather than a checked
     * exception.
     */
    static Class class$(final String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException _e) {
	    throw new NoClassDefFoundError(_e.getMessage());
	}
    }

}
