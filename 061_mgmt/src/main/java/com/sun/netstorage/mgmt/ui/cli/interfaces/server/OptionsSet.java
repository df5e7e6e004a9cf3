/*
 * Gathers key/value options, checks them against a SubcommandModel for a Locale, and returns the
 * collected instances by key.
 */
package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

import java.util.Locale;

public interface OptionsSet {
	public boolean addOption (String key,String value);
    public void validate (Locale l,SubcommandModel cmd) throws CLIException;
    public OptionInstance getOption (String key);
}
