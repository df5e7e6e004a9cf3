package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public class DtqValuesPanel
    extends JPanel
    implements ItemListener
{

    // this is the number of MBs in a GB used when converting interface sizes
    private final int MB_TO_GB = 1024;

    /**
     * Zero is the value sent for "no limit"; setLimits treats a default of 0 the same way.
     */
    private final int NO_LIMIT_VAL = 0;

    // note: need to change this if MB_TO_GB changes
    private final int MAX_NUM_LEN = 10;

    private final String LIMITS_NOT_GREATER_THAN_STR =
        Globalizer.res.getString("DTQVAL_NOT_GREATER_THAN");

    private final String NO_LIMIT_STR =
        Globalizer.res.getString("DTQVAL_NO_LIMIT");

    private final String CUSTOM_STR =
        Globalizer.res.getString("DTQVAL_CUSTOM");

    private final String MAXVAL_STR =
        Globalizer.res.getString("DTQVAL_MAXVAL");

    private final String MB_STR =
        Globalizer.res.getString("CREATEVOL_MB");

    private final String GB_STR =
        Globalizer.res.getString("CREATEVOL_GB");

    private ButtonGroup m_rbg = new ButtonGroup();

    private NFRadioButton m_rbNoLimit = new NFRadioButton(NO_LIMIT_STR);
    private NFRadioButton m_rbCustom = new NFRadioButton(CUSTOM_STR);

    private NFLabel m_lblHard = new NFLabel("    " + MAXVAL_STR);

    /**
     * The field holds two fewer characters than MAX_NUM_LEN, so the length check in validateCustom
     * only catches text that bypassed this width.
     */
    private NFNumericTextField m_txtHard =
        new NFNumericTextField(MAX_NUM_LEN - 2);

    // For storing the max hard-limit for this QTree
    private long m_lMaxVal;

    // For displaying the name of the invalid Qtree.
    private String m_sName;

    // This is used for specifying whether the GUI should display
    // a combo component for specifying MB or GB units.
    private boolean m_bUnits = false;

    // Constructor without the MB/GB units combo box
    public DtqValuesPanel(
        long iMaxVal,
        String aName,
        DocumentListener aTextListener,
        ItemListener aBtnListener,
        long aDefVal)
    {
        this(iMaxVal, aName, aTextListener, aBtnListener, aDefVal, false);
    }

    private NFComboBox m_choUnits = new NFComboBox();

    // this constructor can add a combo box to specify MB or GB
    public DtqValuesPanel(
        long lMaxval,
        String aName,
        DocumentListener aTextListener,
        ItemListener aBtnListener,
        long lDefVal,
        boolean bUnits)
    {

        m_bUnits = bUnits;

        // set some values for validation
        m_lMaxVal = lMaxval;
        m_sName = aName;

        // Arrange all radio buttons within a button group
        m_rbg.add(m_rbNoLimit);
        m_rbg.add(m_rbCustom);

        // create a panel for the controls
        NFGDefaultPanel contentPanel =
            new NFGDefaultPanel(new Insets(0, 0, 0, 0));

        // NO CUSTOM
        contentPanel.setWeight(0, 0);

        contentPanel.addToPanel(
            m_rbNoLimit,
            0,
            1,
            1,
            1,
            false);

        // CUSTOM
        contentPanel.addToPanel(
            m_rbCustom,
            0,
            2,
            1,
            1,
            false);

        if (m_bUnits)
        {
            //
            // add the combo box to select MB or GB, and default it to MB
            //
            m_choUnits.addItem(MB_STR);
            m_choUnits.addItem(GB_STR);

            contentPanel.addToPanel(
                m_choUnits,
                1,
                2,
                1,
                1,
                false);
        }

        contentPanel.setWeight(1, 1);
        contentPanel.setInsets(new Insets(10, 0, 0, 0));

        contentPanel.addToPanel(
            m_lblHard,
            0,
            4,
            1,
            1,
            false);

        // A default of zero or less leaves the field blank rather than showing 0.
        if (lDefVal > 0)
            m_txtHard.setText(String.valueOf(lDefVal));

        contentPanel.addToPanel(
            m_txtHard,
            1,
            4,
            2,
            1,
            false);

        add(contentPanel, BorderLayout.CENTER);

        // Register the listeners
        m_rbNoLimit.addItemListener(this);
        m_rbCustom.addItemListener(this);

        // default to the NO LIMIT setting
        m_rbNoLimit.setSelected(true);
        // The limit is set after the internal listener is registered so updateDisplay runs with
        // the right selection.
        setLimits(lDefVal);

        updateDisplay();

        // Listeners passed to this class.
        m_rbNoLimit.addItemListener(aBtnListener);
        m_rbCustom.addItemListener(aBtnListener);
        m_txtHard.getDocument().addDocumentListener(aTextListener);

    }

    // Called when user selects a new radio button
    public void itemStateChanged(ItemEvent ev)
    {
        updateDisplay();
    }

    private void updateDisplay()
    {
        // Update all panes based on which options have been selected
        if (m_rbCustom.isSelected())
        {
            m_lblHard.setEnabled(true);
            m_txtHard.setEnabled(true);
            // combo enable
            if (m_bUnits)
                m_choUnits.setEnabled(true);
        }
        else
        {
            m_lblHard.setEnabled(false);
            m_txtHard.setEnabled(false);
            // combo disable
            if (m_bUnits)
                m_choUnits.setEnabled(false);
        }

    }

    public boolean isCustomSelected()
    {
        return m_rbCustom.isSelected();
    }

    private long convertValueToMB(long value)
    {
        long lNewVal = value;

        if (m_bUnits)
        {
            // for special units, check if the user has
            // actually selected GB note that the value will
            // be returned as MB for backend processing
            String sVal = (String)m_choUnits.getSelectedItem();
            // Only GB is scaled; MB or no combo leaves the value as typed, so the backend always
            // gets MB. For example, 3 GB becomes 3072.
            if (sVal.equals(GB_STR))
            {
                // now they will need to convert to MB
                lNewVal = lNewVal * MB_TO_GB;
            }

        }

        return lNewVal;
    }

    public long getHardValue()
    {
        // The hard-limit is optional.  If not specified, then
        // return NO_LIMIT_VAL.
        long iRes = -1;
        if (m_rbNoLimit.isSelected())
        {
            iRes = NO_LIMIT_VAL;
        }
        else
        {
            // Empty or non-numeric text throws NumberFormatException here; callers should validate
            // first.
            long val =
                (new Long(m_txtHard.getText())).longValue();

            // we need to return MB amount
            iRes = convertValueToMB(val);
        }
        return iRes;
    }

    /**
     * updateDisplay resets the field from the radio state, so the state passed in is overridden.
     */
    private void customSetEnabled(boolean bEnable)
    {
        m_txtHard.setEnabled(bEnable);

        updateDisplay();
    }

    // Enable or disable the first radio button
    public void defaultSetEnabled(boolean bEnable)
    {

        m_rbNoLimit.setEnabled(bEnable);
    }

    public void setLimits(long iHard)
    {

        // Use this method to set the panel options to a given
        // hard limit
        if (iHard == 0)
        {
            // Set bottom selected
            m_rbNoLimit.setSelected(true);
            // A limit of 0 means no limit and leaves the field text unchanged.
            customSetEnabled(false);

        }
        else
        {

            m_rbCustom.setSelected(true);

            // Set the textfields

            m_txtHard.setText(String.valueOf(iHard));

            customSetEnabled(true);

        }

    }

    public boolean validateCustom()
    {
        // Check to make sure proper values for custom are entered
        // returns true to indicate "Go" -- ie: valid
        boolean bGoodGo = true;

        if (m_rbCustom.isSelected())
        {
            String sHard = m_txtHard.getText();

            // for the default case it is MB
            String resourceString = new String();
            int maxLengthField = MAX_NUM_LEN;
            long maxVal = m_lMaxVal;

            if (m_bUnits)
            {
                resourceString = (String)m_choUnits.getSelectedItem();

                // Adjust based on MB and GB
                if (resourceString.equals(GB_STR))
                {
                    // GB values are three digits shorter, since 1024 MB per GB adds roughly three
                    // digits when converted.
                    maxLengthField = maxLengthField - 3;
                    // set new max value for GB
                    maxVal = m_lMaxVal / MB_TO_GB;
                }
            }

            if (sHard.length() > maxLengthField)
            {
                bGoodGo = false;

                displayMsg(
                    m_sName
                        + ": "
                        + LIMITS_NOT_GREATER_THAN_STR
                        + " "
                        + maxVal
                        + " "
                        + resourceString);
            }

            // note: the comparison is always done in MB
            else if (convertValueToMB((new Long(sHard)).longValue()) > m_lMaxVal)
            {
                bGoodGo = false;
                displayMsg(
                    m_sName
                        + ": "
                        + LIMITS_NOT_GREATER_THAN_STR
                        + " "
                        + maxVal
                        + " "
                        + resourceString);
            }

        }

        return bGoodGo;
    }

    public boolean isHardEmpty()
    {
        return (m_txtHard.getText().trim().length() == 0);
    }

    private void displayMsg(String sMsg)
    {
        JOptionPane.showMessageDialog(
            this,
            (Object)(new String[] { sMsg }),
            Globalizer.res.getString("QUOLST_VOLUME_QUOTAS"),
            JOptionPane.INFORMATION_MESSAGE);
    }

}
