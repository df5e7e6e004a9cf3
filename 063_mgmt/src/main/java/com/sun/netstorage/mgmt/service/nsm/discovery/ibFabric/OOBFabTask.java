package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.component.model.api.cim.UnknownCIMClassException;
import com.sun.netstorage.mgmt.facility.credential.CredentialFacility;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Task;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.IncompleteCIMPropertiesException;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;
import com.sun.netstorage.mgmt.service.nsm.discovery.zone.SwitchProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

import org.mellenor.project.component.TraceFacility;


/**
 * A generic task to discover an IB fabric.
 * 
 */
public final class OOBFabTask extends Task {

    /**
     * The versioning identifier
     */
    private static final String sccs_id =
	"@(#)OOBFabTask.java 1.3   01/12/24 SMI";

    /**
     * The trace descriptor.
     */
    private static final TraceFacility.TraceOut out =
        DiscoveryServiceComponent.getOutTraceChannel();

    /**
     * The trace descriptor.
     */
    private static final TraceFacility.TraceOut err =
        DiscoveryServiceComponent.getErrTraceChannel();

    /**
     * The simple classname of this task.
     */
    private static final String SIMPLE_CLASSNAME = "OOBFabTask";

    /**
     * The maximum number of times that query can be tried on this task.
     */
    private static final int MAX_RETRIES = 30;


    /**
     * The CIM classname of the instance that is constructed.
     */
    private static final String CIMCLASSNAME =
	"Sun_NSM_OOBFAB_FabricDescriptor";

    /**
     * The Brocade Vendor ID.
     */
    private static final String BROCADE_VENDOR_STR = "Brocade";

    /**
     * Error message when there's a problem getting the profile from the agent.
     */
    private static final String GET_PROFILE_ERROR =
	"`get_profile_failure`";

    /**
     * Error message when there's a problem getting the credential information.
     */
    private static final String GET_CREDENTIAL_ERROR =
	"`get_credentials_failure`";

    /**
     * Error message when there's a problem parsing the profile from the agent.
     */
    private static final String MALFORMED_PROFILE_ERROR =
	"`bad_profile_error`";

    /**
     * The device path for either the local agent or the switch.
     */
    private String pwwn;

    /**
     * The Agent used to do work.
     */
    private Agent ibFabAgent;

    /**
     * The number of times that query was done on this task.
     */
    private int retries;


    /**
     * The resource bundle used by this class in logging messages.
     */
    private static final String COMP_RES_BUNDLE_NAME =
	"com/sun/netstorage/mgmt/service/nsm/discovery/Localization";


    /**
     * The resource bundle used by this class in logging messages.
     */
    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/ibFabric/Localization";

    /**
     * Resolves this class by its fully qualified name once at class initialisation and caches it;
     * CLASSNAME is the source class name passed to the logger.
     */
    static Class oobFabTaskClass; private static final String CLASSNAME = (oobFabTaskClass == null ? (oobFabTaskClass = classForName("com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric.OOBFabTask")) : oobFabTaskClass).getName();


    /**
     * Constructor that takes a session, a DiscoveryServiceComponent
     * instance and the port WWN of the HBA.
     *
     * @param session the session
     * @param component the discovery service component
     * @param pwwn the device path to that this task is associated with.
     */
    public OOBFabTask(Session session, DiscoveryServiceComponent component,
	    String pwwn) {
	super(session, component);
	setHbaPWWN(pwwn);
	// No agent is assigned until preconditionsSatisfied finds one; until then execute returns
	// without doing work.
	setAgent(null);
	retries = 0;
    }


