package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * This class is responsible for creating the editable text field of a
 * combobox.
 *
 */
public class NFComboBoxEditor extends BasicComboBoxEditor {



    /**
     * This constructor takes a text field as a parameter.
     *
     * @param editor is the text field which is the contents of the combo box.
     *
     */
    public NFComboBoxEditor (JTextField editor) {
      super();
      // Replaces the field made by the superclass, so the supplied text field is used as the
      // editor.
      this.editor = editor;
    }
}
