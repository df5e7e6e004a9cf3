package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * DspPropertyNewDisk object for handling PropertyChangeEvent
 * listens to a non-null Dsp instance and a rm name
 */

public class DspPropertyNewDisk extends DspPropertyChangeListener {
  // Instance variables
  protected String ASSOCIATED_XML_PAGE = "disk.xml";
  private static String EXTENT_CLASS = "SunStorEdge_DSPStorageExtent";

  /**
   * In seconds; multiplied by 1000 when passed to Thread.sleep.
   */
  private static final int XML_SLEEP_INTERVAL = 30;

  private static final String sccs_id = "@(#)DspPropertyNewDisk.java    1.3    04/09/17     SMI";

  public DspPropertyNewDisk(ArrayObject aDsp, String aName, boolean isDebug) {
    super(aDsp, aName, isDebug);
  }

  public DspPropertyNewDisk(ArrayObject aDsp, boolean isDebug) {
    this(aDsp, "NewDiskListener", isDebug);
  }

  public DspPropertyNewDisk(ArrayObject aDsp) {
    this(aDsp, false);
  }

  public void propertyChange(PropertyChangeEvent pce) {

        // Give the device time to update before its page is read
        try
        {
            WBEMDebug.trace3("DspPropertyChangeListener " + getName() + " " +
                "Sleeping for " + XML_SLEEP_INTERVAL + " seconds");
            // This blocks the thread that delivers the event for 30 seconds before the page is
            // fetched; an interrupt only ends the wait early.
            Thread.sleep(XML_SLEEP_INTERVAL * 1000);
        }
        catch (Exception ignored)
        {
        }

	super.propertyChange(pce);
  }


  public String toDebugString() {
    if (getName() != null && !getName().equals("")) {
      return (new String("DspPropertyNewDisk " + getName()) );
    }
    else {
      return (new String("DspPropertyNewDisk") );
    }
  }

  String buildPageNameWithParam(PropertyChangeEvent pce) {
  // The new value is appended without encoding, for example "disk.xml?samDisk_setCurrent="
  // followed by the value.
  return new String(ASSOCIATED_XML_PAGE + "?" + "samDisk_setCurrent=" + pce.getNewValue());
  }

  void processNewInstances(List CIMInstanceList) {
    // Walk through list of cimInstances
    // if instance class is the extent class then process it
    // if not, then skip it
    CIMInstance inst = null;
    Iterator iter = CIMInstanceList.iterator();
    while (iter.hasNext()) {
      inst = (CIMInstance) iter.next();
      // Wire the extent instance
      if (inst.getClassName().equals(EXTENT_CLASS)) {
        SunStorEdge_DSPPersistenceManager.getInstance().findAndWire(inst.getObjectPath());
      } // else do nothing.
    } // end while
  }
}