    /**
     * Determine if there are any OOB fabric agents in the agent registry.
     * If there are, use the first Brocade one.
     * 
     * @return true if a suitable agent was found
     */
    protected boolean preconditionsSatisfied() {
        Agent agents[] = getComponent().getAgentRegistry().getAgents
		(AgentType.OOB_FABRIC_AGENT);
	if (agents == null || agents.length == 0) {
	    Tracer.trace(new Date(), SIMPLE_CLASSNAME,
		    "preconditionsSatisfied()", err, err,
		    "No agents found for OOBFab" + "Task");
	    return false;
	}
        // Only agents whose vendor contains "Brocade" are kept; if none match, the task reports
        // its preconditions as unsatisfied even though OOB fabric agents exist.
        agents = getAgentByVendor(BROCADE_VENDOR_STR, agents);
        if (agents == null || agents.length == 0 ) {
            Tracer.trace(new Date(), SIMPLE_CLASSNAME,
                "preconditionsSatisfied()", err, err,
                "No agents found for OOBFab" + "Task");
            return false;
        }
        //
        // found a good agent. assign agent
        setAgent(agents[0]);
	return true;
    }


    /**
     * Start the work of this task.
     */
    protected void execute() {

        Date date = new Date();
	final String MNAME = "execute()";

	CIMInstance instances[] = null;
	
	try {
	    if (null == getAgent()) {
		return;
	    }

	    Tracer.trace(date, SIMPLE_CLASSNAME, MNAME, out, err,
		"Creating instance on Agent");
	    // The descriptor instance must be created on the agent before the profile query, and a
	    // failure here skips the query entirely, because the exception jumps to the catch blocks.
	    createCIMInstance(getHbaPWWN());

      
	    instances = null;

	    Tracer.trace(date, SIMPLE_CLASSNAME, MNAME, out, err,
		    "Getting profile from Agent");

	    instances = getAgent().getProfile(buildQueryString());

	    Tracer.trace(date, SIMPLE_CLASSNAME, MNAME, out, err,
		    "Got " + instances.length + " instances from Agent");

	    // A null result never reaches this check: the trace above dereferences instances.length
	    // first, so a null throws and lands in the generic catch below.
	    if (null == instances || instances.length == 0) {
		return;
	    }
	    updateBlackBoardWithProfile(instances);

	} catch (CIMException ce) {
	    Tracer.trace(date, SIMPLE_CLASSNAME, MNAME, err,
		"Unable to retrieve profile from agent: ", ce);
	    log(GET_PROFILE_ERROR, MNAME, ce, RES_BUNDLE_NAME);
	} catch (Exception ex) {
	    Tracer.trace(date, SIMPLE_CLASSNAME, MNAME, err,
		"Unable to retrieve profile from agent: ", ex);
	    log(GET_PROFILE_ERROR, MNAME, ex, RES_BUNDLE_NAME);
	} finally {
	    // Runs on every exit path, including the early return when no agent is set and any
	    // exception, so the session's task count is decremented exactly once per execute call.
	    getSession().decrementTaskCount();
	}
    }


    /**
     * Determine whether this task should retry by checking the number of
     * retries.
     * 
     * @return true if this task should retry
     */
    protected boolean shouldRetry() {
	// Post-increment compares the old count, so with MAX_RETRIES of 30 this returns true for calls
	// 1 through 30 and false from call 31 on; the counter keeps growing after that.
	if (retries++ < MAX_RETRIES) {
	    return true;
	} else {
	    return false;
	}

    }


    /**
     * For a given vendor, trim the given agent array to only those
     * whose vendor contains the given vendor, in the same
     * order as they are found in the given array.
     * @param vendor the required vendor
     * @param agents the agents to inspect
     * @return the agents of the given vendor
     */
    protected Agent[] getAgentByVendor(String vendor, Agent[] agents) {
        Object[] trimmedAgentsArray = null;
        Vector trimmedAgents = new Vector();
        String agentVendor;
        for (int i = 0; i < agents.length; i++) {
          agentVendor = agents[i].getAgentAttributes().getVendor();
            // Agents with a null vendor are skipped. The indexOf test already covers exact
            // equality, so matching is a case-sensitive substring test: "Brocade Inc" matches,
            // "brocade" does not.
            if ( agentVendor!=null &&
	       ((agentVendor.equals(vendor)) || 
		 -1!=(agentVendor.indexOf((vendor)))) ) {
                trimmedAgents.add(agents[i]);
		Tracer.trace(new Date(), SIMPLE_CLASSNAME, "getAgentByVendor()",
			          out, err, "Found a Brocade agent.");
            }
        }
        // Returns an empty array, never null, when nothing matches; a null agents argument throws
        // NullPointerException at the loop.
        return (Agent []) trimmedAgents.toArray(new Agent[0]);
    }


