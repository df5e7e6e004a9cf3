package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 *
 * This class listens for new disks to be created and then looks for new
 * extents to form out of the new disks.
 *
 */
public class DspPropertyNewDisk
extends DspPropertyChangeListener {
    protected String ASSOCIATED_XML_PAGE = "disk.xml";
    private static String EXTENT_CLASS =
	"SunStorEdge_DSPStorageExtent";

    // Seconds to wait before handling a new disk event
    private static final int XML_SLEEP_INTERVAL = 30;

    // Version info string that will be stored in the RCS file.
    private static final String sccs_id = "@(#)" +
	"DspPropertyNewDisk.java " +
	"   1.5    04/11/23" +
	"     SMI";


    /**
     * Constructs a DspPropertyNewDisk object with a given name.
     */
    public DspPropertyNewDisk(
	ArrayObject dsp,
	String name,
	boolean debugEnabled) {

	super(dsp, name, debugEnabled);
    }

    /**
     * Constructs a DspPropertyNewDisk object with the default name "NewDiskListener".
     */
    public DspPropertyNewDisk(
	ArrayObject dsp,
	boolean debugEnabled) {

	this(dsp, "NewDiskListener", debugEnabled);
    }

    /**
     * Constructs a DspPropertyNewDisk object with no debug enabled.
     */
    public DspPropertyNewDisk(ArrayObject dsp) {
	this(dsp, false);
    }


    /**
     * Waits before running the default handling of the event.
     */
    public void propertyChange(PropertyChangeEvent e) {
	final String METHOD = "propertyChange";
	try {
	    Trace.info(this, METHOD, "DspPropertyChangeListener " + getName() +
		" Sleeping for " + XML_SLEEP_INTERVAL + " seconds");
	    // Blocks the calling thread for the whole interval before the default handling; any
	    // interruption is ignored and handling goes on at once.
	    Thread.sleep(1000 * XML_SLEEP_INTERVAL);
	} catch(Exception wierd) { }	// NOP

	super.propertyChange(e);
    }


    /**
     * Generates a string describing this DspPropertyNewDisk object.
     *
     * @return  String describing this DspPropertyNewDisk object.
     */
    public String toDebugString() {
	if (getName() == null || getName().equals("")) {
	    return(new String("DspPropertyNewDisk"));
	}
	else {
	    return(new String("DspPropertyNewDisk " + getName()));
	}
    }


    String buildPageNameWithParam(PropertyChangeEvent e){
	return(
	    new String(ASSOCIATED_XML_PAGE +
		"?samDisk_setCurrent=" + e.getNewValue()));
    }

    /**
     * Only instances of the extent class are wired; all others in the reloaded list are skipped.
     */
    void processNewInstances(List deviceList){
	CIMInstance inst = null;
	for(Iterator iter = deviceList.iterator();
	    iter.hasNext();){
	    inst = (CIMInstance)iter.next();
	    if(inst.getClassName().equals(EXTENT_CLASS)){
		// Let the persistence manager wire up the new extent
		synchronized(ModifyBroker.getInstance()){
		    SunStorEdge_DSPPersistenceManager.
			getInstance().findAndWire(inst.getObjectPath());
		}
	    }
	}
    }
}
