package com.sun.netstorage.mgmt.util.result;

import java.util.Arrays;
import java.util.Locale;

/**
 * Extend status to support an arrays of arguments.
 */
public class ESMResultWithArgs extends ESMResult {

    /**
     * Local arguments array and description.
     *
     */
    protected Object[] arguments;

    /**
     * Descriptions corresponding to each of the arguments.  This will
     * eventually be part of the i18n string, but for now, not the case.
     */
    protected String[] argDescriptions;

    /**
     * Default constructor for derived classes.
     */
    protected ESMResultWithArgs() {
        super();
    }

    /**
     * Create an ESMResult from an fully qualified key of the form
     * bundle:key or package.key.  If neither of the above forms are found, it
     * sets the key to the fully qualified name and sets the bundle
     * to be the current package name.
     *
     * @param fullyQualifiedKey Fully qualified key name.If this does not
     * take one of the two forms listed above, it is assumed to be a key to
     * a base shared bundle.
     * If null, the key is left unset and the class name is used as the key.
     */
    public ESMResultWithArgs(String fullyQualifiedKey) {
        super(fullyQualifiedKey);
    }

    /**
     * Create an ESMResult from an explicit [bundle name, key] pair.
     *
     * @param bundleName Name of the fully qualified bundle. May not be null.
     * @param key Key to the string in the bundle.  May not be null.
     */
    public ESMResultWithArgs(String bundleName,
            String key) {
        super(bundleName,
                key);
    }

    /**
     * Add an argument to the status.  All of the arguments will be presented
     * in the order of their insertion into the
     * status. The description of
     * the argument will not be localized.
     *
     * @param arg object to include with this argument.  This prevents the
     * expensive string conversions from occuring until it is necessary.
     * @param description description of the argument.  
     *
     * @return index of the added argument. Returns -1 if there has been an error.
     */
    public int addArgument(Object arg,
            String description) {
        /*
        Check for null.
         */
        if ((arg == null) &&
                (description == null)) {
            // Only a fully empty pair is refused. A null argument with a description is stored.
            return -1;
        }

        /*
        Allocate our array of arguments.
         */
        if ((arguments == null) ||
                (arguments.length >= nArgs)) {
            /*
            Increment array size.
             */
            Object[] newArguments = new Object[nArgs + ARGARRAY_SIZE_INCREMENT];
            // The descriptions array grows together with the arguments so that both keep the same
            // indexes.
            String[] newArgDescriptions = new String[nArgs + ARGARRAY_SIZE_INCREMENT];

            // Existing arguments are copied in order so earlier returned indexes stay valid.
            for (int i = 0; i < nArgs; i++) {
                newArguments[i] = arguments[i];
                newArgDescriptions[i] = argDescriptions[i];
            }

            arguments = newArguments;
            argDescriptions = newArgDescriptions;
        }

        if (description == null) {
            // A placeholder is used so dumpArguments never prints a null description.
            description = "<unknown>";
        }

        arguments[nArgs] = arg;
        argDescriptions[nArgs] = description;

        nArgs++;
        // Returns the slot just filled; the subclasses keep this value to read their argument
        // back.
        return nArgs - 1;
    }

    /**
     * Get the localized message for this status object.
     */
    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault(),
                this.getArgs(),
                this.getDescriptions());
    }

    /**
     * Get the localized message for this object.
     *
     * @param locale Locale to print the message in.
     */
    public String getLocalizedMessage(Locale locale) {
        return getLocalizedMessage(locale,
                this.getArgs(),
                this.getDescriptions());
    }

    /**
     * Get the unlocalized message for this object.
     */
    public String getDebugMessage() {
        return getDebugMessage(this.getArgs(),
                this.getDescriptions());
    }

    /**
     * Get the number of arguments held in this object.
     *
     * @return number of arguments.
     */
    public int getNumberOfArgs() {
        return nArgs;
    }

    /**
     * Get the array of objects for the arguments.
     *
     * @return Array of objects which are the actual arguments.  If there
     * are no arguments, then an empty array will be returned.
     */
    public Object[] getArgs() {
        // This returns a trimmed copy of nArgs elements, so unused capacity never reaches
        // MessageFormat or equals.
        Object[] newargs = new Object[nArgs];

        if (nArgs > 0) {
            System.arraycopy(arguments,
                    0,
                    newargs,
                    0,
                    nArgs);
        }

        return newargs;
    }

    /**
     * Get the array of strings describing the arguments.
     *
     * @return Array of strings which are descriptions of each of the
     * arguments.  If there are no arguments, then an empty array will be returned.
     */
    public String[] getDescriptions() {
        String[] desc = new String[nArgs];

        if (nArgs > 0) {
            System.arraycopy(argDescriptions,
                    0,
                    desc,
                    0,
                    nArgs);
        }

        return desc;
    }

    /**
     * Compare this object to another.
     */
    public boolean equals(Object other) {
        if (other instanceof ESMResultWithArgs) {
            final ESMResultWithArgs other1 = (ESMResultWithArgs) other;

            // Arguments are compared with their equals methods, so two results with the same key
            // but different values are not equal.
            return (super.equals(other1) &&
                    Arrays.equals(this.getArgs(), other1.getArgs()) &&
                    Arrays.equals(this.getDescriptions(), other1.getDescriptions()));
        } else if (other instanceof ESMResult) {
            final ESMResult other1 = (ESMResult) other;

            return super.equals(other1);
        }

        return false;
    }

    /**
     * Get the alternate key for the UI string version.  If there are
     * arguments, this will append the string using the scheme:
     * status|severity|argument.ARG to the string.  For example:
     * S_FAILED.ALL.ARG
     */
    public String getAlternateKey() {
        if (nArgs == 0) {
            // Without arguments there is no alternate key, so only the plain key is looked up.
            return null;
        }
        // With arguments, the entry key + ".ARG" is tried first, and the plain key is used if it
        // is missing.
        return this.getKey() + ARGUMENT_KEY_SUFFIX;
    }

    /**
     * Growth step of the argument arrays.
     */
    private static final int ARGARRAY_SIZE_INCREMENT = 2;

    /**
     * Suffix appended to the key when arguments are present.
     */
    private static final String ARGUMENT_KEY_SUFFIX = ".ARG";

    /**
     * The number of arguments.
     */
    private int nArgs = 0;
}
