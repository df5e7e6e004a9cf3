/*
 * Read-only popup that fills its labels from the server's admin information, next to an icon
 * chosen by model type. initComponents lays out the icon, the captions and empty value labels.
 * onRefresh gets an admin-info instance, reads the version and identity strings and fills the
 * labels. freeResources releases that instance and clears the field, so the next refresh gets a
 * new one. No Okay listener is passed, and Apply does nothing.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Popup showing the server's name, model, serial number and OS version.
 *
 */
public class ExplSrvProp extends ExplorerPopUp {
        private NFLabel m_SystemName;
        private NFLabel m_ProductNo;
        private NFLabel m_SerialNo;
        private NFLabel m_OSVersion;

        /**
         * $Creator - default constructor.
         *
         * @param Cancel ActionListener - notified when the popup is cancelled.
         * @param ActionButtons JButton[] - additional action buttons.
         * @param HelpButtons ActionListener[] - listeners for the action buttons.
         * @param resolver Object - the popup resolver.
         */
        public ExplSrvProp(ActionListener Cancel,
                         JButton [] ActionButtons,
                         ActionListener [] HelpButtons,
                         Object resolver) {
                // Passes no Okay listener to the superclass, unlike the share dialogs.
                super(getMyTitle(), Cancel, ActionButtons, HelpButtons, resolver);
        }

        public void
        initComponents() {
        m_SystemName = new NFLabel();
        m_ProductNo = new NFLabel();
        m_SerialNo = new NFLabel();
        m_OSVersion = new NFLabel();
        // The model-type instance is released right after its one read, so it is not held while
        // the popup is open.
        NFGModelType modelType = NFGModelType.getInstance();
        int type = modelType.getModelType();
        modelType.release();
        Icon icn = null;
        // pick the server icon for the model type
        switch (type) {
                case 1:
                case 2:
                case 3:
                                icn = ResIcon.getIconRes(67);
                                break;
                case 4:
                case 5:
                                icn = ResIcon.getIconRes(68);
                                break;
                case 6:
                                icn = ResIcon.getIconRes(69);
                                break;
				// Unknown model types get no icon, which leaves the icon label empty.
				default:
						icn = null;
						break;
        }
        // The icon spans all five rows in column 0. Captions sit in column 1 and their value
        // labels in column 2 on the same rows, with a blank label filling row 4.
        m_contentPane.add(new NFLabel(icn), 0, 0, 1, 5);
        m_contentPane.add(new NFLabel(Globalizer.res.getString("SYSTAT_NAME_STR")), 1, 0, 1, 1);
        m_contentPane.add(new NFLabel(Globalizer.res.getString("SYSTAT_MODEL_STR")), 1, 1, 1, 1);
        m_contentPane.add(new NFLabel(Globalizer.res.getString("SYSTAT_SERIAL_NO_STR")), 1, 2, 1, 1);
        m_contentPane.add(new NFLabel(Globalizer.res.getString("SYSTAT_OS_VERSION_STR")), 1, 3, 1, 1);
        m_contentPane.add(m_SystemName, 2, 0, 1, 1);
        m_contentPane.add(m_ProductNo, 2, 1, 1, 1);
        m_contentPane.add(m_SerialNo, 2, 2, 1, 1);
        m_contentPane.add(m_OSVersion, 2, 3, 1, 1);
        m_contentPane.add(new NFLabel(" "), 1, 4, 1, 1);
        }

        /**
         * <code>freeResources</code> - should be used to release all resources/locks
         */
        protected void
        freeResources() {
                if ( null != m_NFGAdminInfo ) {
                        m_NFGAdminInfo.release();
                // Clearing the field makes the next onRefresh call getInstance again instead of
                // reusing a released object.
                m_NFGAdminInfo = null;
                }
        }

        public void
        onRefresh() {
        if ( null == m_NFGAdminInfo ){
                m_NFGAdminInfo = NFGAdminInfo.getInstance( );
        }
        if (m_NFGAdminInfo != null)  {
                NFGAdminInfo.OsVersion version = new NFGAdminInfo.OsVersion();
             if (m_NFGAdminInfo.getCurrentVersion(version)) {
           String minorVer = Integer.toString( version.nVerMinor );
                // Pads the minor version to two digits: minor 5 becomes "05", while 12 stays "12".
                if ( version.nVerMinor < 10 ) {
                     minorVer = "0"+version.nVerMinor;
                }
                        // Major, padded minor, maintenance level and build number fill
                        // placeholders 0 to 3 of the localized OS_VERSION pattern. With major 4,
                        // minor 5, maintenance 2 and build 30, the arguments are "4", "05", "2"
                        // and "30".
                        Object[] messageArguments = {
                                Integer.toString(version.nVerMajor),
                                minorVer,
                                Integer.toString(version.nMaintLevel),
                                            Integer.toString(version.nBuildNo)
                        };
                        String text = Globalizer.res.getString("OS_VERSION");
                        MessageFormat formatter = new MessageFormat("");
                        formatter.applyPattern(text);
                        m_OSVersion.setText(formatter.format(messageArguments).toString());
                                // Model and serial numbers are set only when the version call
                                // succeeds. The host name below is set whenever an admin-info
                                // instance exists.
                                m_ProductNo.setText(m_NFGAdminInfo.getModelNo());
                                m_SerialNo.setText(m_NFGAdminInfo.getSerialNo());
                }
                        m_SystemName.setText(m_NFGAdminInfo.getHostName());
        }
        }

        /**
         * Nothing to apply; the popup only displays information.
         */
        public boolean
        onApply() {
                return true;
        }

        /**
         * The displayed data is always valid.
         */
        public boolean
        isDataValid() {
        return true;
        }

        /**
         * Returns the help id of this popup.
         */
        public String
        getHelp() {
            return "fvsrvpro_htm_wp1068772";
        }

        /**
         * Returns the popup title.
         *
         * @see com.sun.netstorage.nasmgmt.gui.ui.Globalizer
         */
        public static String
        getMyTitle() {
                return Globalizer.res.getString("EX_SRV_PROP");
        }
        /**
         * Admin-info instance shared by onRefresh and freeResources. It is null until the first
         * refresh and again after release.
         */
        private NFGAdminInfo m_NFGAdminInfo;
}
