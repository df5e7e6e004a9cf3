package com.sun.netstorage.mgmt.nsmui.hba;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.common.datamodel.AssetStorage;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.HBAAsset;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

/**
 * Builds one string row per HBA asset for the inventory table. Call run() before getValues().
 */
public class HbaInventoryCommand {

	/** Localization bundle */
	private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.hba.Localization";

	/** Persistence manager */
	AssetStorage pm;

	/** Hold the external data */
	private Asset[] assets;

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
	  * @param find string what ever user wants to search for
	  */
	public HbaInventoryCommand (String sortBy, boolean sortOrder,
			String find) {
		// A null sort column becomes empty arrays rather than null, so getAssets always gets
		// arrays of equal length, 0 or 1.
		this.sortBy = (sortBy == null ? (new String[0]) :
			(new String[]{sortBy}));
		// This tests sortBy, not sortOrder, so the order array always has the same length as the
		// column array.
		this.sortOrder = (sortBy == null ? (new boolean[0]) :
			(new boolean[]{sortOrder}));

		this.find = find;
	}

	/**
	 * Do all the real work here (data retrieval)
	 */
	public void run() throws DataRetrievalException {
		// Reset data fields
		this.assets = null;

		// Each run starts with assets cleared, so if retrieval fails, getValues returns null
		// instead of stale rows.
		try {
			// Retrieve devices
			this.assets = Utils.getAssetStorage().getAssets("HBA", this.find,
					sortBy, sortOrder);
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
	 * @return String[][] The Device data sets array
	 * @throws PersistenceException if an error occurs retrieving data
	 */
	public String[][] getValues () throws PersistenceException {
		// Check that some data where set
		if (this.assets == null || this.assets.length == 0) {
			return null;
		}

		// For each device, create a row
		String[][] data = new String[assets.length][HbaConstants.COLUMN_NUMBER];
		// A null or non-HBA entry still gets a row: only the error text in column 1 is set and the
		// other cells stay null. Row indexes therefore keep matching asset indexes.
		for (int i = 0; i < assets.length; i++) {
			// Retrieve the current device
			Asset item = assets[i];

			// Null check
			if (item == null) {
				_fillError("Null Asset", data[i]);
				continue;
			}

			if (!(item instanceof HBAAsset)) {
				_fillError("Asset is not of type HBAAsset", data[i]);
				continue;
			}
			HBAAsset asset = (HBAAsset) item;

			data[i][0] = asset.getKey();

			data[i][1] = asset.getPath();

			// A missing host gives an empty string, not a duplet, so readers of column 2 must
			// allow "".
			data[i][2] = ((asset.getHost() == null) ? "" : Utils.createDuplet(
					asset.getHost().getKey(),
					asset.getHost().getName()
				));

			// Null vendor or model values are concatenated as the text "null", for example
			// "null,X".
			data[i][3] = asset.getVendor()+","+asset.getModel();

			data[i][4] = asset.getFirmwareRev();

		}

		return data;
	}

	/**
	 * Helper to set the error into array
	 *
	 * @param  error String to write
	 * @param  row array to update
	 */
	private void _fillError(String error, String row[]) {
		// Column 1 holds the message, so rows shorter than 2 are left unchanged.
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
		HbaInventoryCommand command = new HbaInventoryCommand(null, false, null);

		command.run();

		// getValues returns null when no assets were found.
		String[][] val = command.getValues();
		for (int i = 0; val != null && i < val.length; i++) {
			System.out.println("->" + val[i][0]);
		}
	}

}
