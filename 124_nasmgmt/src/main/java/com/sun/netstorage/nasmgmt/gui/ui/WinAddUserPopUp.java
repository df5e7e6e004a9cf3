/*
 * Modal pop-up that asks for the name of one member to add to a group. The default value is the
 * group and is kept in the GROUP slot of a two-string result. getResult fills the USER slot from
 * the text field when it is called, so the caller gets both names together.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionListener;

/**
 * Pop-up window to prompt for a member to add to a group.
 */
public class WinAddUserPopUp extends NFPopUp {
    //Constants
    public static final String ADDUSER_TITLE = "Add Member To Group";
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";
    /**
     * GROUP and USER index the two slots of valueStrs: the group name from setResult and the typed
     * member name.
     */
    public static final int GROUP       = 0;
    public static final int USER        = 1;

    String[] valueStrs;
    NFLabel usrLbl;
    NFTextField usrTf;
    NFGDefaultPanel content;

    public WinAddUserPopUp(Frame parent,
                         ActionListener listener4OKButton,
                         ActionListener cancelListener,
                         Object defaultValue) {

        super(parent, ADDUSER_TITLE, true, listener4OKButton, cancelListener, defaultValue);
        setResult(defaultValue);

        initControls();
    }

    public void setResult(Object result) {
        // The array is allocated only on the first call; later calls overwrite just the group
        // slot.
        if (valueStrs == null) {
            valueStrs = new String[2];
        }
        // The result must be a String or null, or the cast throws ClassCastException.
        valueStrs[GROUP] = (String) result;
    }

    public Object getResult() {
        // Reads the field when called, so initControls must already have run. Every call returns
        // the same array.
        valueStrs[USER] = usrTf.getText();
        return valueStrs;
    }

    protected void initControls() {
        content = new NFGDefaultPanel(getInsets());

        usrLbl = new NFLabel(getResValue("NTGROUP_USERS_LBL"));
        usrTf = new NFTextField(30);

        content.setWeight(0.0, 0.0);
        content.setInsets(new Insets(40, 20, 40, 20));

        content.addToPanel(usrLbl, 0, 1, 1, 1, false);
        content.addToPanel(usrTf, 1, 1, 1, 1, false);

        getContentPane().add(content, BorderLayout.CENTER);
    }

    String getResValue(String name_) {
        return Globalizer.res.getString(name_);
    }
}
