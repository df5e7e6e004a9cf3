package com.sun.netstorage.mgmt.ui.cli.impl.server.models;

import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OperandModel;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The implementation of an Operand Model object. This represents, the concept
 * of a cli Operand.
 *
 */
public class OperandModelImpl implements OperandModel {
    // ---------------------------------
    // Attributes
    // ---------------------------------
    private String id;
    private String resourceBundle;
    private String descKey;

    // ---------------------------------
    // Constructors
    // ---------------------------------
    /**
     * OperandModelImpl, creates a new operand model
     *
     * @param String The id of the operand
     *
     * @param String the resource bundle
     *
     * @param String the key to the description of the operand
     *
     */
    public OperandModelImpl(String aId, String aResourceBundle,
		String aDescKey)
    {
        id = aId;
	resourceBundle = aResourceBundle;
	descKey = aDescKey;
    }

    // ---------------------------------
    // getId implementation
    // ---------------------------------
    /**
     * This is used to get the Operand id
     *
     * @return String the id name
     *
     */
    public String getId() {
        return id;
    }

    /**
     * This is used to get the description of the operand
     *
     * @param Locale The calculated locale
     *
     * @return String the resolved description
     *
     */
    public String getDesc(Locale aLocale) {
	// A missing bundle still throws here, because getBundle sits outside the try below.
	ResourceBundle localResBundle =
	    ResourceBundle.getBundle(resourceBundle, aLocale);

	// A missing description key leaves the description empty instead of failing the help output.
	String theDesc = "";

	try {
	    theDesc = localResBundle.getString(descKey);
	} catch (Exception e) {
	    // Do nothing.
	}
	return theDesc;
    }
}
