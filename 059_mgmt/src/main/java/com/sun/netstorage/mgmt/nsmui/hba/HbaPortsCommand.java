package com.sun.netstorage.mgmt.nsmui.hba;

import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.AssetNxPort;
import com.sun.netstorage.mgmt.component.model.api.gui.AssetPort;
import com.sun.netstorage.mgmt.component.model.api.gui.HBAAsset;
import com.sun.netstorage.mgmt.component.model.api.gui.HBAPort;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

/**
 * Loads one HBA by key and builds one string row per port. The column order in getValues must
 * match HbaConstants.PORTS_COLUMNS.
 */
public class HbaPortsCommand {
	/** Debug flag */
	private static final boolean debug = false;

	/** Persistence manager */
	AssetStorage pm;

	/** The HBAAsset to look into */
	HBAAsset asset;

	/** Holds output Data */
	private HBAPort[] ports;

	/** Holds output Data */
	private String key;

	/** Holds the set of columns by which to sort (if any) */
	private String[] sortBy;

	/** Holds the sort order for sortBy columns (true = ascending) */
	private boolean[] sortOrder;

	/** String to search for */
	private String find = null;

	/**
	 * Constructor.
	 *
	  * @param sortBy sorting column id or null if default ordering shoud be used
	  * @param sortOrder sorting order (true for ascending)
	  * @param find key of the HBA whose ports are retrieved
	  */
	public HbaPortsCommand (String sortBy, boolean sortOrder,
			String find) {
		this.sortBy = (sortBy == null ? (new String[0]) :
			(new String[]{sortBy}));
		this.sortOrder = (sortBy == null ? (new boolean[0]) :
			(new boolean[]{sortOrder}));

		this.find = find;
	}

	/**
	 * Do all the real work here (data retrieval)
	 */
	public void run() throws DataRetrievalException {
		// Reset data fields
		this.ports = null;

		// The "find" value is used as an asset key here, not as search text.
		AssetStorage store = null;

		try {
			store = Utils.getAssetStorage();

			// Retrieve ports
			this.asset = (HBAAsset) 	// the key is passed on the filter
            	 store.getAsset(this.find);

			// return if no asset was retrieved
			if (this.asset == null) {
				// An unknown key leaves ports null, so getValues returns null and the device
				// accessors return null.
				return;
			}

			// The sort arrays are passed as built by the constructor, either both empty or both of
			// length 1.
			this.ports = this.asset.getPorts(sortBy, sortOrder);
		} catch (PersistenceException e) {
			throw new DataRetrievalException("Data retrieval error", e);
		}
	}

	/**
	 * Public accessor <BR>
	 * This function retrieves (perform the necessary conversion) and
	 * returns the data related to this DataItem.
	 * run must have been called before
	 *
	 * @return String[][] The port data sets array
	 * @throws PersistenceException if an error occurs retrieving data
	 */
	public String[][] getValues () throws PersistenceException {
		// Check that some data where set
		if (this.ports == null || this.ports.length == 0) {
			return null;
		}

		// For each port, create a row
		String[][] data = new String[this.ports.length ]
					[HbaConstants.PORTS_COLUMN_NUMBER];
		for (int i = 0; i < this.ports.length; i++) {
			HBAPort port = this.ports[i];
			// Columns are filled in sequence, so reordering these lines changes which column each
			// value lands in.
			int column = 0;
			data[i][column++] = port.getKey();

			data[i][column++] = port.getState();

			data[i][column++] = port.getAddressIdentifier();

			data[i][column++] = port.getWWN();

			data[i][column++] = port.getPortType();

			// A port without a host still gets a duplet built from null key and name. HbaPorts
			// parses it in column 5.
			data[i][column++] = (Utils.createDuplet(
						port.getHost() == null ? null : port.getHost().getKey(),
						port.getHost() == null ? null : port.getHost().getName()));

			data[i][column++] = port.getNodeWWN();

		}

		return data;
	}

	/**
	 * Public accessor <BR>
	 * This function returns the HBA key
	 *
	 * @return String The Device key
	 */
	public String getDeviceKey () {
		// This is null until run() has found the asset.
		return (this.asset == null ? null : this.asset.getKey());
	}

	/**
	 * Public accessor <BR>
	 * This function retrieves the device name
	 *
	 * @return String The Device name
	 */
	public String getDeviceName () {
		return (this.asset == null ? null : this.asset.getName());
	}

	/**
	 * Helper to set the error into array
	 *
	 * @param  error String to write
	 * @param  row array to update
	 */
	private void _fillError(String error, String row[]) {
		// Writes the message into column 1 only, and only when the row has at least 2 cells.
		if (row != null && row.length > 1) {
			row[1] = error;
		}
	}

	/**
	 * For test purpose
	 *
	 * @param args Command line arguments
	 */
	static void main(String[] args) throws Exception {
		HbaPortsCommand command = new HbaPortsCommand(null, false, null);

		command.run();

		// getValues returns null when no ports were loaded.
		String[][] val = command.getValues();
		for (int i = 0; val != null && i < val.length; i++) {
			System.out.println("->" + val[i][0]);
		}
	}
}
