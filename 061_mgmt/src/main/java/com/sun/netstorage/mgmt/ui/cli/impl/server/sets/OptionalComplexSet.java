/*
 * Meets the OptionsSet contract without holding any options. addOption reports every value as
 * accepted but stores nothing, validate never throws, and getOption always returns null.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server.sets;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.OptionsSet;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandModel;

import java.util.Locale;

public class OptionalComplexSet implements OptionsSet {

    public boolean
    addOption(String aOptionName, String aOptionValue) {
        return true;
    }

    public void
    validate(Locale aLocale, SubcommandModel aSubcommand) throws CLIException {
    }

    public OptionInstance
    getOption(String aOptionName) {
        return null;
    }

}
