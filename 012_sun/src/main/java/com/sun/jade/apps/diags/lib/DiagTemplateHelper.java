package com.sun.jade.apps.diags.lib;

import com.sun.jade.cim.diag.TestTemplate;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;

import java.rmi.RemoteException;

/**
 * An implementation of Diagnosable that works with other JADE 
 * Device Service Model Factories.
 *
 */
public class DiagTemplateHelper extends DiagTemplateImpl
    implements DiagnosableHelper {

  public DiagTemplateHelper(MF mf, TestTemplateProvider provider)
    throws RemoteException {
    // The class and system name are read from mf, so mf must not be null.
    super(mf.getClassName(),
	  mf.getName(),
	  provider);
    // The service is set after the superclass constructor, so runTest hooks each element back to
    // this mf.
    setDeviceService(mf);
    this.mf = mf;
  }

  /**
   * Builds a helper over fixed arrays of MSEs and templates rather than a provider.
   */
  public DiagTemplateHelper(MF mf,
			    String systemClassName,
			    String systemName,
			    ReferenceForMSE[] MSEs,
			    TestTemplate[] templates)
    throws RemoteException {
    super(systemClassName, systemName, MSEs, templates);
    setDeviceService(mf);
    this.mf = mf;
  }

  // inherits javadoc comment:
  public String getHelperName() {
    // This returns the interface name, matching how DeviceDiagnosableHelper names itself.
    return com.sun.jade.apps.diags.lib.DiagnosableHelper.class.getName();
  }

  // inherits javadoc comment:
  public MF getMF() throws RemoteException {
    return mf;
  }

  // instance data
  private MF mf;

  // RCS SCCS id
  private static final String sccs_id =
    "@(#)DiagTemplateHelper.java\t1.9 01/11/02 SMI";
}
