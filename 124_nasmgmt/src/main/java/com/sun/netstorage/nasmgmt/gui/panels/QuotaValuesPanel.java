package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.util.Convert;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

///////////////////////////////////////////////////////////////////////////////class QuotaValuesPanel
/**
 * Panel for setting the soft and hard limits for a quota.
 */
public class QuotaValuesPanel extends JPanel implements ItemListener {

    // global quota error strings
    private final String LIMITS_NOT_GREATER_THAN_STR =
        Globalizer.res.getString("QUOVAL_LIMITS_NOT_GREATER_THAN");
    private final String SOFT_NOT_GREATER_THAN_HARD_STR =
        Globalizer.res.getString("QUOVAL_SOFT_NOT_GREATER_THAN_HARD");

    // radiobutton strings
    private final String DEFAULT_STR = Globalizer.res.getString("QUOVAL_DEFAULT");
    private final String NO_LIMIT_STR = Globalizer.res.getString("QUOVAL_NO_LIMIT");
    private final String CUSTOM_STR = Globalizer.res.getString("QUOVAL_CUSTOM");

    // labels
    private final String SOFT_STR = Globalizer.res.getString("QUOVAL_SOFT");
    private final String HARD_STR = Globalizer.res.getString("QUOVAL_HARD");

    // units
    private final String KB_STR = Globalizer.res.getString("CREATEVOL_KB");
    private final String MB_STR = Globalizer.res.getString("CREATEVOL_MB");
    private final String GB_STR = Globalizer.res.getString("CREATEVOL_GB");

    private ButtonGroup m_rbg = new ButtonGroup();
    private NFRadioButton m_rbDefault = new NFRadioButton(DEFAULT_STR);
    private NFRadioButton m_rbNoLimit = new NFRadioButton(NO_LIMIT_STR);
    private NFRadioButton m_rbCustom = new NFRadioButton(CUSTOM_STR);

    private NFLabel m_lblSoft = new NFLabel("    " + SOFT_STR);
    private NFLabel m_lblHard = new NFLabel("    " + HARD_STR);

    // the numeric text fields accept at most 10 digits
    private NFNumericTextField m_txtSoft = new NFNumericTextField(10, 10);
    private NFNumericTextField m_txtHard = new NFNumericTextField(10, 10);

    // the maximum value in KB that the user can set for a limit
    private long m_lMaxVal;

    // The name of the panel to prepend to error messages.
    private String m_sName;

    // If m_bUnits is false, the units are not displayed
    private boolean m_bUnits = false;

    // The combo box is used to allow the user
    // to pick the units [KB, MB, GB] for the quota value.
    private NFComboBox m_choUnits = new NFComboBox();

    // constructor used when the panel does not display the units
    public QuotaValuesPanel(long maxVal,
                            String name,
                            DocumentListener docListen,
                            ItemListener itemListen) {
        this(maxVal, name, docListen, itemListen, false);
    }

    // constructor
    public QuotaValuesPanel(long maxVal,
                            String name,
                            DocumentListener docListen,
                            ItemListener itemListen,
                            boolean bUnits) {
        // save the bUnits flag
        m_bUnits = bUnits;

        // save the max value
        m_lMaxVal = maxVal;

        // save the name string
        m_sName = name;

        // load radio button array
        m_rbg.add(m_rbDefault);
        m_rbg.add(m_rbNoLimit);
        m_rbg.add(m_rbCustom);

        // create the panel
        NFGDefaultPanel fp = new NFGDefaultPanel();
        fp.setInsets(new Insets(0, 0, 0, 0));
        fp.setWeight(0.0, 0.0);
        fp.addToPanel(m_rbDefault, 0, 0, 1, 1, false);
        fp.addToPanel(m_rbNoLimit, 0, 1, 1, 1, false);
        fp.addToPanel(m_rbCustom, 0, 2, 1, 1, false);

        if (m_bUnits) {

            // set up the combo box
            m_choUnits.addItem(KB_STR);
            m_choUnits.addItem(MB_STR);
            m_choUnits.addItem(GB_STR);
            fp.addToPanel(m_choUnits, 1, 2, 1, 1, false);
        }

        fp.setWeight(1.0, 1.0);
        fp.setInsets(new Insets(10, 0, 0, 0));
        fp.addToPanel(m_lblSoft, 0, 3, 1, 1, false);
        fp.addToPanel(m_txtSoft, 1, 3, 2, 1, false);
        fp.addToPanel(m_lblHard, 0, 4, 1, 1, false);
        fp.addToPanel(m_txtHard, 1, 4, 2, 1, false);

        add(fp, BorderLayout.CENTER);

        // add listeners so the fields follow the radio button selection
        m_rbDefault.addItemListener(this);
        m_rbNoLimit.addItemListener(this);
        m_rbCustom.addItemListener(this);

        // setup the values:
        m_rbDefault.setSelected(true);
        // The panel's own listener is attached before the caller's listeners, so this initial
        // selection only enables or disables the fields and does not notify the caller.
        updateDisplay();

        // add listeners so the panel can be notified of changes
        m_rbDefault.addItemListener(itemListen);
        m_rbNoLimit.addItemListener(itemListen);
        m_rbCustom.addItemListener(itemListen);
        m_txtSoft.getDocument().addDocumentListener(docListen);
        m_txtHard.getDocument().addDocumentListener(docListen);
    }

