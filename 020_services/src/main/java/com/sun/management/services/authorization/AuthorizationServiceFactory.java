package com.sun.management.services.authorization;

import com.iplanet.sso.SSOToken;
import com.iplanet.sso.SSOTokenManager;
import com.sun.management.services.authentication.UserRolePrincipal;
import com.sun.management.services.common.ConsoleConfiguration;
import com.sun.management.services.common.Debug;
import com.sun.management.services.logging.ConsoleLogService;

import java.security.Principal;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

/**
 * This factory provides access to method classes which implement the
 * Authorization Service class.
 *
 * @exclude
 */
public final class AuthorizationServiceFactory {

  /** Configuration Properties to AuthorizationService configuration items. */
  private static final String AUTHZ_DEFAULT_CLASS_PROP =
    "authorization.default.type";

  /** Property string components for constructing full property names. */
  private static final String AUTHZ_CLASS_PROP_PART1 =
    "authorization.";
  /**
   * For example, type "Rbac" is looked up as "authorization.Rbac.class".
   */
  private static final String AUTHZ_CLASS_PROP_PART2 =
    ".class";

  /** Default string components for constructing default AuthZ class names. */
  private static final String AUTHZ_SERVICE_PACKAGE =
    "com.sun.management.services.authorization.";
  /**
   * Used when no class property exists: type "Rbac" gives
   * com.sun.management.services.authorization.RbacAuthorizationService.
   */
  private static final String AUTHZ_SERVICE_SUFFIX =
    "AuthorizationService";

  /** Authorization Service table to map service types to AuthZ services. */
  private static HashMap table = new HashMap();


  /**
   * Get the current default authorization service.
   * This retrieves service information by parsing through
   * the ConsoleConfiguration singleton object.
   *
   * @return An authorization service object.
   * @exception AuthorizationException if not able to find
   * the appropriate authorization service class.
   */
  public static AuthorizationService getAuthorizationService()
      throws AuthorizationException {
    return getAuthorizationService(null);
  }

  /**
   * Get the given authorization service.
   * This retrieves service information by parsing through
   * the ConsoleConfiguration singleton object.
   *
   * @param name The name of the requested authZ service.
   * @return An authorization service object.
   * @exception AuthorizationException if not able to find
   * the appropriate authorization service class.
   */
  public static AuthorizationService getAuthorizationService(
      String name) throws AuthorizationException {

    // Determine the specific authorization service name.
    String service = name;
    // The default type is read from configuration on every call, so it is never cached.
    if (service == null)
      service = getDefaultType();

    // Return the authorization service, or create it.
    AuthorizationService authzService = null;
    // One instance is made per type name and shared by all callers; a failed creation throws
    // before put, so the next call tries again.
    synchronized(table) {
      authzService = (AuthorizationService) table.get(service);
      if (authzService == null) {
        // Find the class name, and construct the object.
        String className = getClassName(service);
        authzService = createService(className);
        table.put(service, authzService);
      }
    }
    return authzService;
  }


  /**
   * Get the type of authorization service represented by a given
   * AuthorizationService.
   * This retrieves the type from the ConsoleConfiguration singleton
   * object or returns "(null)" if the class passed is of an unknown type.
   *
   * @return A String containing the type of authorization service.
   */
  public static String getServiceType(AuthorizationService service) {
    String type = "(null)";
    // Used to cut "authorization.X.class" down to "X".
    int pLen = AUTHZ_CLASS_PROP_PART1.length();
    int sLen = AUTHZ_CLASS_PROP_PART2.length();

    if (service != null) {
      String className = service.getClass().getName();
      String[] props = ConsoleConfiguration.getPropertyNames();
      for (int i = 0; i < props.length; i++) {
        String current = props[i];
        if (current.startsWith(AUTHZ_CLASS_PROP_PART1) &&
            current.endsWith(AUTHZ_CLASS_PROP_PART2)) {
          String value = ConsoleConfiguration.getProperty(current);
          try {
            // If several types name the same class, whichever property is listed first wins.
            if (className.equals(value))
              return current.substring(pLen, current.length() - sLen);
          } catch (Exception e) {}
        }
      }
    }
    return type;
  }


  /**
   * Get a specific type of Principal from the given
   * HTTP Request object.
   *
   * @param request The HTTP request object from which to get the Subject
   * containing the Principal.
   * @param className The typename of the subject's principal.
   * @return The principal object found in the given HTTP Servlet Request,
   * or null if no object exists.
   */
  public static Principal getPrincipal(
      HttpServletRequest request, String className) {
    Principal userPrincipal = null;
    if (request != null) {
      Subject subject = null;
      try {
        // Builds the token from the request; any failure, such as no valid session, yields null
        // rather than an exception.
        SSOToken ssotoken = SSOTokenManager.getInstance().createSSOToken(request);
        subject = ssotoken.getSubject();
        userPrincipal = getPrincipal(subject, className);
      } catch (Exception e) {
        Debug.trace3("Authz: exception in getPrincipal: " + e.getMessage());
      }
    }
    return userPrincipal;
  }


