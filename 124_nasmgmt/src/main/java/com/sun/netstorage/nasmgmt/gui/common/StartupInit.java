/*
 * Provides one shared SystemInfo, created when the interface is first used. GUI code reads the
 * server name, port, protocol, toolkit and main applet through it, and each value keeps its
 * default until a setter stores a new one.
 */
package com.sun.netstorage.nasmgmt.gui.common;

import com.sun.netstorage.nasmgmt.gui.app.MainApplet;
import com.sun.netstorage.nasmgmt.gui.ui.HelpManager;

import java.awt.Frame;
import java.awt.Toolkit;

/*
 * StartupInit.java
 *
 * Data for startup initialization
 */
public interface StartupInit {

    /**
     * static instance of system information
     */
    public static final SystemInfo sysInfo = new SystemInfo();

    /**
     * Vendor constants
     */
    public static final int VENDOR_PROCOM = 0;
    public static final int VENDOR_STORAGETEK = 1;

    class SystemInfo {
        private MainApplet mainApplet;
        private String srvName;
        /**
         * -1 here and the empty m_protocol mark port and protocol as not yet set, and the getters
         * return them unchanged.
         */
        private int m_port = -1;
        private String m_protocol = "";
        private Toolkit kit;

        public SystemInfo() {
        }

        public String getSrvName() {
            return srvName;
        }

        public void setSrvName(String name) {
            srvName = name;
        }

        public MainApplet getMainApplet() {
            return this.mainApplet;
        }

        /**
         * Returns the same object as getMainApplet, typed in its HelpManager role; it is null
         * until setMainApplet runs.
         */
        public HelpManager getHelpManager() {
            return mainApplet;
        }

        /**
         * Dereferences mainApplet, so calling this before setMainApplet throws
         * NullPointerException.
         */
        public Frame getTopFrame() {
            return mainApplet.getTopPanel();
        }

        public void setMainApplet(MainApplet mainAppletArg) {
            mainApplet = mainAppletArg;
        }

        public void setPort(int port) {
            m_port = port;
        }

        public int getPort() {
            return m_port;
        }

        public void setProtocol(String protocol) {
            m_protocol = protocol;
        }

        public String getProtocol() {
            return m_protocol;
        }

        public Toolkit getKit() {
            return this.kit;
        }

        public void setKit(Toolkit kitArg) {
            this.kit = kitArg;
        }

    }

}
