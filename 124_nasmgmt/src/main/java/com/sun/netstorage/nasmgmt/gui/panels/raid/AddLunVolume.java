/*
 * Builds the volume choice in the Add LUN dialog: three grouped radio buttons pick a new volume
 * name typed into a text field, an existing volume from a combo box, or none, which starts
 * selected. Selecting a button enables only the matching field. Every selection or text edit calls
 * back through NavigationAccess so the owning dialog can recheck its apply button. The combo is
 * filled once, in the constructor, from the volume manager's list minus the mirror volumes.
 * getSelectedVol and isDataValid then read whichever field the selected button names.
 */
package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.api.NFMirror;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGMirror;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFVolName;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>
 * This class defines the "Volume Name: NewLUN / Existing Volume" panel that is
 * used in the Adding LUN dialog.
 * </p>
 */
public class AddLunVolume extends NFGDefaultPanel implements VolumeInf {

    protected NFRadioButton m_rbNewVol;

    protected NFRadioButton m_rbExistVol;

    protected NFRadioButton m_rbNone;

    protected NFVolName m_txtNewVol;

    protected NFComboBox m_choVolName;

    /**
     * Callback into the owning dialog; it must be non-null, since each listener below calls it.
     */
    NavigationAccess m_nav;

    public interface NavigationAccess {
        public void updateApplyButton();
    }

    public AddLunVolume(NavigationAccess nav) {

        m_nav = nav;

        m_rbNewVol = new NFRadioButton(
            Globalizer.res.getString("ADDLUN_NEW_VOLUME")
        );
        m_rbExistVol = new NFRadioButton(
            Globalizer.res.getString("ADDLUN_EXISTING_VOLUME")
        );
        //Nullvol is default one at this point.
        m_rbNone = new NFRadioButton(
            Globalizer.res.getString("ADDLUN_NONE"), true
        );
        // With None set true above, the group keeps exactly one button selected, so updateFields,
        // getSelectedVol and isDataValid each fall into exactly one branch.
        ButtonGroup rbg = new ButtonGroup();
        rbg.add(m_rbNewVol);
        rbg.add(m_rbExistVol);
        rbg.add(m_rbNone);

        ItemListener radiolisten = new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {

                // A switch fires DESELECTED on the old button and SELECTED on the new one;
                // reacting only to SELECTED runs the update once per switch.
                if (evt.getStateChange() == ItemEvent.SELECTED) {

                    updateFields();
                    m_nav.updateApplyButton();
                }
            }
        };

        m_rbNewVol.addItemListener(radiolisten);
        m_rbExistVol.addItemListener(radiolisten);
        m_rbNone.addItemListener(radiolisten);

        m_txtNewVol = new NFVolName();
        // Each insert, removal or attribute change in the new name re-runs the dialog's apply
        // check, so it sees the current text after every keystroke.
        m_txtNewVol.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent evt) {
                m_nav.updateApplyButton();
            }
            public void removeUpdate(DocumentEvent evt) {
                m_nav.updateApplyButton();
            }
            public void changedUpdate(DocumentEvent evt) {
                m_nav.updateApplyButton();
            }
        });

        //existing volume name(s).
        m_choVolName = new NFComboBox();
        ArrayList aVolInfo = null;
        {
            LunMgr lm = LunMgr.getInstance();
            aVolInfo = lm.getVolMgr().getAll();
            
            lm.release();
            lm = null;
        }

        ArrayList vols = null;
        {
            
            NFGMirror raidLic = NFGMirror.getInstance();
            vols = raidLic.getMirrorVolumes();
            
            raidLic.release();
            raidLic = null;
        }
        // A volume is listed only when the mirror list holds no Mirror equal to one built from its
        // name with false, so mirror volumes cannot be picked here. The combo stores name strings,
        // which getSelectedVol and isDataValid cast back to String.
        if (null != aVolInfo) {
            for (int i = 0; i < aVolInfo.size(); i++) {
                LunMgr.VolInf vi = (LunMgr.VolInf) aVolInfo.get(i);

                if (!(vols.contains(new NFMirror.Mirror(vi.toString(), false)))) {
                         m_choVolName.addItem(vi.toString());
                }
            }
        }


        setWeight(0.0, 0.0);
        this.setInsets(new Insets(1, 1, 1, 1));
        add(m_rbNewVol, 2, 0, 1, 1);
        add(m_rbExistVol, 2, 1, 1, 1);
        add(m_rbNone, 2, 2, 1, 1);

        add(m_txtNewVol, 3, 0, 1, 1);
        add(m_choVolName, 3, 1, 1, 1);

        // Runs once with None selected, leaving both fields disabled until another button is
        // chosen.
        updateFields();
    }

    private void updateFields() {
        if (m_rbNewVol.isSelected()) {
            m_txtNewVol.setEnabled(true);
            // Focus plus select-all lets the user type over any earlier name at once.
            m_txtNewVol.requestFocus();
            m_txtNewVol.selectAll();
            m_choVolName.setEnabled(false);
        } else if (m_rbExistVol.isSelected()) {
            m_choVolName.setEnabled(true);
            m_choVolName.requestFocus();
            m_txtNewVol.select(0, 0);
            m_txtNewVol.setEnabled(false);
        } else {
            m_choVolName.setEnabled(false);
            m_txtNewVol.select(0, 0);
            m_txtNewVol.setEnabled(false);
        }
    }

    /**
     * Get Selected Volume name if any selected.
     *
     * @return volume name.
     */
    public String getSelectedVol() {
        // Stays empty when None is selected; with Existing chosen and an empty combo the result is
        // null.
        String volName = "";
        if (m_rbNewVol.isSelected()) {
        
            volName = m_txtNewVol.getText().trim();
        } else if (m_rbExistVol.isSelected()) {
        
            volName = (String) m_choVolName.getSelectedItem();
        }
        return volName;
    }

    public boolean isDataValid() {
        boolean bValid = true;
        
    
        
        if (m_rbNewVol.isSelected()) {
                                
            // A name of only spaces counts as empty, matching the trim in getSelectedVol.
            bValid = 0 != ((m_txtNewVol.getText().trim()).length());
        } else if (m_rbExistVol.isSelected()) {
            String str = (String) m_choVolName.getSelectedItem();
        
            bValid = ( (null != str) && (0 != str.length()) );
        } else {
            // None needs no input, so it is always valid.
            bValid = true;
        }
        
        return bValid;
    }
}
