package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * DspPropertyModifiedPort object for handling PropertyChangeEvent
 * listens to a non-null Dsp instance and a rm name
 */

public class DspPropertyModifiedPort extends DspPropertyChangeListener {
  // Instance variables
  protected String ASSOCIATED_XML_PAGE = "fcports.xml";
  /**
   * Only instances of this class from the fetched page are wired; any other class is skipped.
   */
  private static String PORT_CLASS = "SunStorEdge_DSPFCPort";

  private static final String sccs_id = "@(#)DspPropertyModifiedPort.java    1.2    03/12/18   SMI";



  public DspPropertyModifiedPort(ArrayObject aDsp, String aName, boolean isDebug) {
    super(aDsp, aName, isDebug);
  }

  public DspPropertyModifiedPort(ArrayObject aDsp, boolean isDebug) {
    this(aDsp, "ModifiedPortListener", isDebug);
  }

  public DspPropertyModifiedPort(ArrayObject aDsp) {
    this(aDsp, false);
  }

  public String toDebugString() {
    if (getName() != null && !getName().equals("")) {
      return (new String("DspPropertyModifiedPort " + getName()) );
    }
    else {
      return (new String("DspPropertyModifiedPort") );
    }
  }

  public void propertyChange(PropertyChangeEvent pce) {
        // LOG the event
        try{
            String[] strings = new String[1];
            // The host is the only log argument; a null dsp throws here and is swallowed, and the
            // super call then returns early.
            strings[0] = (getDsp()).getHost();
            LogAPI.staticLog("DSP_FCPORT_STATE_CHANGE", strings, null);
        }catch(Exception ex){
        }

        // Logging happens first, so the event is logged even when the fetch below fails.
        super.propertyChange(pce);
  }

  String buildPageNameWithParam(PropertyChangeEvent pce) {
    // The page is fetched without parameters, so every port is read again.
    return new String(ASSOCIATED_XML_PAGE);
  }

  void processNewInstances(List CIMInstanceList) {
    // Walk through list of cimInstances
    // if instance class is the port class then process it
    // if not, then skip it
    CIMInstance inst = null;
    Iterator iter = CIMInstanceList.iterator();
    while (iter.hasNext()) {
      inst = (CIMInstance) iter.next();
      // Wire the port instance
      if (inst.getClassName().equals(PORT_CLASS)) {
        // Wiring happens after the cache was updated by the parent listener.
        SunStorEdge_DSPPersistenceManager.getInstance().findAndWire(inst.getObjectPath());
      } // else do nothing.
    } // end while
  }
}
