package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.impl.server.OptionInstanceImpl;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.HelpOrder;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionModel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The implementation of an option Model object. This represents the
 * command line options the subcommand can handle.
 *
 */
public class OptionModelImpl implements OptionModel, HelpOrder {
    // ---------------------------------
    // Attributes
    // ---------------------------------
    private String shortName;
    private String longName;
    private String resourceBundle;
    private String descKey;
    /**
     * The type code decides the option kind: 1 means single value, 2 multiple values and 3
     * boolean. Any other value makes all three type checks return false.
     */
    private int optionType;
    private int loadOrder;
    private int helpOrder;

    // ---------------------------------
    // Constructors
    // ---------------------------------
    /**
     * This is the constructor for OptionModel implementation
     *
     * @param String The short name of the option
     *
     * @param String The long name of the option
     *
     * @param String The resource bundle for the description
     *
     * @param String The key for the description
     *
     * @param int The option type: 1 single value, 2 multiple value, 3 boolean
     *
     * @param int which order to load the option model
     *
     * @param int which order to use in help output
     *
     */
    public OptionModelImpl(String aShortName, String aLongName,
			String aResourceBundle, String aDescKey,
			int aOptionType, int aLoadOrder, int aHelpOrder) {
        shortName = aShortName;
	longName = aLongName;
	resourceBundle = aResourceBundle;
	descKey = aDescKey;
	optionType = aOptionType;
        loadOrder = aLoadOrder;
        helpOrder = aHelpOrder;
    }

    // ---------------------------------
    // getOption implementation
    // ---------------------------------
    /**
     * This is used to get the option short name
     *
     * @return String the short name
     *
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * This is used to get the option long name
     *
     * @return String the long name
     *
     */
    public String getLongName() {
        return longName;
    }

    /**
     * This is used get the option description
     *
     * @param Locale the matched locale.
     *
     * @return String the matched description
     *
     */
    public String getDesc(Locale aLocale) {
	// A missing bundle throws from getBundle, since the call is outside the try.
	ResourceBundle localResBundle =
	    ResourceBundle.getBundle(resourceBundle, aLocale);

	// If the key lookup fails, the description stays empty and the error is only printed.
	String theDesc = "";
	try {
	    theDesc = localResBundle.getString(descKey);
	} catch (Exception e) {
	    System.out.println(e.getMessage());
	    e.printStackTrace(System.out);
	}
	return theDesc;
    }

    // ---------------------------------
    // Comparison methods provided by the OptionModel interface
    // ---------------------------------

    /**
     * This method compares the arguement with the options short name
     *
     * @param String The arguement to compare with the short name
     *
     * @return boolean has the arguement matched the short name
     *
     */
    public boolean isShortName(String aShortName) {
	// The argument must not be null. A null stored short name simply never matches.
	return aShortName.equals(shortName);
    }

    /**
     * This method compares the arguement with the options long name
     *
     * @param String The arguement to compare with the long name
     *
     * @return boolean has the arguement matched the long name
     *
     */
    public boolean isLongName(String aLongName) {
	return aLongName.equals(longName);
    }

    /**
     * This tells if an option is a boolean type option, e.g. it is true or not
     * present.
     *
     * @return boolean is the option a boolean
     *
     */
    public boolean isBoolean() {
        // Only type 3 is boolean, so one option can never be more than one of boolean, single
        // value or multiple value.
        return (3 == optionType) ? true : false;
    }

    /**
     * This tells if an option is a option that can appear only once
     *
     * @return boolean is the option a single value
     *
     */
    public boolean isSingleValue() {
	return (1 == optionType) ? true : false;
    }

    /**
     * This tells if an option allows multiple instances of the option
     *
     * @return boolean true if multiple values are allowed
     *
     */
    public boolean isMultipleValue() {
	return (2 == optionType) ? true : false;
    }

    // ---------------------------------
    // getOptionInstance interface implementation
    // ---------------------------------
    public OptionInstance getOptionInstance() {
        // Every call returns a new instance, so each built options set gets its own option state.
        return new OptionInstanceImpl(optionType);
    }

    public int getLoadOrder() {
        return loadOrder;
    }

    // ---------------------------------
    // getHelpOrder interface implementation
    // ---------------------------------
    public int getHelpOrder() {
        return helpOrder;
    }
}
