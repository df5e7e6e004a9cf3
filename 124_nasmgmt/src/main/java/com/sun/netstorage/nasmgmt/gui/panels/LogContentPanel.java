/*
 * Shows the server's log as an HTML table in a read-only editor pane, filtered by eight event-type
 * checkboxes. On the first onRefresh the panel builds its widgets and creates the shared entry
 * list on its owner. Each onRefresh then fetches every log line from the admin info object, parses
 * it into a Log and stores it in owner.m_list. refreshDisplay turns that list into HTML, skipping
 * entries whose type checkbox is cleared, and runs again whenever a checkbox fires through
 * EventTypeListener. freeResources releases the admin info object so the next refresh obtains a
 * new one.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGEditorPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Icon;

class LogContentPanel extends NFGContentPanel {
    // UI components
    private NFCheckBox m_EmergCbx;
    private NFCheckBox m_AlertCbx;
    private NFCheckBox m_CriticalCbx;
    private NFCheckBox m_ErrorCbx;
    private NFCheckBox m_WarningCbx;
    private NFCheckBox m_NoticeCbx;
    private NFCheckBox m_InfoCbx;
    private NFCheckBox m_DebugCbx;
    /**
     * Holds the state this panel writes into: m_list of parsed entries and the m_LogList editor
     * pane, both created in initComponents.
     */
    private final MonDisplayLogPanel owner;

    LogContentPanel(MonDisplayLogPanel owner) {
        this.owner = owner;
    }

    /**
     * Puts the icon for resource id nType in column x of row 0, above the checkbox in the same
     * column. When no icon is found, a blank label keeps that column's cell filled.
     */
    private void addLabel(NFGDefaultPanel p, int x, int nType) {
        Icon imageIcon = ResIcon.getIconRes(nType);
        if (imageIcon != null) {
            p.add(new NFLabel(imageIcon), x, 0, 1, 1);
        } else {
            p.add(new NFLabel(" "), x, 0, 1, 1);
        }
    }

    /**
     * Builds every widget once and creates owner.m_list and owner.m_LogList, so it must run before
     * refreshDisplay or onRefresh touch them. onRefresh enforces this with the visited flag.
     */
    private void initComponents() {
        owner.m_list = new ArrayList();
        //
        // create event type checkboxes
        //
        m_EmergCbx = new NFCheckBox(MonDisplayLogPanel.LOG_EMERG_STR, null);
        m_AlertCbx = new NFCheckBox(MonDisplayLogPanel.LOG_ALERT_STR, null);
        m_CriticalCbx = new NFCheckBox(MonDisplayLogPanel.LOG_CRIT_STR, null);
        m_ErrorCbx = new NFCheckBox(MonDisplayLogPanel.LOG_ERR_STR, null);
        m_WarningCbx = new NFCheckBox(MonDisplayLogPanel.LOG_WARN_STR, null);
        m_NoticeCbx = new NFCheckBox(MonDisplayLogPanel.LOG_NOTICE_STR, null);
        m_InfoCbx = new NFCheckBox(MonDisplayLogPanel.LOG_INFO_STR, null);
        m_DebugCbx = new NFCheckBox(MonDisplayLogPanel.LOG_DEBUG_STR, null);
        //
        // add action listener
        //
        ActionListener al = new EventTypeListener(this);
        // One listener instance serves all eight boxes, so toggling any of them rebuilds the whole
        // table.
        m_EmergCbx.addActionListener(al);
        m_AlertCbx.addActionListener(al);
        m_CriticalCbx.addActionListener(al);
        m_ErrorCbx.addActionListener(al);
        m_WarningCbx.addActionListener(al);
        m_NoticeCbx.addActionListener(al);
        m_InfoCbx.addActionListener(al);
        m_DebugCbx.addActionListener(al);
        //
        // intall default selection....
        //
        m_EmergCbx.setSelected( true );
        m_AlertCbx.setSelected( true );
        m_CriticalCbx.setSelected( true );
        m_ErrorCbx.setSelected( true );
        m_WarningCbx.setSelected( true );
        m_NoticeCbx.setSelected( true );
        m_InfoCbx.setSelected( true );
        m_DebugCbx.setSelected( true );
        // The boxes sit in two nested grids: eventspanel holds icons in row 0 and checkboxes in
        // row 1, one column per type, and panel wraps it for the bottom edge.
        NFGDefaultPanel panel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        NFGDefaultPanel eventspanel = new NFGDefaultPanel(new Insets(0, 0, 0, 0));
        eventspanel.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("MON_LOG_EVENT_TYPES")));

        eventspanel.setWeight(0, 0);
        eventspanel.setAnchor(GridBagConstraints.WEST);
        // Columns 0 to 7 follow the same order as the checkboxes added below, so each icon sits
        // over its own box.
        addLabel(eventspanel, 0, 83);
        addLabel(eventspanel, 1, 84);
        addLabel(eventspanel, 2, 85);
        addLabel(eventspanel, 3, 86);
        addLabel(eventspanel, 4, 87);
        addLabel(eventspanel, 5, 88);
        addLabel(eventspanel, 6, 89);
        addLabel(eventspanel, 7, 90);
        eventspanel.add(m_EmergCbx, 0, 1, 1, 1);
        eventspanel.add(m_AlertCbx, 1, 1, 1, 1);
        eventspanel.add(m_CriticalCbx, 2, 1, 1, 1);
        eventspanel.add(m_ErrorCbx, 3, 1, 1, 1);
        eventspanel.add(m_WarningCbx, 4, 1, 1, 1);
        eventspanel.add(m_NoticeCbx, 5, 1, 1, 1);
        eventspanel.add(m_InfoCbx, 6, 1, 1, 1);
        eventspanel.add(m_DebugCbx, 7, 1, 1, 1);
        panel.setWeight(0, 0);
        panel.add(eventspanel, 0, 0, 1, 1);
        //
        // INITIALIZE HTML EDITOR PANE
        //
        owner.m_LogList = new NFGEditorPane(StartupInit.sysInfo.getMainApplet().getDocumentBase(), false);
        //
        // Compose the 'this' panel
        //
        setLayout(new BorderLayout());
        // Blank labels pad the north, east and west edges, while the south edge receives the
        // checkbox panel.
        add(new NFLabel("   "), BorderLayout.NORTH);
        add(new NFLabel("   "), BorderLayout.EAST);
        add(new NFLabel("   "), BorderLayout.WEST);
        //
        // install panel into bottom of "this"
        //
        add(panel, BorderLayout.SOUTH);
        //
        // Install refresh list into here, this occupies most
        // space
        //
        add(owner.m_LogList, BorderLayout.CENTER);
        owner.m_LogList.setEditable(false);
    }

    /**
     * Escapes HTML markup characters so log text is shown literally.
     */
    private static String escapeHtml(String s) {
        // Example: "a<b & c" becomes "a&lt;b &amp; c". Quotes are left as they are, since the text
        // only goes into element content.
        StringBuffer out = new StringBuffer(s.length());
        for (int n = 0; n < s.length(); n++) {
            char c = s.charAt(n);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    //
    // rebuild the HTML table from the log entries of the selected event types
    //
    final void refreshDisplay() {
        // Reads only owner.m_list and the checkbox states, so it can be called any number of times
        // after initComponents. The pane is cleared first so that insertHTML does not add to the
        // previous table.
        int size = owner.m_list.size();
        StringBuffer html = new StringBuffer("");
        owner.m_LogList.setText("");
        html.append("<TABLE cellSpacing=0 borderColorDark=#ffffff cellPadding=3 width=100% borderColorLight=#000000 border=0>");
        html.append("<TBODY><TR bgColor=#999999>");
        html.append("<TD width=5% height=16 ><FONT color=#ffffff>&nbsp;</FONT></TD>");
        html.append("<TD width=10% height=16 ><FONT color=#ffffff>Date</FONT></TD>");
        html.append("<TD width=7% height=16 ><FONT color=#ffffff>Time</FONT></TD>");
        html.append("<TD width=78% height=16 ><FONT color=#ffffff>Description</FONT></TD></TR>");
        // Each type case either opens the row and icon cell or continues to the next entry when
        // its box is cleared, so a hidden entry adds nothing. Null entries are skipped as well.
        for (int i = 0; i < size; i++) {
            MonDisplayLogPanel.Log log = (MonDisplayLogPanel.Log) owner.m_list.get(i);
            if (null != log) {
                String m_imgdir = "./images/";
                switch (log.getType()) {
                    case MonDisplayLogPanel.LOG_EMERG:
                        if (m_EmergCbx.isSelected()) {
                            // Row shading follows index i in the full list, not the count of shown
                            // rows: entries 0 and 2 are shaded, and if entry 1 is hidden those two
                            // shaded rows appear next to each other.
                            html.append("<TR ").append((0 == i % 2 ? "bgColor=#E1E1E1>" : ">"));
                            html.append("<TD width=5% height=16>");
                            html.append("<IMG height=16 width=16 src=").append(m_imgdir).append("log_emer.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_EMERG_STR).append("> ");
                        } else {
                            continue;
                        }
                        break;
                    case MonDisplayLogPanel.LOG_ALERT:
                        if (m_AlertCbx.isSelected()) {
                            html.append("<TR ").append((0 == i % 2 ? "bgColor=#E1E1E1>" : ">"));
                            html.append("<TD width=5% height=16>");
                            html.append("<IMG height=16 width=16 src=").append(m_imgdir).append("log_alrt.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_ALERT_STR).append("> ");
                        } else {
                            continue;
                        }
                        break;
                    case MonDisplayLogPanel.LOG_CRIT:
                        if (m_CriticalCbx.isSelected()) {
                            html.append("<TR ").append((0 == i % 2 ? "bgColor=#E1E1E1>" : ">"));
                            html.append("<TD width=5% height=16>");
                            html.append("<IMG height=16 width=16 src=").append(m_imgdir).append("log_crit.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_CRIT_STR).append("> ");
                        } else {
                            continue;
                        }
                        break;
                    case MonDisplayLogPanel.LOG_ERR:
                        if (m_ErrorCbx.isSelected()) {
                            html.append("<TR ").append((0 == i % 2 ? "bgColor=#E1E1E1>" : ">"));
                            html.append("<TD width=5% height=16>");
                            html.append("<IMG height=16 width=16 src=").append(m_imgdir).append("log_err.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_ERR_STR).append("> ");
                        } else {
                            continue;
                        }
                        break;
                    case MonDisplayLogPanel.LOG_WARNING:
                        if (m_WarningCbx.isSelected()) {
                            html.append("<TR ").append((0 == i % 2 ? "bgColor=#E1E1E1>" : ">"));
                            html.append("<TD width=5% height=16>");
                            html.append("<IMG height=16 width=16 src=").append(m_imgdir).append("log_warn.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_WARN_STR).append("> ");
                        } else {
                            continue;
                        }
                        break;
                    case MonDisplayLogPanel.LOG_NOTICE:
                        if (m_NoticeCbx.isSelected()) {
                            html.append("<TR ").append((0 == i % 2 ? "bgColor=#E1E1E1>" : ">"));
                            html.append("<TD width=5% height=16>");
                            html.append("<IMG height=16 width=16 src=").append(m_imgdir).append("log_noti.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_NOTICE_STR).append("> ");
                        } else {
                            continue;
                        }
                        break;
                    case MonDisplayLogPanel.LOG_INFO:
                        if (m_InfoCbx.isSelected()) {
                            html.append("<TR ").append((0 == i % 2 ? "bgColor=#E1E1E1>" : ">"));
                            html.append("<TD width=5% height=16>");
                            html.append("<IMG height=16 width=16 src=").append(m_imgdir).append("log_info.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_INFO_STR).append("> ");
                        } else {
                            continue;
                        }
                        break;
                    case MonDisplayLogPanel.LOG_DEBUG:
                        if (m_DebugCbx.isSelected()) {
                            html.append("<TR ").append((0 == i % 2 ? "bgColor=#E1E1E1>" : ">"));
                            html.append("<TD width=5% height=16>");
                            html.append("<IMG height=16 width=16 src=").append(m_imgdir).append("log_debg.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_DEBUG_STR).append("> ");
                        } else {
                            continue;
                        }
                        break;
                }
                // date
                html.append("</TD>");
                // Every shown entry gets the same tail of date, time and message cells. Each value
                // is escaped, so log text containing < or & appears literally instead of as
                // markup.
                html.append("<TD height=16>");
                html.append(escapeHtml(log.getDate())).append("</TD>");
                // time
                html.append("<TD height=16>");
                html.append(escapeHtml(log.getTime())).append("</TD>");
                // description
                html.append("<TD height=16 nowrap>");
                html.append("<FONT face=arial size=2 color=black>");
                html.append(escapeHtml(log.getMessage())).append("</FONT></TD></TR>");
            }

        }
        html.append("</TBODY></TABLE>");
        owner.m_LogList.insertHTML(html.toString());
        // After the new content is inserted, the pane is removed, added back at CENTER, and the
        // layout is redone.
        remove(owner.m_LogList);
        add(owner.m_LogList, BorderLayout.CENTER);
        doLayout();
    }

    /**
     * Cached instance from NFGAdminInfo.getInstance. It is null until the first successful refresh
     * and becomes null again after freeResources.
     */
    private NFGAdminInfo m_NFGAdminInfo;

    /**
     * Refresh panel with data from server.
     */

    public void onRefresh() {
        // init members only once
        if (!getIsVisited()) {
            // Runs only on the first visit; later refreshes reuse the same widgets and list.
            initComponents();
            setIsVisited();
        }
        if (null == m_NFGAdminInfo) {
            // A null result leaves the field null, so the next onRefresh tries getInstance again,
            // and the return leaves the table's previous contents in place.
            m_NFGAdminInfo = NFGAdminInfo.getInstance();
            // If NFGAdminInfo is still null, we couldn't connect to server.
            if (null == m_NFGAdminInfo) {
                return;
            }
        }
        int j, i;
        owner.m_LogList.setText("");
        // Line indexes run from 0 to j-1 and the loop walks them backwards, so server line j-1
        // becomes entry 0 and the top row of the table. With j = 0 the list ends up empty and only
        // the header row is shown.
        j = m_NFGAdminInfo.getLogLineCount(false);
        // Emptied before refilling so that repeated refreshes do not duplicate entries.
        owner.m_list.clear();
        for (i = j - 1; i >=0; i--) {
            String strBuf = m_NFGAdminInfo.getLogLine(i);
            owner.m_list.add(parse(strBuf));
        }
        refreshDisplay();
    }

    /**
     * Returns true without doing anything, since the panel holds no settings to save.
     */
    public boolean onApply() {
        return true;
    }

    /**
     * Maps the first character of the third log field to a type constant. Any character not
     * listed, such as 'x', falls back to LOG_INFO.
     */
    public int parseMsgType(char type) {
        int nType = MonDisplayLogPanel.LOG_INFO;
        switch (type) {
            case '!':
                nType = MonDisplayLogPanel.LOG_EMERG;
                break;
            case 'A':
                nType = MonDisplayLogPanel.LOG_ALERT;
                break;
            case 'C':
                nType = MonDisplayLogPanel.LOG_CRIT;
                break;
            case 'E':
                nType = MonDisplayLogPanel.LOG_ERR;
                break;
            case 'W':
                nType = MonDisplayLogPanel.LOG_WARNING;
                break;
            case 'N':
                nType = MonDisplayLogPanel.LOG_NOTICE;
                break;
            case 'D':
                nType = MonDisplayLogPanel.LOG_DEBUG;
                break;
            case 'I':
                nType = MonDisplayLogPanel.LOG_INFO;
                break;
        }
        return nType;
    }

    /**
     * Splits on spaces: the first token is the date, the second the time, the third supplies the
     * type character, and the rest join into the message with one space after each word. For "d1
     * t1 W disk almost full" this gives date "d1", time "t1", LOG_WARNING and "disk almost full ".
     * Missing fields keep their defaults, so an empty line yields an empty date, time and message
     * with type LOG_INFO. Runs of spaces collapse, because StringTokenizer returns no empty
     * tokens.
     */
    public MonDisplayLogPanel.Log parse(String s) {
        StringTokenizer pst = new StringTokenizer(s, " ");
        String date = "";
        String time = "";
        char type = 'I';
        StringBuffer strBuf = new StringBuffer("");
        if (pst.hasMoreTokens()) {
            String pToken = pst.nextToken();
            if (null != pToken) date = pToken;
            if (pst.hasMoreTokens()) {
                String pToken2 = pst.nextToken();
                if (null != pToken2) time = pToken2;
                if (pst.hasMoreTokens()) {
                    String pToken3 = pst.nextToken();
                    if (null != pToken3) type = pToken3.charAt(0);
                    while (pst.hasMoreTokens()) {
                        String pToken4 = pst.nextToken();
                        if (null != pToken4) strBuf.append(pToken4).append(" ");
                    }
                }
            }
        }
        // owner.new creates the inner Log class bound to the owning MonDisplayLogPanel.
        return owner.new Log(parseMsgType(type), date, time, strBuf.toString());
    }

    public boolean isDataValid(boolean doPopup) {
        return true;
    }

    public String getTitle() {
        return Globalizer.res.getString("MON_DIS_LOG");
    }

    public String getHelp() {
        return Globalizer.res.getString("MON_DIS_LOG_HELP");
    }

    /**
     * Releases the cached admin info and clears the field, so the next onRefresh calls getInstance
     * again.
     */
    public void freeResources() {
        if (null != m_NFGAdminInfo) {
            m_NFGAdminInfo.release();
            m_NFGAdminInfo = null;
        }
    }
}
