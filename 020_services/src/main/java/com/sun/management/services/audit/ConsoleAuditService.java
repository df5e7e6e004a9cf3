package com.sun.management.services.audit;

import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenID;
import com.sun.management.services.common.ConsoleConfiguration;
import com.sun.management.services.common.Debug;
import com.sun.management.services.logging.ConsoleLogService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * This static-only class provides access to audit sessions under which
 * other service calls can be performed.
 *
 * @exclude
 */
public class ConsoleAuditService {

  /** Configuration Properties to AuditService configuration items. */
  private static final String AUDIT_DEFAULT_TYPE_PROP =
      "audit.default.type";
  /**
   * Only the value "fail" changes behaviour; any other value, or no value, logs a class loading
   * failure and keeps going.
   */
  private static final String AUDIT_CLASS_FAIL_PROP =
      "audit.class.fail";

  /** Property string components for constructing full property names. */
  private static final String AUDIT_CLASS_NAME_PART1 =
      "audit.";
  /**
   * Joined with the type to form the property name, e.g. type "Db" gives "audit.Db.class".
   */
  private static final String AUDIT_CLASS_NAME_PART2 =
      ".class";

  /** Values for the audit.class.fail property. */
  private static final String AUDIT_FAIL_FAIL =
      "fail";

  /** Initialization values for audit service information. */
  private static final String AUDIT_TYPE_DFLT =
      "None";
  private static final String AUDIT_CLASS_DFLT =
      "com.sun.management.services.audit.LogAuditSession";
  private static final String AUDIT_FAIL_DFLT =
      "default";

  /** Audit Session Table to map from SSO token ID to audit session. */
  private static HashMap auditTable = new HashMap();

  /** Audit Session information, loaded once from ConsoleConfiguration. */
  private static String auditType = null;
  private static String auditFail = null;
  /**
   * Set once the built-in LogAuditSession is in use, which stops the configured class lookup and
   * the final retry.
   */
  private static boolean auditDflt = false;
  private static String auditSessionClassName = null;
  /**
   * Loaded once per JVM and shared by every session; once set it is never reset, so configuration
   * changes need a restart.
   */
  private static Class auditSessionClass;


  /**
   * Construct an audit session requester for the given SSOtoken.
   * Based on the information in the sso argument and the audit
   * configuration information from the ConsoleConfiguration
   * singleton object, a new audit session requester is returned.
   *
   * @param sso The present authentication SSO object associated with
   * the logged in user.
   * @return An audit session requester object.
   * @exception ConsoleAuditException if not able to instantiate
   * an audit session requester object.
   */
  public static ConsoleAuditSession getAuditSession(
      SSOToken sso) throws ConsoleAuditException {

    // First ensure that the session manager's information has been
    // initialized (from console configuration).
    getAuditSessionType();
    // Must run after getAuditSessionType() and before the class lookup, which reads auditType and
    // auditFail.
    getAuditSessionFail();
    Class auditSessionClass =
        getAuditSessionClass(auditType, auditFail);

    // Set up for getting session by externalized tokenId.
    SSOTokenID sessionID = null;

    // Extract the sessionID from the supplied sso token.
    if (sso != null) {
      try {
        sessionID = sso.getTokenID();
        // A token that returns no ID is treated like one whose ID cannot be read, and is rejected.
        if (sessionID == null) {
            throw new Exception("null token identifier");
        }
      } catch (Exception e) {
        Debug.trace1("Audit: get session with bad SSO token" +
            e.getMessage());
        ConsoleAuditException ex = 
          new ConsoleAuditException("audit_err_01");
        ConsoleLogService.getConsoleLogger().log(
            Level.WARNING, ex.getLocalizedMessage());
        throw ex;
      }
    }

    // Look up session based on tokenID retrieved from the SSO token.
    synchronized(auditTable) {
      // A null token gets a fresh session on every call, which is never cached or reused.
      if (sessionID != null) {
        ConsoleAuditSession session =
            (ConsoleAuditSession) auditTable.get(sessionID);
        if (session != null)
          return session;
      }

      // If not found, create an audit session of appropriate type and
      // store it for future use.
      ConsoleAuditSession auditSession =
          createAuditSession(auditType, auditSessionClass);

      // Add a listener to sso that will remove the audit session.
      if (sessionID != null) {
        // The listener is what clears the cached entry when the token ends; if adding it fails,
        // the session stays cached until removeAuditSession is called.
        ConsoleAuditSessionListener sessionListener =
            new ConsoleAuditSessionListener();
        try {
          sso.addSSOTokenListener(sessionListener);
        } catch (Exception e) {
          Debug.trace1("Audit: error adding listener to token: " +
              e.getMessage());
        }

        // Store the audit session for later use.
        auditTable.put(sessionID, auditSession);
      }
      // The lock is held while the session is constructed, so concurrent first calls for the same
      // token cannot create two sessions.
      return auditSession;
    }
  }


