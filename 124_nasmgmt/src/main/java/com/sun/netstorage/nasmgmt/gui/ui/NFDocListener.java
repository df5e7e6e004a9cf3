package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class help handel text field update listening. It has its own
 * inner interface:
 *
 * <pre>
 * public interface IDocUpdate {
 *   public void onUpdate(DocumentEvent e);
 * }
 * </pre>
 *
 * You need to implement this interface and pass in with constructor.
 * All update event returns to the implement interface via <code>onUpdate</code>.
 *
 */
public class NFDocListener implements DocumentListener {

  /**
   * Every document change is passed on here. A null update object causes a NullPointerException on
   * the first edit.
   */
  private IDocUpdate m_update;

  public NFDocListener(IDocUpdate update) {
    super();
    m_update = update;
  }

  /**
   * Inserts, removes and attribute changes all go to the same callback without being told apart.
   */
  public void insertUpdate(DocumentEvent e) {
    m_update.onUpdate(e);
  }

  public void removeUpdate(DocumentEvent e) {
    m_update.onUpdate(e);
  }

  public void changedUpdate(DocumentEvent e) {
    m_update.onUpdate(e);
  }

  public interface IDocUpdate {
      public void onUpdate(DocumentEvent e);
  }
}
