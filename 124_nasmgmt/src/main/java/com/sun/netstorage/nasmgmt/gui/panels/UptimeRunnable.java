/*
 * Keeps an uptime value captured at construction and, when run, shows the identity panel's
 * formatted version of it in the uptime field.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

final class UptimeRunnable implements Runnable {
    private final int uptime;
    private final SystemPanel.IdentityPanel identityPanel;

    UptimeRunnable(final SystemPanel.IdentityPanel p, final int u) {
        identityPanel = p;
        uptime = u;
    }

    public void run() {
        // Every value, negative ones included, goes straight to getSystemUptime for formatting.
        identityPanel.m_UpTime.setText(identityPanel.getSystemUptime(uptime));
    }
}
