package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.event.DocumentEvent;

public abstract class NFGContentPanel extends NFGDefaultPanel implements IWizardPanel, Observer {

    protected ISelectPanel m_selectPanel;

    protected NFDocListener m_NFDocListener;

    private boolean bIsVisited;
    private boolean bChanged;

    public NFGContentPanel() {
        super(new Insets(5, 5, 5, 5));
        setWeight(0.0, 0.0);
    }


    public NFGContentPanel(ISelectPanel panel) {


        super(new Insets(5, 5, 5, 5));
        setWeight(0.0, 0.0);

        m_selectPanel = panel;

        // Without a select panel no document listener exists, and m_NFDocListener stays null.
        if(null != m_selectPanel){

          m_NFDocListener = new NFDocListener(new NFDocListener.IDocUpdate(){

            public void onUpdate(DocumentEvent e) {
                // Edits in fields that register m_NFDocListener re-check the data and set whether
                // button 0 is enabled.
                updateApplyButton();
            }

          });

        }

    }

    /**
     * Checks the data of this panel. It should return true if the
     * data is valid, false if invalid.
     * @param bPostMsg <code>true</code> to show error dialog; false otherwise
     */
    public abstract boolean isDataValid(boolean bPostMsg);

    /**
     * Checks the data of this panel. It should return true if the
     * data is valid, false if invalid.  This also displays an error dialog
     * if data is invalid.
     */
    public boolean isDataValid() {
        return isDataValid(true);
    }

    /**
     * Get new data again, since the data may be
     * changed outside this panel. The panels of the other version read their data in onRefresh.
     */
    public void refresh() {
        onRefresh();
    }

    public void onRefresh() {
    }

    /**
     * This will be called if ok button is pressed on this panel.
     * @return true on success
     */
    public abstract boolean onApply();

    /**
     * Observable object calls this when state is changed.
     */
    public void update(Observable o, Object arg) {
        onRefreshDisplay();
    }

    /**
     * By default, this will be called if state of Observable is
     * changed. It does nothing by default. Extensions should implement this.
     */
    protected void onRefreshDisplay() {
        // Do nothing
    }

    /**
     * Get title of this panel.
     * @return the title for sub-panel.
     */
    public abstract String getTitle();

    public String getHelp() {
        return "";
    }

    /**
     * Should be called to release resources held by the panel.
     */
    public abstract void freeResources();

    public boolean getIsVisited() {
        return bIsVisited;
    }

    /**
     * Once set there is no way to clear this flag.
     */
    public void setIsVisited() {
        bIsVisited = true;
    }


    public boolean hasChanged() {
        return bChanged;
    }

    public void setChanged() {
        bChanged = true;
    }

    public void clearChanged() {
        bChanged = false;
    }

    public void printSummary(NFGTextPane text) {
    }
    public boolean needReboot() {
        return false;
    }

    public void updateApplyButton(){
      if(null != m_selectPanel){
        // Validation runs with false, so no error dialog appears while typing.
        m_selectPanel.setButtonEnabled(0,this.isDataValid(false));
      }
    }

    /**
     * Called when the panel gains focus. Does nothing by default.
     */
    public void onGetFocus() {}

    /**
     * Called when the panel loses focus. Does nothing by default.
     */
    public void onKillFocus() {}
}