    // listen to radio buttons
    public void itemStateChanged(ItemEvent ie) {
        updateDisplay();
    }

    // refresh the display
    private void updateDisplay() {
        if (m_rbCustom.isSelected()) {
            m_lblSoft.setEnabled(true);
            m_lblHard.setEnabled(true);
            m_txtSoft.setEnabled(true);
            m_txtHard.setEnabled(true);
            if (m_bUnits) {
                m_choUnits.setEnabled(true);
            }
        } else {
            m_lblSoft.setEnabled(false);
            m_lblHard.setEnabled(false);
            m_txtSoft.setEnabled(false);
            m_txtHard.setEnabled(false);
            if (m_bUnits) {
                m_choUnits.setEnabled(false);
            }
        }
    }

    public boolean isCustomSelected() {
        return m_rbCustom.isSelected();
    }

    // helper method to convert value (assumed to be in units selected
    // in m_choUnits combo box) to KB
    private long convertValueToKB(long lUserValue) {

        long lValue = lUserValue;

        if (m_bUnits) {
            String sUserUnit = (String) m_choUnits.getSelectedItem();
            if (sUserUnit.equals(MB_STR)) {
                    // MB to KB multiplies by 1024, so 5 MB becomes 5120 KB.
                    lValue *= 1024;
            } else if (sUserUnit.equals(GB_STR)) {
                    // GB to KB multiplies by 1024 twice, so 2 GB becomes 2097152 KB.
                    lValue *= 1024;
                    lValue *= 1024;
            }
        }

        return lValue;
    }

    // get the soft value
    public int getSoftValue() {
        int soft = 0;
        if (m_rbDefault.isSelected()) {
            soft = 0;
        } else if (m_rbNoLimit.isSelected()) {
            // -1 means "no limit" and 0 means "use the default"; setLimits maps these same values
            // back to the radio buttons.
            soft = -1;
        } else {
            // The text is parsed as a long and converted to KB, then cast to int. A value above
            // the int range keeps only its low 32 bits, and setLimits reads such values back as
            // unsigned.
            soft = (int) convertValueToKB(new Long(m_txtSoft.getText()).longValue());
        }
        return soft;
    }

    // get the hard value
    public int getHardValue() {
        int hard = 0;
        if (m_rbDefault.isSelected()) {
            hard = 0;
        } else if (m_rbNoLimit.isSelected()) {
            hard = -1;
        } else {
            hard = (int) convertValueToKB(new Long(m_txtHard.getText()).longValue());
        }
        return hard;
    }

    // enable or disable the values
    private void customSetEnabled(boolean enabled) {
        m_txtSoft.setEnabled(enabled);
        m_txtHard.setEnabled(enabled);
        updateDisplay();
    }

    // a default value is not always available
    public void defaultSetEnabled(boolean enabled) {
        m_rbDefault.setEnabled(enabled);
    }

