/*
 * Reads the lines of a named log through an admin-info object, parses each into a Log of type
 * code, date, time and message, and shows the entries whose type checkbox is ticked as an HTML
 * table in an editor pane. onRefresh is the entry point. On its first call it obtains the
 * admin-info instance and builds the components. It then fills the owner's list and schedules
 * refreshDisplay on the event thread. Shared state lives on the owner panel (m_list, m_LogList,
 * m_busy, m_RefreshBtn). Every checkbox toggle runs onRefresh again, so the log is fetched anew,
 * not just redrawn.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGEditorPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Content Panel of "MonDisplayLogPanel".
 */
class MonDisplayLogContentPanel extends NFGContentPanel {
    /**
     * Its text is the log name passed to getLogLineCount; onRefresh rejects names longer than 32
     * characters.
     */
    private NFTextField                m_LogFilenameTFld;
    /**
     * One box per type code, in order 0 (this one) to 7 (m_DebugCbx); refreshDisplay reads them to
     * decide which rows to emit.
     */
    private NFCheckBox			m_EmergCbx;
    private NFCheckBox			m_AlertCbx;
    private NFCheckBox			m_CriticalCbx;
    private NFCheckBox			m_ErrorCbx;
    private NFCheckBox			m_WarningCbx;
    private NFCheckBox			m_NoticeCbx;
    private NFCheckBox			m_InfoCbx;
    private NFCheckBox			m_DebugCbx;
    /**
     * Obtained lazily in onRefresh and released and nulled in freeResources, so a later refresh
     * obtains it again.
     */
    private NFGAdminInfo		m_NFGAdminInfo;
    final MonDisplayLogPanel owner;

    MonDisplayLogContentPanel(MonDisplayLogPanel owner) {
        this.owner = owner;
    }
    
  /**
   * Puts the icon at column x, row 0. If the icon resource is missing, a blank label still fills
   * the cell, so the checkbox below it in row 1 stays under the right column.
   */
  private  void addLabel(NFGDefaultPanel p, int x, int imgLabelIcon) {
        Icon _icon = ResIcon.getIconRes(imgLabelIcon);
        if (null != _icon) {
            p.add(new NFLabel(_icon), x, 0, 1, 1);
        } else {
            p.add(new NFLabel(" "), x, 0, 1, 1);        
        }
    }

