package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_ControlledBy;
import com.sun.netstorage.mgmt.component.model.domain.CIM_DeviceIdentity;
import com.sun.netstorage.mgmt.component.model.domain.CIM_FCPort;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SCSIController;
import com.sun.netstorage.mgmt.component.model.domain.CIM_StorageVolume;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SystemDevice;
import com.sun.netstorage.mgmt.component.model.domain.CIM_UnitaryComputerSystem;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Blackboard;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.ByTypePredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.CIMBeanTraverser;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.GenericNodeMerger;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.NameOpPredicate;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.mellenor.project.component.TraceFacility;

/**
 * 
 * ArrayDataMerger can only merge CIM data collected from
 * the IBT3 and IBHDS arrays.
 * <b>WARNING</b> This class wouldn't work as expected if it merges data
 * collected from other arrays. 
 *
 */
public class ArrayDataMerger implements KnowledgeSource {
    
    private static TraceFacility.TraceOut out = 
	DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = 
	DiscoveryServiceComponent.getErrTraceChannel();

    private static final String curClassName = 
	BeanUtil.getSimpleClassName(ArrayDataMerger.class.getName());

    public static final String [] ARRAY_TYPES =  {"IBT3", "IBHDS"};
    /**
     * Array type of the entry being merged, one of ARRAY_TYPES.
     */
    private String arrayType;

    private Session session;
    private static final String resBundleName = 
	"com/sun/netstorage/mgmt/service/nsm/discovery/array/Localization";
    private final static String DATAMERGER_FAILURE = "'datamerger_failure'";
    
    
    private static final String sccs_id = "@(#)ArrayDataMerger.java 1.35 02/05/16 ACME";
    /**
     * 
     * @param session A Session object
     */
    public ArrayDataMerger(Session session) {
	if (session == null) {
	    throw new IllegalArgumentException(
		    curClassName 
			+ ".ctor(): "
			+ "invalid parametes");
	}

	// Each instance keeps its own session.
	this.session = session;
    }
    
    private static void log ( String messageID
			      , String method
			      , Throwable t ) {
	Logger.global.logrb( Level.WARNING
			     , curClassName
			     , method
			     , resBundleName
			     , messageID
			     , t
			     );
    }
    
    public boolean isApplicable(Object obj) {
	boolean ret = false;
	String curMethName = "isApplicable()";
	
	if(obj != null
	   && obj instanceof DiscoveryProfileEntry
	   && ((DiscoveryProfileEntry)obj).getProfileType()
	           .equals(ProfileType.ARRAY)) {
	    ret = true;
	    Tracer.trace(new Date(), curClassName, curMethName, out, err,
			 "is TRUE");
	}
	return ret;
    }

    public boolean activate(Object obj) {
	String curMethName = "activate()";
        
	if(obj == null
	   || !(obj instanceof DiscoveryProfileEntry)) {
	    return false;
	} else {
	    Tracer.trace(new Date(), curClassName, curMethName, out, err,
			 "");
	    
	    boolean isActivated = false;
	    try {
		CIMModelBean [] mbs = ((DiscoveryProfileEntry)obj).getMembers();
                
		// Only the first member decides the array type; an empty array throws here and is caught
		// below, returning false.
		if(mbs != null && isArrayTypeSupported(mbs[0])) {
		    merge(mbs);
		    isActivated = true;
		}
	    } catch (Exception e) {
		Tracer.trace(new Date(), curClassName, curMethName, err, "", e);
	    }
	    return isActivated;
	}
    }

    /**
     * Make sure that only IBT3 and IBHDS arrays can be processed in an array
     * profile entry.
     * @param mb First member of an entry.
     * @return True if supported
     */
    protected boolean isArrayTypeSupported(CIMModelBean mb) {
	boolean ret = false;
	// Matching is a case-insensitive substring test on the upper-cased bean name, so any name
	// containing IBT3 or IBHDS passes.
	String objectName = mb.getBeanName().toUpperCase();

	for(int i = 0; i < ARRAY_TYPES.length; i++) {
        
	    if(objectName.indexOf(ARRAY_TYPES[i]) > -1) {
        
		// Sets the instance-wide arrayType that merge() passes to every node merger, so this check
		// must run before merge().
		arrayType = ARRAY_TYPES[i];
		ret = true;
		break;
            
	    }
	}
    
	if(!ret) {
	    Tracer.trace(new Date(), curClassName, "isArrayTypeSupported()", out,
		     err, "Device type not supported");
	}
	return ret;
    }
    
