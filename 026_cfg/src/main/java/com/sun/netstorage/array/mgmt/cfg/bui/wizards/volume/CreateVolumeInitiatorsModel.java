package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * This class encapsulates the CCActionTableModel for
 * the Map Initiators. The columns are
 *
 * <initiator name> <storage domain> <next available LUN> <read mode>
 *
 */
public final class CreateVolumeInitiatorsModel
    extends CCActionTableModel {

    // Hashtable to insert the index and the InitiatorInterface handle
    private Hashtable indexTable = null;

    // Hashtable to store the list of LUNs on a row basis
    private Hashtable lunTable = null;

    /**
     * Constructor
     *
     */
    public CreateVolumeInitiatorsModel(String xmlFile)
    {
        // Needs an active request context, because the servlet context is read from it;
        // construction outside a request would fail.
        super(RequestManager.getRequestContext().getServletContext(), xmlFile);

        // create the hash table
        indexTable = new Hashtable();
        // Both tables are keyed by the row index as a decimal string, such as "0", and rows are
        // built immediately.
        lunTable = new Hashtable();

        // initiate table headers and create table rows
        initHeaders();
        // Headers are set before rows are built.
        initModelRows();
    }

    /**
     * Uses the default table layout file.
     */
    public CreateVolumeInitiatorsModel() {
        this("/jsp/wizards/volume/CreateVolumeInitiatorsTable.xml");
    }


    /**
     * Returns null for an unknown row key.
     */
    public InitiatorInterface getInitiator(String key) {

        return (InitiatorInterface)indexTable.get(key);
    }

    /**
     * Returns the LUN list stored for the row, or null if there is none.
     */
    public ArrayList getAvailableLUNs(String key) {

        return (ArrayList)lunTable.get(key);
    }

    /**
     * Initialize the headers
     */
    private void initHeaders() {

        // Column i gets action value "Col"+i, so COL_HEADINGS must be in column order.
        for (int i = 0; i < CreateVolumeInitiatorsData.COL_HEADINGS.length; i++) {
            setActionValue("Col"+i, CreateVolumeInitiatorsData.COL_HEADINGS[i]);
        }
    }

    /**
     * Initializes the table rows.
     *
     */
    public void initModelRows() {

        // If loading fails, the error is logged and the model keeps only the rows appended before
        // the failure.
        try {
            CreateVolumeInitiatorsData tableData = new CreateVolumeInitiatorsData();
            // Clears the existing rows so a rebuild does not duplicate them.
            clear();

            // clear the table
            indexTable.clear();

            // lunTable is not cleared here; stale keys persist only when a rebuild produces fewer
            // rows.
            List initiatorList = tableData.getData();

            // insert into model - every initiator to a row
            for (int i = 0; i < initiatorList.size(); i++)
            {
                appendRow();
                // The key is the index of the row just appended, matching the keys used by
                // getInitiator and getAvailableLUNs.
                String index = new Integer(getRowIndex()).toString();
                InitiatorInterface initiator = (InitiatorInterface)initiatorList.get(i);
                indexTable.put(index, initiator);

                // set the name
                setValue("Text0", initiator.getName());
                
                // set the storage domain
                setValue("Text1", initiator.getStorageDomain());
                
                // store the LUNs of the initiator
                lunTable.put(index, initiator.getAllLUNs());

                // The next available LUN is shown in Text2, the column the view exposes as
                // CHILD_LUN_MENU.
                int lunno = initiator.getNextAvailableLUN();
                System.out.println("The NEXT AVAILABLE LUN IS : "+lunno);

                // Each row's read mode starts as ReadOnly.
                setValue("Text2", Integer.toString(lunno));

                // set the readmode
                setValue("Text3", "ReadOnly");
            }
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "initModelRows", cex);
        }
    }
}
