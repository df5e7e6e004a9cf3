/*
 * Holds the shared constants of the storage asset pages: the resource bundle name, the column
 * headers, sort keys and default sort columns for the device, port and LUN tables, the two-column
 * detail table, and button labels. Headers, detail titles and most labels are translated through
 * Localization when the interface is initialized, while the sort-key arrays hold plain strings. In
 * each table, the columns whose TableColumn flag is true are exactly those with a non-empty sort
 * key. Each *_NUMBER constant is derived from an array length, so it follows edits to that array.
 */
package com.sun.netstorage.mgmt.nsmui.storage;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;

/**
 *  GUI Constants for Asset Storage part of UI
 */
public interface StorageConstants {
    
    /**
     * Bundle name passed to every Localization.getString call here and in the LUN servlet.
     */
    public final static String BUNDLE = "com.sun.netstorage.mgmt.nsmui.storage.Localization";

    // inventory workflow
    
    // --- Storage Devices list ---

    
    /**
     * Columns sort keys
     */
    public final static String[] COLUMNS_SORT = {
	"" /* POP-UP */,
	"Name" /* NAME*/,
	"Status" /* STATUS */,
	"IP Address" /* IP */,
	"Vendor & Model" /* VENDOR_MODEL */,
	"Firmware" /* FIRMWARE_VERSION */
    };

    /**
     * Device list headers, one per entry of COLUMNS_SORT and in the same order; the alignment
     * strings carry their own quotation marks.
     */
    public final static TableColumn[] COLUMNS = {
	new TableColumn(Localization.getString(BUNDLE, ""),
			false, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Name"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Status"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "IP-Address"),
			true, "\"right\""),
	new TableColumn(Localization.getString(BUNDLE, "Vendor/Model"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Firmware"),
			true, "\"right\"")
    };
    
    public final static int COLUMN_NUMBER = COLUMNS.length;
    
    public final static int DEFAULT_SORT_COLUMN = 2;
    
    /**
     * Declaration of Details row titles and properties
     */
    public final static String[] DETAIL_ROW_TITLES = {
	Localization.getString(BUNDLE, "Status"), /* STATUS */
	Localization.getString(BUNDLE, "World-Wide-Name"), /* WWPN */
	Localization.getString(BUNDLE, "IP-Address"), /* IP */
	Localization.getString(BUNDLE, "Vendor/Model"), /* VENDOR_MODEL */
	Localization.getString(BUNDLE, "Firmware"), /* FIRMWARE_VERSION */
	Localization.getString(BUNDLE, "Annotation")
    };
	
    /**
     * Headers of the two-column detail table; DETAIL_ROW_TITLES supplies its six row titles.
     */
    public final static TableColumn[] DETAIL_COLUMNS = {
	new TableColumn(Localization.getString(BUNDLE, "Property"),
			false, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Value"),
			false, "\"left\"")
    };
    
    public final static int DETAIL_COLUMN_NUMBER = DETAIL_COLUMNS.length;
    
    /**
     * Six, one per entry of DETAIL_ROW_TITLES.
     */
    public final static int DETAIL_ROW_NUMBER = DETAIL_ROW_TITLES.length;
    
    // Submit buttons
    public final static String BUTTON_REMOVE = Localization.getString(BUNDLE, "Remove");
    public final static String BUTTON_MANAGE = Localization.getString(BUNDLE, "Manage");
    
    public final static String BUTTON_PATHS = Localization.getString(BUNDLE, "Show_Paths_");
    public final static String BUTTON_PORTS = Localization.getString(BUNDLE, "Show_Ports_");
    public final static String BUTTON_LUNS = Localization.getString(BUNDLE, "Show_Luns_");
    
    /**
     * Labels of the five actions, in the order remove, manage, paths, ports, LUNs.
     */
    public final static String[] ACTIONS = {
	BUTTON_REMOVE, BUTTON_MANAGE, BUTTON_PATHS, BUTTON_PORTS, BUTTON_LUNS
    };
   
    /**
     * Unlike BUTTON_REMOVE_CONFIRMED_TEXT, this holds the untranslated key rather than a localized
     * label.
     */
    public final static String BUTTON_REMOVE_CONFIRMED = "Yes_remove";
    public final static String BUTTON_REMOVE_CONFIRMED_TEXT = Localization.getString(BUNDLE, "Yes_remove");
    public final static String BUTTON_CANCEL = Localization.getString(BUNDLE, "Cancel");
    
    // Ports List

    /**
     * Columns sort keys
     */
    public final static String[] PORTS_COLUMNS_SORT = {
	"" /* POP-UP */,
	"Status",
	"Address ID",
	"World-Wide Name",
	"Type",
	"Device",
	"Node WWN"
    };

    /**
     * Port table headers, parallel to PORTS_COLUMNS_SORT, with seven entries each.
     */
    public final static TableColumn[] PORTS_COLUMNS = {
	new TableColumn(Localization.getString(BUNDLE, ""),
			false, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Status"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Address_ID"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "World-Wide_Name"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Type"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Device"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Node_WWN"),
			true, "\"left\"")
    };
    
    public final static int PORTS_COLUMN_NUMBER = PORTS_COLUMNS.length;
    
    public final static int DEFAULT_PORTS_SORT_COLUMN = 3;
    
    public final static String BUTTON_ATTACHED_PORTS = Localization.getString(BUNDLE, "Show_Attached_Ports_");
    /**
     * Port actions reuse the paths label and add the attached-ports label.
     */
    public final static String[] PORTS_ACTIONS = {
	BUTTON_PATHS, BUTTON_ATTACHED_PORTS
    };
    // Luns List
    
    /**
     * Columns sort keys
     */
    public final static String[] LUNS_COLUMNS_SORT = {
	"LUN Number",
	"Capacity"
    };

    /**
     * The four LUN columns, in the order LunCommand fills each row. Only the first two are
     * sortable and have keys in LUNS_COLUMNS_SORT, so a sort index of 2 or 3 yields no key.
     */
    public final static TableColumn[] LUNS_COLUMNS = {
	new TableColumn(Localization.getString(BUNDLE, "LUN_Number"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Capacity"),
			true, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Device_ID"),
			false, "\"left\""),
	new TableColumn(Localization.getString(BUNDLE, "Device_Path_Name"),
			false, "\"right\"")
    };
    
    /**
     * Four; LunCommand and the LUN servlet size each row with it.
     */
    public final static int LUNS_COLUMN_NUMBER = LUNS_COLUMNS.length;
    
    public final static int DEFAULT_LUNS_SORT_COLUMN = 1;
    
        
    public final static String SEPARATOR	     = "|";
	    
}
