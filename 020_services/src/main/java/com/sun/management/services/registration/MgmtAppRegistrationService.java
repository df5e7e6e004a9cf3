package com.sun.management.services.registration;

import java.io.Reader;

/**
 * Provides run-time services for the management services.
 * An Implementation class MgmtAppRegistrationServiceImpl is provided by the management services.
 * <p>This interface can be used to access to applications' information and to update the apps when the apps will be (un)registered.
 */


public interface MgmtAppRegistrationService {
    /**
     * List all the apps that can be reached from the console.
     * @return the String arrays related to the apps names.
    */
    public String[] getConsoleRegisteredApps();
    /**
     * Resturns the applications' configuration parameters of the given registered Application.
     * @param appname the application name.
     * @return the application's configuration parameters.
    */
   public RegistrationInfo getRegistrationInfo(java.lang.String appname);
   /**
    * Checks if the specified app has been registred.
    * @return true if registered, false otherwise.
    */
    public boolean isAppRegistered(String appname);

    /**
     * Get associated local registered application directory
     *
     * @param appName management application name
     * @throws IllegalArgumentException thrown if management application is not registered
     * @return associated local registered application directory
     */
   public java.lang.String getRegisteredAppDir(java.lang.String appName) throws java.lang.IllegalArgumentException;

    /**
     * Gets the plugin name of the given registered application.
     * @param appName the app name to search for.
     * @return the plugin name.
     * @throws IllegalArgumentException if the plugin name cannot be found.
    */
   public String getPluginName(String appName) throws IllegalArgumentException;

    /**
     * Registers the specified app.
     * If the app is already registered the methods returns the RegistrationInfo
     * @param applicationDirectory the local directory where the management application resider.
     * @throws RegistrationException if an error occurs during the registration process.
     * @return RegistrationInfo.
    */
   public RegistrationInfo registerApp(java.lang.String applicationDirectory) throws RegistrationException;

    /**
     * Registers an application from its descriptor.
     * @param applicationInputXML the application descriptor.
     * @throws RegistrationException if an error occurs during the registration process.
     * @return RegistrationInfo.
    */
   public RegistrationInfo registerApp(Reader applicationInputXML) throws RegistrationException;

    /**
     * Unregister the specified application.
     * @param appname the app name.
    */
      public void unregisterApp(java.lang.String appname);


   /** List all the apps that are registered.
     * @return String array related to all the apps names.
    */
    public String[] getAllRegisteredApps();

    /**
      * Return the url of the given registered application.
      * @return a String.
    */
    public String getAppURL(String appName);
}
