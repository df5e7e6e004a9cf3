package com.sun.netstorage.nasmgmt.gui.ui;

import com.sun.netstorage.nasmgmt.gui.panels.PanelToken;

import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Sole responsibility of this class is to provide
 * for an interface for sub panels to access methods
 * to the main console panel.
 *
 * Interface which provides for functions which may
 * be accessed by sub class panels.
 */

public interface GUIManager {

    /**
     * A single shared holder. Panels reach the manager through it after something has called
     * setGUIManager; until then getGUIManager returns null.
     */
    public static final GUIInstance instance = new GUIInstance(); 

    /**
     * method reconnect
     *
     */
    public void reconnect();


    /**
     * Variant of reconnect taking a message and a kill flag.
     */
    public void reconnect(String message, boolean kill);

    /**
     * method reconnect
     *
     * @param	msg		String message to display with
     * 				option dialog.
     */
    public void reconnect(String msg);

    /**
     * method shutdownClient
     *
     */
    public void shutdownClient();

    /**
     * method getTopPanel
     *
     * @return	JFrame
     */
    public JFrame getTopPanel();

    /**
     * method getCodeBase
     *
     * Retrieves the code base URL
     *
     * @return	URL
     */
    public URL getCodeBase();


    /**
     * method getDocumentBase
     *
     * Retrieves the document base URL
     *
     * @return	URL
     */
    public URL getDocumentBase();


    /**
     * method setDefaultButton
     *
     * @param defButton the 'default button'
     */
    public void setDefaultButton(JButton defButton);

    /**
     * Returns the 'default button'
     */
    public JButton getDefaultButton();

    /**
     * method postLoginProcessing
     *
     */
    public void postLoginProcessing();

    /**
     * Print out the Message to the Message Panel
     * 
     * @param	szFormat	Format string
     * @param	szParams	Array of parameters for format string supplied
     */
    public void printFormatMsg(String szFormat, Object szParams[]);
    
    /**
     * Print out the Message to the Message Panel
     * 
     * @param	szMsg		Msg to print out.
     */
    public void printMsg(String szMsg);


    /**
     * set new cursor
     *
     */
    public void setSystemCursor(int type);

    /**
     * set cursor to wait cursor
     *
     */
    public void setSystemWaitCursor();

    /**
     * set cursor to default cursor
     *
     */
    public void setSystemDefaultCursor();

    /**
     * method getSystemCursorType
     *
     */
    public int getSystemCursorType();

    /**
     * method refreshCurrentPanel
     *
     */
    public void refreshCurrentPanel();

    /**
     * method refreshOperationFolder
     *
     */
    public void refreshOperationFolder(String folderName);

    /**
     * method createAndSelectPanel
     *
     */
    public void createAndSelectPanel(PanelToken _ptPanel);

    /**
     * method createAndSelectPanel
     *
     */
    public void createAndSelectPanel(String _szPanelName, int _iSelectIndex);

    /** 
     * Class responsible for handling instances. 
     */    
    public static class GUIInstance {

        /**
         * Not synchronized, so it should be set before any panel reads it.
         */
        private GUIManager gmgr;

        /**
         * Set method for manager reference
         */
        public void setGUIManager(GUIManager gmgr) {
            this.gmgr = gmgr;
        }

        /**
         * Get an instance of the reference
         */
        public GUIManager getGUIManager() {
            return gmgr;
        }
    }
 
    /**
     * Tells whether the tree is enabled.
     */
    public boolean isTreeEnabled();

    /**
     * Enables or disables the tree.
     */
    public void enableTree(boolean flag);      
}
