/*
 * Dialog for choosing the primary drive path of a LUN. The DrivePathInfo passed as arg fills a
 * read-only LUN name field, a volumes field, a combo box of all paths preselected at the primary
 * index, and a list of alternate paths. Changing the combo selection moves the new choice out of
 * the alternate list and puts the previous primary back in, with primePath tracking the current
 * choice. getResult packs the DASD number with the HBA and SID of the selected path into a
 * three-element array.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * The class manages the UI necessary for setting the primary path
 * for the LUN (DASD). The UI in addition to the LUN information also
 * has the drive path information.
 *
 */

public class PrimaryDrivePathPopUp extends NFPopUp {
    public final static String PRIME_PATH_TITLE = "Select Primary Path";
    public final static String TRUE = "TRUE";
    public final static String FALSE = "FALSE";
    /**
     * Positions in the array that getResult returns, and DRV_PATH_ARG_COUNT is its length.
     */
    public final static int DASD_INDEX = 0;
    public final static int HBA_INDEX = 1;
    public final static int SID_INDEX = 2;
    public final static int DRV_PATH_ARG_COUNT = 3;

    // Container Components
    NFGDefaultPanel content;

    NFLabel pathLbl;
    NFLabel lunLbl;
    NFTextField lunFld;
    JComboBox pathBx;
    NFLabel volLbl;
    NFTextField volFld;
    NFList altList;

    DefaultListModel altListMdl;
    DrivePathInfo pathInfo;
    /**
     * Path that was primary before the latest combo change. The item listener needs it to return
     * that path to the alternate list.
     */
    DrivePath primePath;

    Object lock = new Object();

    public PrimaryDrivePathPopUp (Frame parent, 
                                  ActionListener oka1Lnr, 
                                  ActionListener cnclLnr, 
                                  Object arg) {
        super (parent, 
               PRIME_PATH_TITLE, 
               true,
               oka1Lnr, 
               cnclLnr, 
               arg);
        // arg must be a DrivePathInfo. It is assigned before initControls because every control
        // reads from it.
        pathInfo = (DrivePathInfo) arg;
        initControls();
    }


    /**
     * Replaces pathInfo without rebuilding the controls, so getResult then pairs the new DASD with
     * the combo box's current path.
     */
    public void setResult (Object result) {
        pathInfo = (DrivePathInfo) result;
    }

    public Object getResult() {
        // For example, DASD 3 with a selected path of HBA 1 and SID 5 gives the Integers {3, 1,
        // 5}.
        Object[] rst = new Object [DRV_PATH_ARG_COUNT];
        rst[DASD_INDEX] = new Integer (pathInfo.getDASD());  
        rst[HBA_INDEX] = new Integer (((DrivePath)pathBx.getSelectedItem()).getHBA());
        rst[SID_INDEX] = new Integer (((DrivePath)pathBx.getSelectedItem()).getSID());

        return rst;
    }


    protected void initControls() {
        content = new NFGDefaultPanel (getInsets());

        pathLbl = new NFLabel ("Primary Path:");
        lunLbl = new NFLabel ("LUN Name:");
        lunFld = new NFTextField ();
        lunFld.setText (pathInfo.toString());
        lunFld.setEditable (false);

        volLbl = new NFLabel ("Volumes:");
        volFld = new NFTextField ();
        volFld.setText (pathInfo.getVolumes());

        JLabel pad  = new JLabel ("HBA/SID");         
        pathBx = new JComboBox (pathInfo.getPaths());
        pathBx.setSelectedIndex (pathInfo.getPrimaryPathIndex());
        // Captured after the preselection so that the first change event knows which path to move
        // back into the alternate list.
        primePath = (DrivePath) pathBx.getSelectedItem();

        // The listener is added after the preselection, so that selection raises no event.
        // altListMdl is built by initAltList before any later change can reach it.
        pathBx.addItemListener (new ItemListener() {     
            public void itemStateChanged (ItemEvent e) {
                 if (e.getStateChange() == ItemEvent.SELECTED) {

                     DrivePath newPrimary = (DrivePath) pathBx.getSelectedItem();
                     // The contains checks prevent duplicates. For example, with A primary and the
                     // list holding B and C, choosing C leaves the list as B, A.
                     if (true == altListMdl.contains (newPrimary)) {
                         altListMdl.removeElement (newPrimary);
                     }

                     if (false == altListMdl.contains (primePath)) {
                         altListMdl.addElement (primePath);
                     }
                     primePath = newPrimary;
                 }
            }
        });

        volFld.setEditable (false);
        pathBx.setEditable (false);
 
        // Must run before altList is wrapped in the scroll pane below.
        initAltList();
        JScrollPane pane = new JScrollPane (altList);

        content.setWeight (0.0, 0.0);
        content.setIPad (4, 4);
        content.setInsets (new Insets (4, 4, 4, 4));
        content.addToPanel (lunLbl, 0, 1, 1, 1, false);
        content.addToPanel (lunFld, 1, 1, 1, 1, false);
        content.addToPanel (pathLbl, 2, 1, 1, 1, false);
        content.addToPanel (pathBx, 3, 1, 2, 1, false);
        content.addToPanel (pad, 3, 0, 1, 1, false);
        content.addToPanel (volLbl, 0, 2, 1, 1, false);
        content.addToPanel (volFld, 1, 2, 3, 1, false); 
        content.addToPanel (pane, 0, 3, 4, 2, false);

        getContentPane().add (content, BorderLayout.CENTER);
    }


    protected void initAltList() {
        altListMdl = new DefaultListModel ();  
        DrivePath alternatePaths[] = pathInfo.getAlternatePaths();
        for (int i = 0; i < alternatePaths.length; ++i) {
            altListMdl.addElement (alternatePaths[i]);
        }

        altList = new NFList (altListMdl);
        altList.setCellRenderer (new DrivePathListRenderer());
    }

    /*
     *  get a string from the Resource Bundle
     * @param key  Resourcebundle key
     */
    String getResValue ( String key ){
        String temp = new String ();
        temp = Globalizer.res.getString( key );
        return (temp);
    }
}
