package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.Insets;

/** This panel selects the system code page.
 *
 */
public class TlsCodePagePanel extends NFGContentPanel {
	private NFComboBox m_CodepageCbx;

	// Administrative info object
	private NFGAdminInfo m_NFGAdminInfo;

	/** Creates new TlsCodePagePanel */
	public TlsCodePagePanel(ISelectPanel container) {
		super(container);

		m_CodepageCbx = new NFComboBox();

		setWeight(0.0,0.0);
		setInsets(new Insets(5,10,5,10));

		// Label for codepage
		addToPanel(new NFLabel(Globalizer.res.getString("TLS_CODEPAGE")), 0, 0, 1, 1, false);
		addToPanel(m_CodepageCbx, 1, 0, 1, 1, false);
	}

	/** Reloads the language list and the current code page. */
	public void refresh() {
		// If no administrative object, then go get one
		if (null == m_NFGAdminInfo) {
			m_NFGAdminInfo = NFGAdminInfo.getInstance();
		}	// if no Admin info
		// Get the languages that are supported by the system and fill the combo
		// box with it.
		m_CodepageCbx.removeAllItems();
		String strLang;
		int indexStart = 0;
		int numLang;
		// Reads the list in pages starting at indexStart; a count of 0 or less ends the loop.
		// Example: pages of 10 and 3 entries give starts 0, 10 and 13.
		while ((numLang = m_NFGAdminInfo.getLanguageList(indexStart)) > 0)
		{
			// Still reading entries
			for (int i = 0; i < numLang; i++)
			{
				// getLanguage takes the index within the current page, not the overall index; null
				// entries are skipped.
				strLang = m_NFGAdminInfo.getLanguage(i);
				if (null != strLang)
					m_CodepageCbx.addItem(strLang);
			}	// for
			// Move over...
			indexStart += numLang;
		}	// while still more languages

		// Get the codepage default and display it
		String strCodePage = m_NFGAdminInfo.getCodePage();
		// Set combo box to current value
		m_CodepageCbx.setSelectedItem(strCodePage);
	}	// refresh()

	public boolean onApply() {
		boolean bResult = true;
		// Results should be true unless error
		if (null == m_NFGAdminInfo)
		{
			// Fails if refresh has never run, since only refresh fetches the admin object.
			return false;
		}
		String strCode = (String)m_CodepageCbx.getSelectedItem();
		if (null == strCode)
		{
			return false;
		}

		if (!m_NFGAdminInfo.setCodePage(strCode)) {
			// Same as setting bResult to false.
			bResult &= false;
		}	// setCodePage error

		return  bResult;
	}	// onApply()

	public boolean isDataValid(boolean bDisplayMessage) {
		return true;
	}	// isDataValid()

	public String getHelp() {
		return "solang_htm_wp1039401"; //NOI18N
	}	// getHelp()

	/** Returns the title of this panel. */
	public String getTitle() {
		return Globalizer.res.getString("TOOL_LANGUAGE");
	}

    /**
     * This will be called when this select panel is destroyed.  If it has any
     * resources which need to be freed (such as memory), this will be the last
     * call made before the select panel is removed.
     */
    public void freeResources() {
    	if (null != m_NFGAdminInfo) {
    		m_NFGAdminInfo.release();
    		m_NFGAdminInfo = null;
    	}
    }

	public void printSummary(NFGTextPane pTextPane) {
		// Print a heading - empty line, then the panel name in bold
        pTextPane.println("", null);
        pTextPane.printlnBold("--- " + this.getTitle() + " ---");

		// Grab the codepage
		String strCodePage = (String)m_CodepageCbx.getSelectedItem();

		// Print summary information
        pTextPane.println("\t" + Globalizer.res.getString("TLS_CODEPAGE") + "\t\t" + strCodePage);
	}	// printSummary()
}
