package com.sun.netstorage.mgmt.esm.util.l10n.properties;

/**
 * Turns user text into a typed value; MutableProperty stores what this returns.
 */
public interface ValueConstraint {

    public static final String SCCS_ID =
    "@(#)ValueConstraint.java 1.4   03/04/07 SMI";

    /**
     * <p>
     *
     * Parse the property value. Since ESM is localized, for the parsing to be
     * correct, the property value must match what is expected at the specified
     * locale.
     *
     * </p>
     *
     * @param   thePropertyValue    the property value to parse. A value of null
     *                              should result in an exception showing that
     *                              null does not match the expected value.
     *
     * @return  Object              If the property value is parsed accordingly,
     *                              return the parsed value given the specified
     *                              locale. A value null should not be returned.
     *
     * @throws  PropertyException   if the property value cannot be parsed.
     */

    public Object parseValue(String thePropertyValue)
    throws PropertyException;
}
