/*
 * Defines the asset summary table: its localization bundle, the sort keys, the localized column
 * headers with alignment, the column count and the default sort column.
 */
package com.sun.netstorage.mgmt.nsmui.inventory;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;

public interface InventoryConstants {

	String BUNDLE ="com.sun.netstorage.mgmt.nsmui.inventory.Localization";


    /**
     * Indexed by the absolute value of the requested sort column, so its order must match COLUMNS
     * and the row layout that InventoryCommand produces.
     */
    String[] COLUMNS_SORT = {"Quantity", "Type", "Vendor/Model"};

    TableColumn[] COLUMNS = {
        new TableColumn(Localization.getString(BUNDLE,"Quantity"),
		true, "\"right\""),
	new TableColumn(Localization.getString(BUNDLE,"Type"),
		true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE,"Vendor/Model"),
		true, "\"left\"")
    };

    /**
     * Derived from COLUMNS, so adding a header also widens the rows that InventoryCommand
     * allocates.
     */
    int COLUMN_NUMBER = COLUMNS.length;

    // Default sort column
    int DEFAULT_SORT_COLUMN = 2;
}
