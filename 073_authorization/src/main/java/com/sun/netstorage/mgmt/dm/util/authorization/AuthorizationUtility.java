/*
 * Maps user names to a role and checks whether that role's operation set contains a requested
 * operation name. One shared instance is built when the class initializes. Its constructor reads
 * an optional auth.properties that can redirect where the four property sets come from, loads
 * those sets, and starts a low-priority daemon thread. That thread sleeps until interrupted, then
 * reloads all four sets and swaps them in together under the instance lock, so lookups see either
 * the old sets or the new ones, never a mix. checkAuthName and getRole also reload on their own
 * when data is missing.
 */
package com.sun.netstorage.mgmt.dm.util.authorization;

import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AuthorizationUtility implements Runnable {

    // singleton implementation :)
    private static AuthorizationUtility instance = new AuthorizationUtility();

    public static AuthorizationUtility getInstance() {
        return instance;
    }

    /**
     * Each name is both a key looked up in auth.properties and the default resource name used when
     * that key is absent.
     */
    private static final String GUEST_OPERATIONS = "GuestOperations.properties";
    private static final String STORAGE_OPERATIONS = "StorageOperations.properties";
    private static final String ADMIN_OPERATIONS = "AdminOperations.properties";
    
    private static final boolean ALWAYS_AUTHORIZE_ROOT = false;

    private static final String CONFIG_FILE_NAME = "/auth.properties";
    /**
     * System property giving a path prefix; with the empty default the config path is just
     * "/auth.properties".
     */
    private static final String AUTH_CONFIG_FILE_LOCATION = "se6xx0-auth-files-location";
    private static final String DEFAULT_AUTH_CONFIG_FILE_LOCATION = "";
    
    private static final String USER_ROLE_CONFIG_PROPERTY = "users.properties";
    /**
     * Stays empty if auth.properties cannot be read, and then every getParameter call returns its
     * default.
     */
    private Properties configuration = null;

    private String defaultFilesLocation = DEFAULT_AUTH_CONFIG_FILE_LOCATION;
    private Properties guestOps;
    private Properties storageOps;
    private Properties adminOps;

    private Properties userRoles;

    private Thread updater;

    /**
     * Default constructor
     */
    private AuthorizationUtility() {
        // load initial authorization data
        try {
            loadConfigFile();
            load();
        } catch (IOException ioe) {
            System.err.println("Authorization: Unable to load initial data.");
            ioe.printStackTrace();
        }
        // Thread setup runs even when the first load failed, so an interrupt can still trigger a
        // later reload.
        updater = new Thread(this);
        try {
            updater.setDaemon(true);
            updater.setName("SUN StorEdge 6xx0 Authorization data loader");
            updater.setPriority(Thread.MIN_PRIORITY);
        } catch (Exception e) {
            System.err.println("Authorization: Unable to modify current thread params.");
            e.printStackTrace();
        }
        // Started inside the constructor, so run() may begin before construction returns.
        updater.start();
    }

    /**
     * We need to get the place where to load the files. But
     * we don't need to fail if we don't have the value
     */
    private void loadConfigFile() {
        // Replaced on each call, so a failed read leaves an empty Properties rather than old
        // values.
        configuration = new Properties();
        defaultFilesLocation = System.getProperty(AUTH_CONFIG_FILE_LOCATION,
        		DEFAULT_AUTH_CONFIG_FILE_LOCATION);
        
        InputStream is = null;
        // Tries the classpath first through the cached Class object, then the file system with the
        // same path, for example prefix "/opt/x" gives "/opt/x/auth.properties". Any failure,
        // including a missing file, is swallowed.
        try {
        	is = 
					(authorizationUtilityClass == null ?
					authorizationUtilityClass =
							loadClass("com.sun.netstorage.mgmt.dm.util.authorization.AuthorizationUtility") :
								authorizationUtilityClass).getResourceAsStream(
							defaultFilesLocation + CONFIG_FILE_NAME);
            if (null != is) {
            	try {
                	this.configuration.load(is);
                } finally {
                	is.close();
                }
            } else {
                is = new FileInputStream(defaultFilesLocation + CONFIG_FILE_NAME);
                try {
                    this.configuration.load(is);
                } finally {
                    is.close();
                }
            }
        } catch (Throwable ex) {
            // do nothing
        }
    }

    /**
     * Returns the configured value for key, or defVal when the key is unset or configuration is
     * null.
     */
    private String getParameter(String key, String defVal) {
        if (this.configuration != null) {
            if (this.configuration.getProperty(key) != null) {
                return this.configuration.getProperty(key);
            } 
        }
        return defVal;
    }
    

    /**
     * Loads the properties data
     * @throws IOException
     */
    private void load() throws IOException {
        // Load to temporary buffers
        Properties tempUserRoles = loadProperties(new FileInputStream(
            getParameter(USER_ROLE_CONFIG_PROPERTY, Repository.getRepository().getUsersPath())),
            USER_ROLE_CONFIG_PROPERTY);

        // Read the files on each resource
        Properties gTempOps = loadProperties(getClass().getResourceAsStream(
			getParameter(GUEST_OPERATIONS, GUEST_OPERATIONS)), GUEST_OPERATIONS);
        // The user-role file is opened from the file system, at a path from auth.properties or
        // else from Repository. The operation sets are classpath resources, resolved relative to
        // this class's package unless the name starts with "/".
        Properties sTempOps = loadProperties(getClass().getResourceAsStream(
			getParameter(STORAGE_OPERATIONS, STORAGE_OPERATIONS)), STORAGE_OPERATIONS);
        Properties aTempOps = loadProperties(getClass().getResourceAsStream(
			getParameter(ADMIN_OPERATIONS, ADMIN_OPERATIONS)), ADMIN_OPERATIONS);

        // Replace original data
        synchronized (this) {
            // All four sets are read before any field is assigned, so an IOException from any one
            // leaves the previous sets in place.
            userRoles = tempUserRoles;
            guestOps = gTempOps;
            storageOps = sTempOps;
            adminOps = aTempOps;
        }
    }

    /**
     * Turns a null stream into an IOException naming the resource, and closes the stream whether
     * or not loading succeeds.
     */
    private static Properties loadProperties(InputStream in, String name) throws IOException {
        if (in == null) {
            throw new IOException("Authorization: resource not found: " + name);
        }
        try {
            Properties p = new Properties();
            p.load(in);
            return p;
        } finally {
            in.close();
        }
    }

    /**
     * Reloads the data whenever this thread is interrupted.
     */
    public void run() {

        // Long.MAX_VALUE milliseconds, so the thread in practice waits only for an interrupt.
        long millis = 9223372036854775807L;

        while (true) {
            // Wait for event
            try {
                // A sleep that ends normally does not reload; only an interrupt does. millis keeps
                // its value until the next reload attempt.
                Thread.sleep(millis);
            } catch (InterruptedException ie) {
                try {
                    // On success the wait goes back to the maximum. On failure it drops to 5000
                    // ms.
                    load();

                    // Success ensure we set timer back to the max
                    millis = 9223372036854775807L;
                } catch (IOException ioe) {
                    // shorten the wait to 5 seconds
                    millis = 5000L;
                }
            }
        }
    }

    /**
     * What perform the authorization lookup. Returns true if the
     * user is authorized to the command being passed by name
     * @param userName The user name to authorize
     * @param operationName The name of the operation to authorize
     * @return true if the user is authorized to perform that operation
     */
    public boolean checkAuthName(String userName, String operationName) {
        String role = null;
        boolean ret = false;
        Properties tempUserRoles = null;
        Properties tempGuestOps = null;
        Properties tempStorageOps = null;
        Properties tempAdminOps = null;
        // On any os.name other than SunOS, every request is allowed without consulting the loaded
        // data.
        if (!System.getProperty("os.name").equals("SunOS")) { 
            // Always authorize if we are not in a Solaris environment
            return true;
        }

        // Takes a snapshot of all four references under the same lock that load() uses when
        // swapping them.
        synchronized (this) {
            tempUserRoles = userRoles;
            tempGuestOps = guestOps;
            tempStorageOps = storageOps;
            tempAdminOps = adminOps;
        }
        // If any set is missing, tries one synchronous reload and denies the request if that
        // reload throws.
        if (tempUserRoles == null || tempGuestOps == null || tempStorageOps == null
                        || tempAdminOps == null) {
            // let's try to reload the authorization data
            try {
                load();
                synchronized (this) {
                    tempUserRoles = userRoles;
                    tempGuestOps = guestOps;
                    tempStorageOps = storageOps;
                    tempAdminOps = adminOps;
                }
            } catch (IOException ioe) {
                System.err.println("Authorization: Unable to reload data.");
                ioe.printStackTrace();
                return ret;
            }
        }
        // Example: the line "user1=Admin" in users.properties gives "Admin", which lowercases to
        // "admin". Access then depends only on whether operationName is a key in the admin set;
        // the key's value is ignored. Each role checks only its own set. Unknown users and other
        // role strings get false.
        role = tempUserRoles.getProperty(userName);
        if (role == null) {
            return ret;
        } else if (role.toLowerCase().equals("guest")) {
            if (tempGuestOps.getProperty(operationName) != null) {
                ret = true;
            }
        } else if (role.toLowerCase().equals("storage")) {
            if (tempStorageOps.getProperty(operationName) != null) {
                ret = true;
            }
        } else if (role.toLowerCase().equals("admin")) {
            if (tempAdminOps.getProperty(operationName) != null) {
                ret = true;
            }
        }
        return ret;
    }

    public String getRole(String userName) {
        // Returns the raw role string without lowercasing it. A name with no role triggers a full
        // reload before the second lookup, so repeated queries for unknown names reload every
        // time.
        String r = (userRoles == null) ? null : userRoles.getProperty(userName);
        if (r == null) {
            // let's try to reload the user roles.
            try {
                load();
            } catch (IOException ioe) {
                System.err.println("Authorization: Unable to reload data.");
                ioe.printStackTrace();
            }
            r = (userRoles == null) ? null : userRoles.getProperty(userName);
        }
        return r;
    }

  /**
   * Set by loadConfigFile on first use and reused afterwards.
   */
  static Class authorizationUtilityClass;

  /**
   * Converts ClassNotFoundException into NoClassDefFoundError with the same message.
   */
  static Class loadClass(String name) {
	  try {
		  return Class.forName(name);
	  } catch (ClassNotFoundException x) {
		  throw(new NoClassDefFoundError(x.getMessage()));
	  }
  }
}