    /**
     * The merger pipeline entry point.
     */
    public void merge(CIMModelBean [] cimMBs) {
	String curMethName = "merge()";
	
	try {
	    Tracer.trace(new Date(), curClassName, curMethName, out,
			 err, "starts.");

	    //use this hashtable to store associations among sub-nodes 
	    //and super-nodes
	    Hashtable subSuperAssoc = new Hashtable();

	    //setup base and super node mergers and follow the right sequence
 
	    //must be setup before merge()
	    ArrayNodeMerger m1 = new ArrayCSMerger(cimMBs, session, arrayType);
	    // All three mergers share one table so that associations recorded by an earlier merger are
	    // visible to later ones.
	    m1.setSubSuperAssoc(subSuperAssoc);

	    //merge CS first
	    m1.merge();

	    //must be setup before merge()
	    ArrayNodeMerger m2 = new ArrayStorageVolumeMerger(cimMBs,
							      session,
							      arrayType);
	    m2.setSubSuperAssoc(subSuperAssoc);

	    //merge StorageVolume
	    m2.merge();
	    
	    //must be setup before merge()
	    ArrayNodeMerger m3 = new ArrayFCPortMerger(cimMBs,
						       session,
						       arrayType);
	    m3.setSubSuperAssoc(subSuperAssoc);

	    //merge FCPort
	    m3.merge();

	    //update blackboard with association info
	    GenericNodeMerger.updateBlackboardAssocs(subSuperAssoc.elements(),
						  session.getBlackboard());

	    Tracer.trace(new Date(), curClassName, curMethName, out,
			 err, "ends.");
	} catch (Exception e) {
	    // Any failure is traced, logged and rethrown, so activate() reports false.
	    Tracer.trace(new Date(), curClassName, curMethName, err, "", e);
	    log(DATAMERGER_FAILURE, ".merge()", e); 
	    throw new RuntimeException(e.toString());
	}
    }

    public void finalPass() {
    }
    
