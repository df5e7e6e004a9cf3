/*
 * Turns fabric profile entries into zone discovery work. isApplicable accepts only
 * DiscoveryProfileEntry candidates whose profile type is FABRIC. activate, which is synchronized,
 * fetches the out-of-band switch agents from the component's registry and walks each logical
 * network bean in the entry. For each one it collects distinct switch IPs through getSwitchIP and
 * reads the vendor from the first product bean. It then submits one ZoneTask per agent whose
 * vendor matches, passing the fabric name and the IP array through the component's task manager.
 * Failures are traced and logged under resource-bundle keys, and each return in activate yields
 * false.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.zone;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_LogicalNetwork;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Product;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Switch;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanClassPredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;
import java.util.Vector;

import org.mellenor.project.component.TraceFacility;

/**
 * This class is responsible for creating a <code>ZoneTask</code> for each
 * switch agent matching the fabric's vendor
 */
public class ZoneDataGatherer implements KnowledgeSource {

    /**
     * Trace channels are static, taken from the discovery component when the class loads, and
     * shared by all instances.
     */
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();

    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    private final String className = "ZoneDataGatherer";

    private static final String RES_BUNDLE_NAME =
	"com/sun/netstorage/mgmt/service/nsm/discovery/zone/Localization";

    private static final String CLASSNAME = ZoneDataGatherer.class.getName();

    private static final String ERROR_CREATING_ZONE_TASK =
	"`error_creating_zone_task`";

    private static final String ERROR_PROCESSING_SWITCH_PROFILE =
	"`error_processing_switch_profile`";

    /**
     * Compared with upper-cased identifying descriptions, so "ip", "Ip" and "IP" all match.
     */
    private static final String CIM_IP_NAME = "IP";

    private Session session;

    private DiscoveryServiceComponent component;

    /**
     * Static string containing SCCS version identification.
     */
    private static final String sccs_id =
	"@(#)ZoneDataGatherer.java 1.10 02/05/16 SMI";

    /**
     * Creates a <code>ZoneDataGatherer</code>
     *
     * @param session
     *            the Session
     *
     * @param component
     *            the DiscoveryServiceComponent
     */
    public ZoneDataGatherer(DiscoveryServiceComponent component,
	Session session) {

	// Both are dereferenced in activate, so null is rejected here rather than failing later with a
	// NullPointerException.
	if (session == null || component == null) {
	    throw new IllegalArgumentException("invalid parameters");
	}
	this.session = session;
	this.component = component;
    }

    /**
     * Evaluation.
     *
     * @param candidate -
     *            provides information on which to activate.
     *
     * @return boolean - true ks will activate, otherwise false.
     */
    public boolean isApplicable(Object candidate) {

	// instanceof is false for null, so a null candidate is rejected here too.
	if (!(candidate instanceof DiscoveryProfileEntry)) {
	    return false;
	}

	// Get the current time
	final Date currentTime = new Date();
	final String methodName = "isApplicable()";
	// A null profile type makes equals throw a NullPointerException, which lands in the catch
	// below and yields false.
	try {
	    return (((DiscoveryProfileEntry) candidate).getProfileType()
		    .equals(ProfileType.FABRIC));
	} catch (Exception e) {
	    Tracer.trace(currentTime, className, methodName,
		err, "Exception getting ProfileType from DiscoveryProfileEntry", e);
	    log(ERROR_PROCESSING_SWITCH_PROFILE, methodName, e);
	    return false;
	}
    }