    // display the values
    public void setLimits(int soft, int hard) {
        // Only the pair 0/0 selects Default and only -1/-1 selects No Limit. A mixed pair such as
        // 0/-1 falls through to Custom.
        if ((soft == 0) && (hard == 0)) {
            m_rbDefault.setSelected(true);
            customSetEnabled(false);
        } else if ((soft == -1) && (hard == -1)) {
            m_rbNoLimit.setSelected(true);
            customSetEnabled(false);
        } else {
            m_rbCustom.setSelected(true);

            // convert the signed int values to the larger values they represent
            long softVal = Convert.unsignedIntToLong(soft);
            long hardVal = Convert.unsignedIntToLong(hard);

            m_txtSoft.setText(new Long(softVal).toString());
            m_txtHard.setText(new Long(hardVal).toString());
            customSetEnabled(true);
        }
    }
    
    // ensure that the hard and soft limits entered are
    // not greater than the maximum value and that soft
    // is not greater than hard. Also, make sure that the length
    // of the values are not greater than the allowed length
    // convert the values to KB for comparison (if necessary, because of the units)
    public boolean validateCustom() {
        boolean bIsValid = true;
        if (m_rbCustom.isSelected()) {
            String sSoft = m_txtSoft.getText();
            String sHard = m_txtHard.getText();

            String sUserUnits = "";
            // The fields hold at most 10 digits in KB. Each step up to a larger unit is worth
            // about three decimal digits, so MB allows 7 digits and GB allows 4.
            long lExpectedValueLength = 10;
            long lDisplayMaxVal = m_lMaxVal;
            
            // If appropriate, calculate the expected value length
            // and max value in the user's units.
            if (m_bUnits) {
                
                // The max value is stored internally in KB, so convert
                // to the user's units
                sUserUnits = (String) m_choUnits.getSelectedItem();
                if (sUserUnits.equals(MB_STR)) {
                    lExpectedValueLength -= 3;
                    // The limit shown in the message is in the user's units and rounded down by
                    // integer division. For example, a 5000 KB maximum shows as 4 MB.
                    lDisplayMaxVal = m_lMaxVal / 1024;
                } else if (sUserUnits.equals(GB_STR)) {
                    lExpectedValueLength -= 6;
                    lDisplayMaxVal = m_lMaxVal /
                        (1024 * 1024);
                }
            }

            // Checking the length first stops numbers that are too long from being parsed and
            // scaled; the same message is shown as for a value over the maximum.
            if (sSoft.length() > lExpectedValueLength
                    || sHard.length() > lExpectedValueLength) {
                
                    bIsValid = false;
                    displayMsg(m_sName + ": " +
                        LIMITS_NOT_GREATER_THAN_STR + 
                        " " + lDisplayMaxVal +
                            " " + sUserUnits);
            } else {

                // convert the user's Strings into long values
                long lSoft = new Long(sSoft).longValue();
                long lHard = new Long(sHard).longValue();

                // convert the values to KB.
                long lSoftKB = convertValueToKB(lSoft);
                long lHardKB = convertValueToKB(lHard);

                // Display error checks of original user's value and units
                if (lSoftKB > m_lMaxVal
                        || lHardKB > m_lMaxVal) {
                    bIsValid = false;
                    displayMsg(m_sName + ": " +
                        LIMITS_NOT_GREATER_THAN_STR + 
                        " " + lDisplayMaxVal +
                            " " + sUserUnits);
                } else if (lSoftKB > lHardKB) {
                    bIsValid = false;
                    displayMsg(m_sName + ": " +
                        SOFT_NOT_GREATER_THAN_HARD_STR);
                }
            }
        }

        return bIsValid;
    }

    // is the soft empty
    public boolean isSoftEmpty() {
        return m_txtSoft.getText().trim().length() == 0 ? true : false;
    }

    // is the hard empty
    public boolean isHardEmpty() {
        return m_txtHard.getText().trim().length() == 0 ? true : false;
    }

    // display an error message
    private void displayMsg(String sMsg) {
        JOptionPane.showMessageDialog(this,
                                  new String[] {sMsg},
                                  Globalizer.res.getString(
                                      "QUOLST_VOLUME_QUOTAS"),
                                      JOptionPane.INFORMATION_MESSAGE);
    }

}
