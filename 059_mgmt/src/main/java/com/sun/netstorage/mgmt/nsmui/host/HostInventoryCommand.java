/*
 * Fetches host assets from the shared asset storage, optionally filtered by a find string and
 * sorted on a single key. It converts them into string rows for the host inventory table. Callers
 * construct it, call run and then call getValues; getValues returns null until a run has
 * succeeded.
 */
package com.sun.netstorage.mgmt.nsmui.host;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.HostAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

public class HostInventoryCommand {
    private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.host.Localization";
    AssetStorage pm;
    private Asset[] assets;
    /**
     * sortBy and sortOrder are parallel arrays that always have the same length, either 0 or 1.
     */
    private String[] sortBy;
    private boolean[] sortOrder;
    private String find = null;

    // CONSTRUCTORS
    public HostInventoryCommand(String by, boolean order, String f) {
        // A null key produces empty sort arrays, so no sort key is passed to storage.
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
        throws  DataRetrievalException {

        // Cleared first so that a failed run leaves getValues returning null.
        assets = null;
        try {
            assets = Utils.getAssetStorage().getAssets(
                "Host", find, sortBy, sortOrder);
        } catch (PersistenceException ex) {
            throw new DataRetrievalException("Data retrieval error", ex);
        }
    }

    /**
     * Get the listing of hosts
     *
     * @return a list of string array
     **/
    public String[][] getValues() {
        if (assets == null) {
            return null;
        }

        // Row layout: 0 is the key, 1 the name, 2 vendor and model, 3 the OS;
        // HostConstants.COLUMN_NUMBER must therefore be at least 4.
        String[][] tmp = new String[assets.length][HostConstants.COLUMN_NUMBER];

        for (int i = 0; i < assets.length; i++) {
            Asset currAsset = assets[i];
            // A null or non-host entry still occupies a row, with only column 1 holding an error
            // text and the rest left null.
            if (currAsset == null) {
                _fillError("Null Asset", tmp[i]);
            } else if (!(currAsset instanceof HostAsset)) {
                _fillError("Asset is not of type HostAsset", tmp[i]);
            } else {
                HostAsset currHost = (HostAsset) currAsset;
                tmp[i][0] = currHost.getKey();
                tmp[i][1] = currHost.getName();
                // Vendor and model are concatenated with no separator; for example, vendor V and
                // model M1 give VM1.
                tmp[i][2] =
                    currHost.getVendor()  + currHost.getModel();
                tmp[i][3] = currHost.getOS();
            }
        }
        return tmp;
    }

    private void _fillError(String s, String[] a) {
        // Rows too short to hold index 1 are left untouched.
        if (a == null || a.length <= 1) {
            return;
        }
        a[1] = s;
    }

    /** For testing only */
    static void main(String[] args) throws Exception {
        HostInventoryCommand comm = new HostInventoryCommand(null, false, null);
        comm.run();
        String[][] values = comm.getValues();
        for (int i = 0; i < values.length; i++) {
            System.out.println("->" + values[i][0]);
        }
    }
}
