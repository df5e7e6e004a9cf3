package com.sun.management.services.authorization;

import com.sun.management.services.common.ConsoleException;

/**
 * This class represents an application-specific exception for the
 * authorization service.
 *
 * @exclude
 */
public class AuthorizationException extends ConsoleException {

  /**
   * The name of the resource bundle file to be localized
   * by this console authorization exception.
   */
  private static final String RESOURCE_BUNDLE =
      "com.sun.management.services.authorization.resources.Resources";

  /**
   * Constructs a new instance of this authorization exception.
   */
  public AuthorizationException(String key) {
    // Message text comes from the authorization resource bundle named below.
    super(key);
  }
    
    
  /**
   * Constructs a new instance of this exception with one argument.
   */
  public AuthorizationException(String key, String arg1) {
    super(key);
    // Arguments are added in order after the key and fill the message placeholders in that order.
    addArg(arg1);
  }
    
    
  /**
   * Constructs a new instance of this exception with two arguments.
   */
  public AuthorizationException(String key, String arg1, String arg2) {
    super(key);
    addArg(arg1);
    addArg(arg2);
  }
    
    
  /**
   * Constructs a new instance of this exception with three arguments.
   */
  public AuthorizationException(
    String key, String arg1, String arg2, String arg3) {
      super(key);
      addArg(arg1);
      addArg(arg2);
      addArg(arg3);
  }


  /**
   * Constructs a new instance of this authorization exception.
   */
  public AuthorizationException(String key, String[] args) {
    // The array is handed to the superclass as is; use this form for more than three arguments.
    super(key, args);
  }


  /**
   * Gets the name of the resource bundle containing the error message
   * resource files for this authorization exception.
   * Defines the resource bundle method for this console exception.
   *
   * @return The name of the resource bundle.
   */
  protected String getBundleName() {
    return RESOURCE_BUNDLE;
  }


  /**
   * Gets the ClassLoader used to load resource bundles,
   * falling back to the system classloader on error.
   *
   * @return The ClassLoader object.
   */
  protected ClassLoader getResourceClassLoader() {
    try {
      // A null loader, as for a class loaded by the bootstrap loader, is returned as is; only an
      // exception selects the system loader.
      return getClass().getClassLoader();
    } catch (Exception e) {
      return ClassLoader.getSystemClassLoader();
    }
  }
}
