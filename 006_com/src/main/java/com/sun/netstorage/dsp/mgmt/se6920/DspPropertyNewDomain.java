package com.sun.netstorage.dsp.mgmt.se6920;

import java.beans.PropertyChangeEvent;
import java.util.List;

/**
 * DspPropertyNewDomain object for handling PropertyChangeEvent
 * listens to a non-null Dsp instance and a rm name
 */

public class DspPropertyNewDomain extends DspPropertyChangeListener {
  // Instance variables
  protected String ASSOCIATED_XML_PAGE = "disks.xml";

  private static final String sccs_id = "@(#)DspPropertyNewDomain.java    1.2    03/09/28     SMI";

  public DspPropertyNewDomain(ArrayObject aDsp, String aName, boolean isDebug) {
    super(aDsp, aName, isDebug);
  }

  public DspPropertyNewDomain(ArrayObject aDsp, boolean isDebug) {
    this(aDsp, "NewDomainListener", isDebug);
  }

  public DspPropertyNewDomain(ArrayObject aDsp) {
    this(aDsp, false);
  }

  public String toDebugString() {
    if (getName() != null && !getName().equals("")) {
      return (new String("DspPropertyNewDomain " + getName()) );
    }
    else {
      return (new String("DspPropertyNewDomain") );
    }
  }

  /**
   * Return the page name with the event's new value as parameter
   */
  String buildPageNameWithParam(PropertyChangeEvent pce) {
    // The new value is appended without encoding after "PARAM=", for example "disks.xml?PARAM="
    // followed by the value.
    return new String(ASSOCIATED_XML_PAGE + "?" + "PARAM=" + pce.getNewValue());
  }

  /**
   * Nothing further is needed; the parent listener has already stored the instances in the cache.
   */
  void processNewInstances(List CIMInstanceList) {
  }
}
