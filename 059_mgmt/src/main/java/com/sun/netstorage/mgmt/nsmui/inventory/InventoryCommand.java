/*
 * Fetches asset aggregates from the shared asset storage, optionally filtered and sorted on one
 * key. It turns each aggregate into a row holding quantity, type and vendor/model. Callers
 * construct it, call run and then call getValues, which returns null if no run has succeeded.
 */
package com.sun.netstorage.mgmt.nsmui.inventory;

import com.sun.netstorage.mgmt.common.datamodel.AssetAggregate;
import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.nsmui.common.DataInterpretationException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

public class InventoryCommand {
    AssetStorage pm;
    private AssetAggregate[] assets;
    private String[] sortBy;
    private boolean[] sortOrder;
    private String find = null;

    // CONSTRUCTORS
    public InventoryCommand(String by, boolean order, String f) {
        // A null key gives empty sort arrays, so no sort key is passed to storage.
        if (by == null) {
            sortBy = new String[0];
            sortOrder = new boolean[0];
        } else {
            sortBy = new String[1];
            sortBy[0] = by;
            sortOrder = new boolean[1];
            sortOrder[0] = order;
        }
        find = f;
    }

    /** Executes the command
     */
    public void run()
        throws DataRetrievalException, DataInterpretationException {

        // Cleared first so that a failed run leaves getValues returning null.
        assets = null;
        try {
            assets = Utils.getAssetStorage().
		getAssetAggregate(sortBy, find, sortOrder);
            // A null result is turned into an exception so the catch below reports it as
            // DataInterpretationException.
            if (assets == null) {
		    throw new RuntimeException("Assets is null");
            }

        } catch (PersistenceException ex) {
            throw new DataRetrievalException("Data retrieval error", ex);
        } catch (Exception ex) {
            throw new DataInterpretationException("Error with asset's model object", ex);
	}
    }

    public String[][] getValues() {
        if (assets == null)
            return null;

        String[][] tmp =
	    new String[assets.length][InventoryConstants.COLUMN_NUMBER];

	for (int i = 0; i < assets.length; i++) {
	    AssetAggregate agg = assets[i];

	    // A null aggregate keeps its row, so the row count still matches the storage result; the
	    // type column carries the message and the other columns are empty.
	    if (agg == null) {
		tmp[i][0] = "";
		tmp[i][1] = "DataModel:Null asset ";
		tmp[i][2] = "";
	    } else {
		// The count becomes a decimal string; for example, a quantity of 3 becomes "3".
		tmp[i][0] =
		    new Integer(agg.getQuantity()).toString();
		tmp[i][1] = agg.getType();
		tmp[i][2] = agg.getVendorAndModel();
	    }
	}
        return tmp;
    }

    /** For testing only */
    static void main(String[] args) throws Exception {
        InventoryCommand comm = new InventoryCommand(null, false, null);
	    comm.run();
        String[][] values = comm.getValues();
        for (int i = 0; i < values.length; i++) {
            System.out.println("->" + values[i][0]);
        }
    }
}
