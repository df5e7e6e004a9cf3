/*
 * Holds the values collected for one option; which getter fits depends on the value-kind codes
 * inherited from OptionBase.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

public interface OptionInstance extends OptionBase {
	public void addValue (String val);
	public boolean valueHasBeenAdded ();
	public void unsetValue ();
	public String[] getStringArray ();
	public String getSingleString ();
	public Boolean getBooleanValue ();
}
