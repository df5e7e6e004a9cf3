package com.sun.management.services.audit;

import com.sun.management.services.common.ConsoleException;

/**
 * This class represents an application-specific exception for the
 * audit service.
 *
 * @exclude
 */
public class ConsoleAuditException extends ConsoleException {

    /**
     * Resolved through getBundleName(), so a message key passed to any constructor must exist in
     * this bundle.
     */
    private static final String RESOURCE_BUNDLE =
      "com.sun.management.services.audit.resources.Resources";


    /**
     * Constructs a new instance of this exception.
     */
    public ConsoleAuditException(String key) {
      super(key);
    }


    /**
     * Constructs a new instance of this exception with single argument.
     */
    public ConsoleAuditException(String key, String arg1) {
      super(key);
      // Arguments are added in order after the key, so the first argument added fills the first
      // placeholder of the message.
      addArg(arg1);
    }


    /**
     * Constructs a new instance of this exception with two arguments.
     */
    public ConsoleAuditException(
      String key, String arg1, String arg2) {
        super(key);
        addArg(arg1);
        addArg(arg2);
    }


    /**
     * Constructs a new instance of this exception with three arguments.
     */
    public ConsoleAuditException(
      String key, String arg1, String arg2, String arg3) {
        super(key);
        addArg(arg1);
        addArg(arg2);
        addArg(arg3);
    }


    /**
     * Constructs a new instance of this exception with n arguments.
     */
    public ConsoleAuditException(String key, String[] args) {
      // The array is handed to the superclass as is; use this form for more than three arguments.
      super(key, args);
    }

    /**
     * Gets the name of the resource bundle containing the error
     * message resource files for this exception.
     * Defines the resource bundle method for this console exception.
     *
     * @return The name of the resource bundle.
     */
    protected String getBundleName() {
      return RESOURCE_BUNDLE;
    }


    /**
     * Gets the classloader used to load resource bundle objects,
     * falling back to the system classloader on error.
     *
     * @return The ClassLoader object.
     */
    protected ClassLoader getResourceClassLoader() {
        try {
            // getClassLoader() may return null for a class loaded by the bootstrap loader; only an
            // exception, not a null, selects the system loader.
            return getClass().getClassLoader();
        } catch (Exception e) {
            return ClassLoader.getSystemClassLoader();
        }
    }
}
