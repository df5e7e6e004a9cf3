/*
 * Holds one lazily created MgmtAppRegistrationServiceImpl in a static field, made on the first
 * call to getRegistrationService. The static helpers below forward each query to that instance, so
 * callers can use them without holding the service themselves.
 */
package com.sun.management.services.registration;

/**
 * This class creates a single MgmtAppRegistrationService instance.
 */

public final class MgmtAppRegistrationServiceFactory {

   /**
    * Null until the first getRegistrationService call, then shared by every static method here.
    */
   static private MgmtAppRegistrationService service = null;

    /**
     * Creates an instance of MgmtAppRegistrationService
     * if it does not exist already, and then returns it.
     * @return the MgmtAppRegistrationService instance
     */
    static public MgmtAppRegistrationService getRegistrationService() {
       // Created only while null; every later call returns that same instance.
       if ( service == null)
               service = new MgmtAppRegistrationServiceImpl();
        return service;
    }

   /**
    * Each forwarding method goes through getRegistrationService, so it works even if nothing has
    * created the service yet.
    */
   static public String[] getConsoleRegisteredApps() {
           return getRegistrationService().getConsoleRegisteredApps();
   }

   static public String[] getAllRegisteredApps() {
           return getRegistrationService().getAllRegisteredApps();
   }

   static public RegistrationInfo getRegistrationInfo(String appname) {
           return getRegistrationService().getRegistrationInfo(appname);
   }

   static public boolean isAppRegistered(String appname) {
           return getRegistrationService().isAppRegistered(appname);
   }

   /**
    * Any IllegalArgumentException thrown by the service for an unregistered name passes through
    * unchanged.
    */
   static public String getRegisteredAppDir(String appName) throws IllegalArgumentException {
           return getRegistrationService().getRegisteredAppDir(appName);
   }

   static public String getPluginName(String appName) throws IllegalArgumentException {
           return getRegistrationService().getPluginName(appName);
   }

}
