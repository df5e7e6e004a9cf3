package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Starts the partial entry lookup when the account field of the map dialog loses focus.
 */
class PartialEntryFocusListener implements FocusListener {
  final SecUnixMapContentsPanel.EditMap editMap;
  final SecUnixMapContentsPanel panel; // the panel owning the dialog

  PartialEntryFocusListener(SecUnixMapContentsPanel.EditMap editMap,
                            SecUnixMapContentsPanel secUnixMapContentsPanel) {
    this.editMap = editMap;
    panel = secUnixMapContentsPanel;
  }

  /**
   * Invoked when the component gains the keyboard focus.
   */
  public void focusGained(FocusEvent e) {

  }

  /**
   * Invoked when the component loses the keyboard focus.
   */
  public void focusLost(FocusEvent e) {
    // Temporary focus loss, such as to another window, does not start a lookup; only a real move
    // to another field does.
    if (e.isTemporary()) // eg: trying to use a combo box
      return;

    if (editMap.m_bPartialEntry) {
      // Make sure user specified domain name, else we will ignore focusLost()
      if (0 == editMap.m_WinDomainTfl.getText().length()) {
        return;
      }

      // Runs the backend call off the event thread so the dialog stays responsive while the
      // progress bar runs.
      PartialEntryThread pet = new PartialEntryThread(this);
      pet.start();
    }
  }
}
