/*
 * Looks up one switch asset by its key, fetches its ports sorted by at most one field, and
 * flattens them into a six-column string table. The constructor's third argument is used as the
 * asset key. run loads the asset and its ports into fields that getValues, _getSwitchKey and
 * getSwitchName then read. When no asset matches, ports stay null and the key getter returns null,
 * which is how SwitchPorts detects an unknown switch.
 */
package com.sun.netstorage.mgmt.nsmui.switches;

import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.AssetPort;
import com.sun.netstorage.mgmt.component.model.api.gui.SwitchAsset;
import com.sun.netstorage.mgmt.component.model.api.gui.SwitchAssetPort;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

/**
 * Get information about switch ports.
 **/
public class SwitchPortsCommand  {

    private static final boolean debug = false;

    AssetStorage pm;
    private SwitchAsset asset;
    private SwitchAssetPort[] ports;
    private String key;
    private String[] sortBy;
    private boolean[] sortOrder;
    private String find = null;

  /**
   * Constructor sets the sort parameters and the switch to look up.
   */
    public SwitchPortsCommand (String sortBy, boolean sortOrder, String find) {
        
        // Same sort convention as the inventory command: null gives empty arrays, otherwise one
        // field and its direction at index 0.
        if ( sortBy == null ) {
            this.sortBy = new String[0];
            this.sortOrder = new boolean[0];
        } else {
            this.sortBy = new String[1];
            this.sortOrder = new boolean[1];
            this.sortBy[0] = sortBy;
            this.sortOrder[0] = sortOrder;
        }


	this.find = find;
    }
      
    /**
     * Run command.
     * @throws DataRetrievalException.
     */
    public void run () throws DataRetrievalException {
        ports = null;
        try {
            // The stored asset must be a SwitchAsset. Any other type makes the cast throw
            // ClassCastException, which is not wrapped in DataRetrievalException.
            asset = (SwitchAsset)(Utils.getAssetStorage().getAsset(find));
            // A missing asset is not an error: run returns with ports still null.
            if (asset == null) {
                return;
            }
            ports = asset.getPorts(sortBy, sortOrder);
        } catch (PersistenceException e) {
            throw new DataRetrievalException("Data retrieval error", e);
        }
    }
    
    public String _getSwitchKey() {
        return asset == null ? null : asset.getKey();
    }
    public String getSwitchName() {
        return asset == null ? null : asset.getName();
    }



    /**
     * Get flat list of switch ports. 
     * @return Array of values
     */
    public String[][] getValues() throws PersistenceException {
    
        // Null here means no switch or no ports, not a failure.
        if (ports == null || ports.length == 0) {
            return null;
        }
        
        String[][] values = new String[ports.length][SwitchConstants.PORTS_COLUMN_NUMBER];

        for (int i = 0; i < ports.length; i++) {
            SwitchAssetPort port = ports[i];
            int j = 0;
            // Column 0 is the port key, which SwitchPorts later replaces with a radio button
            // carrying that key.
            values[i][j++] = ((AssetPort)port).getKey();
            values[i][j++] = ((AssetPort)port).getState();
            values[i][j++] =  ((AssetPort)port).getWWN();
            // The port number is written as a decimal string, so 7 becomes "7".
            values[i][j++] =  (new Integer(port.getPortNumber())).toString();
            values[i][j++] =  port.getPortType();
            values[i][j++] =  ((AssetPort)port).getGBICType();
        }
        return values;
    }

    private void _fillError(String error, String[] values) {
        if ( values != null && values.length > 1) {
            values[1] = error;
        }
    }

    static void main(String[] args) throws Exception {
        SwitchPortsCommand c = new SwitchPortsCommand(null, false, null);
        c.run(); 
        String[][] values = c.getValues();
        for (int i=0; values != null && i<values.length; i++) {
            System.out.println("->" + values[i][0]);
        }
    }
}