  /**
   * Get a specific type of Principal from the given subject.
   *
   * @param subject The subject from which to get a principal.
   * @param className The typename of the subject's principal. If the
   * class name passed is null and the subject has several principals,
   * the first UserRolePrincipal instance is returned if there is one,
   * otherwise the first principal.
   * @return The principal object found in the given subject,
   * or null if no object exists.
   */
  public static Principal getPrincipal(
      Subject subject, String className) {
    Principal principal = null;
    if (subject != null) {
      try {
        Set sPrincipals = null;
        if (className == null) {
          sPrincipals = subject.getPrincipals();
        } else {
          // Matches subclasses too, and an unknown class name is caught below and gives null.
          sPrincipals = subject.getPrincipals(Class.forName(className).asSubclass(Principal.class));
        }
        if (sPrincipals != null && sPrincipals.size() > 0) {
          Object[] principals = sPrincipals.toArray();
          principal = (Principal) principals[0];
          // Only when no class is requested does a UserRolePrincipal take priority over the first
          // principal; set iteration order decides which one is "first".
          if ((className == null) && (principals.length > 1)) {
            for (int i = 0; i < principals.length; i++) {
              if (principals[i] instanceof UserRolePrincipal) {
                return (Principal) principals[i];
              }
            }
          }
        }
      } catch (Exception e) {
        Debug.trace3("Authz: exception in getPrincipal: " + e.getMessage());
      }
    }
    return principal;
  }


  /**
   * Get the default authorization service type.
   *
   * @return The authorization service type.
   * @exception AuthorizationException if the default
   * class from which to create authorization service
   * classes cannot be found.
   */
  private static String getDefaultType() throws AuthorizationException {

    String defaultType = ConsoleConfiguration.getProperty(AUTHZ_DEFAULT_CLASS_PROP);
    if (defaultType == null) {
      Debug.trace1("Authz: no default service class defined");
      AuthorizationException ex = new AuthorizationException("authz_err_01");
      ConsoleLogService.getConsoleLogger().log(
          Level.WARNING, ex.getLocalizedMessage());
      throw ex;
    }
    return defaultType;
  }


  /**
   * Given an authorization service type, find the appropriate class name.
   * If the type has no class property, the default class name format
   * is returned.
   *
   * @param serviceType The authorization service type.
   * @return A string containing the class name of the authorization service.
   */
  private static String getClassName(String serviceType)
      throws AuthorizationException {

    // Try to find the property giving the class name for the
    // given authorization service.
    String className = ConsoleConfiguration.getProperty(
        AUTHZ_CLASS_PROP_PART1 + serviceType + AUTHZ_CLASS_PROP_PART2);
    if (className == null) {
      Debug.trace1("Authz: no service class property found for type " +
          serviceType + ", using name pattern");
      AuthorizationException ex = new AuthorizationException(
          "authz_err_02", serviceType);
      ConsoleLogService.getConsoleLogger().log(
          Level.WARNING, ex.getLocalizedMessage());
      // The warning is logged but not thrown; the guessed name is used and only fails later if the
      // class does not load.
      className = AUTHZ_SERVICE_PACKAGE + serviceType + AUTHZ_SERVICE_SUFFIX;
    }
    return className;
  }


  /**
   * Load the specified class.
   *
   * @param className The name of the class to load.
   * @return The class object loaded by the specified class name.
   * @exception AuthorizationException if the class is unable to
   * be loaded.
   */
  private static Class loadClass(String className)
      throws AuthorizationException {
    Class authzClass = null;

    try {
      authzClass = Class.forName(className);

    } catch (Exception e) {
      Debug.trace1("Authz: error loading " + className + " class: " +
          e.getMessage());
      AuthorizationException ex = new AuthorizationException(
          "authz_err_03", className);
      ConsoleLogService.getConsoleLogger().log(
          Level.WARNING, ex.getLocalizedMessage());
      throw ex;
    }
    return authzClass;
  }


  /**
   * Create the authorization service object of this given class.
   *
   * @param className The name of the class from which to construct
   * the authorization service object.
   * @return The authorizaton service object loaded by the
   * specified class name.
   * @exception AuthorizationException if the authorization service
   * object cannot be created.
   */
  private static AuthorizationService createService(String className)
      throws AuthorizationException {

    AuthorizationService authzService = null;

    // Load the class first in case it hasn't yet been loaded.
    Class authzClass = loadClass(className);

    try {
      // The service class needs a public no-argument constructor and must implement
      // AuthorizationService.
      authzService = (AuthorizationService) authzClass.newInstance();

    } catch (Exception e) {
      Debug.trace1("Authz: error creating " + className + " service: " +
          e.getMessage());
      AuthorizationException ex = new AuthorizationException(
          "authz_err_04", className, e.getLocalizedMessage());
      ConsoleLogService.getConsoleLogger().log(
          Level.WARNING, ex.getLocalizedMessage());
      throw ex;
    }
    return authzService;
  }
}
