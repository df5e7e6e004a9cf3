package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
 * Listener that reacts to volume state change notifications, mostly for mirror volumes: it
 * refreshes cached pages and associations when a mirror changes state, then updates outstanding
 * volume modification jobs.
 */
public class DspPropertyVolumeStateChange extends DspPropertyVolumeModified {
    
    private static final String CLASSNAME = "DspPropertyVolumeStateChange";
    private static final String LABEL = "VolumeStateChangeListener";
    private static final String RAPID_MARK = "asynchVolumeStateChange";
    private String STATE_CHANGE = new String("stateChange");

    private static final String CRM_ASSOC_SYNC = "SunStorEdge_DSPSynchronizedComponent";
    private static final String CRM_ASSOC_SYNC_ANT = "Antecedent";
    private static final String CRM_ASSOC_SYNC_DEP = "Dependent";
    private static final String VOL_WWN_PROP = "DeviceID";

    private static final String VOLSTAT_PAGE_REQUEST = "volstat.xml?samVolume_SetByWwn=";
    private static final String VOLUME_PAGE_REQUEST = "volume.xml?samVolume_SetByWwn=";
    private static final String LMCREATE_PAGE_REQUEST = "lmcreate.xml?samVolume_SetByWwn=";

    private static String SYSTEM_CLASS = "SunStorEdge_DSPStorageSystem";
    private static String VOLUME_CLASS = "SunStorEdge_DSPStorageVolume";

    private static String OBJECT_TYPE = "ObjectType";
    private static String OPERATIONAL_STATUS = "OperationalStatus";

    private static String CREATION_CLASS_NAME = "CreationClassName";
    private static String SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";

    private static String SYSTEM_NAME = "SystemName";
    private static String NAME = "Name";

    /**
     * Numeric codes compared against the volume's ObjectType and OperationalStatus values; the
     * same value 2 means a mirror object type and an OK mirror state.
     */
    private int MIRROR_OBJECT_TYPE = 2;
    private int MIRROR_DEGRADED = 3;
    private int MIRROR_OK = 2;
    private int MIRROR_LOG_DEGRADED = 32782;
    private int LOST_COMMUNICATION = 13;
    
    private static final String JOB_MODIFY_MODULE = "ModifySunStorEdge_DSPConcreteJob";

    private static final String sccs_id = "@(#)DspPropertyVolumeStateChange.java    1.13    05/07/22     XYZ";

    public DspPropertyVolumeStateChange(ArrayObject dsp) {
        super(dsp, LABEL);
        setOperation(STATE_CHANGE);
        setRapidMark(RAPID_MARK);
    }

    /**
     * Get a String for the debug trace buffer.
     *
     * @return String a String suitable for printing to the debug trace
     * 	buffer to identify this instance.
     */
    public String toDebugString() {
        if ((getName() == null) || (getName().equals(""))) {
            return(new String(LABEL));
        } else {
            return(new String(LABEL + getName()));
        }
    }