    /**
     * Used only for the Masked lun case.
     * @return A Vector contains the association chains collected per LUN.
     */
    private Vector getMaskedLunsAndAssocs(Blackboard b) {
	Vector ret = new Vector();
	
	try {
	    
	    //first, get all Storage stuff
	    Blackboard.Predicate pre1 = new ByTypePredicate(CIM_StorageVolume.class);
	    // Each StorageVolume found starts one chain; the result holds one Vector per volume
	    // reached.
	    Object [] resultObjs = b.inspect(pre1);
	    
	    if(null == resultObjs || resultObjs.length == 0) {
            
		return ret;
	    }
	    
	    for(int i = 0; i < resultObjs.length; i++) {
		
		Vector groupLuns = null;
		
		try {
		    groupLuns = new Vector();
		    
		    groupLuns.add(resultObjs[i]);
		    
		    String svOP = ((CIMModelBean)resultObjs[i]).getObjectPath();
		    pre1 = new NameOpPredicate(CIM_ControlledBy.class,
					       svOP,
					       "Dependent");
		    Object [] cbObjs = b.inspect(pre1);
		    // SCSI interface entries are dropped, so the first remaining ControlledBy is the one
		    // the chain follows.
		    cbObjs = BeanUtil.removeSCSIInterface(cbObjs);
		    
		    if(cbObjs == null
		       || cbObjs.length == 0) {
			
			// A volume with no controller is still reported, as a chain holding only the volume
			// itself.
			ret.add(groupLuns);
		    
			groupLuns = null;
			
			continue;
		    }
		    
		    groupLuns.add(cbObjs[0]);//controlledBy to SCSIProtocol
		    
		    //check SCSIPort
		    String spName =
			((CIM_ControlledBy)groupLuns.get(1))
			 .getAntecedent().getCIMValue().toString();
		    pre1 = new NameOpPredicate(CIM_SCSIController.class,
					       spName,
					       null);

		    Object [] spObjs = b.inspect(pre1);
		    
		    if(spObjs == null
		       || spObjs.length == 0) {
			
			ret.add(groupLuns);
    		    
			groupLuns = null;
			
			continue;
		    }
		    
		    groupLuns.add(spObjs[0]);//add scsiport to the chain
		    
		    //to CIM_ProtocolEndpoint/CIM_SCSIController
		    String objectPath =
			((CIMModelBean)groupLuns.get(2)).getObjectPath();
		    pre1 = new NameOpPredicate(CIM_DeviceIdentity.class,
					       objectPath,
					       "SameElement");
		    String role;

		    Object [] idObjs = b.inspect(pre1);
		    
		    // The DeviceIdentity is searched with the controller as SameElement first, then as
		    // SystemElement; the role found decides which end is followed next.
		    if(idObjs == null
		       || idObjs.length == 0) {
			
			pre1 = new NameOpPredicate(CIM_DeviceIdentity.class,
						   objectPath,
						   "SystemElement");
			
			idObjs = b.inspect(pre1);
			
			if(idObjs == null
			   || idObjs.length == 0) {
			    
			    ret.add(groupLuns);
		    
			    groupLuns = null;
			    
			    continue;
			} else {
			    
			    groupLuns.add(idObjs[0]);//system element
			    role = "SystemElement";
			}
		    } else {
			
			groupLuns.add(idObjs[0]);//same element
			role = "SameElement";
		    }

		    //follow the opposite end of the DeviceIdentity
		    String role2 = (role.equals("SameElement")
				    ? "SystemElement" : "SameElement");
		    String fcpNape =
			CIMBeanTraverser
			.getAssocRef((CIMModelBean)idObjs[0], role2)
			.getCIMValue().toString();
		    
		    pre1 = new NameOpPredicate(CIM_FCPort.class,
					       fcpNape,
					       null);
		    Object [] fcpObjs = b.inspect(pre1);
		    
		    if(fcpObjs == null
		       || fcpObjs.length == 0) {
	    
			ret.add(groupLuns);
		    
			groupLuns = null;
			
			continue;
		    }
		    
		    groupLuns.add(fcpObjs[0]);//FCPort
		    
		    //FCPort -> ComputerSystem
		    objectPath =
			((CIMModelBean)fcpObjs[0]).getObjectPath();
		    pre1 = new NameOpPredicate(CIM_SystemDevice.class,
					       objectPath,
					       "PartComponent");

		    Object [] sdObjs = b.inspect(pre1);
		    
		    if(sdObjs == null
		       || sdObjs.length == 0) {
			
			ret.add(groupLuns);
		    
			groupLuns = null;
			
			continue;
		    }
		    
		    groupLuns.add(sdObjs[0]);//SystemDevice
		    
		    //is this FC port belong to an array?
		    String cs =
			((CIM_SystemDevice)sdObjs[0])
			.getGroupComponent().getCIMValue().toString();
		    pre1 = new NameOpPredicate(CIM_UnitaryComputerSystem.class,
					       cs,
					       null);

		    Object [] csObjs = b.inspect(pre1);
		    
		    // A chain that stops before a computer system is found is reported as it stands.
		    if(csObjs == null
		       || csObjs.length == 0) {
			
			ret.add(groupLuns);
		    
			groupLuns = null;
			
			continue;
		    }

		    //a complete chain is not collected
		    groupLuns = null;
                    
		} catch (Exception e) {
		    // A failure on one volume drops that volume's chain and moves on to the next volume.
		    groupLuns = null;
		    continue;//eat it
		}
		
		if(groupLuns != null
		   && groupLuns.size() > 0) {
		    
		    ret.add(groupLuns);

		    groupLuns = null;
		}
	    }
	} catch (Exception e) {
	    //eat it
	}

	// An empty Vector is returned when no volumes exist or the outer lookup fails.
	return ret;
    } 
}
