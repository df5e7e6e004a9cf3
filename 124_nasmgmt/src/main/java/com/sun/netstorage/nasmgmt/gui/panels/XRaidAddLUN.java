package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel for Add LUN wizard-type dialog. Provides possibility to configure 
 * new LUN or to add LUN to the existing volume.
 * 
 */
public class XRaidAddLUN extends XRaidSlotsPanel
{

    /**
     * Public constructor. Initializes dialog.
     * @param okListener ActionListener to respond to Apply button.
     * @param panelListener ActionListener to respond to Cancel button.
     * @param slotsList Data of slots to be presented by panel.
     * @param nRaidLevel LUN RAID level.
     * @param nRaidSupportMask RAID levels available for selection mask (hexadecimal number).
     */
    public XRaidAddLUN( ActionListener okListener, ActionListener panelListener,
            ArrayList slotsList, int nRaidLevel, int nRaidSupportMask)
    {
        super( Globalizer.res.getString( "ADDLUN_ADD_LUN" ), okListener, panelListener,
                slotsList, nRaidLevel, nRaidSupportMask );

        setHelp( Globalizer.res.getString( "VOL_RAID_ADD_LUN_HELP" ), StartupInit.sysInfo.getHelpManager() );
    }

    //
    // Public and protected
    //

    /**
     * Initializes display components.
     */
    protected void initDisplayComponents()
    {
        // Limits are read once here, and the instance is released right away; later validation
        // uses the cached values.
        NFGRaid raid = NFGRaid.getInstance();
        m_nMaxDrivesPerLun = raid.getMaxDrivesPerLUN();
        m_nControllers = raid.getControllerCount();
        raid.release( );
        raid = null;

        // RAID options
        m_rbNewVol = new NFRadioButton( Globalizer.res.getString( "ADDLUN_NEW_VOLUME" ) );
        m_rbExistVol = new NFRadioButton( Globalizer.res.getString( "ADDLUN_EXISTING_VOLUME" ) );
        m_rbNone = new NFRadioButton( Globalizer.res.getString( "ADDLUN_NONE" ), true );
        ButtonGroup rbg = new ButtonGroup();
        rbg.add( m_rbNewVol );
        rbg.add( m_rbExistVol );
        rbg.add( m_rbNone );

        // Create Volume Name combo
        String[] volumeNames = VolumeInf.volUtils.getVolumeNames();
        m_choVolName = new NFComboBox();
        if ( volumeNames != null ){
            for ( int i = 0; i < volumeNames.length; i++ ){
                m_choVolName.addItem( volumeNames[i] );
            }
        }

        // Create Controller combo
        m_choController = new NFComboBox();
        // Controller entries are their indices as text, so the selected index equals the
        // controller number compared in preselectDrives.
        for ( int i = 0; i < m_nControllers; i++ ) {
            m_choController.addItem( Integer.toString( i ) );
        }
        
        if ( m_nControllers > 0 ) {
            m_choController.setSelectedIndex( 0 );
        }
        // Changing the controller clears the selection, because drives from another controller
        // become disabled.
        m_choController.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                preselectDrives();
                updateApplyButton();
            }
        });

        // If no volume has been created, volume name option should be disabled
        if ( 0 == m_choVolName.getItemCount() ) {
            m_rbExistVol.setEnabled( false );
            m_choVolName.setEnabled( false );
        }

        initRAIDCbx();
        // New volume name
        m_txtNewVol = new NFLimitTextField( 12 );
        m_txtNewVol.getDocument().addDocumentListener( new DocumentListener() {
            public void insertUpdate( DocumentEvent e ) {
                updateApplyButton();
            }

            public void removeUpdate( DocumentEvent e ) {
                updateApplyButton();
            }

            public void changedUpdate( DocumentEvent e ) {
                updateApplyButton();
            }
        } );

        // Listeners
        ItemListener il = new ItemListener() {
            public void itemStateChanged( ItemEvent e )  {
                if ( e.getStateChange() == ItemEvent.SELECTED ) {
                    updateFields();
                }
            }
        };

        m_rbNewVol.addItemListener( il );
        m_rbExistVol.addItemListener( il );
        m_rbNone.addItemListener( il );

        // Activate
        m_rbNone.setSelected( true );

        // Controls panel
        NFGDefaultPanel cons = new NFGDefaultPanel( new Insets( 2, 2, 2, 2 ) );
        cons.setBorder( new TitledBorder( Globalizer.res.getString( "ADDLUN_NEW_LUN_ASSIGN" ) ) );
        cons.setWeight( 0.0, 0.0 );
        // labels
        cons.add( new NFLabel( XRAID_RAID_LEVEL ), 0, 0, 1, 1 );
        cons.add( new NFLabel( "Controller:" ), 0, 1, 1, 1 );
        // controls
        cons.add( m_rbNewVol, 2, 0, 1, 1 );
        cons.add( m_txtNewVol, 3, 0, 1, 1 );
        cons.add( m_rbExistVol, 2, 1, 1, 1 );
        cons.add( m_choVolName, 3, 1, 1, 1 );
        cons.add( m_rbNone, 2, 2, 1, 1 );

        cons.setInsets( new Insets( 2, 2, 2, 20 ) );
        cons.add( m_cbxRAIDLevel, 1, 0, 1, 1 );
        cons.add( m_choController, 1, 1, 1, 1 );

        // Slots panel
        createEnclosures(getRAIDLevel());
        JScrollPane sp = new JScrollPane( m_slotsPanel );

        // This panel
        NFGDefaultPanel panel = new NFGDefaultPanel(new Insets( 0, 0, 0, 0 ));
        panel.setWeight( 1.0, 0.67 );
        panel.add( sp, 0, 0, 1, 1 );
        panel.setWeight( 0.0, 0.0 );
        panel.add( cons, 0, 1, 1, 1 );

        // Panel for dialog
        getContentPane().add( panel, BorderLayout.CENTER );

        // Initially selected drives
        preselectDrives();
        updateFields();

        panel.doLayout();
        
        updateApplyButton();
    }

    /**
     * Deselects all drives and enables only valid drives of the selected controller.
     */
    protected void preselectDrives()
    {
        // A selected index of -1 (no controllers) matches no drive, leaving every button disabled.
        int nSelectedController = m_choController.getSelectedIndex();
        int nSlots = m_ButtonsList.size();
        
        for (int i = 0; i < nSlots; i++) {
            XRaidToggleButton button = (XRaidToggleButton) m_ButtonsList.get(i);
            button.setSelected(false);
            button.setEnabled(button.isSlotValid() && nSelectedController ==
                                button.getData().getCtrlrNo());
        }        
    }

    /**
     * Checks if selection size is acceptable for RAID 10.
     * @param nSelectedCount Number of selected drives.
     * @return True if acceptable.
     */
    protected boolean isSelectionValid4Raid10(int nSelectedCount) {
        return true;
    }

    /**
     * Validates number of selected drives. Overrides base.
     * @return True if valid.
     */
    protected boolean isDriveSelectionValid()
    {
        int nSelectedCount = getSelectedCount();
        // Count must lie between the minimum for this dialog and the controller's maximum per LUN.
        boolean bValid = nSelectedCount >= getMinDrivesPerLun() && nSelectedCount <= m_nMaxDrivesPerLun;
        
        if (bValid) {
            int nRaidLevel = getRAIDLevel();
            
            // 6 denotes RAID 10 here
            if (6 == nRaidLevel && !isSelectionValid4Raid10(nSelectedCount)) {
                return false;
            }
            
            int nSlots = m_ButtonsList.size();
            // Capacity uses the smallest selected drive. Long.MAX_VALUE is never used in the
            // product because the count check above already requires a selection.
            long minSize = Long.MAX_VALUE;
            for (int i = 0; i < nSlots; i++) {
                XRaidISlot slot = (XRaidISlot) m_ButtonsList.get(i);
                if (slot.isSelected())
                    minSize = Math.min(minSize, slot.getData().getSizeMB());
            }
            long lunSize = 0;
            switch (nRaidLevel) {
                // Example: four 500000 MB drives give 2000000 MB for level 0, 1500000 for level 5
                // (one drive of parity) and 1000000 for level 6 (mirrored pairs). Other levels
                // stay at 0 and always pass the size check.
                case 0    : lunSize = nSelectedCount * minSize; break;
                case 5    : lunSize = (nSelectedCount - 1) * minSize; break;
                case 6    : lunSize = (nSelectedCount / 2) * minSize; break;
            }
            
            // validate LUN capacity
            if (lunSize > MAX_LUN_SIZE)
                return false;
        }
        return bValid;
    }

    /**
     * Validates input fields. 
     */
    protected void updateApplyButton()
    {
        boolean bEnabled = true;
        
        // Check number of selected drives
        if (!isDriveSelectionValid())
            bEnabled = false;
        else if (m_rbNewVol.isSelected())
        {
            // A new volume name must be non-empty, pass isVolumeNameValid and differ, ignoring
            // case, from every existing volume name.
            String sVolName = m_txtNewVol.getText().trim();
            if (sVolName.length() == 0)
                bEnabled = false;
            else if (isVolumeNameValid(sVolName)){
                // Check if name is unique
                for (int i = 0; i < m_choVolName.getItemCount(); i++) {
                    String sItem = (String) m_choVolName.getItemAt( i );
                    if ( sItem.compareToIgnoreCase( sVolName ) == 0 ){
                        bEnabled = false;
                        break;
                    }
                }
            } else {
                bEnabled = false;
            }
        }
        setApplyButtonEnabled( bEnabled );
    }

    /**
     * Updates panel field in response on user activities.
     */
    private void updateFields()
    {
        if ( m_rbNewVol.isSelected() ) {
            m_txtNewVol.setEnabled( true );
            m_txtNewVol.requestFocus();
            m_txtNewVol.selectAll();
            m_choVolName.setEnabled( false );

        } else if ( m_rbExistVol.isSelected() ) {
            m_choVolName.setEnabled( true );
            m_choVolName.requestFocus();
            // Clears the text selection before disabling so no highlighted text remains in the
            // inactive field.
            m_txtNewVol.select( 0, 0 );
            m_txtNewVol.setEnabled( false );

        } else { // m_rbNone is selected
            m_choVolName.setEnabled( false );
            m_txtNewVol.select( 0, 0 );
            m_txtNewVol.setEnabled( false );
        }
        updateApplyButton();
    }
    
    /**
     * Gets panel's data.
     * @return Result of user interaction with dialog.
     */
    public Object getResult()
    {
        ArrayList list = new ArrayList();
        int nSlots = m_ButtonsList.size();

        for ( int i = 0; i < nSlots; i++ ){
            XRaidISlot slot = (XRaidISlot) m_ButtonsList.get( i );
            if ( slot.isSelected()  ){
                list.add( slot.getData() );
            }
        }
        // With "None" chosen the volume name is an empty string.
        String sVolumeName = "";
        if ( m_rbNewVol.isSelected() ) {
            sVolumeName = m_txtNewVol.getText().trim();
        } else if ( m_rbExistVol.isSelected() ) {
            sVolumeName = (String) m_choVolName.getSelectedItem();
        }

        int nRaidLevel = getRAIDLevel();
        // Index and controller number coincide because the combo was filled with 0..n-1.
        int nSelectedController = m_choController.getSelectedIndex();
        return new XRaidDataResult( list, sVolumeName, nRaidLevel, nSelectedController );
    }

    /** RAID level label text. */
    public static final String XRAID_RAID_LEVEL = "RAID Level:";

    // Limit LUN size to 2 TB (value in MB)
    public static final long MAX_LUN_SIZE = 2L * 1024 * 1024;
    
    /** Radio button to create new volume. */
    protected NFRadioButton m_rbNewVol;
    /** Radio button - use existing volume. */
    protected NFRadioButton m_rbExistVol;
    /** Default radio option - "None". */
    protected NFRadioButton m_rbNone;
    /** Field for volume name. */
    protected NFLimitTextField m_txtNewVol;
    /** Combo with volume names. */
    protected NFComboBox m_choVolName;
    /** Controller combo. */
    protected NFComboBox m_choController;

    //
    // Private
    //
    private int m_nMaxDrivesPerLun;
    private int m_nControllers;
}
