/*
 * Starts the GUI as an application. main builds it from the command-line arguments, runs init,
 * then shows the top panel.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

public class Main extends MainApplet {

    private String serverIP = "127.0.0.1";

    /**
     * Default constructor
     */
    public Main() {
    }

    /**
     * Alternative constructor used in stand-alone mode
     */
    public Main(String[] args) {
        // With no arguments, the server address stays 127.0.0.1.
        if (args != null && args.length > 0) {
            serverIP = args[0];
        }
    }

    protected void initServerIP() {
        // Copies the chosen server address into the shared startup info as the server name.
        StartupInit.sysInfo.setSrvName(serverIP);
    }

    public static void main(String[] args) {
        Main gui = new Main(args);
        gui.init();
        gui.getTopPanel().setVisible(true);
    }
}
