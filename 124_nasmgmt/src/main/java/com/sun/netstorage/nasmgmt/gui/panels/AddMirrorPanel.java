/*
 * Shows a pop-up for creating a mirror of a volume or editing an existing one, and turns the
 * user's entries back into a MirrorElement. The MirrorElement passed in through setResult decides
 * the mode. Add mode offers a volume combo with its capacity and a log size field, while edit mode
 * shows the volume and host as disabled text. Document, item, focus and Observer callbacks all
 * lead to updateApplyButton, which re-checks the rules and enables or disables the apply button.
 * getResult reads the fields when the caller collects the answer, and dispose releases the VolFsys
 * handle obtained for capacity lookups.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MirrorElement;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.NwkNicInfo;
import com.sun.netstorage.nasmgmt.gui.server.VolFsys;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitPwdField;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.util.Convert;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class AddMirrorPanel
    extends NFPopUp
    implements VolumeInf, Observer
{

    /**
     * Upper bound for the log size accepted by updateApplyButton; any larger entry keeps the apply
     * button disabled.
     */
    private final long MAX_U_INT = 4294967294L;

    // COMPONENTS
    private NFComboBox m_Volumes;
    /**
     * Volume name shown instead of the combo in edit mode, filled from the passed element and
     * disabled.
     */
    private NFTextField m_VolumeName;
    /**
     * Host name; when it loses focus, a matching entry in m_HostsVector can fill m_IPAddress0.
     */
    private NFLimitTextField m_MirrorHost;
    /**
     * Primary address; m_IPAddress1 and m_IPAddress2 are alternates and are validated with a
     * different flag.
     */
    private NFIpAdCtrl m_IPAddress0;
    private NFIpAdCtrl m_IPAddress1;
    private NFIpAdCtrl m_IPAddress2;
    private NFLimitPwdField m_Password;
    /**
     * Log size in MB, laid out and validated only in add mode; it must parse to a value from 100
     * up to MAX_U_INT.
     */
    private NFNumericTextField m_LogSizeMB;
    private NFGDefaultPanel m_MainContentPanel =
        new NFGDefaultPanel(new java.awt.Insets(5, 5, 5, 5));

    // OWN DATA
    private MirrorElement m_PassedMirrorElement;
    /**
     * Volume names copied into the combo in add mode.
     */
    private Vector m_VolumeNames;
    /**
     * HostInfo records searched by getIPAddress; only add mode assigns it, so in edit mode it
     * stays null and lookups find nothing.
     */
    private Vector m_HostsVector;
    private NFLabel m_VolCapacity;
    /**
     * Obtained on the first capacity lookup and released in dispose.
     */
    private VolFsys m_VolFsys;

    /**
    *	Constructor
    *	@param listener  OK button action listener.
    *	@param listener2  Cancel button action listener.
    */
    AddMirrorPanel(ActionListener listener, ActionListener listener2, MirrorElement
        peElement)
    {
        // initDisplayComponents below already calls isAddMode on m_PassedMirrorElement, which only
        // setResult assigns, so the element must be in place before these steps run.
        super(
            GUIManager.instance.getGUIManager().getTopPanel(),
            "",
            true,
            listener,
            listener2,
            peElement);

        // components
        initDisplayComponents();

        // operational data
        initScreen();
    }

    private void updateVolCapacity(String volName)
    {
        // Fetches the VolFsys instance on first use and reuses it after that, so dispose has
        // exactly one handle to release.
        if(null == m_VolFsys)
        {
            m_VolFsys = VolFsys.getInstance();
        }

        // For a volume reported at 2048 MB the label reads "(Capacity: 2048 Mb)".
        StringBuffer buf = new StringBuffer("(Capacity: ");
        buf.append(m_VolFsys.getVolumeCapacityMB(volName)).append(" Mb)");

        m_VolCapacity.setText(buf.toString());
    }

    /**
    * 	Builds the screen components.
    *	No data to screen, just the components.
    */
    private void initDisplayComponents()
    {
        m_Volumes = new NFComboBox();
        m_Volumes.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                String strItem = (String)m_Volumes.getSelectedItem();

                // The selected item is null when the combo is empty, and the label then keeps its
                // previous text.
                if (null != strItem)
                {
                    updateVolCapacity(strItem);
                }
            }
        });

        m_VolCapacity = new NFLabel(" ");
        m_VolCapacity.setHorizontalAlignment(SwingConstants.CENTER);

        m_VolumeName = new NFTextField();
        m_MirrorHost = new NFLimitTextField(15, 16);
        m_IPAddress0 = new NFIpAdCtrl("");
        m_IPAddress1 = new NFIpAdCtrl("");
        m_IPAddress2 = new NFIpAdCtrl("");
        m_Password = new NFLimitPwdField(20, 20);
        m_LogSizeMB = new NFNumericTextField(10,10);

        // Layout
        m_MainContentPanel.setWeight(0.0, 0.0);

        m_MainContentPanel.add
            (new NFLabel(Globalizer.res.getString("MIRROR_VOLUME_NAME")), 0, 0, 1, 1);

        // In add mode the combo sits in row 0 and the capacity label in row 1, with no inset
        // between them. Insets are reset to 5 on every side afterwards because each later add
        // takes the current setting. In edit mode row 1 stays empty.
        if (m_PassedMirrorElement.isAddMode())
        {
            m_MainContentPanel.setInsets(new java.awt.Insets(5, 5, 0, 5));
            m_MainContentPanel.add(m_Volumes, 1, 0, 1, 1);
            m_MainContentPanel.setInsets(new java.awt.Insets(0, 5, 5, 5));
            m_MainContentPanel.add(m_VolCapacity, 1, 1, 1, 1);
            m_MainContentPanel.setInsets(new java.awt.Insets(5, 5, 5, 5));
        }
        else
        {
            m_MainContentPanel.add(m_VolumeName, 1, 0, 1, 1);
        }

        m_MainContentPanel.add
            (new NFLabel(Globalizer.res.getString("MIRROR_HOST")), 0, 2, 1, 1);
        m_MainContentPanel.add(m_MirrorHost, 1, 2, 1, 1);

        m_MainContentPanel.add
            (new NFLabel(Globalizer.res.getString("MIRROR_IP_ADDR")), 0, 3, 1, 1);
        m_MainContentPanel.add(m_IPAddress0, 1, 3, 1, 1);

        m_MainContentPanel.add
            (new NFLabel(Globalizer.res.getString("MIRROR_ALT_IP_ADDR")), 0, 4, 1, 1);
        m_MainContentPanel.add(m_IPAddress1, 1, 4, 1, 1);

        m_MainContentPanel.add
            (new NFLabel(Globalizer.res.getString("MIRROR_PASSWORD")), 0, 5, 1, 1);
        m_MainContentPanel.add(m_Password, 1, 5, 1, 1);

        // The log size row exists only in add mode; getResult sends 0 for edit mode without
        // reading the field.
        if (m_PassedMirrorElement.isAddMode())
        {
            m_MainContentPanel.add
                (new NFLabel(Globalizer.res.getString("MIRROR_LOG_SIZE")), 0, 6, 1, 1);
            m_MainContentPanel.add(m_LogSizeMB, 1, 6, 1, 1);
        }

        this.getContentPane().add(m_MainContentPanel, BorderLayout.CENTER);
    }

    /**
     *	Initialize screen data by bringing data from the
     *		passed MirrorElement.
     */
    private void initScreen()
    {
        // Set values
        if (m_PassedMirrorElement != null)
        {
            // Only add mode wires listeners to the combo, host and log size fields; in edit mode
            // those fields are not among the rules checked by updateApplyButton.
            if (m_PassedMirrorElement.isAddMode())
            {
                // Get the volumes vector and fill up the Volume combo
                m_VolumeNames = m_PassedMirrorElement.getVolumes();
                for (int i = 0; i < m_VolumeNames.size(); i++)
                {
                    m_Volumes.addItem((String)m_VolumeNames.elementAt(i));
                }

                // Get the host info vector
                m_HostsVector = m_PassedMirrorElement.getHostsVector();

                ItemListener il = new ItemListener()
                {
                    public void itemStateChanged(ItemEvent e)
                    {
                        // Only SELECTED events count, so the DESELECTED event that a selection
                        // change also fires does not run the check twice.
                        if (e.getStateChange() == ItemEvent.SELECTED)
                        {
                            updateApplyButton();
                        }
                    }
                };

                // All three document callbacks re-run the check, so typing, deleting and attribute
                // changes each refresh the button.
                DocumentListener dl = new DocumentListener()
                {
                    public void insertUpdate(DocumentEvent de)
                    {
                        updateApplyButton();
                    }
                    public void removeUpdate(DocumentEvent de)
                    {
                        updateApplyButton();
                    }
                    public void changedUpdate(DocumentEvent de)
                    {
                        updateApplyButton();
                    }
                };

                // Observes changes in the combo and text fields
                m_Volumes.addItemListener(il);
                m_MirrorHost.getDocument().addDocumentListener(dl);
                m_LogSizeMB.getDocument().addDocumentListener(dl);
            }
            else
            {
                // Edit mirror - set the fields and disable them
                m_VolumeName.setText(m_PassedMirrorElement.getSelectedVolume());
                m_VolumeName.setEnabled(false);
                m_MirrorHost.setText(m_PassedMirrorElement.getHost());
                m_MirrorHost.setEnabled(false);
                int ipAddress = m_PassedMirrorElement.getIPAddress(0);
                // A zero address is treated as unset and leaves the control blank; the same holds
                // for the two alternates below.
                if (ipAddress != 0)
                {
                    m_IPAddress0.set(Convert.IP2String(ipAddress));
                }
                ipAddress = m_PassedMirrorElement.getIPAddress(1);
                if (ipAddress != 0)
                {
                    m_IPAddress1.set(Convert.IP2String(ipAddress));
                }
                ipAddress = m_PassedMirrorElement.getIPAddress(2);
                if (ipAddress != 0)
                {
                    m_IPAddress2.set(Convert.IP2String(ipAddress));
                }
            }
        }

        // When the host field loses focus with non-blank text, a matching host record overwrites
        // the primary IP. With no match, the IP field is left as it was.
        FocusListener fl = new FocusListener()
        {
            public void focusGained(FocusEvent fe)
            {
            }
            public void focusLost(FocusEvent fe)
            {
                String host = m_MirrorHost.getText().trim();
                if (host.length() > 0)
                {
                    String ipAddr = getIPAddress(host);
                    if (ipAddr.length() > 0)
                    {
                        m_IPAddress0.set(ipAddr);
                    }
                }
            }
        };

        // The IP controls report edits through Observable rather than document events, so the
        // panel registers itself as their Observer and update re-runs the check.
        m_MirrorHost.addFocusListener(fl);
        // Add an observer to each IP control
        m_IPAddress0.addObserver(this);
        m_IPAddress1.addObserver(this);
        m_IPAddress2.addObserver(this);

        // Sets the initial button state before any input; in add mode with an empty host the
        // button starts disabled.
        updateApplyButton();
    }

    /**
     *	Returns the IP address of the host, within the host info vector
     */
    private String getIPAddress(String host)
    {
        String ipAddr = "";

        if (m_HostsVector != null)
        {
            // The loop stops once ipAddr is non-empty, so the first case-insensitive match wins;
            // for example, "NAS1" matches a record named "nas1". A match with an empty IP does not
            // end the search.
            for (int i = 0; i < m_HostsVector.size() && ipAddr.length() == 0; i++)
            {
                HostInfo hi = (HostInfo)m_HostsVector.elementAt(i);
                if (host.equalsIgnoreCase(hi.getHostName()))
                {
                    ipAddr = hi.getHostIp();
                }
            }
        }

        // Empty string when there is no vector or no match; the focus listener tests its length.
        return ipAddr;
    }

    /**
     * Implementation of the Observer interface method
     */
    public void update(java.util.Observable o, Object arg)
    {
        updateApplyButton();
    }

    /**
     *	Enables or disable the ok button. The button is disabled if do not
     *		check the rules below
     */
    private void updateApplyButton()
    {
        // Starts true and each failed rule clears it; once it is false, the later checks are
        // skipped.
        boolean okBtn = true;

        if (m_PassedMirrorElement.isAddMode())
        {
            if (m_Volumes.getSelectedIndex() < 0)
            {
                okBtn = false;
            }
            else if (m_MirrorHost.getText().trim().length() == 0)
            {
                okBtn = false;
            }
            else if (m_LogSizeMB.getText().trim().length() == 0)
            {
                okBtn = false;
            }
            else
            {
                // Traced: "50" is below 100 and disables the button, while "100" passes. "abc"
                // makes new Long throw NumberFormatException, which is caught below, disables the
                // button and prints a stack trace on every such call.
                String strSize = m_LogSizeMB.getText().trim();
                try
                {
                    long size = (new Long(strSize)).longValue();
                    if (size > MAX_U_INT)
                    {
                        okBtn = false;
                    }
                    else if (size < 100L)
                    {
                        okBtn = false;
                    }
                }
                catch (Exception e)
                {
                    okBtn = false;
                    e.printStackTrace(System.err);
                }
            }
        }

        // In edit mode these address checks are the only rules. The primary passes false as the
        // second argument, and the two alternates pass true.
        if (okBtn)
        {
            // Check IP Address
            okBtn =
                NFIpAdCtrl.validateDottedIpAddress(
                    m_IPAddress0.getDottedIpAddress(),
                    false, m_IPAddress0.getOctetsNumber());
        }

        if (okBtn)
        {
            // Check IP Address 1
            okBtn =
                NFIpAdCtrl.validateDottedIpAddress(
                    m_IPAddress1.getDottedIpAddress(),
                    true, m_IPAddress1.getOctetsNumber());
        }

        if (okBtn)
        {
            // Check IP Address 2
            okBtn =
                NFIpAdCtrl.validateDottedIpAddress(
                    m_IPAddress2.getDottedIpAddress(),
                    true, m_IPAddress2.getOctetsNumber());
        }

        // Set button's state
        setApplyButtonEnabled(okBtn);
    }

    /**
     *	Passes data from GUIManager
     */
    public void setResult(Object result)
    {
        // just one possible type of parameter!
        m_PassedMirrorElement = (MirrorElement)result;

        // The cast above throws ClassCastException for anything other than a MirrorElement, and a
        // null result fails here on isAddMode.
        if (m_PassedMirrorElement.isAddMode())
        {
           this.setTitle(Globalizer.res.getString("MIRROR_ADD_MIRROR"));
        }
        else
        {
           this.setTitle(Globalizer.res.getString("MIRROR_EDIT_MIRROR"));
        }
    }

    /**
     *	Passes data TO GUIManager
     */
    public Object getResult()
    {
        String host = m_MirrorHost.getText();

        String volume = "";
        // The volume comes from the combo in add mode and from the read-only field in edit mode.
        if (m_PassedMirrorElement.isAddMode())
        {
            volume = (String)m_Volumes.getSelectedItem();
        }
        else
        {
            volume = m_VolumeName.getText();
        }

        // Ip address routines return int's in the reversed order!
        int IP0 = NwkNicInfo.getReversedByte(m_IPAddress0.getIpAddress());
        int IP1 = NwkNicInfo.getReversedByte(m_IPAddress1.getIpAddress());
        int IP2 = NwkNicInfo.getReversedByte(m_IPAddress2.getIpAddress());

        // getPassword returns a char array, which is copied into a String for the element.
        String password = new String(m_Password.getPassword());

        // this field is not visible for Edit mode
        int iLogSize = 0;
        // Edit mode always sends 0. In add mode, text that fails to parse also leaves 0.
        if (m_PassedMirrorElement.isAddMode())
        {
            try
            {
               iLogSize = (int)(Long.parseLong(m_LogSizeMB.getText()));
            }
            catch (NumberFormatException nfe)
            {
                // retained the default 0
            }
        }

        // A new element is built on each call; the element passed to setResult is not modified.
        return new MirrorElement(host, password, volume, IP0, IP1,
            IP2, iLogSize);
    }

    public void dispose()
    {
        // Releases only if updateVolCapacity obtained the instance, and nulling it prevents a
        // second release if dispose runs again.
        if (null != m_VolFsys)
        {
            m_VolFsys.release();
            m_VolFsys = null;
        }
        super.dispose();
    }
}
