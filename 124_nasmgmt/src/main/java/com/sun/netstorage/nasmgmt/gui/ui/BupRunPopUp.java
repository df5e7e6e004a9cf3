/*
 * Builds the backup-run dialog from a caller-supplied String array: the dialog shows an optional
 * name label and two checkboxes, and later writes the checkbox states back into that same array.
 * The constructor stores the array before building the controls because initControls reads the
 * name slot. getResult copies the checkbox states into the ARCH and PROT slots as "TRUE" or
 * "FALSE" and returns the array.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

/*
*    Pop-up dialog for running a backup job.
*/
public class BupRunPopUp extends NFPopUp {

    /**
     * Indexes into the value array; it needs at least four entries because getResult writes index
     * 3.
     */
    public static final int NAME = 0, COMMENT = 1, ARCH = 2,
        PROT = 3;
    public static final String TRUE = "TRUE",
        FALSE = "FALSE";

    private static final String BACKRUN_TITLE = "Run Backup Job";
    private static final String BACKRUN_CREATE_ARCH =
      "Create Archive";
    private static final String BACKRUN_CREATE_ARCH_TIP =
      "Check this box to create an archive directory.";
    private static final String BACKRUN_IGNORE_PROT =
      "Ignore Protection";
    private static final String BACKRUN_IGNORE_PROT_TIP =
      "Check this box to ignore software tape protection.";

    /**
     * Holds the caller's array by reference, so getResult changes the caller's copy.
     */
    private String[] m_valueStrs;
    private NFCheckBox m_createArchCBx;
    private NFCheckBox m_ignoreTapeProtCBx;


    /*
    *    The constructor.
    */
    public BupRunPopUp(ActionListener okHandler,
                          ActionListener cancelHandler,
                          Object value) {

        super(GUIManager.instance.getGUIManager().getTopPanel(),
              BACKRUN_TITLE,
              true,
              okHandler,
              cancelHandler,
              value);
        // Must run before initControls, which reads m_valueStrs[NAME].
        setResult(value);

        initControls();
    }

    /*
    *    Override setResult() to manage our result object.
    */
    public void setResult(Object value) {
        // A value that is not a String[] throws ClassCastException here; a null value passes this
        // cast but then fails in initControls.
        m_valueStrs = (String[])value;
    }

    /*
    *    Override getResult() to manage our result object.
    */
    public Object getResult() {
        // NAME and COMMENT are left as given; for example, ticking only Create Archive on
        // {"nightly", c, x, y} yields {"nightly", c, "TRUE", "FALSE"}.
        m_valueStrs[ARCH] = (m_createArchCBx.isSelected() == true)
            ? TRUE : FALSE;
        m_valueStrs[PROT] = (m_ignoreTapeProtCBx.isSelected()
                             == true) ? TRUE : FALSE;
        return m_valueStrs;
    }

    /*
    *    Initialize all the UI controls
    */
    protected void initControls() {
 
        m_createArchCBx = new NFCheckBox(BACKRUN_CREATE_ARCH,
                                         BACKRUN_CREATE_ARCH_TIP);
        m_ignoreTapeProtCBx = new NFCheckBox(BACKRUN_IGNORE_PROT,
                                             BACKRUN_IGNORE_PROT_TIP);

        NFGDefaultPanel panel = new NFGDefaultPanel(
            new Insets(10, 10, 10, 10));
        panel.setWeight(0.0, 0.0);
 
        // Add the backup name (if non-null).
        if (null != m_valueStrs[NAME]) {
            // The name sits in grid row 0 and the checkboxes in rows 1 and 2 span two columns, so
            // a null name leaves row 0 empty.
            panel.add(new NFLabel("Name:"), 0, 0, 1, 1);
            panel.add(new NFLabel(m_valueStrs[NAME]), 1, 0, 1, 1);
        }

        // Add the other checkboxes.
        panel.add(m_createArchCBx, 0, 1, 2, 1);
        panel.add(m_ignoreTapeProtCBx, 0, 2, 2, 1);
        getContentPane().add(panel, BorderLayout.CENTER);

    }
}
