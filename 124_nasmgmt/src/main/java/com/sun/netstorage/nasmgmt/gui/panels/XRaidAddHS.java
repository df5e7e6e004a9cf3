package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JScrollPane;

/**
 * Panel for Add Hot Spare wizard-type dialog. Provides possibility to add new or 
 * multiple drives as hot spares.
 * 
 */
public class XRaidAddHS extends XRaidSlotsPanel
{

    /**
     * Public constructor. Initializes dialog.
     * @param okListener ActionListener to respond to Apply button.
     * @param panelListener ActionListener to respond to Cancel button.
     * @param slotsList Data of slots to be presented by panel.
     */
    public XRaidAddHS( ActionListener okListener, ActionListener panelListener,
            ArrayList slotsList )
    {
        // No fixed RAID level (-1) and an empty support mask, since hot spares take no RAID level.
        super( Globalizer.res.getString( "RAIDMG_ADD_HS" ), okListener, panelListener,
                slotsList, -1, 0 );

        setHelp( Globalizer.res.getString( "VOL_RAID_ADD_HS_HELP" ), StartupInit.sysInfo.getHelpManager() );
    }

    //
    // Public and protected
    //

    /**
     * Initializes display componens. Overrides base.
     */
    protected void initDisplayComponents()
    {
        NFGDefaultPanel panel = new NFGDefaultPanel(new Insets( 0, 0, 0, 0 ));
        createEnclosures(getRAIDLevel());

        panel.setWeight( 1.0, 1.0 );
        panel.add( new JScrollPane(m_slotsPanel), 0, 0, 1, 1 );
        getContentPane().add( panel, BorderLayout.CENTER );
        
        // Run once after building so Apply starts disabled until a drive is picked.
        updateApplyButton();
    }

    /**
     * Updates Apply button enabled status. Overrides base.
     */
    protected void updateApplyButton()
    {
        // Any non-empty selection is enough; there is no upper limit for hot spares.
        setApplyButtonEnabled( getSelectedCount() > 0 );
    }

    /**
     * Gets panel's data.
     * @return Result of user interaction with dialog.
     */
    public Object getResult()
    {
        // Returns the slot data of selected buttons in button order; an empty list if nothing is
        // selected.
        ArrayList list = new ArrayList();
        int nSlots = m_ButtonsList.size();

        for ( int i = 0; i < nSlots; i++ ) {
            XRaidToggleButton button = (XRaidToggleButton) m_ButtonsList.get( i );
            if ( button.isSelected() ) {
                list.add( button.getData() );
            }
        }
        return list;
    }
}
