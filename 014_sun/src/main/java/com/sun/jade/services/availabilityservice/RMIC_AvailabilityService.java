/*
 * Remote-exported form of the availability service. On construction it initializes the repository
 * through the superclass, then exports itself and binds the stub in the RMI registry under the
 * package name of the AvailabilityService interface.
 */
package com.sun.jade.services.availabilityservice;

import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/*
 * Bind an instance of AvailabilityServiceImpl to the RMIRegistry
 */

public class RMIC_AvailabilityService
    extends AvailabilityServiceImpl
    implements AvailabilityService, Remote {

  public static final String sccs_id =
        "@(#)RMIC_AvailabilityService.java\t1.1 10/17/03 SMI";

  public RMIC_AvailabilityService(Properties props) throws RemoteException {
      // Export or bind failures are logged rather than thrown, so the object still exists even
      // when clients cannot reach it.
      try {
          RMIRegistryFacility.Singleton.get().
              rebind(serviceClass.getPackage().getName(),
              Exporter.exportObject(this));
      }
      catch( Exception ex ) {
          Report.error.log(ex, "Failure exporting asset service.");
      }

  } // constructor

  static Class availabilityServiceClass;
  /**
   * Resolved once when the class loads; a missing interface class surfaces as
   * NoClassDefFoundError.
   */
  private static Class serviceClass = availabilityServiceClass == null ?
    (availabilityServiceClass =
     classForName("com.sun.jade.services.availabilityservice.AvailabilityService")) :
    availabilityServiceClass;
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      }
      catch (ClassNotFoundException ex) {
          throw new NoClassDefFoundError(ex.getMessage());
      }
  }

} // RMIC_AvailabilityService