  /**
   * Remove the cached audit session for the supplied SSO token
   * from the audit session table.
   *
   * @param sSSO The SSO token associated with the audit session
   * being removed.
   */
  public static void removeAuditSession(SSOToken sSSO) {

    SSOTokenID oSSO = null;
    if (sSSO != null) {
      try {
        // If the token ID cannot be read, nothing is removed and the cached entry stays.
        oSSO = sSSO.getTokenID();
      } catch (Exception e) {
        Debug.trace1("Audit: error removing session from cache: " +
            e.getMessage());
      }
    }

    synchronized(auditTable) {
      if (oSSO != null) {
        auditTable.remove(oSSO);
      }
    }
  }


  /**
   * Load the default audit session type from the configuration,
   * falling back to the default type if none is defined.
   */
  private static synchronized void getAuditSessionType() {

    // First time through, load the type of auditing in effect and
    // set the type information for later use.
    if (auditType == null) {
      auditType = ConsoleConfiguration.getProperty(AUDIT_DEFAULT_TYPE_PROP);
      if (auditType == null) {
        auditType = AUDIT_TYPE_DFLT;
        // Marks the fallback so getAuditSessionClass loads LogAuditSession directly instead of
        // reading "audit.None.class".
        auditDflt = true;
      }
    }
  }


  /**
   * Load the failure mode of audit session class loading, whether to throw
   * an exception when an audit class cannot be loaded, or to just log an
   * error and continue.
   */
  private static synchronized void getAuditSessionFail() {

    // First time through, load the failure mode and
    // keep it for later use.
    if (auditFail == null) {
      auditFail = ConsoleConfiguration.getProperty(AUDIT_CLASS_FAIL_PROP);
      if (auditFail == null) {
        // "default" is not "fail", so by default a missing or unloadable class is logged and the
        // built-in class is used.
        auditFail = AUDIT_FAIL_DFLT;
      }
    }
  }


  /**
   * Construct an audit session of the given type with the given class.
   *
   * @param type The audit type passed to the session constructor.
   * @param auditSessionClass The class object to use to instantiate.
   * @return An audit session requester object.
   * @exception ConsoleAuditException if unable to create the class
   * of audit session.
   */
  private static ConsoleAuditSession createAuditSession(
      String type, Class auditSessionClass) throws ConsoleAuditException {

    Object auditSession = null;

    // Construct the session using its constructor.
    try {
      Class[] args = new Class[1];
      args[0] = String.class;
      // Every audit session class must have a public constructor taking a single String, the audit
      // type.
      Constructor construct = auditSessionClass.getConstructor(args);

      Object[] init = new Object[1];
      init[0] = type;
      auditSession = construct.newInstance(init);

    } catch (InvocationTargetException e) {
      // Reports the exception thrown inside the constructor, not the reflection wrapper around it.
      Throwable i = e.getTargetException();
      Debug.trace1("Audit: session constructor error: " + i.getMessage());
      ConsoleAuditException ex = new ConsoleAuditException(
          "audit_err_02", i.getLocalizedMessage());
      ConsoleLogService.getConsoleLogger().log(
          Level.WARNING, ex.getLocalizedMessage());
      throw ex;

    } catch (Exception e) {
      Debug.trace1("Audit: error creating session: " + e.getMessage());
      ConsoleAuditException ex = new ConsoleAuditException(
          "audit_err_02", e.getLocalizedMessage());
      ConsoleLogService.getConsoleLogger().log(
          Level.WARNING, ex.getLocalizedMessage());
      throw ex;
    }
    return (ConsoleAuditSession) auditSession;
  }


