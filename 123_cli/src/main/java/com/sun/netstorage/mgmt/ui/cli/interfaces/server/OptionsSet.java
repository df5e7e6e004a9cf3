package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;

import java.util.Locale;

/**
 * This class stores all configured options according to one OptionModel.
 *
 */


public interface OptionsSet
{
    /**
     * This method will add an option to the option set.
     * Simply check for the option id, and then add the string value.
     * @param string The related string.
     * @param id The option id.
     * @return boolean if true, option (id) was found and added.  If false, the option (id)
     *                 was invalid.
     */
    boolean addOption(String id, String string);

      /**
       * Validates the option set.
       * @param locale Locale to use
       * @param subcommandModel The subcommand model who holds the option set.
       * @throws CLIException if the option set is not valid.
       */
    void validate(Locale locale, SubcommandModel subcommandModel) throws CLIException;

    /**
     * Returns the option instance of specified id.
     * If return null, this option was not set.
     * @param id Input option instance id
     * @return The option instance.
     */
    OptionInstance getOption(String id);
}
