package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.util.Hashtable;
import java.util.Map;

// subclass of the ControllerPerfData class.  This combines the data
// from the controllers of a storage array into one ControllerPerfData
// object.  It is essentially a collection obuject of all the ControllerPerfData
// objects in the parent's hashtable.  It also monitors the state of the 
// volume in the system and sets the corresponding flag.  For Example:
//
// StorageArrayPerfData has the attribute volumeDelted after start, and if the volume
// is known to be deleted this attribute must also be set.

class StorageArrayPerfData extends ControllerPerfData {
    

    public StorageArrayPerfData(String objectName, Map keyMap,
				Hashtable controllerHashtable) {
	
	super(objectName, keyMap, controllerHashtable);
    }
 
    // this method marks the current data object as being valid
    // even though one of its volumes has been deleted.  This volume
    // was monitored at some point during the lifetime of the data.

    public void setVolumeDeletedAfterStart() {
	super.setVolumeDeletedAfterStart();

	addErrorCode(PerfErrorCode.VOLUME_DELETED);
    }    

    // same thing for a volume being created during the course of the object's
    // life

    public void setVolumeCreatedAfterStart() {
	super.setVolumeCreatedAfterStart();

	addErrorCode(PerfErrorCode.NEW_VOL_FOUND);
    }
    
    // this method takes each of the Controller data objects in the
    // parent's hashtable and polls that data.  Once the running average
    // totals from each data object are computed, the total becomes the
    // running average total for the StorageArrayPerfData object
    
    public void computeRunAverageStats() {

	double runAverageReadsPerSec,
	    runAverageWritesPerSec,
	    runAverageTotalIOPs;

	boolean dataAvailable = true;

	// The array is a snapshot of the parent's hashtable values; iteration order follows the
	// hashtable and is not fixed.
	ControllerPerfData[] perfData = (ControllerPerfData[]) hashtable.values().toArray(new ControllerPerfData [hashtable.size()]);

	runAverageReadsPerSec = 
	    runAverageWritesPerSec = 
	    runAverageTotalIOPs = 0.0;


	for (int i = 0; i < perfData.length; i++) {

	    // Once one controller lacks data the aggregate is unusable, so the remaining controllers
	    // are not polled.
	    if (!dataAvailable) {
		break;
	    }

	    if (perfData[i] == null) {
		dataAvailable = false;

		addErrorCode(PerfErrorCode.NO_PATH_TO_CONTROLLER);
	    } else {
		
		double value = perfData[i].getRunAverageTotalIOPs();

		// A controller reports -1 when its running average is unavailable; its error codes are
		// copied up so the caller sees why.
		if (value == -1) {
		    dataAvailable = false;

		    addErrorCodes(perfData[i].getPerfStatsErrorCodes());
		} else {	    
		    runAverageTotalIOPs += perfData[i].getRunAverageTotalIOPs();
		    runAverageReadsPerSec += perfData[i].getRunAverageReadsPerSec();
		    runAverageWritesPerSec += perfData[i].getRunAverageWritesPerSec();
		}
	    }

	}

	// Partial sums are never published: either every controller contributed or all three averages
	// become -1.
	if (dataAvailable) {
	    setRunAverageTotalIOPs(runAverageTotalIOPs);
	    setRunAverageReadsPerSec(runAverageReadsPerSec);
	    setRunAverageWritesPerSec(runAverageWritesPerSec);
	} else {
	    setRunAverageReadsPerSec(-1);
	    setRunAverageWritesPerSec(-1);
	    setRunAverageTotalIOPs(-1);
	}

    }

    public void calcPerfStats() {
	ControllerPerfData [] perfData = 
	    (ControllerPerfData[]) hashtable.values().toArray(new ControllerPerfData[hashtable.size()]);

	setPerfData(perfData);
    }

    // this method gathers the data from the individual controller and 
    // uses them to calculate the aggregate data that it stores in its own
    // data obuject.  This also checks for deleted or non-accessable controllers
    // and marks the data as not available accordingly
    
