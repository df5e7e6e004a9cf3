/*
 * Builds the white left side of the login screen: a bold title at the top, an uneditable block of
 * contact text in the centre, and a logo icon at the bottom when it loads. getDemographics picks a
 * fixed text for vendor value 1 and otherwise assembles street, town, phone, fax and web-site
 * lines from the Globalizer resource bundle. Any exception while adding these parts is written to
 * PLog and swallowed, so the panel can end up partly built.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.app.MainApplet;
import com.sun.netstorage.nasmgmt.gui.common.ConstInf;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.utils.ImageList;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Left panel of the Login Panel
 */
public class LoginLeftPanel extends JPanel implements ConstInf,
        StartupInit, ImageList {
    // Reference to the applet instance
    MainApplet applet = StartupInit.sysInfo.getMainApplet();
    
    // The vendor type; 1 selects the built-in address text
    int m_vendor;

    /**
     * Standard Constructor
     */
    public LoginLeftPanel(int vendor) {
        // Must be set before getDemographics runs on the next lines, since that method reads it.
        m_vendor = vendor;
        setLayout(new BorderLayout());
        JTextArea adress = new JTextArea(getDemographics());
        adress.setEditable(false);
        // textFont is not declared in this class, so it comes from one of the implemented
        // interfaces.
        adress.setFont(textFont);

        try {
            // Title label
            // ---------------------------------
            JLabel title = new JLabel("  Sun StorageTek NAS");
            // Keeps the label's font family and changes only the style and size, to bold at 18
            // points.
            title.setFont(title.getFont().deriveFont(Font.BOLD,
                    18.0f));
            
            // Add the title and the address
            // ------------------
            add(title, BorderLayout.NORTH);
            add(adress, BorderLayout.CENTER);

            // Load the logo icon
            Icon icon = null;
            icon = ResIcon.getIconRes(124);

            // Display the logo only if it could be loaded
            if (null != icon) {
                // A null icon simply leaves the south region empty.
                add(new JLabel(icon), BorderLayout.SOUTH);
            }
            // Set last, so an exception thrown earlier leaves the default background.
            setBackground(Color.white);
        } catch (Exception exc) {
            // Logged at level 1 with the constructor name as location and not rethrown, so
            // construction always returns.
            PLog.getLog().write(
                    "Caught exception: " + exc.getMessage(), 1,
                    getClass().toString(), "LoginLeftPanel");
        }
    }

    /*
     * Return the demographics string
     */

    private String getDemographics() {
        // Any value other than 1 takes the resource-bundle branch.
        if (m_vendor == 1) {
            return "  100 Example Road\n  Sampletown,\n  ST 00000 U.S.A.\n\n  Web Site : www.vendor.example\n";
        } else {
            // Each line starts with two spaces, like the title text. The TELEPHONE caption appears
            // twice, once before the local number and once before the 800 number, with a blank
            // line after the town.
            return "  "
                    + Globalizer.res.getString("COMPANY_STREET_ADDRESS")
                    + "\n  " + Globalizer.res.getString("COMPANY_TOWN")
                    + "\n\n  " + Globalizer.res.getString("TELEPHONE")
                    + " : "
                    + Globalizer.res.getString("COMPANY_LOCAL_PHONE_NUMBER")
                    + "\n  " + Globalizer.res.getString("TELEPHONE")
                    + " : "
                    + Globalizer.res.getString("COMPANY_800_PHONE_NUMBER")
                    + "\n  " + Globalizer.res.getString("FACSIMILE")
                    + " : "
                    + Globalizer.res.getString("COMPANY_FAX_PHONE_NUMBER")
                    + "\n  " + Globalizer.res.getString("WEB_SITE") + " : "
                    + Globalizer.res.getString("COMPANY_WEB_SITE");
        }
    }
}
