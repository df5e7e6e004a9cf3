/*
 * Gives the UI access to the remote discovery service over RMI. Each call to run,
 * getRefreshInterval or setRefreshInterval first calls getDiscoveryAdmin, which looks up a new
 * stub every time. Before the lookup it installs a default security manager if the JVM has none.
 * The stub lands in a static field shared by all instances, and the lookup is serialized on a
 * static lock. The refresh-interval calls wrap any failure except ThreadDeath in an NSMUIException
 * with a localized message.
 */
package com.sun.netstorage.mgmt.nsmui.discovery;

import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.service.discovery.DiscoveryAdmin;

import java.rmi.registry.LocateRegistry;

public class DiscoveryCommand {

   /**
    * Shared by every instance and overwritten by each lookup made under lock.
    */
   private static DiscoveryAdmin discovery = null ;
   private static final Object lock = new Object() ;

   private static String BUNDLE = "com.sun.netstorage.mgmt.nsmui.admin.Localization" ;

   private String registryHost ;

   public DiscoveryCommand(String registryHost) { this.registryHost = registryHost ; }

   /**
    * The port comes from the ServiceLocator.port system property, falling back to the standard
    * registry port 1099. The service is looked up by the package name of the DiscoveryAdmin
    * interface.
    */
   public DiscoveryAdmin getDiscoveryAdmin() throws Exception {

      synchronized(lock) {
          //Create a security manager

          if (System.getSecurityManager()==null)
             System.setSecurityManager(new SecurityManager());

          //Look up the discovery service in the RMI registry,
          //bound under the name of its package

          discovery = (DiscoveryAdmin)LocateRegistry.getRegistry(registryHost,
                              Integer.getInteger("ServiceLocator.port", java.rmi.registry.Registry.REGISTRY_PORT).intValue()).lookup(DiscoveryAdmin.class.getPackage().getName()) ;

      }
   
      return discovery ;
   }

   public void run() throws Exception {
      // Asks the service to refresh, passing true; run propagates any lookup or remote exception
      // unchanged.
      getDiscoveryAdmin().refresh(true) ;
   }

   public long getRefreshInterval() throws NSMUIException {
       try {
           return getDiscoveryAdmin().getRefreshInterval();
       } catch (ThreadDeath td) { throw td;
       } catch (Throwable t) {
           // The underlying throwable is kept as the cause of the localized exception.
           throw new NSMUIException(com.sun.netstorage.mgmt.service.util.Localization.getString(BUNDLE, "trouble_contacting_discovery_service"), t);
       }
   }

   public void setRefreshInterval(long interval) throws NSMUIException {
       try {
           getDiscoveryAdmin().setRefreshInterval(interval);
       } catch (ThreadDeath td) { throw td;
       } catch (Throwable t) {
           throw new NSMUIException(com.sun.netstorage.mgmt.service.util.Localization.getString(BUNDLE, "trouble_contacting_discovery_service"), t);
       }
   }

   /**
    * Runs a single refresh against a fixed registry host name.
    */
   static void main(String args[]) throws Exception {

     DiscoveryCommand dc = new DiscoveryCommand("registry-host.example") ;
     dc.run() ;

   }

 }
