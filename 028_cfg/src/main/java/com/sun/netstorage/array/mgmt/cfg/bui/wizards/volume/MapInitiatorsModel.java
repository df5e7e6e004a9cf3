package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * This is the model class for the CCActionTable used on this page.
 *
 */
public final class MapInitiatorsModel extends CCActionTableModel {

    public static final String CHILD_NAME = "Name";
    public static final String CHILD_LUN = "LUN";
    public static final String CHILD_PERMISSION = "Permission";
    public static final String CHILD_DOMAIN = "Domain";
    public static final String CHILD_HIDDEN_KEY = "Hiddenkey";

    /**
     * Maps a row index, held as a decimal string, to that row's list of Integer LUNs; the tiled
     * view reads it back to build the LUN dropdown.
     */
    private Hashtable availableLUNsTable = null;

    /**
     * The three arrays run in parallel: entry i of lunsSel and permsSel belongs to the row index
     * in rowsSel[i]. They are kept from the last four-argument populateData call.
     */
    Integer rowsSel[] = null;
    String lunsSel[] = null;
    String permsSel[] = null;

    public static final String DEFAULT_XML = 
        "/jsp/wizards/volume/MapInitiatorsTable.xml";
    
    /**
     * Default Constructor should use DEFAULT_XML model mapping
     */
    public MapInitiatorsModel() {
        this(DEFAULT_XML);
    }

    /**
     * Constructor should take in a variable for the model mapping 
     * JSP Tag name
     * @param  xmlFile XML mapping resource file name
     */
    public MapInitiatorsModel(String xmlFile) {
        // Needs an active JATO request context, because the servlet context is taken from it.
        super(RequestManager.getRequestContext().
            getServletContext(), xmlFile);

        initializeHeaders();
        availableLUNsTable = new Hashtable();
    }

    private void initializeHeaders() {
        setActionValue("ColName",
            "se6x20ui.wizards.volume.MapInitiatorPage1.ColInitiatorName");

        setActionValue("ColLUN",
            "se6x20ui.wizards.volume.MapInitiatorPage1.ColLUN");

        setActionValue("ColPermission",
            "se6x20ui.wizards.volume.MapInitiatorPage1.ColPermission");

        setActionValue("ColDomain",
            "se6x20ui.wizards.volume.MapInitiatorPage1.ColDomain");
    }

    /**
     * Get the available LUNs that can be used for the specified row.
     * @param rowindex Row index
     * @return Arraylist of available LUNs to use
     */
    public ArrayList getAvailableLUNs(String rowindex) {
        // Returns null for a row that populateData has not filled, or whose initiator reported no
        // list.
        return (ArrayList)availableLUNsTable.get(rowindex);
    }

    public Integer[]  getUserSelectedRows() {
        return rowsSel;
    }
    public String[] getSelectedLuns() {
        return lunsSel;
    }
    public String[] getSelectedPerms() {
        return permsSel;
    }


    /**
     * Populates the model with the data returned by
     * MapInitiatorsData.getDAta method.
     *
     * @param filter ContextFilter object determines what data is returned
     *
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public void populateData(ContextFilter filter, 
      Integer rows[], String luns[], String perms[]) 
        throws ConfigMgmtException, ItemNotFoundException {

        // The selections are stored before populating, because populateData(filter) reads them
        // while it builds each row.
        rowsSel = rows;
        lunsSel = luns;
        permsSel = perms;

        populateData(filter);
        return;
    }

    /**
     * Populates the model with the data returned by
     * MapInitiatorsData.getDAta method.
     *
     * @param filter ContextFilter object determines what data is returned
     *
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public void populateData(ContextFilter filter)
        throws ConfigMgmtException, ItemNotFoundException {

        // The table is cleared first so a repeated populate does not append duplicate rows;
        // availableLUNsTable is not cleared, but each row key is overwritten.
        clear();

        MapInitiatorsData data = new MapInitiatorsData();
        com.sun.netstorage.array.mgmt.cfg.core.Trace.verbose(this,
            "populateData", "created empty MapInitiatorsData class");

        try {

            List initiatorList = data.getData(filter);

            for (Iterator it = initiatorList.iterator(); it.hasNext(); ) {

                appendRow();
                // appendRow moves the cursor to the new row, so every setValue below and
                // getRowIndex apply to that row.
                setRowSelected(false);

                InitiatorInterface initiator = (InitiatorInterface) it.next();
                ArrayList lunArray = initiator.getAllLUNs();

                setValue(CHILD_NAME, initiator.getName());
                // "-1" is the value of the "next available" option, which the tiled view always
                // places first in the dropdown.
                setValue(CHILD_LUN, "-1");

                // Permission defaults to ReadWrite; a stored permission is used only when this row
                // index appears in rowsSel and has a matching entry in permsSel.
                if( (rowsSel == null) || (permsSel == null) )
                    setValue(CHILD_PERMISSION, "ReadWrite"); 
                else  {
                    // The loop breaks on the first match. Non-matching entries before it only
                    // write the default, which the match then replaces.
                    for (int i = 0; i < rowsSel.length ; i++) {
                        if(rowsSel[i].intValue() == getRowIndex()) {
                            if( i < permsSel.length ) {
                                setValue(CHILD_PERMISSION, permsSel[i]); 
                                break;
                            } else
                                setValue(CHILD_PERMISSION,"ReadWrite");
                        } else
                            setValue(CHILD_PERMISSION, "ReadWrite"); 
                    }
                }

                setValue(CHILD_DOMAIN, initiator.getStorageDomain());
                setValue(CHILD_HIDDEN_KEY,
                    KeyBuilder.createStringFromKey(initiator.getKey()));

                // put the available LUNS into the hashtable using the
                // row number as the key
                String index = Integer.toString(getRowIndex());
                // The row number is used as the key so the tiled view can look up the LUNs for the
                // row being displayed.
                if (lunArray != null) {
                    availableLUNsTable.put(index, lunArray);
                } else {
                    availableLUNsTable.remove(index);
                }
            }
        } catch (ConfigMgmtException cex) {
            com.sun.netstorage.array.mgmt.cfg.core.Trace.error(this,
                "populateData", "Error populating MapInitiatorsData class.");
            throw cex;
        }
    }

}