    /**
     * Runs once, from onRefresh behind the getIsVisited guard. It creates owner.m_list and
     * owner.m_LogList, which onRefresh and refreshDisplay both use, so neither may run before it.
     */
    private void initComponents() {
        owner.m_list = new ArrayList();

        m_LogFilenameTFld = new NFTextField();
	m_LogFilenameTFld.setPreferredSize(new Dimension(250, m_LogFilenameTFld.getPreferredSize().height));
	m_LogFilenameTFld.setMinimumSize(new Dimension(250, m_LogFilenameTFld.getPreferredSize().height));

        m_EmergCbx = new NFCheckBox(MonDisplayLogPanel.LOG_EMERG_STR, null);
        m_AlertCbx = new NFCheckBox(MonDisplayLogPanel.LOG_ALERT_STR, null);
        m_CriticalCbx = new NFCheckBox(MonDisplayLogPanel.LOG_CRIT_STR, null);
        m_ErrorCbx = new NFCheckBox(MonDisplayLogPanel.LOG_ERR_STR, null);
        m_WarningCbx = new NFCheckBox(MonDisplayLogPanel.LOG_WARN_STR, null);
        m_NoticeCbx = new NFCheckBox(MonDisplayLogPanel.LOG_NOTICE_STR, null);
        m_InfoCbx = new NFCheckBox(MonDisplayLogPanel.LOG_INFO_STR, null);
        m_DebugCbx = new NFCheckBox(MonDisplayLogPanel.LOG_DEBUG_STR, null);

	// A single listener serves all eight boxes.
	ActionListener actionListener = new ActionListener () {
	    public void actionPerformed(ActionEvent e) {
		onRefresh();
	    }
        };

        m_EmergCbx.addActionListener (actionListener);
        m_AlertCbx.addActionListener (actionListener);
        m_CriticalCbx.addActionListener (actionListener);
        m_ErrorCbx.addActionListener (actionListener);
        m_WarningCbx.addActionListener (actionListener);
        m_NoticeCbx.addActionListener (actionListener);
        m_InfoCbx.addActionListener (actionListener);
        m_DebugCbx.addActionListener (actionListener);
	// Every type starts visible.
	m_EmergCbx.setSelected(true);
	m_AlertCbx.setSelected(true);
	m_CriticalCbx.setSelected(true);
	m_ErrorCbx.setSelected(true);
	m_WarningCbx.setSelected(true);
	m_NoticeCbx.setSelected(true);
	m_InfoCbx.setSelected(true);
	m_DebugCbx.setSelected(true);

	// Column index in p equals the type code: icons in row 0, checkboxes in row 1. p is wrapped in
	// p0 at SOUTH, and the name field sits in p1 at NORTH.
	NFGDefaultPanel p0 = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
	NFGDefaultPanel p = new NFGDefaultPanel(new Insets(0, 0, 0, 0));
	p.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("MON_LOG_EVENT_TYPES")));
	p.setWeight(0,0);
	p.setAnchor(GridBagConstraints.WEST);
	addLabel(p, 0, 95);
	addLabel(p, 1, 96);
	addLabel(p, 2, 97);
	addLabel(p, 3, 98);
	addLabel(p, 4, 99);
	addLabel(p, 5, 100);
	addLabel(p, 6, 101);
	addLabel(p, 7, 102);
	p.add(m_EmergCbx, 0, 1, 1, 1);
	p.add(m_AlertCbx, 1, 1, 1, 1);
	p.add(m_CriticalCbx, 2, 1, 1, 1);
	p.add(m_ErrorCbx, 3, 1, 1, 1);
	p.add(m_WarningCbx, 4, 1, 1, 1);
	p.add(m_NoticeCbx, 5, 1, 1, 1);
	p.add(m_InfoCbx, 6, 1, 1, 1);
	p.add(m_DebugCbx, 7, 1, 1, 1);
	p0.setWeight(0,0);
	p0.add(p, 0, 0, 1, 1);
	NFGDefaultPanel p1 = new NFGDefaultPanel(new Insets(3, 3, 3, 3));
	p1.setWeight(0,0);
	p1.add(new NFLabel("Log Name:"), 0, 0, 1, 1);
	p1.add(m_LogFilenameTFld, 1, 0, 1, 1);

       
	owner.m_LogList = new NFGEditorPane(StartupInit.sysInfo.getMainApplet().getDocumentBase(), false);
	setLayout(new BorderLayout());
	add(p1, BorderLayout.NORTH);
	add(new NFLabel("   "), BorderLayout.EAST);
	add(new NFLabel("   "), BorderLayout.WEST);
	add(p0, BorderLayout.SOUTH);
	add(owner.m_LogList, BorderLayout.CENTER);
	owner.m_LogList.setEditable(false);
    }

    /**
     * Rebuilds the whole table from owner.m_list on every call: a header row, then one row per
     * non-null entry whose type box is ticked. onRefresh calls it on the event thread through
     * invokeLater.
     */
    final void refreshDisplay() {
	int i, n;
	MonDisplayLogPanel.Log log;
	n = owner.m_list.size();
	StringBuffer buf = new StringBuffer("");

	// Cleared first because the finished markup is added with insertHTML below.
	owner.m_LogList.setText("");
	buf.append("<TABLE cellSpacing=0 borderColorDark=#ffffff cellPadding=3 width=100% borderColorLight=#000000 border=0>");
	buf.append("<TBODY><TR bgColor=#999999>");
	buf.append("<TD width=5% height=16 ><FONT color=#ffffff>&nbsp;</FONT></TD>");
	buf.append("<TD width=10% height=16 ><FONT color=#ffffff>Date</FONT></TD>");
	buf.append("<TD width=7% height=16 ><FONT color=#ffffff>Time</FONT></TD>");
	buf.append("<TD width=78% height=16 ><FONT color=#ffffff>Description</FONT></TD></TR>");
	// Stripes follow the list index i, not the count of visible rows. If entries 0 and 2 are shown
	// and 1 is hidden, both visible rows get the grey background.
	for (i=0; i<n; i++) {
	    String _img_name_path = "./images/";
	    log = (MonDisplayLogPanel.Log)owner.m_list.get(i);
	    if (null == log) {
		continue;
            }
	    switch (log.getType()) {
		case 0:
    			// This continue applies to the for loop, not the switch, so an unticked type skips
    			// the whole row, including the shared date, time and message cells after the
    			// switch.
    			if (false == m_EmergCbx.isSelected())
    			    continue;
    			
    			buf.append("<TR ");
    			buf.append((0 == (i%2)) ? "bgColor=#E1E1E1>" : ">");
    			buf.append("<TD width=16 height=16>");
    			buf.append("<IMG height=16 width=16 src=").append(_img_name_path).append("log_emer.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_EMERG_STR).append("> ");
    			break;
		case 1:
    			if (false == m_AlertCbx.isSelected())
    			    continue;
    			
    			buf.append("<TR ");
    			buf.append((0 == (i%2)) ? "bgColor=#E1E1E1>" : ">");
    			buf.append("<TD width=16 height=16>");
    			buf.append("<IMG height=16 width=16 src=").append(_img_name_path).append("log_alrt.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_ALERT_STR).append("> ");
    			break;
		case 2:
    			if (false == m_CriticalCbx.isSelected())
    			    continue;
    			
    			buf.append("<TR ");
    			buf.append((0 == (i%2)) ? "bgColor=#E1E1E1>" : ">");
    			buf.append("<TD width=16 height=16>");
    			buf.append("<IMG height=16 width=16 src=").append(_img_name_path).append("log_crit.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_CRIT_STR).append("> ");
    			break;
		case 3:
    			if (false == m_ErrorCbx.isSelected())
    			    continue;

    			buf.append("<TR ");
    			buf.append((0 == (i%2)) ? "bgColor=#E1E1E1>" : ">");
    			buf.append("<TD width=16 height=16>");
    			buf.append("<IMG height=16 width=16 src=").append(_img_name_path).append("log_err.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_ERR_STR).append("> ");
    			break;
		case 4:
    			if (false == m_WarningCbx.isSelected())
    			    continue;

    			buf.append("<TR ");
    			buf.append((0 == (i%2)) ? "bgColor=#E1E1E1>" : ">");
    			buf.append("<TD width=16 height=16>");
    			buf.append("<IMG height=16 width=16 src=").append(_img_name_path).append("log_warn.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_WARN_STR).append("> ");
    			break;
		case 5:
    		    if (false == m_NoticeCbx.isSelected())
		        continue;

    			buf.append("<TR ");
    			buf.append((0 == (i%2)) ? "bgColor=#E1E1E1>" : ">");
    			buf.append("<TD width=16 height=16>");
    			buf.append("<IMG height=16 width=16 src=").append(_img_name_path).append("log_noti.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_NOTICE_STR).append("> ");
    			break;
		case 6:
    			if (false == m_InfoCbx.isSelected())
    			    continue;

    			buf.append("<TR ");
    			buf.append((0 == (i%2)) ? "bgColor=#E1E1E1>" : ">");
    			buf.append("<TD width=16 height=16>");
    			buf.append("<IMG height=16 width=16 src=").append(_img_name_path).append("log_info.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_INFO_STR).append("> ");
    			break;
		case 7:
    			if (false == m_DebugCbx.isSelected())
    			    continue;

    			buf.append("<TR ");
    			buf.append((0 == (i%2)) ? "bgColor=#E1E1E1>" : ">");
    			buf.append("<TD width=16 height=16>");
    			buf.append("<IMG height=16 width=16 src=").append(_img_name_path).append("log_debg.gif border=0 ALT=").append(MonDisplayLogPanel.LOG_DEBUG_STR).append("> ");
    			break;
	    	}
            // Shared tail for every emitted row. Date, time and message pass through escapeHtml,
            // so a message containing "<b>" shows as text rather than markup.
            buf.append("</TD>");
            buf.append("<TD height=16 nowrap>");
            buf.append(escapeHtml(log.getDate())).append("</TD>");
            buf.append("<TD height=16 nowrap>");
            buf.append(escapeHtml(log.getTime())).append("</TD>");
            buf.append("<TD height=16 nowrap>");
            buf.append("<FONT face=arial size=2 color=black>");
            buf.append(escapeHtml(log.getMessage())).append("</FONT></TD></TR>");
	}
	buf.append("</TBODY></TABLE>");
	owner.m_LogList.insertHTML(buf.toString());
	// Removing and re-adding the pane at CENTER, then calling doLayout, lays the container out
	// again around the new content.
	remove(owner.m_LogList);
	add(owner.m_LogList, BorderLayout.CENTER);
	doLayout();
    }

    /**
     * Null gives an empty string. The five HTML-special characters become entities, for example
     * a<b becomes a&lt;b.
     */
    private static String escapeHtml(String s) {
	if (null == s)
	    return "";
	// The initial capacity is only the input length; the buffer grows when entities lengthen the
	// text.
	StringBuffer out = new StringBuffer(s.length());
	for (int k = 0; k < s.length(); k++) {
	    char c = s.charAt(k);
	    switch (c) {
	    case '&': out.append("&amp;"); break;
	    case '<': out.append("&lt;"); break;
	    case '>': out.append("&gt;"); break;
	    case '"': out.append("&quot;"); break;
	    case '\'': out.append("&#39;"); break;
	    default: out.append(c);
	    }
	}
	return out.toString();
    }

    /**
     * Order matters: get the admin info, build the UI once, validate the name, claim the busy
     * flag, fetch, then display later.
     */
    public void onRefresh() {
	// If no instance is available, it returns silently and nothing is built or shown.
	if (null == m_NFGAdminInfo) {
	    m_NFGAdminInfo = NFGAdminInfo.getInstance();
	    if (null == m_NFGAdminInfo) {
		return;
	    }
        }
        if (false == getIsVisited()) {
	    initComponents();
	    setIsVisited();
        }

	String logName = m_LogFilenameTFld.getText();
	// A 33-character name beeps, logs a message and fetches nothing; up to 32 characters proceed.
	if (logName.length() > 32) {
	    Toolkit.getDefaultToolkit().beep();
	    MsgLog.sharedInstance().println(Globalizer.res.getString("MON_LOG_INV_LOG_NAME"));
	    return;
	}

	// Ignores a refresh while one is pending. The flag and the disabled button are reset only
	// inside the Runnable below, after the display is rebuilt.
	if (owner.m_busy) {
	    return;
	}
	owner.m_busy = true;
	owner.m_RefreshBtn.setEnabled(false);
	int i, n;
	String str;
	n = m_NFGAdminInfo.getLogLineCount(logName);
	owner.m_list.clear();
	for (i=n-1; i>=0; i--) {
	    str = m_NFGAdminInfo.getLogLine(i);
	    if (null != str)
		owner.m_list.add(parse(str));
	}
	// The table is drawn on the event thread; clearing the busy state there keeps the button
	// disabled until the new content is in place.
	SwingUtilities.invokeLater(
	    new Runnable() {
		public void run() {
		    refreshDisplay();
		    owner.m_busy = false;
		    owner.m_RefreshBtn.setEnabled(true);
		}
	    });
    }

    /**
     * Nothing on this panel is applied, so it always reports success.
     */
    public boolean onApply() {
	return true;
    }

    /**
     * No field here is validated as data; the log-name length check happens in onRefresh.
     */
    public boolean isDataValid(boolean all) {
	return true;
    }

    public String getTitle() {
        return Globalizer.res.getString("MON_DIS_LOG");
    }

    public String getHelp() {
        return Globalizer.res.getString("MON_DIS_LOG_HELP");
    }

    /**
     * Releases and nulls the instance so the next onRefresh obtains a fresh one.
     */
    public void freeResources() {
	if (null != m_NFGAdminInfo) {
	    m_NFGAdminInfo.release();
	    m_NFGAdminInfo = null;
        }
    }

    /**
     * Maps the type character to codes 0 to 7 in checkbox order. Any other character falls back to
     * 6, the same as 'I', so 'x' gives 6.
     */
    public int parseMsgType(char msgType) {
	switch (msgType) {
	case '!' : return 0;
	case 'A' : return 1;
	case 'C' : return 2;
	case 'E' : return 3;
	case 'W' : return 4;
	case 'N' : return 5;
	case 'I' : return 6;
	case 'D' : return 7;
	}
	return 6;
    }

    /**
     * Splits on spaces: token 1 is the date, token 2 the time, token 3 the type, and the rest is
     * the message. Missing tokens keep their defaults of empty strings and 'I' (code 6). "d1 t1 E
     * disk full" gives type 3, date "d1", time "t1" and message "disk full " with a trailing
     * space.
     */
    public MonDisplayLogPanel.Log parse(String line) {
	StringTokenizer st = new StringTokenizer (line, " ");
	String dt = "", tm = "";
	char msgType = 'I';
	StringBuffer msgBody = new StringBuffer("");
	String str;

	if (st.hasMoreTokens()) {
	    str = st.nextToken();
	    if (null != str)
		dt = str;
	} else
	    return new MonDisplayLogPanel.Log(parseMsgType(msgType), dt, tm, msgBody.toString());

	if (st.hasMoreTokens()) {
	    str = st.nextToken();
	    if (null != str)
		tm = str;
	} else
	    return new MonDisplayLogPanel.Log(parseMsgType(msgType), dt, tm, msgBody.toString());

	if (st.hasMoreTokens()) {
	    str = st.nextToken();
	    // Only the first character counts, so "Err" gives 'E' and code 3.
	    if (null != str)
		msgType = str.charAt(0);
	} else
	    return new MonDisplayLogPanel.Log(parseMsgType(msgType), dt, tm, msgBody.toString());

	// Each token is appended with one space after it. Runs of spaces in the source collapse
	// because the tokenizer skips empty tokens.
	while (st.hasMoreTokens()) {
	    str = st.nextToken();
	    if (null != str)
		msgBody.append(str).append(" ");
	}
	return new MonDisplayLogPanel.Log(parseMsgType(msgType), dt, tm, msgBody.toString());
    }
}
