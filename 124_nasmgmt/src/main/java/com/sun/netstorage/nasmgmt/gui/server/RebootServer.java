/*
 * Static helpers ask the server, through the shared NFGAdminInfo instance, to reboot the whole
 * server or only this head. Each prints a message if shutDownServer fails and always releases the
 * instance afterwards.
 */
package com.sun.netstorage.nasmgmt.gui.server;

public class RebootServer {

    public static void reboot() {
        NFGAdminInfo ni = NFGAdminInfo.getInstance();
        if (! ni.shutDownServer('r'))
            System.out.println("NwkDomainPanel.reboot()... shutDownServer() failed");
        ni.release();
    }

    /**
     * Reboots only this head of a multi-head server.
     */
    public static void rebootThisHead() {
        NFGAdminInfo ni = NFGAdminInfo.getInstance();
        if (! ni.shutDownServer(NFGAdminInfo.SRV_STATE_REBOOT_HEAD))
            System.out.println("RebootServer.rebootThisHead()... shutDownServer() failed");
        ni.release();
    }
}
