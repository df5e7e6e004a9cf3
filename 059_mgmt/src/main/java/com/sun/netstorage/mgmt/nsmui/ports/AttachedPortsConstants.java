package com.sun.netstorage.mgmt.nsmui.ports;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;

/**
 * This interface defines constants used in the ports package.
 */
public interface AttachedPortsConstants {

    /** 
     * localization BUNDLE 
     * @see Localization
     */
    public static final String BUNDLE 
        = "com.sun.netstorage.mgmt.nsmui.ports.Localization";   

    
    /**
     * The ports table sort parameter names
     */
    public static final String[] PORTS_COLUMNS_SORT
        = {"", "World-Wide Name", "", "", ""};


    /**
     * The ports table columns definition, titles, ...
     */
    public static final TableColumn[] PORTS_COLUMNS
        = { new TableColumn(
                Localization.getString(
                    AttachedPortsConstants.BUNDLE,
                    "Port_Type"),
                false,
                "\"left\""),
            new TableColumn(
                Localization.getString(
                    AttachedPortsConstants.BUNDLE,
                    "Port_WWN"),
                false,
                "\"left\""),            
            new TableColumn(
                Localization.getString(
                    AttachedPortsConstants.BUNDLE,
                    "Device_Type"),
                false,
                "\"left\""),
            new TableColumn(
                Localization.getString(
                    AttachedPortsConstants.BUNDLE,
                    "Device"),
                false,
                "\"left\"")
        };


    /**
     * The ports table number of columns
     */
    public static final int PORTS_COLUMN_NUMBER
        = AttachedPortsConstants.PORTS_COLUMNS.length;


    /**
     * Ports: The default column by which to sort the table.
     */
    public static final int DEFAULT_PORTS_SORT_COLUMN 
        = 0;

}
