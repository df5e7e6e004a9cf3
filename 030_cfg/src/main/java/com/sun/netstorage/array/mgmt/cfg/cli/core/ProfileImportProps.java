/*
 * Holds one profile's name and numeric import status and renders them as a localized "name:
 * status" line. setStatus stores the code, getStatus turns it into a resource text, and
 * toString(Locale) loads the CLI resource bundle for that locale and joins the inherited _name
 * with that text.
 */
package com.sun.netstorage.array.mgmt.cfg.cli.core;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 *  Represents the import status of a Profile.
 */
public class ProfileImportProps extends BaseProps {

    /**
     * Stays -1 until setStatus is called, and getStatus maps -1 to the unknown-status text.
     */
    protected int 		_status	= -1;

    public ProfileImportProps() { }

    /**
     * Sets the status.
     *
     * @param status		The status value.
     *
     */
    public void setStatus(int status) {
	_status = status;

	return;
    }

    /*
     * Status codes: 0 new, 1 in use, 2 duplicate, 3 conflict, 4 exists.
     */
    protected String getStatus(ResourceBundle resource) {
	if (_status == 1) {
	    return resource.getString("profile.status.inuse");
	} else if (_status == 0) {
	    return resource.getString("profile.status.new");
	} else if (_status == 2) {
	    return resource.getString("profile.status.duplicate");
	} else if (_status == 3) {
	    return resource.getString("profile.status.conflict");
	} else if (_status == 4) {
	    return resource.getString("profile.status.exists");
	} else {
	    // Any code outside 0 to 4, including the default -1, lands here.
	    return resource.getString("profile.status.unknown");
	}
    }

    public String toString(Locale locale) {
        StringBuffer result = new StringBuffer();
        ResourceBundle resource =
            ResourceBundle.getBundle("com.sun.netstorage.array.mgmt." +
                "cfg.cli.ini.CLIResource",
                locale);
	result.append(_name + ": " + getStatus(resource));

	return result.toString();
    }
}
