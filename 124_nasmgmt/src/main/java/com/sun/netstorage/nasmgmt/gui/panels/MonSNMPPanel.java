/*
 * Edits the SNMP settings through a master enable checkbox, three text fields and a fixed five-row
 * trap table with address, port, version, community and enabled columns. refresh() loads the state
 * from the NFGAdminInfo singleton into the fields and the table. onApply() commits any open cell
 * edit, validates, and then writes everything back, resetting every trap slot before it rewrites
 * the populated rows. The checkbox state is shared by enableControls, the model's isCellEditable
 * and isDataValid, so unchecking it greys out, locks and skips validation of all the controls at
 * once. The inner renderer and editor classes give each table column its own input control and
 * share the selection colour captured by the constructor.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.IColorSchemes;
import com.sun.netstorage.nasmgmt.gui.ui.IUiConst;
import com.sun.netstorage.nasmgmt.gui.ui.NFAbstractCellEditor;
import com.sun.netstorage.nasmgmt.gui.ui.NFAbstractTableModel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFIpAdCtrl;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumMaxTextFld;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.text.StyleContext;

public class MonSNMPPanel extends NFGContentPanel
{

    /**
     * Port written into a trap row whose stored address is empty; clearRow writes the same value
     * as a literal, so the two must be changed together.
     */
    public static final String DEFAULT_PORT = "162";

    /**
     * A single space stands for "no version chosen": onApply turns it into version 0, and
     * isDataValid treats it as one sign of an unused row.
     */
    public static final String VERSION_UNK = " ";
    public static final String VERSION_1 = "1";
    public static final String VERSION_2 = "2";

    /**
     * Character limit given to the location text field.
     */
    public static final int MAX_LOCATION_LEN = 32;

    /**
     * Upper bound handed to the numeric port field in both the port renderer and the port editor.
     */
    public static final int MAX_PORT_VAL = 65535;

    /**
     * Builds the controls, lays them out and sets up each table column. Columns are found by their
     * localized header text, so these lookups only work while the SMTPModel column names use the
     * same resource keys.
     */
    public MonSNMPPanel()
    {
        ActionListener aLis = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Toggling the checkbox only changes whether controls are enabled; values typed
                // into the fields and table are kept.
                enableControls(m_Enable.isSelected());
            }
        };
        m_Enable.addActionListener(aLis);

        Icon icon = null;
        // Falls back to a text button when no icon resource is returned.
        icon = ResIcon.getIconRes(30);
        if(null != icon)
            m_deleteButton  = new NFGButton(icon, 
                    Globalizer.res.getString("REMOVE_TIP"));
        else
            m_deleteButton  = new NFGButton(Globalizer.res.getString("REMOVE"), 
                                        Globalizer.res.getString("REMOVE_TIP"));
        m_deleteButton.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) 
            {
                // Remove resets the selected row to its defaults instead of deleting it, so the
                // table always keeps exactly five rows; nothing happens when no row is selected.
                int row = m_table.getSelectedRow();
                if(-1 != row)
                    clearRow(row);
            }
        });

        // Although labelled as the server name, refresh fills this field with the SNMP community
        // string and onApply writes it back as the community.
        m_serverNameTFld = new NFLimitTextField(20, 25);
        m_serverNameLbl = new NFLabel(Globalizer.res.getString("Mon_SNMP_SERVER"));

        m_ContactInfoTFld = new NFLimitTextField(32, 25);
        m_ContactInfoLbl =  new NFLabel(Globalizer.res.getString("Mon_SNMP_CONTACT"));

        m_LocationTFld = new NFLimitTextField(MAX_LOCATION_LEN, 25);
        m_LocationLbl =  new NFLabel(Globalizer.res.getString("Mon_SNMP_LOCATION"));

        NFGDefaultPanel fields = new NFGDefaultPanel(
                new Insets(5, 5, 5, 5));
        fields.add(m_serverNameLbl,    0,0, 1,1);
        fields.add(m_serverNameTFld,   1,0, 1,1);
        fields.add(m_ContactInfoLbl,   0,1, 1,1);
        fields.add(m_ContactInfoTFld,  1,1, 1,1);
        fields.add(m_LocationLbl,      0,2, 1,1);
        fields.add(m_LocationTFld,     1,2, 1,1);


        m_table = new JTable(new SMTPModel()) 
        {
            // Any open edit is ended before the margin change is handled, then the superclass
            // updates the columns.
            public void columnMarginChanged(ChangeEvent e) 
            {
                if(isEditing() && !getCellEditor().stopCellEditing())
                    getCellEditor().cancelCellEditing();
                super.columnMarginChanged(e);
            }
        };
        m_table.setColumnSelectionAllowed(false);
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_table.getTableHeader().setReorderingAllowed(false);
        m_table.setRowHeight(25);

        // Font metrics of the table font are used to size each column from its header text.
        FontMetrics fontMetrics = StyleContext.getDefaultStyleContext().getFontMetrics(m_table.getFont());

        TableColumn tc = m_table.getColumn(Globalizer.res.getString("Mon_SNMP_IP_ADDRESS"));
        tc.setCellRenderer(new IPAddressRenderer());
        tc.setCellEditor(new IPAddressEditor());
        // Width is the larger of the header text and a sample of the widest dotted address, so a
        // full four-octet address fits even under a short header.
        tc.setPreferredWidth(
                Math.max( fontMetrics.stringWidth(Globalizer.res.getString("Mon_SNMP_IP_ADDRESS")), 
                    fontMetrics.stringWidth(" 255 . 255 . 255 . 255 ")));

        tc = m_table.getColumn(Globalizer.res.getString("Mon_SNMP_PORT_NO"));
        tc.setCellRenderer(new PortRenderer());
        tc.setCellEditor(new PortEditor());
        // The extra 4 pixels keep the header text from being clipped by the cell margins.
        tc.setPreferredWidth( 
                fontMetrics.stringWidth(Globalizer.res.getString("Mon_SNMP_PORT_NO")) 
                + 4); 

        tc = m_table.getColumn(Globalizer.res.getString("Mon_SNMP_VERSION"));
        NFComboBox cmbVersion = new NFComboBox();
        cmbVersion.addItem(VERSION_UNK);
        cmbVersion.addItem(VERSION_1);
        cmbVersion.addItem(VERSION_2);
        cmbVersion.setRenderer(new CbxRenderer());
        tc.setCellRenderer(new TableVersionRenderer());
        // The version combo offers only the blank, 1 and 2 values, so the version column can hold
        // nothing that onApply's parseInt would reject.
        tc.setCellEditor(new CbxEditor(cmbVersion));
        tc.setPreferredWidth( 
            fontMetrics.stringWidth(Globalizer.res.getString("Mon_SNMP_VERSION")) 
            + 4); 

        tc = m_table.getColumn(Globalizer.res.getString("Mon_SNMP_ENABLE"));
        tc.setPreferredWidth( 
                fontMetrics.stringWidth(Globalizer.res.getString("Mon_SNMP_ENABLE")) 
                + 4 );

        // The community column keeps the default renderer; only its editor is replaced, and it
        // gets four times its header width because community strings can run to 30 characters.
        tc = m_table.getColumn(Globalizer.res.getString("Mon_SNMP_COMMUNITY"));

        tc.setCellEditor(new CommunityEditor());
        tc.setPreferredWidth( 
            fontMetrics.stringWidth(Globalizer.res.getString("Mon_SNMP_COMMUNITY"))*4);

        JPanel southPane = new JPanel();
        southPane.setLayout(new BorderLayout()); 
        southPane.add(m_deleteButton, BorderLayout.EAST);

        NFGDefaultPanel rightPanel = new NFGDefaultPanel();
        rightPanel.setLayout(new BorderLayout());
        rightPanel.add            (fields,            BorderLayout.NORTH);  
        rightPanel.add            (new JScrollPane(m_table),    BorderLayout.CENTER);
        rightPanel.add            (southPane,         BorderLayout.SOUTH);
        rightPanel.setBorder(BorderFactory.createTitledBorder(""));

        JPanel northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));
        northPanel.add(m_Enable);
        northPanel.add(Box.createGlue());

       add(northPanel,  0,0, 1,1);
       setWeight(1.0,1.0);
       add(rightPanel,  0,1, 1,1);
       doLayout();


        // Captured once so the IP and port renderers paint selected cells in the same colour the
        // table uses for its own selection.
        m_SelectionBackground = m_table.getSelectionBackground();
    }

    /**
     * Greys out or re-enables every input control together and recolours the grid and header. It
     * never clears values, and editability is also blocked separately by SMTPModel.isCellEditable
     * reading the same checkbox.
     */
    private void enableControls(boolean turnOn)
    {
        m_serverNameLbl.setEnabled(turnOn);
        m_serverNameTFld.setEnabled(turnOn);
        m_ContactInfoTFld.setEnabled(turnOn);
        m_ContactInfoLbl.setEnabled(turnOn);
        m_LocationTFld.setEnabled(turnOn);
        m_LocationLbl.setEnabled(turnOn);
        m_deleteButton.setEnabled(turnOn);
        m_table.setEnabled(turnOn);

        if(turnOn)
        {
            m_table.setGridColor(Color.black);
            m_table.getTableHeader().setForeground(Color.black);
        }
        else
        {
            m_table.setGridColor(Color.lightGray);
            m_table.getTableHeader().setForeground(Color.darkGray);
        }
        // Column resizing is allowed only while SNMP is enabled.
        m_table.getTableHeader().setResizingAllowed(turnOn);
    }

    /**
     * Cancels, rather than commits, any open cell edit so its pending value is thrown away. This
     * runs before the model is overwritten so that an editor closing later cannot write a stale
     * value over what was just loaded or cleared.
     */
    private void stopEditing()
    {
        if(m_table.isEditing())
        {
            int row = m_table.getEditingRow();
            int col = m_table.getEditingColumn();

            m_table.getCellEditor(row, col).cancelCellEditing();
        }
    }

    /**
     * Resets one row to the unused defaults: empty address, port 162, blank version, the localized
     * unused marker as community, and the trap disabled. The indices 0 to 4 follow the SMTPModel
     * column order.
     */
    private void clearRow(int row)
    {
        TableModel tm = m_table.getModel();
        stopEditing();

            tm.setValueAt("", row, 0);
            tm.setValueAt("162", row, 1);
            tm.setValueAt(" ", row, 2);
            tm.setValueAt(Globalizer.res.getString("MON_SNMP_UNUSED"), row, 3);
            tm.setValueAt(new Boolean(false), row, 4);

    }

    /**
     * Looks up the admin singleton on first use. When SNMP is disabled only the checkbox is
     * updated and the fields and table keep their old contents, just greyed out.
     */
    public void refresh()
    {
        if(null == m_NFGAdminInfo)
            m_NFGAdminInfo = NFGAdminInfo.getInstance();

        boolean onOff = m_NFGAdminInfo.isSNMPEnabled();

        stopEditing();

        m_Enable.setSelected(onOff);

        if(onOff)
        {
            String community = m_NFGAdminInfo.getSNMPCommunity();

            m_serverNameTFld.setText(community);

            // ContactInf and SNMPInf are inner classes, so they are created through the admin
            // instance; one SNMPInf object is reused for all five slots.
            NFGAdminInfo.ContactInf contInf = m_NFGAdminInfo.new ContactInf();
            if( m_NFGAdminInfo.getContactInfo(contInf))
            {
                m_ContactInfoTFld.setText(contInf.getLocName());
                m_LocationTFld.setText(   contInf.getLocation());
            }
            TableModel tm = m_table.getModel();
            NFGAdminInfo.SNMPInf inf = m_NFGAdminInfo.new SNMPInf();
            // Server trap slots are numbered 1 to 5, so slot idx is shown on table row idx-1.
            for(int idx = 1; idx <= 5; idx++)
            {
                // A slot that cannot be read is cleared, as is a slot whose status marks it
                // unused.
                if(m_NFGAdminInfo.getSNMPTrap(idx, inf))
                {
                    // status 6 marks an unused trap slot
                    if(6 == inf.nStatus)
                    {
                        clearRow(idx-1);
                        continue;
                    }
                    // Status 1 checks the enabled column and status 2 clears it; any other status
                    // leaves the column as it was.
                    switch(inf.nStatus)
                    {
                        case 1:
                            tm.setValueAt(new Boolean(true),  idx -1, 4);
                            break;

                        case 2:
                            tm.setValueAt(new Boolean(false), idx -1, 4);
                            break;

                        default:
                    }
                    // Versions other than 1 or 2 are shown as blank, which forces the user to pick
                    // a valid version before validation will pass.
                    switch(inf.nVer)
                    {
                        case 1:
                            tm.setValueAt(VERSION_1, idx -1, 2);
                            break;

                        case 2:
                            tm.setValueAt(VERSION_2, idx -1, 2);
                            break;

                        default:
                            tm.setValueAt(VERSION_UNK, idx -1, 2);
                            System.out.println("MonSNMPPanel.onRefresh()... Invalid version ="
                                    + inf.nVer);
                            break;
                    }
                    tm.setValueAt(inf.sCommunity, idx -1, 3);

                    String addr = inf.sAddr;
                    if((null != addr) && (0 != addr.length()))
                    {
                        StringTokenizer sTok = new StringTokenizer(addr,":");
                        if(sTok.hasMoreTokens())
                        {
                            String val = sTok.nextToken(); 
                            if(null != val)
                                tm.setValueAt(val, idx -1, 0);
                        }
                        else
                        {
                            System.out.println ("MonSNMPPanel() ... invalid IP & Port Address "
                                    +"(" + addr + ")");
                        }
                        if(sTok.hasMoreTokens())
                        {
                            String val = sTok.nextToken(); 
                            if(null != val)
                                tm.setValueAt(val, idx -1, 1);
                        }
                        else
                        {
                            System.out.println ("MonSNMPPanel() ... invalid IP & Port Address " 
                                    +"(" + addr + ")");
                        }
                    }
                    else
                    {
                        // With no stored address only the port is reset here; version, community
                        // and status were already set above.
                        tm.setValueAt(DEFAULT_PORT, idx -1, 1);
                    }
                }
                else
                {
                    clearRow(idx-1);
                }
            }
        }
        enableControls(onOff);
        // Row 0 always exists because the model has a fixed five rows.
        m_table.setRowSelectionInterval(0, 0);
    }

    /**
     * Returns false at once when refresh has not run or freeResources has dropped the singleton.
     * Every server call is folded into rc with &=, so a failure does not stop the remaining calls,
     * and the result is true only if all of them succeed.
     */
    public boolean onApply()
    {
        boolean rc = true;
        if(null == m_NFGAdminInfo)
             return false;

        // Commit the contents of the cell
        if(m_table.isEditing())
        {
            int row = m_table.getEditingRow();
            int col = m_table.getEditingColumn();

            // Unlike stopEditing, this commits the open edit so that the value just typed is
            // validated and saved.
            m_table.getCellEditor(row, col).stopCellEditing();
        }
        
        if(!isDataValid())
            return false;

        boolean onOff = m_Enable.isSelected();
        if(!m_NFGAdminInfo.setSNMPEnabled(onOff))
        {
            // Only a failure to set the enabled flag is logged; failures of the calls that follow
            // only turn the result false.
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("MON_SNMP_FAILED"));
            rc = false;
        }
        if(onOff)// otherwise clear all traps & community string
        {    
            String community = m_serverNameTFld.getText();
            rc &= m_NFGAdminInfo.setSNMPCommunity(community);

            // Only the contact and location fields are sent; the two middle arguments are always
            // empty.
            rc &= m_NFGAdminInfo.setContactInfo(
                                    m_ContactInfoTFld.getText(),
                                    "",
                                    "",
                                    m_LocationTFld.getText());

            int nVer; 
            String sAddr;
            String sPort;
            String sCommunity;
            TableModel tm = m_table.getModel();

            for(int idx =0; idx < 5; idx++)
            {
                // The blank version becomes 0 and "1" or "2" is parsed, for example "2" becomes 2.
                String tmpVer= (String)tm.getValueAt(idx, 2);
                if(tmpVer.equalsIgnoreCase(VERSION_UNK))
                    nVer = 0;
                else
                    nVer = Integer.parseInt(tmpVer);

                boolean enTrap = ((Boolean)tm.getValueAt(idx, 4)).booleanValue();

                sAddr = (String)tm.getValueAt(idx, 0);
                sPort = (String)tm.getValueAt(idx, 1);
                sCommunity =  (String)tm.getValueAt(idx, 3);

            
                // Each slot is first reset to the unused status 6 with empty address and
                // community. It is rewritten only when the row has an address, so a row with an
                // empty address ends up unused whatever its other columns hold.
                rc &= m_NFGAdminInfo.setSNMPTrap(   
                        idx+1,
                        1,
                        6,
                        "",
                        "");


                if(0 != sAddr.length())
                {
                    rc &= m_NFGAdminInfo.setSNMPTrap(   
                        idx+1, 
                        nVer, 
                        (enTrap)? 1: 2, 
                        sAddr + ":" + sPort, 
                        sCommunity);
                }
            }
        }
        else // turn everything off
        {
            // With SNMP off, the community is blanked and all five slots are reset to unused; the
            // contact and location are left untouched on the server.
            rc &= m_NFGAdminInfo.setSNMPCommunity("");

            for(int idx =0; idx <= 4; idx++)
            {    
                rc &= m_NFGAdminInfo.setSNMPTrap(   
                        idx+1,
                        1,
                        6,
                        "", 
                        "");
            }
        }
        return rc;
    }

    /**
     * Compares each row's address with every later row's, which makes ten pairs for five rows, and
     * ignores case. Empty addresses never count as duplicates because the later row's value must
     * be non-empty.
     */
    public boolean isDuplicateIP()
    {
        TableModel tm = m_table.getModel();
        for(int row = 0; row < 5; row++)
        {
            String srcVal = (String)tm.getValueAt(row, 0);

            for(int nextRow = row + 1; nextRow < 5; nextRow++)
            {
                String dstVal = (String)tm.getValueAt(nextRow, 0);
                if((0 != dstVal.length()) && srcVal.equalsIgnoreCase(dstVal))
                    return true;
            }
        }
        return false;

    }
     
    /**
     * Always valid while SNMP is disabled. Otherwise rows are checked in order, and the first
     * failure logs a localized message and returns false.
     */
    public boolean isDataValid(boolean showErrors)
    {
        if(!m_Enable.isSelected())
            return true;

        if(isDuplicateIP())
        {
            MsgLog.sharedInstance().println(
                    Globalizer.res.getString("MON_SNMP_DUPLICATE"));
            return false;
        }

        TableModel tm = m_table.getModel();
        for(int row = 0; row < 5; row++)
        {
            String ip;
            String port;
            String ver;
            String community;
            boolean enabled;
            boolean required;

            ip = (String)tm.getValueAt(row, 0);
            ver =  (String)tm.getValueAt(row, 2);
            community =  (String)tm.getValueAt(row, 3);

            enabled = ((Boolean)tm.getValueAt(row, 4)).booleanValue();

            // A row is required unless its address is empty, its version is blank and its trap is
            // disabled; any of these alone makes the row required.
            if( !((0 == ip.length()) 
                    && (ver.equalsIgnoreCase(VERSION_UNK)) && !enabled))
                required = true;
            else
                required = false;

            // A community other than empty or the unused marker also makes the row required. For
            // example, an empty address with community "public" becomes required and then fails
            // the address check.
            if( (0 != community.length()) 
                && !community.equalsIgnoreCase(Globalizer.res.getString("MON_SNMP_UNUSED")))
                required = true;

            // The address check is told whether the row is required through its second argument,
            // so unused rows pass this check.
            if(!NFIpAdCtrl.validateDottedIpAddress(ip, !required, 4))
            {
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("NWK_NIC_INV_IP"));
                return false;
            }

            // A required row must have a port; the numeric field limits what can be typed but can
            // still leave the cell empty.
            port =  (String)tm.getValueAt(row, 1);
            if(required && (0 == port.length()))
            {
                MsgLog.sharedInstance().println(
                        Globalizer.res.getString("MON_SNMP_INV_PORT"));
                return false;
            }

            if(required)
            {
                if( ver.equalsIgnoreCase(VERSION_UNK)) 
                {
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("MON_SNMP_INV_VER"));
                    return false;
                }
            }
            else // (!required )
            {
                if(!(ver.equalsIgnoreCase(VERSION_UNK))) 
                {
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("NWK_NIC_INV_IP"));
                    return false;
                }
            }
           
            int len = community.length();
            // A required row needs a community of 1 to 30 characters that is not the unused
            // marker, matching the 30-character limit of the community editor.
            if(required)
            {
                if(0 == len)
                {
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("MON_SNMP_INV_COMMUNITY"));
                    return false;
                }
                if(len > 30)
                {
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("MON_SNMP_INV_COMMUNITY"));
                    return false;
                }
                if( community.equalsIgnoreCase(
                        Globalizer.res.getString("MON_SNMP_UNUSED")))
                {
                    MsgLog.sharedInstance().println(
                            Globalizer.res.getString("MON_SNMP_INV_COMMUNITY"));
                    return false;
                }
            }
            else
            {
                if((0 != len) && 
                    !community.equalsIgnoreCase(
                        Globalizer.res.getString("MON_SNMP_UNUSED")))
                {
                    MsgLog.sharedInstance().println(
                        Globalizer.res.getString("NwkNetwrk_IP_INVALID"));
                    return false;
                }
            }
        }
        return true;
    }

    public String getTitle()
    { 
        return Globalizer.res.getString("MON_SNMP");
    }

    /**
     * Returns a fixed help topic identifier.
     */
    public String getHelp(){
       String target = "mnsnmp_htm_wp1032872";
       return target;
    }

    /**
     * Drops the singleton reference; until refresh acquires it again, onApply returns false.
     */
    public void freeResources()
    {
        if(null != m_NFGAdminInfo)
        {
            m_NFGAdminInfo.release();
            m_NFGAdminInfo = null;
         }
    }
    
    public void printSummary(NFGTextPane textPane)
    {
    }

    /**
     * Fixed five-row model whose column order (address, port, version, community, enabled) matches
     * the column indices used throughout the panel. The header strings also serve as the column
     * identifiers that the constructor looks up.
     */
    public class SMTPModel extends NFAbstractTableModel
    {
        public SMTPModel()
        {
            
            String rowName[] = {
                    Globalizer.res.getString("Mon_SNMP_IP_ADDRESS"),
                    Globalizer.res.getString("Mon_SNMP_PORT_NO"),
                    Globalizer.res.getString("Mon_SNMP_VERSION"),
                    Globalizer.res.getString("Mon_SNMP_COMMUNITY"),
                    Globalizer.res.getString("Mon_SNMP_ENABLE")
                    };
            // Each row starts with empty strings, a blank version and a disabled trap, so a new
            // table passes validation as five unused rows.
            Object rowData[][] = {
                        {   new String(""), new String(""), VERSION_UNK, 
                                new String(""), Boolean.FALSE },
                        {   new String(""), new String(""), VERSION_UNK, 
                                new String(""), Boolean.FALSE },
                        {   new String(""), new String(""), VERSION_UNK, 
                                new String(""), Boolean.FALSE },
                        {   new String(""), new String(""), VERSION_UNK, 
                                new String(""), Boolean.FALSE },
                        {   new String(""), new String(""), VERSION_UNK, 
                                new String(""), Boolean.FALSE }};

            m_columnNames = rowName;
            m_data = rowData;
        }
        /**
         * Every cell is editable while SNMP is enabled and none is while it is disabled.
         */
        public boolean isCellEditable (int row, int col)
        {
            if(!m_Enable.isSelected())
                return false;

            switch(col)
            {
                default:
                    return true;
            }
        }
    }
    public class CbxRenderer extends DefaultListCellRenderer 
    {
        /**
         * Shows each combo item as its text, and null as an empty string.
         */
        public Component getListCellRendererComponent(JList list, Object value, 
                                int index,boolean isSelected, boolean cellHasFocus) 
        {
            JLabel l = (JLabel)super.getListCellRendererComponent(list, value, 
                                                 index, isSelected, cellHasFocus);
           l.setText((value == null ? "" : value.toString()));
            return l;
        }
    }

    /**
     * Combo editor for the version column that reports itself editable for any event, not only
     * after a given number of mouse clicks.
     */
    public class CbxEditor extends DefaultCellEditor  
    {
        public CbxEditor(NFComboBox cbx) {
            super(cbx);
        }

        public boolean isCellEditable(EventObject anEvent) {
            return true;
        }
    }

    public class TableVersionRenderer extends  DefaultTableCellRenderer    
                                                    implements IUiConst
    {
        public TableVersionRenderer() {
        }

        /**
         * The alignment, colour and font are set again on every call because one renderer instance
         * paints every version cell.
         */
        public void setValue(Object value) 
        {
            super.setValue((value == null ? "" : value.toString()));

            super.setHorizontalAlignment(JLabel.CENTER);
            super.setForeground(
                    IColorSchemes.COMPONENT_FOREGROUND);
            super.setFont(COMPONENT_FONT);
        }
    }

    /**
     * One address control is reused to paint every cell of the address column. It reads the value
     * from the table rather than the value argument and returns the inner control, not the
     * wrapping panel.
     */
    public class IPAddressRenderer extends JPanel implements TableCellRenderer   
    {
        private NFIpAdCtrl m_ip;

        public IPAddressRenderer() 
        {
            m_ip = new NFIpAdCtrl("");
            setLayout(new BorderLayout());
            add(m_ip);
        }

        public Component getTableCellRendererComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row,
                                                     int column) 
        {
            m_ip.set((String)table.getValueAt(row, column));
            if(null != m_ip)
            {
                if (isSelected) 
                {
                    m_ip.setBackground(m_SelectionBackground); 
                } 
                else 
                {
                    m_ip.setBackground(Color.white); 
                }
            }
            return m_ip;
        }
    }

    /**
     * Edits the address column with the dotted-address control. A double click cancels the edit
     * and discards changes, and the committed value is the control's dotted address string.
     */
    public class IPAddressEditor extends  NFAbstractCellEditor implements  Observer
    {
        private NFIpAdCtrl m_IpAdCtrl;

        public IPAddressEditor() 
        {
            m_IpAdCtrl = new NFIpAdCtrl("");
            m_IpAdCtrl.addObserver(this);
            m_IpAdCtrl.addMouseListener(new MouseAdapter() 
            {
                public void mousePressed(MouseEvent e) 
                {
                    if (e.getClickCount() == 2) {
                        cancelCellEditing();
                    }
                }
            });
        }

        public void update(Observable o, Object arg)
        {
        }

        public Object getCellEditorValue()
        {
            return  m_IpAdCtrl.getDottedIpAddress();
        }

        public Component getTableCellEditorComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     int row,
                                                     int column) 
        {
            m_IpAdCtrl.set((String)table.getValueAt(row, column));
            return m_IpAdCtrl;
        }
    }

    /**
     * Paints port cells with a numeric field bounded by MAX_PORT_VAL, filled from the table value
     * and coloured white or with the captured selection colour.
     */
    public class PortRenderer extends JPanel  implements TableCellRenderer   
    {
        private NFNumMaxTextFld m_Port;

        public PortRenderer() 
        {
            m_Port = new NFNumMaxTextFld(10,MAX_PORT_VAL);
            setLayout(new BorderLayout()); 
            add(m_Port);
        }

        public Component getTableCellRendererComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     boolean hasFocus,
                                                     int row,
                                                     int column) 
        {

            m_Port.setText((String)table.getValueAt(row, column));
            if(null != m_Port)
            {
                if (isSelected) 
                {
                    m_Port.setBackground(m_SelectionBackground);
                } 
                else 
                {
                    m_Port.setBackground(Color.white);
                }
            }
            return m_Port;
        }
    }
    /**
     * Edits port cells as text in a numeric field. The committed value is the raw text, which may
     * be empty, and a double click cancels the edit.
     */
    public class PortEditor extends  NFAbstractCellEditor
    {

        private NFNumMaxTextFld  m_Port;

        public PortEditor() 
        {
            m_Port = new NFNumMaxTextFld(10, MAX_PORT_VAL);
            m_Port.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        cancelCellEditing();
                    }
                }
            });
        }

        public Object getCellEditorValue()
        {
            return m_Port.getText();
        }

        public Component getTableCellEditorComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     int row,
                                                     int column) 
        {
            m_Port.setText((String)table.getValueAt(row, column));
            return m_Port;
        }
    }                                                                 

    /**
     * Edits community cells in a field limited to 30 characters, which matches the length rule in
     * isDataValid. A double click cancels the edit.
     */
    public class CommunityEditor extends  NFAbstractCellEditor
    {
        private NFLimitTextField  m_Community;

        public CommunityEditor() 
        {
            m_Community = new NFLimitTextField(30);
            m_Community.addMouseListener(new MouseAdapter(){
                public void mousePressed(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        cancelCellEditing();
                    }
                }
            });
        }

        public Object getCellEditorValue()
        {
            return m_Community.getText();
        }

        public Component getTableCellEditorComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     int row,
                                                     int column) 
        {

            m_Community.setText((String)table.getValueAt(row, column));

            return m_Community;
        }
    }

    /**
     * Table selection colour saved by the constructor and read by the IP and port renderers.
     */
    private Color m_SelectionBackground;

    /**
     * Created when the field is declared, so it already exists when the constructor attaches its
     * listener and adds it to the layout.
     */
    private NFCheckBox      m_Enable = 
                    new NFCheckBox(Globalizer.res.getString("Mon_SNMP_ENABLE_SNMP"),
                                   null);

    private JTable          m_table;
    private NFGButton       m_deleteButton;

    private NFLimitTextField m_serverNameTFld;
    private NFLabel          m_serverNameLbl;

    private NFLimitTextField    m_ContactInfoTFld;
    private NFLabel             m_ContactInfoLbl;

    private NFLimitTextField    m_LocationTFld;
    private  NFLabel             m_LocationLbl;

    /**
     * Null until the first refresh and reset to null by freeResources; onApply relies on this to
     * refuse to save.
     */
    private NFGAdminInfo        m_NFGAdminInfo;
}
