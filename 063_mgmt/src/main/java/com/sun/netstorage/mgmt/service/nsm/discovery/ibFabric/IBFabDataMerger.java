/*
 * Handles fabric profile entries during discovery. Every member bean of the entry is written to
 * the session blackboard, and switch beans are first given a fixed Dedicated value. Four mergers
 * then run in turn over that same blackboard to resolve dependencies between objects. isApplicable
 * decides which entries reach activate, activate always returns false, and finalPass does nothing.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ComputerSystem;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_IBFAB_Switch;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMUint16;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;
import com.sun.netstorage.mgmt.service.nsm.discovery.zone.AdminDomainMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.zone.FCPortMerger;

import java.util.Date;

import org.mellenor.project.component.TraceFacility;

/**
 * IBFabDataMerger: manages all the sub Mergers for fabric profiles
 * and visits all profiles of this type, mainly updating the local Blackboard.
 * Fabric specific Mergers will then access this local BB to process the
 * interObject dependencies.
 */
public final class IBFabDataMerger implements KnowledgeSource  {
    private static final String sccs_id="@(#)IBFabDataMerger.java 1.1   01/12/20 SMI";

    private static final TraceFacility.TraceOut out =
    DiscoveryServiceComponent.getOutTraceChannel();
    private static final TraceFacility.TraceOut err =
    DiscoveryServiceComponent.getErrTraceChannel();
    /**
     * Class name passed to Tracer in every trace call made here.
     */
    private static final String CLASSNAME = "IBFabDataMerger";
    // the reference to the session.
    private Session session;

    /**
     * The null check matters because activate dereferences the session for the blackboard on every
     * call.
     */
    public IBFabDataMerger(Session session) {
        if ( session == null )
            throw new IllegalArgumentException ("Null session argument");
        setSession(session);
    }

    /**
     * activate.
     *
     * @param obj the profile to process.
     * @return always false.
     */
    
    public boolean activate(Object obj) {
        
        // The cast assumes isApplicable has already accepted obj; any other type here throws
        // ClassCastException, since activate has no catch.
        DiscoveryProfileEntry dpe = (DiscoveryProfileEntry) obj;
        CIMModelBean[] beans = dpe.getMembers();
        for ( int i = 0; i < beans.length; i++ ) {
            // The switch is changed before update, so the blackboard receives the forced Dedicated
            // value rather than the discovered one.
            if ( beans[i] instanceof Sun_NWS_IBFAB_Switch )
                forceDedicatedProp((Sun_NWS_IBFAB_Switch)beans[i]);
            // Every member, switch or not, is written before any merger is built, so each merger
            // sees the whole profile.
            this.getSession().getBlackboard().update (beans[i]);
        }

        // merge loop
        Tracer.trace (new Date(), CLASSNAME, "activate()", out, err, "merging adminDomain...");
        // Mergers run in a fixed order on one shared blackboard: admin domain, FC port, logical
        // network, then protocol endpoint.
        AdminDomainMerger adm = new AdminDomainMerger (getSession().getBlackboard());
        adm.merge();
        
        Tracer.trace (new Date(), CLASSNAME, "activate()", out, err, "merging fcPort...");
        FCPortMerger fcm = new FCPortMerger (getSession().getBlackboard());
        fcm.merge();
        
        Tracer.trace (new Date(), CLASSNAME, "activate()", out, err, "merging logicalNetwork...");
        LogicalNetworkMerger lnm= new LogicalNetworkMerger (getSession().getBlackboard());
        lnm.merge();

        Tracer.trace (new Date(), CLASSNAME, "activate()", out, err, "merging ProtocolEndpoint...");
        ProtocolEndpointMerger pem = new ProtocolEndpointMerger (getSession().getBlackboard());
        pem.merge();
        
        Tracer.trace (new Date(), CLASSNAME, "activate()", out, err, "merging complete:.");
        // Returns false whatever was merged.
        return false;
    }

    /**
     * isApplicable
     *
     * includes in profile types of fabric.
     */
	public boolean isApplicable(Object obj) {
		try {
			// A null obj throws NullPointerException here and a non-profile obj throws
			// ClassCastException; the catch turns both into false.
			ProfileType ptype = ((DiscoveryProfileEntry) obj).getProfileType();
			return ProfileType.FABRIC.equals(ptype);
		}
		catch (Exception e) {
			return false;
		}
	}

    /**
     * finalPass
     */
    public void finalPass () {
        // nothing interesting here.

    }

    /**
     * forceDedicatedProp (private)
     * forces the dedicated field to the value 5 for instances of
     * Sun_NWS_IBFAB_Switch.
     *
     * @param swt the subclassed switch.
     */
    private void forceDedicatedProp (Sun_NWS_IBFAB_Switch swt){

        // Builds a new one-element array holding 5 for each switch and uses it as the Dedicated
        // property.
        CIMUint16[] realValue = { new CIMUint16 (5)};
        try {
            ((CIM_ComputerSystem)swt).setDedicated(realValue);
            return;
        }
        catch (Exception e) {
            // A failure is traced and ignored; activate still writes the switch to the blackboard
            // afterwards.
            Tracer.trace (new Date(), CLASSNAME, "forceDedicatedProp()", err,
                            "Unable to set dedicated field in Sun_NWS_IBFAB_Switch instance", e);
            // ignored.
            return;
        }

    }

    private void setSession(Session theSession) {
        this.session = theSession;

    }

    private Session getSession() {
        return session;
    }

}
