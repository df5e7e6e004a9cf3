package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.EventQueue;
import java.util.StringTokenizer;

/*
 * Worker thread started by Viewer.refreshBootlogContent() that builds
 * the HTML table of the filtered log lines.
 */

class MonDisplayLogPanel$18 extends Thread {

    final MonDisplayLogPanel.Viewer viewer;

MonDisplayLogPanel$18(MonDisplayLogPanel.Viewer _viewer) {
    super();
    viewer = _viewer;
}

public void run() {
    StringBuffer tempLog = new StringBuffer();
    tempLog.append("<TABLE cellSpacing=0 borderColorDark=#ffffff cellPadding=3 width=100% borderColorLight=#000000 border=0>");
    tempLog.append("<TBODY><TR bgColor=#999999>");
    tempLog.append("<TD width=5% height=16 ><FONT color=#ffffff>&nbsp;</FONT></TD>");
    tempLog.append("<TD width=10% height=16 ><FONT color=#ffffff>Date</FONT></TD>");
    tempLog.append("<TD width=7% height=16 ><FONT color=#ffffff>Time</FONT></TD>");
    tempLog.append("<TD width=78% height=16 ><FONT color=#ffffff>Description</FONT></TD>");
    tempLog.append("</TR>");
    String tempStr;
    // The loop reads the owner's bootlogContent from this worker thread, so the list must not be
    // replaced or changed while a build is running.
    final int bootlogSize = this.viewer.owner.bootlogContent.size();
    StringTokenizer bootlogLine = null;
    int colorCount = 0;
    // colorCount only advances for rows actually emitted, so filtered lines do not break the
    // alternating shading.
    for (int i = 0; i < bootlogSize; i++) {
        tempStr = (String)this.viewer.owner.bootlogContent.get(i);

        // Null check to handle remote default log file
        if (null != tempStr) {
            bootlogLine = new StringTokenizer(tempStr, " ");

            String logSeverity = "";
            String logTime = "";
            String logDate = "";
            StringBuffer logText = null;

            try {
                // Each line is expected as "date time severity text...". A line with fewer than
                // four tokens throws here, and only that line is skipped.
                logDate = bootlogLine.nextToken();
                logTime = bootlogLine.nextToken();
                logSeverity = bootlogLine.nextToken();
                // Filtered lines are skipped before the description is read, so a filtered short
                // line does not stop the loop.
                if (this.viewer.isFiltered(logSeverity)) {
                    continue;
                }
                logText = new StringBuffer(bootlogLine.nextToken());
                while (bootlogLine.hasMoreTokens()) {
                    logText.append(" ").append(bootlogLine.nextToken());
                }
            } catch (Exception e) {
                continue;
            }

            // Insert the HTML format with Icon
            tempLog.append(this.viewer.formatIcon(logSeverity, (colorCount++ % 2 == 0)));
            tempLog.append(MonDisplayLogPanel.HTML_TD_TRAILER);

            // Insert the Date
            tempLog.append(MonDisplayLogPanel.HTML_TD_HEADER2).append(
                logDate).append(MonDisplayLogPanel.HTML_TD_TRAILER);

            // Insert the Time
            tempLog.append(MonDisplayLogPanel.HTML_TD_HEADER2).append(
                logTime).append(MonDisplayLogPanel.HTML_TD_TRAILER);

            // Insert the description
            tempLog.append(MonDisplayLogPanel.HTML_TD_HEADER2);
            tempLog.append(MonDisplayLogPanel.HTML_FONT_HEADER).append(
                logText).append(MonDisplayLogPanel.HTML_FONT_TRAILER).append(MonDisplayLogPanel.HTML_TD_TRAILER)
                .append(MonDisplayLogPanel.HTML_TR_TRAILER);
        }
    }
    tempLog.append("</TBODY></TABLE>");
    // nLine is the raw line count including filtered and null lines, not the number of rows shown.
    final int nLine = bootlogSize;

    EventQueue.invokeLater(new MonDisplayLogPanel$19(this,nLine,tempLog));
}
}
