package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;

import javax.swing.ButtonGroup;

/**
 * This panel is a wizard step that lets the user select the client network type.
 *
 */
public class WizNetType extends NFGContentPanel {
    private TlsWizardPanel.TlsWizardDialog m_parent;
    private NFRadioButton m_WindowsCbx;
    private NFRadioButton m_UnixCbx;
    private NFRadioButton m_WinUnixCbx;

    // Network type definitions here
    public static final int CLNT_NET_TYPE_UNK = 0;
    public static final int CLNT_NET_TYPE_BOTH = 1;
    public static final int CLNT_NET_TYPE_WIN = 2;
    public static final int CLNT_NET_TYPE_UNIX = 3;

    /**
     * Creates new WizNetType object with the given parent.
     * @param parent reference to the parent of this panel
     */
    public WizNetType(TlsWizardPanel.TlsWizardDialog parent) {
	m_parent = parent;

	// Create the radio buttons
	m_WindowsCbx = new NFRadioButton("Configure for Windows Only Networks");
	m_UnixCbx = new NFRadioButton("Configure for Unix Only Networks");
	m_WinUnixCbx = new NFRadioButton("Configure Both Windows and Unix Networks");

	// Put all the radio buttons in a button group
	ButtonGroup bg = new ButtonGroup();
	bg.add(m_WindowsCbx);
	bg.add(m_UnixCbx);
	bg.add(m_WinUnixCbx);

	// Layout the 3 radio buttons
	add(m_WindowsCbx, 0, 0, 1, 1);
	add(m_UnixCbx, 0, 1, 1, 1);
	add(m_WinUnixCbx, 0, 2, 1, 1);

	// Get the model type from the Model Type singleton instance
	NFGModelType mt = NFGModelType.getInstance();
	int model = mt.getModelType();
	mt.release();

	// Special case for model type 13, which assumes Windows Only networks
	if (13 == model)
	{
	    // Start with Windows selected by default
	    m_WindowsCbx.setSelected(true);
	}
	else
	{
	    // For all other models assume both Windows and Unix Networks
	    m_WinUnixCbx.setSelected(true);
	}
    }

    /**
     * Returns the code for the selected radio button. If neither Windows-only nor Unix-only is
     * selected, it returns CLNT_NET_TYPE_BOTH, so the result is never CLNT_NET_TYPE_UNK.
     */
    /**
     * This card offers no gateway installation, so the wizard never takes that path.
     */
    public boolean isGatewayInstall() {
        return false;
    }

    public int getClientNetworkType()
    {
	int networkType = WizNetType.CLNT_NET_TYPE_BOTH;

	// Check for Windows Only selection
	if (m_WindowsCbx.isSelected())
	{
	    networkType = WizNetType.CLNT_NET_TYPE_WIN;
	}
	// Check for Unix Only selection
	else if (m_UnixCbx.isSelected())
	{
	    networkType = WizNetType.CLNT_NET_TYPE_UNIX;
	}
	else
	{
	    // All other cases are used to indicate both network types
	    networkType = WizNetType.CLNT_NET_TYPE_BOTH;
	}
	return networkType;
    }

    /**
     * Overridden to return the title for this panel.
     *
     * @return the title for this panel
     */
    public String getTitle() {
	return "Select Environment";
    }

    /**
     * Overriden to handle refresh requests.
     * Don't do anything. Nothing changes for a wizard page.
     */
    public void onRefresh() {
    }

    /**
     * Overriden to handle free resources requests.
     * Don't do anything. Nothing changes for a wizard page.
     */
    public void freeResources() {
    }

    /**
     * Overriden to handle applies.
     * Don't do anything. Nothing really applies for a wizard page.
     *
     * @return boolean value
     */
    public boolean onApply() {
	return true;
    }

    /**
     * Do any validation checking.
     *
     * @param isPartial boolean value indicating if it is only a partial validation check.
     * @return boolean value.
     */
    public boolean isDataValid(boolean isPartial) {
	return true;
    }

    /**
     * Specifies the help message.
     *
     * @return help message parameter from the resource file.
     */
    public String getHelp() {
        return Globalizer.res.getString("WIZ_CONFIG_HELP");
    }
}
