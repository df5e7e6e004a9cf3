/*
 * Refreshes cached device data when a DspRapidMark reports a property change. propertyChange asks
 * the subclass for a page name through buildPageNameWithParam, fetches that page for the
 * listener's dsp through DevComm and parses it with InstanceFormer. It adds every parsed
 * CIMInstance to RequestBroker's device cache, then passes the same list to processNewInstances.
 * With no dsp set, the event is only traced, and any exception while fetching, parsing or caching
 * is traced and dropped.
 */
package com.sun.netstorage.dsp.mgmt.se6920;

import com.sun.netstorage.dsp.mgmt.se6920.utils.WBEMDebug;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.wbem.cim.CIMInstance;

/**
 * DspPropertyChangeListener object for handling PropertyChangeEvent
 * listens to a non-null Dsp instance and a rm name
 */

abstract class DspPropertyChangeListener implements PropertyChangeListener
{

  private boolean debug = false;
  protected ArrayObject dsp;
  protected String name = new String("");

  public boolean getDebug()
  {
    return debug;
  }

  public void setDebug(boolean value)
  {
    debug = value;
  }

  public ArrayObject getDsp() {
    return dsp;
  }

  public void setDsp(ArrayObject newDsp) {
    dsp = newDsp;
  }

  public String getName() {
    return name;
  }

  public void setName(String newName) {
    name = newName;
  }

  public DspPropertyChangeListener(ArrayObject aDsp, String aName, boolean isDebug)
  {
    setDsp(aDsp);
    setName(aName);
    setDebug(isDebug);
  }

  public DspPropertyChangeListener(ArrayObject aDsp, boolean isDebug)
  {
    this(aDsp, "PropertyChangeListener", isDebug);
  }

  public DspPropertyChangeListener(ArrayObject aDsp)
  {
    this(aDsp, false);
  }

  public String toDebugString()
  {
    if (getName() != null && !getName().equals("")) {
      return (new String("DspPropertyChangeListener " + getName()) );
    }
    else {
      return (new String("DspPropertyChangeListener") );
    }
  }

  /**
   * Returns the page path to fetch, with any query string, so a subclass can append the event's
   * new value as a parameter.
   */
  abstract String buildPageNameWithParam(PropertyChangeEvent pce);
  /**
   * Receives the whole parsed list, instances of other classes included, and is called only after
   * the cache update has succeeded.
   */
  abstract void processNewInstances(List CIMInstanceList);

  public void propertyChange(PropertyChangeEvent pce) {

    // The event source must be a DspRapidMark and the new value must be non-null, because both are
    // used before the try block.
    DspRapidMark rm = (DspRapidMark)pce.getSource();
    String newValue = pce.getNewValue().toString();
    ArrayObject dsp = getDsp();

    if (getDebug())
    {
      System.out.println("\n\tDspPropertyChangeListener " + getName() + " "
			+  "got a PropertyChangeEvent from " + rm.getName());
      System.out.println("\t\tOld value:  " + pce.getOldValue());
      System.out.println("\t\tNew value:  " + pce.getNewValue());
    }

    WBEMDebug.trace2("DspPropertyChangeListener " + getName() + " "
	+ "received property changed event.  "
	+ "RM = " + rm.getName() + ", new value = " + newValue);

    if ( dsp == null ) {
      WBEMDebug.trace2("No Dsp associated with change - done");
      return;
    }

    try {
      List deviceList = InstanceFormer.parseXml(DevComm.getInstance().get(dsp, buildPageNameWithParam(pce)));
      WBEMDebug.trace2("Got device info");

      // Now add each device to the cache
      CIMInstance[] cims = null;
      // If this conversion or addAll throws, processNewInstances is skipped for this event.
      cims = (CIMInstance[])deviceList.toArray(new CIMInstance[0]);
      RequestBroker.getDevCache().addAll(dsp, cims);

      WBEMDebug.trace2("Added updated device info to cache");

      // perform additional (subclass specific) actions
      processNewInstances(deviceList);
    }
    catch (Exception ex1) {
      WBEMDebug.trace1("Can not get CIMInstances.", ex1);
    }
  }

  private static final String sccs_id = "@(#)DspPropertyChangeListener.java    1.3    03/09/29     SMI";

}
