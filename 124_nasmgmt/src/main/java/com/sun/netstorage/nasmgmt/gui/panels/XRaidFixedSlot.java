/*
 * Draws one drive slot as a vertical stack of four widgets in its own panel: an LED made from a
 * disabled toggle button, the disk image, a size label and a units label. The disk images are
 * static and shared by every instance. They start null, so the image shown at construction is
 * whatever m_ImgDiskAbsent holds at that moment. getComponent hands out the inner panel, which
 * enclosure panels place in their grids, and updateLabels switches the labels between a size in MB
 * and the empty text.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.border.LineBorder;

/**
 * Disk slot drawn with an LED, a disk image and size labels.
 */
public abstract class XRaidFixedSlot extends XRaidSlot {

  // Defaults
  public final int LED_WIDTH  = 32;
  public final int LED_HEIGHT = 8;
  public final int LED_BORDER_THICKNESS = 2;

  // Global (shared) images
  protected static Icon m_ImgDiskPresent = null;
  protected static Icon m_ImgDiskAbsent = null;
  protected static Icon m_ImgDiskSelected = null;
  protected static Icon m_ImgDiskDisabled = null;
  protected static Icon m_ImgDiskFPresent = null;
  protected static Icon m_ImgDiskFSelected = null;
  protected static Icon m_ImgDiskFDisabled = null;

  // Localized strings
  private static String EMPTY_STR = Globalizer.res.getString("RAIDMG_EMPTY");
  private static String MB_STR    = Globalizer.res.getString("GLOB_MB");

  // Slot panel
  protected NFGDefaultPanel m_SlotPanel;

  // Slot labels
  protected NFLabel m_lblSize;
  protected NFLabel m_lblUnits;

  public XRaidFixedSlot( XRaidSlotData data ) {
    super(data);

    // Create led
    m_LED = new JToggleButton();
    m_LED.setPreferredSize(new Dimension(LED_WIDTH, LED_HEIGHT));
    // Disabled so the user cannot toggle the LED by clicking it.
    m_LED.setEnabled(false);
    m_LED.setBorder(new LineBorder(Color.black,LED_BORDER_THICKNESS));

    // Create labels
    m_lblSize = new NFLabel( EMPTY_STR, 0);
    m_lblUnits = new NFLabel( " ", 0);

    // Create disk image
    m_lblImage = new NFLabel(m_ImgDiskAbsent);

    // Set tooltips
    setToolTip();

    // Slot panel
    m_SlotPanel =new NFGDefaultPanel(new Insets(0,0,0,0));
    m_SlotPanel.setAnchor(10);
    m_SlotPanel.setWeight(0,0);

    // Set panel
    addToPanel();
  }


  /**
   * This function adds widgets to the slot panel
   */
  protected void addToPanel() {
    // Grid rows 0 to 3 from the top hold the LED, image, size and units; the method is protected,
    // so subclasses can override it to change this layout.
    m_SlotPanel.add(m_LED,      0,0,1,1);
    m_SlotPanel.add(m_lblImage, 0,1,1,1);
    m_SlotPanel.add(m_lblSize,  0,2,1,1);
    m_SlotPanel.add(m_lblUnits, 0,3,1,1);
  }

  protected Icon getDiskPresent()  { return m_ImgDiskPresent; }
  protected Icon getDiskFPresent() { return m_ImgDiskFPresent; }
  protected Icon getDiskAbsent()   { return m_ImgDiskAbsent; }
  protected Icon getDiskSelected() { return m_ImgDiskSelected; }
  protected Icon getDiskFSelected() { return m_ImgDiskFSelected; }

  public void updateLabels(boolean bShowSize) {
    if ( bShowSize ) {
      // Show the slot size
      m_lblSize.setForeground(Color.blue);
      // Concatenating with an empty string turns the getMB() value into text, so a 2048 MB slot
      // shows "2048" above the MB label.
      m_lblSize.setText( "" + getMB());
      m_lblUnits.setText(MB_STR);
    } else {
      // Both branches use blue, so the colour does not show which of the two states is displayed.
      m_lblSize.setForeground(Color.blue);
      m_lblSize.setText( EMPTY_STR );
      m_lblUnits.setText(" ");
    }
  }

  /**
   * Returns the inner panel rather than this object, so XRaidEnclPanel adds this panel to its grid
   * cell.
   */
  public JComponent getComponent() {
    return m_SlotPanel;
  }

}
