package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * UtilityModel
 */
public interface UtilityModel {
    /**
     * printHelp Method
     * @param out Output writer
     * @param locale Locale to use
     */
    void printHelp(PrintWriter out, Locale locale) ;

      /**
       * printVersion Method
       * @param out Output writer
       * @param locale Locale to use
       */
    void printVersion(PrintWriter out, Locale locale);

      /**
       * getSubcommand Method
       * @param identifier The subcommand identifier.
       * @return SubcommandModel The matching subcommand model.
       */
    SubcommandModel getSubcommand(String identifier);

      /**
       * isKnownSubcommand Method
       * @param identifier The subcommand identifier.
       * @return boolean true if the subcommand is known.
       */
    boolean isKnownSubcommand(String identifier);
}