  /**
   * Get the class used to create audit session requester objects.
   * This method is shared among all sessions and need only be
   * performed once. Once the class is loaded it is cached and
   * reused thereafter.
   *
   * @return The audit session requester's class object.
   * @exception ConsoleAuditException if not able to fetch the
   * appropriate audit session class.
   */
  private static synchronized Class getAuditSessionClass(
      String type, String fail) throws ConsoleAuditException {

    // If the class already has been loaded,
    if (auditSessionClass != null) {
      return auditSessionClass;
    }

    // First time through, load the actual audit session class.
    if (!auditDflt) {
      // For example, type "Db" reads the property "audit.Db.class".
      auditSessionClassName = ConsoleConfiguration.getProperty(
          AUDIT_CLASS_NAME_PART1 + type + AUDIT_CLASS_NAME_PART2);
      if (auditSessionClassName == null) {
        Debug.trace1("Audit: error reading " + type +
            " audit session class name");
        ConsoleAuditException ex = new ConsoleAuditException(
            "audit_err_03", type);
        ConsoleLogService.getConsoleLogger().log(
            Level.WARNING, ex.getLocalizedMessage());
        // Unless failures are set to "fail", a missing class name drops through to the default
        // class below.
        if (fail != null && fail.equals(AUDIT_FAIL_FAIL))
          throw ex;
      }
    }

    // If no class name has yet been set, try to load the default
    // LogAuditSession class information.
    if (auditSessionClassName == null) {
      auditDflt = true;
      // Overwrites the configured type, so sessions created later receive "None" as their type.
      auditType = AUDIT_TYPE_DFLT;
      auditSessionClassName = AUDIT_CLASS_DFLT;
    }

    // Now try loading the audit session class.
    if (loadAuditSessionClass(auditSessionClassName, fail)) {
      return auditSessionClass;
    }

    // Finally, if all else fails, use the default LogAuditSession class.
    if (!auditDflt) {
      auditDflt = true;
      auditType = AUDIT_TYPE_DFLT;
      auditSessionClassName = AUDIT_CLASS_DFLT;
      // The built-in class is required at this point, so its failure throws audit_err_05 and
      // audit_err_04 is not reached.
      if (loadAuditSessionClass(auditSessionClassName, AUDIT_FAIL_FAIL))
        return auditSessionClass;
    }

    // If it's come to this, there's no class to load.
    Debug.trace1("Audit: error loading any audit session class");
    // Reached only when the default class was chosen from the start and failed to load with a
    // failure mode other than "fail".
    ConsoleAuditException ex = new ConsoleAuditException("audit_err_04");
    ConsoleLogService.getConsoleLogger().log(
        Level.WARNING, ex.getLocalizedMessage());
    throw ex;
  }


  /**
   * Load the audit session class defined in classname.
   */
  private static boolean loadAuditSessionClass(
      String className, String fail) throws ConsoleAuditException {
    boolean loaded = false;
    try {
      // Sets the shared field directly; getAuditSessionClass returns it only when this method
      // reports true.
      auditSessionClass = Class.forName(className);
      loaded = true;
    } catch (Exception e) {
      Debug.trace1("Audit: audit session class " + className + " not found");
      ConsoleAuditException ex = new ConsoleAuditException(
          "audit_err_05", className);
      ConsoleLogService.getConsoleLogger().log(
          Level.WARNING, ex.getLocalizedMessage());
      if (fail != null && fail.equals(AUDIT_FAIL_FAIL))
        throw ex;
    }
    return loaded;
  }
}
