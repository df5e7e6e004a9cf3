package com.sun.netstorage.mgmt.ui.cli.interfaces.server;

/**
 * This class holds the help order of both subcommand and option.
 * This is only designed for the default help, not for a customized help.
 */
public interface HelpOrder {
    /**
     * getLoadOrder Method
     * @return int The load order.
     */
    int getLoadOrder();

      /**
       * getHelpOrder Method
       * @return int The help order.
       */
    int getHelpOrder();
}
