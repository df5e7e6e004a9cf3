package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

/**
 * This class holds the option instance.
 * There are three types of options,
 * 1. Option with multiple strings as value.<br>
 * 2. Option with single string as value.<br>
 * 3. Option without value.<br>
 * This class will hold the value and option type will be indicated by the corresponding option model.<br>
 */
public interface OptionInstance extends OptionBase {
    /**
     * This method will add string into the value array.
     * @param string The string to be added.
     */
    void addValue(String string);

    /**
     * This abstract method indicates if the value has been added to this option instance.
     * @return Indicates if value has been added.
     */
    boolean valueHasBeenAdded();

    /**
     * Unset the value from an option instance, making it seem it had never had value set.
     */
    void unsetValue();
    /**
     * This abstract method returns the string values of this specific option.
     * @return The string array value.
     */
    String[] getStringArray ();

    /**
     * Returns the single string as value.
     * @return String The string.
     */
    String getSingleString();

      /**
       * This abstract method returns a Boolean representation of this option.
       * @return Boolean object indicating if the option has been configured or not.
       */

    Boolean getBooleanValue();
}
