/*
 * Writes a CPU load and peak pair, captured at construction, into the identity panel's CPU text
 * field when run, using the panel's load/peak message pattern.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import java.text.MessageFormat;

final class CpuLoadRunnable implements Runnable {
    private final int cpuLoad;
    private final int cpuPeak;
    private final SystemPanel.IdentityPanel identityPanel;

    CpuLoadRunnable(final SystemPanel.IdentityPanel p,
            final int load, final int peak) {
        identityPanel = p;
        cpuLoad = load;
        cpuPeak = peak;
    }

    public void run() {
        // A negative load or peak is treated as no reading, and the field keeps its old text. For
        // example, load 12 and peak 40 fill the pattern with "12" and "40".
        if (cpuLoad >= 0 && cpuPeak >= 0) {
            Object[] params = new Object[2];
            params[0] = new Integer(cpuLoad).toString();
            params[1] = new Integer(cpuPeak).toString();
            String cpuLoadPeak = MessageFormat.format(SystemPanel.SYSTAT_CPU_LOAD_PEAK, params);
            identityPanel.m_CPU.setText(cpuLoadPeak);
        }
    }
}