    /**
     * Build CIMInstance object.
     *
     */
    private void createCIMInstance(String pwwn) 
    throws IncompleteCIMPropertiesException, CIMException {

	Vector properties = getSwitchProperties(pwwn);
	// An empty vector means either a null pwwn or a credential lookup failure; both are turned
	// into an exception so execute stops before querying.
	if ( properties==null || properties.size()==0 ) {
	    throw new IncompleteCIMPropertiesException(
		"Incomplete switch properties");
	}
	getAgent().createCIMInstance(properties, CIMCLASSNAME);
    }


    /**
     * get switch properties.
     *
     * return a vector of CIMProperties.
     */
    private Vector getSwitchProperties(final String pwwn) {

	if ( pwwn==null ) {
	    return new Vector(0);
	}

	Vector properties = new Vector();
	properties.add(new CIMProperty(
	    SwitchProperty.NAME.toString(), new CIMValue(pwwn)));
	// array data type for the vector-valued properties
	CIMDataType dataType = new CIMDataType(22);
	Vector v = new Vector();
	String[] keys = null;
	try {
	    keys = CredentialFacility.Singleton.get().getKeys();
	} catch (Exception e) {
	    Tracer.trace(new Date(), SIMPLE_CLASSNAME, "getSwitchProperties()",
		    err, "Failed to get credential keys", e);
	    log(GET_CREDENTIAL_ERROR, "getSwitchProperties()", e,
		    COMP_RES_BUNDLE_NAME);
	    // Returning empty rather than partial properties makes createCIMInstance throw, so no
	    // instance is created without the credential-derived properties.
	    return new Vector(0);
	}
	// Each credential key becomes one entry of IP_ADDRS; logins and passwords below are built in
	// the same key order, so index i of all three vectors refers to the same switch.
	for (int i=0; i<keys.length; i++) v.add(keys[i]);
	properties.add(new CIMProperty(
	    SwitchProperty.IP_ADDRS.toString(), new CIMValue(v, dataType)));

	Vector logins = new Vector();
	Vector passwords = new Vector();
	String login = null;
	String password = null;
	for (int i=0; i<keys.length; i++) {
	    login = CredentialFacility.Singleton.get().getUsername(keys[i]);
	    logins.add(login);
	    // Reset per key so a missing password is stored as null at its index instead of repeating
	    // the previous key's value, keeping the vectors aligned.
	    password = null;
	    if (CredentialFacility.Singleton.get().getPassword(keys[i]) != null)
	    	password = new String(CredentialFacility.Singleton.get()
		.getPassword(keys[i]));
	    passwords.add(password);
	}
	final Date date = new Date();
	for (int i=0; i<logins.size(); i++) {
		Tracer.trace(date, SIMPLE_CLASSNAME, "getSwitchProperties()", out,
		err, "LOGIN = " + logins.elementAt(i));
		// Only whether a password exists is traced, as asterisks or null; the password text itself
		// is never written to the trace.
		Tracer.trace(date, SIMPLE_CLASSNAME, "getSwitchProperties()", out,
		err, "PASSWORD = "
		+ (passwords.elementAt(i) != null ? "********" : null));
	}
	properties.add(new CIMProperty(
	    SwitchProperty.LOGINS.toString(), new CIMValue(logins, dataType)));
	properties.add(new CIMProperty(
	    SwitchProperty.PASSWORDS.toString(), new CIMValue(passwords, dataType)));

	return properties;
    }