    public void setPerfData(ControllerPerfData [] perfData) {

	final String METHOD_NAME = "setPerfData";

	ControllerPerfCounterData total = new ControllerPerfCounterData();
	ControllerPerfCounterData perf;

	// Errors from the previous poll are cleared first, so the error codes added at the end reflect
	// only this call.
	clearAllErrors();

	// The loop stops at the first invalid controller, so only the error codes gathered up to that
	// point are reported.
	for (int i = 0; i < perfData.length && total.isDataValid() ; i++) {

	    if (perfData[i] == null) {
		total.setDataValid(false);
		markDataAsNotAvailable();
		total.addErrorCode(PerfErrorCode.NO_PATH_TO_CONTROLLER);
	    } else {

		// Volume changes on any controller are propagated to the array level before its counter
		// data is checked.
		if (perfData[i].volumeDeletedAfterStart()) {
		    setVolumeDeletedAfterStart();
		}

		if (perfData[i].volumeCreatedAfterStart()) {
		    setVolumeCreatedAfterStart();
		}

		perf = perfData[i].getPerfData();

		if (perf == null) {
		    total.setDataValid(false);
		    total.addErrorCode(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION);

		    Trace.error(this, METHOD_NAME, "Got an null ControllerPerfData.getPerfData() object.");

		} else if (!perf.isDataValid()) {
		    total.setDataValid(false);
		    total.addErrorCodes(perf.getErrorCodes());
		} else {

		    // The aggregate keeps the latest sample time of all controllers, e.g. times 100 and
		    // 105 give 105.
		    if (total.time < perf.time) {
			total.time = perf.time;
		    }
		    
		    
		    total.add(perf);

		} // endif perf data object is valid and has data

	    } // endif perfData object is not null

	} // endfor perf data collection (each controller) at storage array level

	if (total.isDataValid()) {

	    // Either branch here sets the running averages: -2.0 (computed on request) while the volume
	    // set is unchanged, -1 (unavailable) once a volume was created or deleted.
	    if (!volumeCreatedAfterStart() && !volumeDeletedAfterStart()) {
		setRunAverageReadsPerSec(-2.0);
		setRunAverageTotalIOPs(-2.0);
		setRunAverageWritesPerSec(-2.0);		
	    } else {

		if (volumeCreatedAfterStart()) {
		    total.addErrorCode(PerfErrorCode.NEW_VOL_FOUND);
		}
		
		if (volumeDeletedAfterStart()) {
		    total.addErrorCode(PerfErrorCode.VOLUME_DELETED);
		}
		
		setRunAverageReadsPerSec(-1);
		setRunAverageTotalIOPs(-1);
		setRunAverageWritesPerSec(-1);
	    }

	    // Percentages are reset to -2.0 rather than computed from the summed counters.
	    setCacheReadHitPercentage(-2.0);
	    setReadPercentage(-2.0);
	    setWritePercentage(-2.0);

	    setTotalIOPs(total.totalIOPs);

	    // Sizes and per-second byte rates are only published when the summed block sizes are
	    // consistent; otherwise the data is marked invalid for that reason.
	    if (total.isBlockSizeValid()) {

		setAverageReadSize(total.totalAverageReadSize);
		setAverageWriteSize(total.totalAverageWriteSize);

		setReadsPerSec(total.totalBytesReadPerSec);
		setWritesPerSec(total.totalBytesWrittenPerSec);
	    } else {
		markInvalidDueToBlockSize();
	    }

	} else {
	    markDataAsNotAvailable();
	}

	// The aggregate is stored even when invalid, so its error codes stay reachable.
	currentPerfData = total;

	// Error codes are added after clearAllErrors, so codes from setVolumeDeletedAfterStart in the
	// loop are also kept.
	addErrorCodes(total.getErrorCodes());
    }

    
}
