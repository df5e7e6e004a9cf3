package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.ViewBeanManager;
import com.sun.netstorage.mgmt.esm.ui.common.AppServletBase;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.servlet.ServletException;

/**
 * The AdminServlet is the "servlet" that takes care of running the JATO
 * portion of the application.
 */
public class AdminServlet
	extends AppServletBase {
  /* ----------------------- PRIVATE CLASS CONSTANTS ----------------------- */

  /**
   * SCCS ID.
   */
  static final String sccs_id =
      "@(#)AdminServlet.java 1.12     03/09/22 SMI";

  // Auto import module root.
  /** Module root URL for auto-import */
  public static final String DEFAULT_MODULE_URL = "../admin";

  // Storage/Maintenance for "initialization"
  private static Properties SYSTEM;
  /**
   * Set once in init from the web application's real path and reused when the flag is written
   * back.
   */
  private static String SYSTEM_FILE;
  private static final String SYSTEM_HEADER = " ESM System Properties";
  /**
   * Property name of the installation-done flag; absent or any value other than "true" reads as
   * false.
   */
  private static final String DEFAULTS_ALREADY_INSTALLED =
    "SupportAppInstallationDone";
  private static final String MGMT_STATION_PROPERTY =
    "ServiceLocator.hostname";
  /**
   * Stays null until init has run, so getManagementStationHostname returns null before then.
   */
  private static String MGMT_STATION_HOSTNAME;
  private static final String LOCALHOST = "localhost";

  public static String PACKAGE_NAME =
    getPackageName(AdminServlet.class.getName());


    /**
     * Tells whether the support application defaults were installed.
     * @return value of the installation-done flag in the system properties
     */
    protected static boolean getSupportAppsInitialized()
    {
        // Boolean.valueOf is case-insensitive, so "TRUE" also counts as installed; a missing
        // property gives false.
        return Boolean.valueOf(SYSTEM.getProperty(DEFAULTS_ALREADY_INSTALLED)).booleanValue();
    }

    /**
     * Marks the support application defaults as installed and writes
     * the system properties back to their file.
     */
    protected static void setSupportAppsInitialized()
    {
        // The flag is set in memory before the write, so if the store fails the in-memory value
        // already says true.
        SYSTEM.setProperty(DEFAULTS_ALREADY_INSTALLED, Boolean.toString(true));
        try
        {
            // The whole property set, not only the flag, is rewritten into the file with the
            // header line.
            OutputStream os = new FileOutputStream(SYSTEM_FILE);
            try
            {
                SYSTEM.store(os, SYSTEM_HEADER);
            }
            finally
            {
                os.close();
            }
        }
        catch (FileNotFoundException fnfe)
        {
            throw new ApplicationErrorException("Failed to initialize support application defaults", fnfe);
        }
        catch (IOException ioe)
        {
            throw new ApplicationErrorException("Failed to initialize support application defaults", ioe);
        }
    }

  /* -------------------------- OVERRIDDEN METHODS -------------------------- */


    // State saving/initialization

    /**
    * Called on first invocation. Cache Install Time information
    * for later reference.
    * @throws ServletException if initialization failed with a
    * non-recoverable error.
    */
    public void init() throws ServletException {
        // Properties and the hostname are static, so every servlet instance that runs init reloads
        // and overwrites them.
        cacheManagementStationHostname();
    }

    /**
    * Helper method to keep some of the ugliness out of caching the
    * install time hostname of the management station.
    */
    private void cacheManagementStationHostname()
    {
	   // Read the properties file for the hostname, cache it for later
	   SYSTEM = new Properties();

       // getRealPath can return null when the web application is not unpacked, and then the load
       // below fails.
       SYSTEM_FILE = getServletContext().getRealPath("/WEB-INF/system.properties"); //NOI18N

	   try
	   {
		    FileInputStream is = new FileInputStream(SYSTEM_FILE);
		    try
		    {
		        SYSTEM.load(is);
		    }
		    finally
		    {
		        is.close();
		    }
	   }
	   catch (FileNotFoundException fnfe)
	   {
		   throw new ApplicationErrorException("Failed to load system properties", fnfe);
	   }
	   catch (IOException ioe)
	   {
		   throw new ApplicationErrorException("Failed to load system properties", ioe);
	   }

	   // Get the hostname value
	   String hostname = SYSTEM.getProperty(AdminServlet.MGMT_STATION_PROPERTY);
	   // An empty or missing hostname stops initialization, since later lookups need a management
	   // station address.
	   if (hostname == null || hostname.length() == 0)
	   {
		    throw new ApplicationErrorException("Failed to determine hostname of management station",
	                new IllegalArgumentException("Hostname '" + hostname + "' is not valid"));
	   }
	   else if (hostname.equals(AdminServlet.LOCALHOST))
	   {
		    try
		    {
		        hostname = InetAddress.getLocalHost().getHostAddress();
		    }
		    catch (UnknownHostException uhe)
		    {
		        throw new ApplicationErrorException("Failed to initialize default support applications",
		                new IllegalArgumentException("Hostname '" + hostname + "' cannot be found")); //NOI18N
		    }
	   }

	   // Finally, cache the hostname we need.
	   AdminServlet.MGMT_STATION_HOSTNAME = hostname;

   }

   /**
    * Getter for the management station hostname cached at init time.
    * @return Management Station hostname, or null if it was not cached yet.
    */
   protected static String getManagementStationHostname()
   {
       return AdminServlet.MGMT_STATION_HOSTNAME;
   }


  /**
     * Initializes the JATO application, including internationalized messages.
     * @param requestContext webapp-local request context
     */
    protected void initializeRequestContext(RequestContext requestContext)
    {
	  // The base context is set up first, then its view bean manager is replaced with one rooted
	  // at this servlet's package.
	  super.initializeRequestContext(requestContext);
	  ViewBeanManager viewBeanManager =
	      new ViewBeanManager(requestContext, PACKAGE_NAME);
      ((RequestContextImpl) requestContext).setViewBeanManager(viewBeanManager);

    }


    /**
     * Returns the module URL. This method will return the location
     * of module as it was specified in servlet configuration.  If
     * it was not specified there then the default
     * location of "../admin" will be returned by this method.
     *
     * @return module URL if set, else default module url
     * @see #DEFAULT_MODULE_URL
     */
    public String getModuleURL() {
	// Falls back to "../admin" only when no module URL is configured; an empty string still counts
	// as configured.
	String result = ( super.getModuleURL() != null ) ?
	    super.getModuleURL() : DEFAULT_MODULE_URL;
	return result;
    }
}
