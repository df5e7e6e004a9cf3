package com.sun.netstorage.nasmgmt.gui.common;

import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.IColorSchemes;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/*
 * SelectPanel.java
 *
 * Abstract parent for panels which content is dipalyied after selecting
 * an item in selection tree (List, etc.)
 * Includes default Apply, Cancel buttons
 */
public abstract class SelectPanel extends JPanel
  implements IColorSchemes, ISelectPanel {

  /**
   * Border parameters
   */
  protected static final int BORDER_THIKNESS = 1;
  protected static final Color BORDER_COLOR = Color.lightGray;

  protected NFGButtonPanel buttonPanel;
  private String title;

  public SelectPanel() {
    // Needs StartupInit.sysInfo to have a Toolkit set before any panel is built, or this throws
    // NullPointerException.
    Dimension currScreen = StartupInit.sysInfo.getKit().getScreenSize();
    // Takes 20 pixels off the screen height, then uses 70% of each side; a 1280x1024 screen gives
    // 896x702.
    currScreen.height -= 20;
    currScreen.setSize(currScreen.width * 7 / 10, currScreen.height * 7 / 10);
    setPreferredSize(currScreen);
  }

  /**
   * Initializes this panel with common parameters
   */
  public void setDefaultLayout() {
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createLineBorder(BORDER_COLOR, BORDER_THIKNESS));
  }

  /**
   * Sets Title This panel
   */
  public void setTitle(String title) {
    JLabel label = new JLabel(title);
    JPanel tPanel = new JPanel();

    label.setForeground(TITLE_LABEL_FOREGROUND);

    tPanel.setBackground(TITLE_PANEL_BACKGROUND);
    tPanel.add(label);

    // Each call adds another title panel in NORTH, and BorderLayout keeps only the latest one for
    // layout.
    add(tPanel, BorderLayout.NORTH);

    this.title = title;
  }

  /**
   * Returns the class name
   */
  public String toString() {
    return this.getClass().getName();
  }

  /**
   * Adds this panel to the center of the main panel
   * @param content panel which contains select panel's content
   */
  public void setContent(JPanel content) {
    // Subclasses that override isShowScroll to return false get the content added without a scroll
    // pane.
    if (isShowScroll()) {
      add(new JScrollPane(content), BorderLayout.CENTER);
    } else {
      add(content, BorderLayout.CENTER);
    }
  }

  /**
   * Overridable to not show scroll.
   */
  protected boolean isShowScroll() {
    return true;
  }

  public void setButtons(JPanel buttonPanel) {
    // This overload does not set the buttonPanel field, so the button methods below still fail on
    // a panel set up only this way.
    JPanel buttons = buttonPanel;
    buttons.setBackground(TITLE_PANEL_BACKGROUND);
    add(buttons, BorderLayout.SOUTH);
  }

  public void setButtons(NFGButtonPanel buttonPanelArg) {
    buttonPanel = buttonPanelArg;

    this.buttonPanel.setBackground(TITLE_PANEL_BACKGROUND);
    add(this.buttonPanel, BorderLayout.SOUTH);
  }

  /**
   * Sets default Apply, Cancel panel
   */
  public void setButtons() {
    // Wraps the subclass's apply and cancel handlers. An AuthException ends the handling silently;
    // any other exception is logged at level 5 instead of being passed to Swing.
    buttonPanel = new NFGButtonPanel() {
      public void doApply(ActionEvent evt) {
        try {
          SelectPanel.this.doApply(evt);
        } catch (AuthException auex) {
            // Nothing to do here, just cut short handling.
            return;
        } catch (Exception ex) {
          PLog.getLog().write("Caught exception: " + ex.getMessage(),
                               5, this.getClass().toString(), "doApply");
        }
      }

      public void doCancel(ActionEvent evt) {
        try {
          SelectPanel.this.doCancel(evt);
        } catch (AuthException auex) {
            // Nothing to do here, just cut short handling.
            return;
        } catch (Exception ex) {
          PLog.getLog().write("Caught exception: " + ex.getMessage(),
                               5, this.getClass().toString(), "doCancel");
        }
      }

    };

    setButtons(buttonPanel);
  }

  /**
   * Reserves space for button panel to not to have changing appearance
   * of panels on any part of panels
   */
  protected void initEmptyButtonPanel() {
    // A throwaway Apply button is created only to measure it, so the empty label takes the same
    // height as a real button row.
    JButton applyButton = new JButton(Globalizer.res.getString("APPLY"));

    Dimension size = applyButton.getPreferredSize();

    JPanel emptyButtonPanel = new JPanel();
    JLabel label = new JLabel(" ");
    label.setPreferredSize(size);
    emptyButtonPanel.add(label);

    setButtons(emptyButtonPanel);
  }

  /**
   * Sets state of all buttons, added to this panel
   */
  public void setButtonsEnabled(boolean state) {
    // Goes from the last index down to 0; needs buttonPanel to be set, or it throws
    // NullPointerException.
    for (int i = buttonPanel.getButtonCount(); i > 0; i--) {
      buttonPanel.setEnabled(i - 1, state);
    }
  }

  /**
   * Sets button state with specified index
   */
  public void setButtonEnabled(int index, boolean state) {
    buttonPanel.setEnabled(index, state);
  }

  /**
   * Returns button state with specified index
   */
  public boolean isButtonEnabled(int index) {
    return buttonPanel.isEnabled(index);
  }

  /**
   * Returns number of buttons added to this panel
   */
  public int getButtonCount() {
    return buttonPanel.getButtonCount();
  }

  /**
   * Sets default button ('default' button style to specified button index)
   */
  public void setDefaultButton(int buttonIndex) {
    buttonPanel.setDefaultButton(buttonIndex);
  }

  /**
   * Returns default button index
   */
  public int getDefaultButton() {
    return buttonPanel.getDefaultButton();
  }

  public abstract void doApply(ActionEvent evt);

  public abstract void doCancel(ActionEvent evt);

  public abstract void freeResources();

  /**
   * Calls setDefaultButton(0), which fails if no NFGButtonPanel has been installed through
   * setButtons.
   */
  public void activate() {
    /*
     * Default action - set optional default button (if defined),
     */
    setDefaultButton(0);
  }

  /**
   * Deactivation always releases resources; subclasses do their cleanup in freeResources.
   */
  public void deactivate() {
    /*
     * call freeResources
     */
    freeResources();
  }

  public void refresh() {
  }

  public abstract String getHelp();
    public abstract String getWizard();
}