    /**
     * Build the query string that will be passed to the agent.
     * 
     * @return a formatted query string
     */
    private String buildQueryString() {

	StringBuffer buffer = new StringBuffer();
	buffer.append("select * from ");
	buffer.append(getAgent().getAgentAttributes().getCIMClassname());
	buffer.append(" where attachedPortWWN = ");
	buffer.append(getHbaPWWN());
	// The port WWN is appended unquoted after "attachedPortWWN = ", so the agent receives it
	// exactly as given to the constructor.
	buffer.append("");
	return buffer.toString();
    }


    /**
     * Update the blackboard with the CIMProfile derived from the CIMInstances.
     * 
     * @param instances The CIMInstances that were used to build the profile.
     */
    private void updateBlackBoardWithProfile(CIMInstance[] instances) {

        List modelBeans = new ArrayList();

        Tracer.trace(new Date(), SIMPLE_CLASSNAME,
	    "updateBlackBoardWithProfile()", out, err, "Got " + instances.length
		 + " instances from agent");
        // An instance whose CIM class is unknown is logged and dropped; the rest are still posted,
        // so the blackboard may get fewer beans than the agent returned.
        for ( int i = 0; i < instances.length; i++) {
            try {
                modelBeans.add(CIMModelBeanFactory.createCimModelBeanFrom
		    (instances[i]));
            } catch (UnknownCIMClassException uce) {
                Tracer.trace(new Date(), SIMPLE_CLASSNAME,
		"updateBlackBoardWithProfile()", err,
		    "Unknown CIMClass in profile: ", uce);
		log(MALFORMED_PROFILE_ERROR, "updateBlackBoardWithProfile()",
		    uce, RES_BUNDLE_NAME);

            } 
        }
        CIMModelBean[] cmb = (CIMModelBean[]) modelBeans.toArray
	    (new CIMModelBean[0]);

        DiscoveryProfileEntry dpe = new DiscoveryProfileEntry
	    (cmb, ProfileType.FABRIC);

	// The profile entry is posted as ProfileType.FABRIC even when every instance was dropped and
	// the bean array is empty.
	getSession().getBlackboard().update(dpe);

    }


    /**
     * Set the device path.  This is required.
     * 
     * @param pwwn the device path
     */
    private void setHbaPWWN(String pwwn) {

        // Rejecting null here means getHbaPWWN never returns null for a constructed task, so the
        // null branch in getSwitchProperties is not reached through execute.
        if (pwwn == null) {
            throw new IllegalArgumentException("null device path param");
        }
        this.pwwn = pwwn;
    }


    /**
     * Get the DiscoveryServiceComponent this task is a part of.
     * 
     * @return the DiscoveryServiceComponent
     */
    private DiscoveryServiceComponent getComponent() {

	return component;
    }


    /**
     * Get the device path for this task.
     * 
     * @return the device path
     */
    private String getHbaPWWN() {

        return pwwn;
    }


    /**
     * Set the agent to be used
     */
    private void setAgent(Agent agent) {

        ibFabAgent = agent;
    }


    /**
     * Get the agent that will be used
     * @return the agent reference
     */
    private Agent getAgent() {

        return ibFabAgent;
    }


    /**
     * Log a message to the given bundle.
     * 
     * @param errorKey the error message to use
     * @param methodName the name of the method
     * @param t the exception that is the cause of the log message.
     * @param bundle the resource bundle holding the message
     */
    private static void log(String errorKey, String methodName, Throwable t, String bundle) {

        Logger.global.logrb(
              Level.WARNING, CLASSNAME, methodName, bundle, errorKey, t);
    }


    /**
     * Load the named class, turning a missing class into a
     * NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turns a missing class into an Error so the static initialiser above does not have to
            // handle a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