    /**
     * Activation.
     *
     * @param candidate -
     *            provides information on which to activate (no side-effects)
     */
    public synchronized boolean activate(Object candidate) {
    	CIMModelBean[] modelBeans = null;

	// Get the current time
	final Date currentTime = new Date();
	final String methodName = "activate()";

	Agent[] agents;
	try {
	    // The agent list is fetched once per activation and reused for every fabric in the loop.
	    agents = component.getAgentRegistry().getAgents(
				AgentType.OOB_SWITCH_AGENT);
	} catch (IllegalArgumentException iae) {
	   Tracer.trace(currentTime, className, methodName, err,
		"IllegalArgumentException from getAgents, agent type = " +
		AgentType.OOB_SWITCH_AGENT, iae);
	   return false;
	}

	// This single try wraps the whole fabric loop, so the first exception ends the activation and
	// later fabrics get no tasks.
	try {
	    CIMModelBean[] fabrics =
		((DiscoveryProfileEntry) candidate)
		    .searchInstances(new BeanClassPredicate(
			class$("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_LogicalNetwork")));
	    String fabricName = null;
	    for (int i = 0; i < fabrics.length; i++) {
		fabricName = (String)
		    ((Sun_NWS_IBFAB_LogicalNetwork) fabrics[i])
			.getName().getCIMValue();
		// The switch and product searches do not depend on the current fabric, so every fabric in
		// the entry gets the same IP list and vendor.
		modelBeans =
		    ((DiscoveryProfileEntry) candidate).searchInstances(
			    new BeanClassPredicate(
				    class$("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Switch")));

		// Only the first product bean is used; if there is none, indexing [0] throws, and the
		// outer catch logs ERROR_CREATING_ZONE_TASK.
		Sun_NWS_IBFAB_Product product = (Sun_NWS_IBFAB_Product)
		    ((DiscoveryProfileEntry) candidate).searchInstances(
			new BeanClassPredicate(
			    class$("com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Product")))[0];
		String vendorName = (String)product.getVendor().getCIMValue();

		final Vector switchIps = new Vector();
		for (int j = 0; j < modelBeans.length; j++) {
		    // Get the IP address from the bean
		    final String switchIP = getSwitchIP(modelBeans[j]);
		    if (switchIP != null &&
			(!(switchIps.contains(switchIP)))) {
			switchIps.add(switchIP);
			final StringBuffer buffer = new StringBuffer("Fabric Name=");
			buffer.append(fabricName);
			buffer.append(" Vendor Name=");
			buffer.append(vendorName);
			buffer.append(" Switch IP=");
			buffer.append(switchIP);
			Tracer.trace(currentTime, className, methodName, out,
			    err, buffer.toString());
		    }
		}

		// switchIP cannot be null, otherwise no query
		// will be issued through CIMAgent for devices.
		if (switchIps.isEmpty()) {
		    // Returning here ends the activation, so remaining fabrics are skipped as well.
		    return false;
		}

		Agent[] vendorAgents = getAgentByVendor(vendorName, agents);
		if (vendorAgents == null) {
		    Tracer.trace(currentTime, className, methodName, out, err,
		    " No zone agent found with vendor type = " + vendorName);
		    return false;
		}

		ZoneTask task;
		// toArray runs inside the loop, so each task receives its own new String array rather than
		// a shared one.
		for (int j = 0; j < vendorAgents.length; j++) {
		    task = new ZoneTask(session, component, vendorAgents[j]);
		    task.setFabricName(fabricName);
		    task.setSwitchIP((String[])switchIps.toArray(
				new String[0]));
		    component.getTaskManager().submitTask(task);
		}
	    }
	} catch (Exception e) {
	    Tracer.trace(currentTime, className, methodName, err,
		"Exception creating zone task", e);
	    log(ERROR_CREATING_ZONE_TASK, methodName, e);
	}
	// Reached after tasks are submitted or after a caught failure; either way the result is false.
	return false;
    }

    /**
     * GetSwitchIP -- Internal helper function to retrieve the ip address from
     * the switch.
     */
    String getSwitchIP(CIMModelBean switchInfo) {
	// Only Sun_NWS_IBFAB_Switch beans carry the paired description and info arrays read below; any
	// other bean yields null.
	if (switchInfo instanceof Sun_NWS_IBFAB_Switch == false) {
	    return null;
	}
	final CIM_ComputerSystem sw = (Sun_NWS_IBFAB_Switch) switchInfo;

	// identifying description and other identifying info
	// always matches order.
	final CIMString[] identifyingDescrs =
	    sw.getIdentifyingDescriptions();
	if (identifyingDescrs == null || identifyingDescrs.length <= 0) {
	    return null;
	}

	// Stays -1 unless an "IP" description is found; the loop breaks at the first match, so a later
	// duplicate "IP" is ignored.
	int ipIndex = -1;
	for (int i = 0; i < identifyingDescrs.length; i++) {
	    if (identifyingDescrs[i] == null) {
		continue;
	    }
	    String stringValue =
		identifyingDescrs[i].toString();
	    if (stringValue != null &&
		(stringValue.toUpperCase().equals(CIM_IP_NAME) == true)) {
		ipIndex = i;
		break;
	    }
	}

	if (ipIndex == -1) {
	    return null;
	}

	final CIMString[] idInfo = sw.getOtherIdentifyingInfo();
	String ipAddress = null;

	// The two arrays are matched by index, so a short info array must be checked; for example,
	// "IP" at index 2 with only two info entries returns null.
	if (idInfo == null
		|| ipIndex >= idInfo.length || idInfo[ipIndex] == null) {
	    return ipAddress;
	}

	ipAddress = idInfo[ipIndex].toString();
	return ipAddress;
    }

    /**
     * This method compares the vendor name with each agent's vendor and
     * returns the agents that match.
     */
    protected Agent[] getAgentByVendor(String vendorName, Agent[] agadters) {

	Agent[] vendorAgents = null;
	Vector agentReturn = new Vector();
	// The match is exact and case-sensitive, and agents with a null vendor are skipped.
	for (int i = 0; i < agadters.length; i++) {
	    final String vendor =
		agadters[i].getAgentAttributes().getVendor();
	    if (vendor != null && vendor.equals(vendorName)) {
		agentReturn.add(agadters[i]);
	    }
	}
	// toArray always returns an array, empty when no agent matches, so callers get no tasks rather
	// than null.
	vendorAgents = (Agent[]) agentReturn.toArray(new Agent[0]);
	return vendorAgents;
    }

    /**
     * Final Pass.
     */
    public void finalPass() {
    }

    /**
     * Logs at WARNING with a message key, so the text is taken from the Localization resource
     * bundle.
     */
    private static void log(String messageKey,
	    String methodName,
	    Throwable e) {
	Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
		RES_BUNDLE_NAME, messageKey, e);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, which the catch (Exception)
     * in activate does not intercept.
     */
    static Class class$(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException _e) {
	    throw new NoClassDefFoundError(_e.getMessage());
	}
    }

}