    /**
     * Called when a volume state change operation is detected.
     *
     * Note that currently the only state changes we look at are for mirror volumes.
     *
     * @param	e the PropertyChangeEvent to act upon
     */
    protected void doPropertyChangeAction(PropertyChangeEvent e) {
	final String METHOD = "doPropertyChangeAction";
	Trace.methodBegin(this, METHOD);
				
	boolean wasMirror = false;
	boolean wasDegraded = false;
	boolean isMirror = false;
	boolean wasBadLog = false;
	CIMInstance vol = null;
	CIMObjectPath volPath = null;

        // First, find out what we are supposed to be listening for
        if (!getOperation().equals(getNotifiedOperation())) {
	    Trace.info(this, METHOD, " We are listening for "+getOperation() + " not " +
		       getNotifiedOperation() + " - nothing to do");
            return;
        }

	Trace.info(this, METHOD, " Processing "+getOperation() + " notification");

        // If we get here, we must be listening to the right thing...
	try {
	    // Need to find out if the volume was a mirror
	    vol = findVolume(getAffectedWwn());
	    
	    // A null result returns at once, so the outstanding job check below is skipped too.
	    if (vol == null) {
		Trace.error(this, METHOD, "Notified volume not found in cache (yet).");
		return;
	    }
	
	    // Determine if the volume is a mirror to start with
	    int objtyp = ((UnsignedInt16)vol.getProperty(OBJECT_TYPE)
			  .getValue().getValue()).intValue();
	    
	    if (objtyp == MIRROR_OBJECT_TYPE) {
		Trace.info(this, METHOD, " Volume is a mirror (before)");
		wasMirror = true;
	    } else {
		Trace.info(this, METHOD, " Volume is not a mirror (before)");
	    }
	
	    if (wasMirror) {
		// Determine if the mirror was already degraded
		int opState;
		Vector volState = (Vector)vol.getProperty(OPERATIONAL_STATUS).getValue().getValue();
		// Left as OK for an empty status list; after the loop it holds the last status read.
		opState = MIRROR_OK;

		Iterator stateItr = volState.iterator();

		// Every status entry is scanned, so a degraded or log-degraded code anywhere in the list
		// sets the flags.
		while (stateItr.hasNext()) {
		    opState = ((UnsignedInt16)stateItr.next()).intValue();
		    Trace.info(this, METHOD, " Volume state: "+opState);

		    if (opState == MIRROR_DEGRADED) {
			Trace.info(this, METHOD, " Volume was degraded");
			wasDegraded = true;
		    }
		    if (opState == MIRROR_LOG_DEGRADED) {
			Trace.info(this, METHOD, " Mirror log was degraded");
			wasDegraded = true;
			wasBadLog = true;
		    }
		}
	    }

	    // Need to reload the volume
	    volPath = vol.getObjectPath();
	    
	    Trace.info(this, METHOD, " Reloading the cache page for "+getAffectedWwn());
	    String volPage = new String (VOLSTAT_PAGE_REQUEST+getAffectedWwn());
	    // Reloading the status page refreshes the cached instance; findInstance below must run
	    // after this to see the new state.
	    RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);
	    // Now see if the state is OK again...
	    
	    Trace.info(this, METHOD, " Checking to see if the state is OK now");
	    vol = RequestBroker.getInstance().findInstance(volPath);
	    if (vol == null) {
		Trace.error(this, METHOD, "Could not find volume that was loaded!!");
		return;
	    }
	    Vector volState = (Vector)vol.getProperty(OPERATIONAL_STATUS).getValue().getValue();
	    // Only the first status entry is used as the new state, and an empty list throws
	    // IndexOutOfBoundsException into the catch below.
	    int opState = ((UnsignedInt16)volState.get(0)).intValue();

	    // Now see if volume is a mirror...
	    int objtyp1 = ((UnsignedInt16)vol.getProperty(OBJECT_TYPE)
			  .getValue().getValue()).intValue();
	    
	    if (objtyp1 == MIRROR_OBJECT_TYPE) {
		Trace.info(this, METHOD, " Volume is a mirror (after)");
		isMirror = true;
	    } else {
		Trace.info(this, METHOD, " Volume is not a mirror (after)");
	    }

	    // Now reload the affected pages if needed...
	    if (wasMirror) {
		// OK, check for degraded state
		if (wasDegraded && (opState == MIRROR_OK)) {
		    if (wasBadLog) {
			// OK, check to see if both states are now good...
			boolean logOk = true;
			// A log-degraded code anywhere in the new status list means the log is still bad, so
			// no reload happens.
			Iterator stateItr = volState.iterator();
			
			while (stateItr.hasNext()) {
			    int logState = ((UnsignedInt16)stateItr.next()).intValue();
			    if (logState == MIRROR_LOG_DEGRADED) {
				logOk = false;
				break;
			    }
			    
			}
			
			if (logOk) {
			    Trace.info(this, METHOD, 
				       " Reloading the cache page for "+getAffectedWwn());
			    volPage = new String (VOLSTAT_PAGE_REQUEST+getAffectedWwn());
			    RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);
			}
		    } else {
			Trace.info(this, METHOD, 
			      " Mirror volume no longer resilvering - reloading its components to clear component status");

			// Need to find components and reload them all to get
			// status into accurate state
			
			// Find associated components
            CIMObjectPath syncComp = new CIMObjectPath(CRM_ASSOC_SYNC);
            // The namespace is set on the saved path before the association query.
            volPath.setNameSpace("\\root\\se6x20\\");
			CIMInstance[] syncComps = RequestBroker.getInstance().references(syncComp,volPath,CRM_ASSOC_SYNC_DEP,true,true,null);
						
			if (syncComps != null) {
			    // OK, we have found them, now reload each component volume
			    Vector compWwns = new Vector();
			    // Each Antecedent of the synchronized component association is a component volume;
			    // its status page is reloaded by its unquoted DeviceID.
			    for (int j = 0; j < syncComps.length; j ++) {
				CIMObjectPath compVolPath = (CIMObjectPath)syncComps[j].getProperty(CRM_ASSOC_SYNC_ANT).getValue().getValue();
				CIMInstance compVol = RequestBroker.getInstance().findInstance(compVolPath);
				// A null findInstance result throws here and ends the loop through the catch
				// below.
				String compVolWwnName = DspUtil.unquote((String)compVol.getProperty(VOL_WWN_PROP).getValue().getValue());
				volPage = new String (VOLSTAT_PAGE_REQUEST+compVolWwnName);
				RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);
			    }
			}
			
		    }
		}
		// opState is not changed by the log scan above, so this compares the first status
		// entry of the reloaded volume.
		if (opState == LOST_COMMUNICATION) {
		    // Looks like we've lost connection with a mirror component -
		    // Need to remove it and the basedon association...
		    Trace.debug(this, METHOD, "Mirror transitioning to LC");
		    
		    CIMObjectPath syncCompPath = new CIMObjectPath (CRM_ASSOC_SYNC);
		    syncCompPath.setNameSpace("\\root\\se6x20\\");
            volPath.setNameSpace("\\root\\se6x20\\");

            // First get all associated volumes
            CIMInstance[] syncComps =
                RequestBroker.getInstance().references(syncCompPath,
			    volPath, CRM_ASSOC_SYNC_DEP, true, true, null);
		    
		    // OK, delete them and the object itself
		    if (syncComps != null) {
			// Each component volume model is removed before its association instance is deleted.
			for (int y = 0; y < syncComps.length; y++) {
				CIMInstance compAcc = syncComps[y];

				CIMObjectPath compPath = (CIMObjectPath)compAcc.getProperty(CRM_ASSOC_SYNC_ANT).getValue().getValue();
				if (compPath != null) {
				ModifySunStorEdge_DSPStorageVolume.deleteVolumeModel(getDsp(),compPath);
			}
			    
			    RequestBroker.getInstance().deleteInstance(syncComps[y].getObjectPath());
			}
		    }
		    
		    CIMObjectPath basedOnAssocPath = new CIMObjectPath ("SunStorEdge_DSPBasedOn");
	    
		    // The result of this call is not used
		    RequestBroker.getInstance().associatorNames(basedOnAssocPath, volPath, "SunStorEdge_DSPStorageExtent", "Dependent", "Antecedent");
		    
		    // Make sure we physically do a deletion!
		    CIMObjectPath[] basedOnPath = RequestBroker.getInstance().referenceNames(basedOnAssocPath, volPath, "Dependent");
		    
		    if (basedOnPath != null) {
			// Delete every BasedOn association of the volume
			for (int i = 0; i < basedOnPath.length; i++) {
			    RequestBroker.getInstance().deleteInstance(basedOnPath[i]);
			}
		    }
		    
		    // Update the pool sizes
		    ModifySunStorEdge_DSPStoragePool.updatePoolSizes();
		    
		}
	    } else if ((!wasMirror) && isMirror) {
		// Need to reload the volume
		Trace.info(this, METHOD, 
			   " Reloading the cache page for "+getAffectedWwn());
		volPage = new String (LMCREATE_PAGE_REQUEST+getAffectedWwn());
		RequestBroker.getInstance().reloadCachePage(getDsp(), volPage);

		ModifySunStorEdge_DSPStorageVolume.healVolumePoolAssocs();
	    }
	} catch (Exception ex) {
	    Trace.error(this, METHOD, "Exception taken in mirror state change monitor");
	    Trace.error(this, METHOD, ex);
	}

        // Finally, update any outstanding JobConcrete using this volume
	
	String wwn = getAffectedWwn();
	
	Trace.info(this, METHOD, " Checking outstanding vol modified jobs using WWN = "+wwn);
	// Runs after every path except the early returns above.
	ModifySunStorEdge_DSPConcreteJob jobMod = 
        (ModifySunStorEdge_DSPConcreteJob)ModifyBroker.getInstance().getModule(getDsp().getHost(), JOB_MODIFY_MODULE);
	jobMod.checkOutstandingVolumeModificationJobs(wwn);


    }

    private CIMInstance findVolume(String volWwn) {
	final String METHOD = "findVolume";
	Trace.info(this, METHOD, " entered");

	Trace.info(this, METHOD, " Searching for volume with WWN = "+volWwn);
	// Colons are stripped before the lookup, e.g. "60:02:0F" becomes "60020F".
	String searchWwn = volWwn.replaceAll(":", "");
	
	// See if we can find it quickly!
	CIMObjectPath curVolPath = null;
	CIMInstance curVol = null;
	try {
	    curVol = ModifySunStorEdge_DSPStorageVolume.getStorageVolume(searchWwn);
	} 

	catch (CIMException e) {
	    Trace.error(this, METHOD, " Exception searching for volume with WWN = "+volWwn);
	}

	if (curVol != null) {
	    Trace.info(this, METHOD, " Found the volume");
	} else {
	    Trace.info(this, METHOD, " Cound not find the volume");
	}
	return (curVol);

    }

}
