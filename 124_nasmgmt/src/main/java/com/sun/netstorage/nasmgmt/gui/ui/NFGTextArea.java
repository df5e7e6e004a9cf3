/*
 * A JTextArea that is skipped by keyboard focus traversal unless a constructor passes true, and
 * that can switch between a read-only, word-wrapped note style and a normal editable style.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;

import javax.swing.JTextArea;

public class NFGTextArea extends JTextArea
  implements IColorSchemes, IUiConst {

  /**
   * Constructors without the flag leave this false, so those text areas report that they are not
   * focus traversable.
   */
  private boolean traversable = false;
  private boolean noteDisplayOnly = false;

  public NFGTextArea() {
    super();
  }

  /**
   * @param traversable set if text area should be traversable
   */
  public NFGTextArea(String s, int i, int j, boolean traversable) {
    super(s, i, j);
	this.traversable = traversable;
  }

  public NFGTextArea(String s, int i, int j) {
    super(s, i, j);
  }

  public NFGTextArea(String s) {
    super(s);
  }

  public NFGTextArea(int i, int j) {
    super(i, j);
  }

  /**
   * @param traversable set if text area should be traversable
   */
  public NFGTextArea(int i, int j, boolean traversable) {
    this(i, j);
	this.traversable = traversable;
  }

  public boolean isFocusTraversable() {
    return (this.traversable);
  }
 
  public void setNoteDisplayOnly(boolean noteDisplayStyle) {
    // Note style is read-only, wraps at word boundaries and uses the panel background; turning it
    // off restores editing, no wrapping and a white background.
    if (noteDisplayStyle) {
      setEditable(false);
      setLineWrap(true);
      setWrapStyleWord(true);
      setBackground(PANEL_BACKGROUND);
    } else {
      setEditable(true);
      setLineWrap(false);
      setWrapStyleWord(false);
      setBackground(Color.white);
    }
    this.noteDisplayOnly = noteDisplayStyle;
  }

  public boolean isNoteDisplayOnly() {
    return (this.noteDisplayOnly);
  }
}
