package com.sun.netstorage.mgmt.service.nsm.discovery.zone;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

public class ZoneDataMerger implements KnowledgeSource {

    /**
     * Static string containing SCCS version identification.
     */
    private static final String sccs_id =
	"@(#)ZoneDataMerger.java 1.5 02/05/16 SMI";

    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();

    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    private static final String RES_BUNDLE_NAME =
	"com/sun/netstorage/mgmt/service/nsm/discovery/zone/Localization";

    private static final String CLASSNAME = ZoneDataMerger.class.getName();

    private static final String ERROR_PROCESSING_ZONE_PROFILE =
	"`error_processing_zone_profile`";

    private final static String className = "ZoneDataMerger";

    private Session session;

    /**
     * Construct a new ZoneDataMerger with the Session
     *
     * @param session
     *            Session
     *
     * @throws IllegalArgumentException
     *             if session is null
     */
    public ZoneDataMerger(Session session) throws IllegalArgumentException {
	if (session == null) {
	    throw new IllegalArgumentException("session == null");
	}
	this.session = session;
    }

    /**
     * Evaluation.
     *
     * @param candidate -
     *            provides information on which to evaluate.
     *
     * @return boolean - true if ks will activate on given candidate otherwise
     *         false.
     */
    public boolean isApplicable(Object candidate) {
	// check for correct candidate type
	if (!(candidate instanceof DiscoveryProfileEntry)) {
	    return false;
	}

	try {
	    ProfileType type =
		((DiscoveryProfileEntry) candidate).getProfileType();

	    // Only zone profiles are merged; comparing from the constant side keeps a null type false.
	    return ProfileType.ZONE.equals(type);
	} catch (Exception e) {
	    // A failure reading the type is logged and treated as not applicable.
	    log(ERROR_PROCESSING_ZONE_PROFILE, "isApplicable()", e);
	}
	return false;
    }

    /**
     * Activation.
     *
     * @param candidate -
     *            provides information on which to activate (no side-effects)
     *
     * @return boolean - always false.
     */
    public synchronized boolean activate(Object candidate) {

	// ensure operational capacity
	if (!isApplicable(candidate)) {
	    return false;
	}

	// get blackboard
	Blackboard blackboard = session.getBlackboard();

	// update blackboard with profile data
	CIMModelBean[] beans =
	    ((DiscoveryProfileEntry) candidate).getMembers();
	// All members are placed on the blackboard before the mergers run, since they read from it.
	for (int i = 0; i < beans.length; i++) {
	    blackboard.update(beans[i]);
	}

	// Get the current time
	Date currentTime = new Date();
	String methodName = "activate()";

	Tracer.trace(currentTime, className, methodName, out, err,
		"merging AdminDomain... ");
	// Admin domains are merged before FC ports.
	new AdminDomainMerger(session.getBlackboard()).merge();
	Tracer.trace(currentTime, className, methodName, out, err,
		"merging FCPort... ");
	new FCPortMerger(session.getBlackboard()).merge();

	// Always false, as documented.
	return false;
    }

    /**
     * Final Pass information.
     */
    public void finalPass() {
    }

    private static void log(String messageKey, String methodName, Throwable e) {
	Logger.global.logrb(Level.WARNING, CLASSNAME, methodName,
		RES_BUNDLE_NAME, messageKey, e);
    }

    static Class class$(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException _e) {
	    throw new NoClassDefFoundError(_e.getMessage());
	}
    }

}
