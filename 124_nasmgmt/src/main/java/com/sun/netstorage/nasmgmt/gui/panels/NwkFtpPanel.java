/*
 * Shows and edits the server's FTP settings: a master FTP check box gates the guest, user, admin
 * and log boxes, and the log box gates the log file name field. onRefresh fetches the shared
 * NwkFtpInfo once and copies its integer flags (1 meaning on) and log file name into the controls.
 * onApply writes the controls back into the same Info object and sends it with setFtpEnv.
 * freeResources releases that object, so onApply needs a prior onRefresh to have anything to save.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NwkFtpInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

public class NwkFtpPanel extends NFGContentPanel {

    private NFCheckBox      m_EnableFTP, m_GuestCbx, m_UserCbx, m_AdminCbx, m_LogCbx;
    private NFLabel         m_LogFileLbl;
    private NFLimitTextField m_LogFile;
    private NwkFtpInfo      m_FtpInfo = null;


    public NwkFtpPanel(ISelectPanel panel) {
        super(panel);
        m_EnableFTP = new NFCheckBox(Globalizer.res.getString("NWK_FTP_ENABLE"),
                                        null);
        // Each click on the master box re-applies the enabled state of every dependent control.
        m_EnableFTP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableCbx (m_EnableFTP.isSelected());
            }
        });
        m_EnableFTP.setToolTipText("File Transfer Protocol");

        m_GuestCbx = new NFCheckBox(Globalizer.res.getString("NWK_FTP_GUEST"), "");
        m_UserCbx = new NFCheckBox(Globalizer.res.getString("NWK_FTP_USER"), "");
        m_AdminCbx = new NFCheckBox(Globalizer.res.getString("NWK_FTP_ADMIN"), "");
        m_LogCbx = new NFCheckBox(Globalizer.res.getString("NWK_FTP_LOG"), "");
        m_LogCbx.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The label and field follow the log box directly; enableCbx disables this box
                // while FTP is off.
                m_LogFileLbl.setEnabled(m_LogCbx.isSelected());
                m_LogFile.setEnabled(m_LogCbx.isSelected());
            }
        });
        m_LogFileLbl = new NFLabel("Log File Name");
        m_LogFile = new NFLimitTextField(64, 20);

        NFGDefaultPanel	options = new NFGDefaultPanel ( new Insets(5,5,5,5) );
        options.setBorder(BorderFactory.createTitledBorder(""));

        options.add(m_GuestCbx, 0, 0, 1, 1);
        options.add(m_UserCbx, 0, 1, 1, 1);
        options.add(m_AdminCbx, 0, 2, 1, 1);
        options.add(m_LogCbx, 0, 3, 1, 1);
        options.add(m_LogFileLbl, 0, 4, 1, 1);
        options.add(m_LogFile, 1, 4, 1, 1);
        options.doLayout();

        add(m_EnableFTP, 0, 0, 1, 1);
        add(options, 0, 1, 1, 1);
        doLayout();
    }

    /**
     * Only 1 counts as on, so any other stored value, such as 2 or -1, shows as an unticked box.
     */
    public boolean isEnable (int value) {
       return ((value == 1) ? true : false);
    }
    /**
     * Inverse of the int form: a ticked box is stored as 1 and an unticked one as 0.
     */
    public int    isEnable (boolean value) {
       return ((value == true) ? 1 : 0);
    }


    /****************************************
     * Set data into GUI components.
     */
    public void onRefresh() {

        // The info object is fetched once and kept until freeResources releases it.
        if (null == m_FtpInfo) {
            m_FtpInfo = NwkFtpInfo.getInstance();
        }

        // When the settings cannot be read, the controls keep whatever they showed before.
        if (false == m_FtpInfo.getFtpEnv()) {
           return;
        }

        m_EnableFTP.setSelected(isEnable(m_FtpInfo.Info.Ftp));
        m_GuestCbx.setSelected(isEnable(m_FtpInfo.Info.Guest));
        m_UserCbx.setSelected(isEnable(m_FtpInfo.Info.User));
        m_AdminCbx.setSelected(isEnable(m_FtpInfo.Info.Admin));
        m_LogCbx.setSelected(isEnable(m_FtpInfo.Info.Log));
        m_LogFile.setText(m_FtpInfo.Info.LogFile);

        // Run explicitly so the dependent controls match the values just loaded.
        enableCbx (m_EnableFTP.isSelected());
   }

    public boolean onApply()  {

        boolean			rc = false;

	// With no info object from onRefresh there is nothing to write back, so apply reports failure.
	if (m_FtpInfo == null) {
                return rc;
        }

        m_FtpInfo.Info.Ftp = isEnable(m_EnableFTP.isSelected());
        m_FtpInfo.Info.Guest = isEnable(m_GuestCbx.isSelected());
        m_FtpInfo.Info.User = isEnable(m_UserCbx.isSelected());
        m_FtpInfo.Info.Admin = isEnable(m_AdminCbx.isSelected());
        m_FtpInfo.Info.Log = isEnable(m_LogCbx.isSelected());
        // The cached Info is overwritten before sending, so it holds the panel's values even when
        // setFtpEnv returns false.
        m_FtpInfo.Info.LogFile = m_LogFile.getText().toString();
        rc = m_FtpInfo.setFtpEnv(m_FtpInfo.Info);
        return rc;

    }

    // nothing to validate.   return true
    public boolean isDataValid(boolean showErrMsg) { return true; }

    /**
     * The log field is editable only while FTP is on and the log box is ticked.
     */
    private void enableCbx (boolean enable) {
        // The log field needs both flags: with FTP on but the log box unticked, the field stays
        // disabled.
        m_GuestCbx.setEnabled(enable);
        m_UserCbx.setEnabled(enable);
        m_AdminCbx.setEnabled(enable);
        m_LogCbx.setEnabled(enable);
        m_LogFile.setEnabled( enable && m_LogCbx.isSelected());
        m_LogFileLbl.setEnabled( enable && m_LogCbx.isSelected());
    }

	public void freeResources() {
		// The null check makes a second call harmless, and the next onRefresh fetches a fresh
		// instance.
		if (null != m_FtpInfo) {
			m_FtpInfo.release();
			m_FtpInfo= null;
		}
	}

    public String getTitle() {
        return (Globalizer.res.getString("UNIX_FTP"));
    }

    /****************************************
      Return the help text for this panel.
     */
    public String getHelp() { return Globalizer.res.getString("UNIX_FTP_HELP"); }

}
