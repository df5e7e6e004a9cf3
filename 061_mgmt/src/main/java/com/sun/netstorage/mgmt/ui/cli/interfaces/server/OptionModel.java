/*
 * Describes one option by its short and long names, a Locale-dependent description and a value
 * kind, and yields the OptionInstance that collects its values.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.util.Locale;

public interface OptionModel extends OptionBase {	
	public String getShortName ();
	public String getLongName ();
	public String getDesc (Locale l);
	public boolean isShortName (String key);
	public boolean isLongName (String key);
	public boolean isBoolean ();
	public boolean isSingleValue ();
	public boolean isMultipleValue ();
	public OptionInstance getOptionInstance ();
}
