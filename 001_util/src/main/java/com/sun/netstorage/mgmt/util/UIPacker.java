package com.sun.netstorage.mgmt.util;

import java.util.HashMap;

/**
 * Utility class for creating parameters for UI jobs.
 *
 */
public class UIPacker implements UIActionConstants {


    /**
     * Adds a filter to the filter map.
     * @param map the HashMap to be populated
     * @param filterColumn the name of the column to filter on
     * @param filterOperator the operator for the filter "equals", "like", etc.
     * @param filterComparator the value for the filter
     */
    public static void addFilter(HashMap map, String filterColumn,
            String filterOperator, String filterComparator) {
        // One filter is its own small map holding column, operator and comparator.
        HashMap<String, String> filter = new HashMap<String, String>();

        filter.put(FILTER_COLUMN, filterColumn);
        filter.put(FILTER_OPERATOR, filterOperator);
        filter.put(FILTER_COMPARATOR, filterComparator);

        // The map must already hold a FILTERS array, even an empty one, or this throws;
        // changeCustomViewJob and populateCustomAttribute put in a zero-length array.
        HashMap<String, String>[] originalFilters =
                (HashMap<String, String>[]) map.get(FILTERS);

        // Arrays cannot grow, so a new array one slot longer replaces the old one. For example, 2
        // filters become 3.
        HashMap<String, String>[] updatedFilters =
                new HashMap[originalFilters.length + 1];

        for (int i = 0; i < originalFilters.length; i++) {
            updatedFilters[i] = originalFilters[i];
        }

        // The new filter goes last, so filters keep the order they were added in.
        updatedFilters[originalFilters.length] = filter;

        map.put(FILTERS, updatedFilters);
    }


    /**
     * Adds a sort definition to the sort info map.
     * @param map the HashMap to be populated
     * @param sortColumn the name of the column to sort
     * @param ascSort true if we are sorting ascending
     */
    public static void addSort(HashMap map, String sortColumn,
            boolean ascSort) {
        // One sort entry holding a column and a direction.
        HashMap<String, String> sortInfo = new HashMap<String, String>();

        sortInfo.put(SORT_COLUMN, sortColumn);
        sortInfo.put(SORT_ORDER, ascSort ? "a" : "d");

        // The map must already hold a SORT_INFO array; changeCustomViewJob puts in an empty one.
        HashMap<String, String>[] originalSort =
                (HashMap<String, String>[]) map.get(SORT_INFO);

        HashMap<String, String>[] updatedSort =
                new HashMap[originalSort.length + 1];

        for (int i = 0; i < originalSort.length; i++) {
            updatedSort[i] = originalSort[i];
        }

        // Appending keeps the sort keys in priority order.
        updatedSort[originalSort.length] = sortInfo;

        map.put(SORT_INFO, updatedSort);
    }


    /**
     * changeCustomViewJob
     * @param oldCustomName name of the old custom view being edited.  Pass
     * null if this is a createCustomViewJob
     * @param customName name of the custom view
     * @param desc view description
     * @param assetTypeStr string representation of the assetType
     * @param defaultFlag true if this is proposed as a default value for
     * its associated asset type
     * @param columns the columns to display
     * @return input hashmap to use for the CustomView job.
     */
    public static HashMap changeCustomViewJob(String oldCustomName,
            String customName, String desc, String assetTypeStr,
            Boolean defaultFlag, String[] columns
    ) {
        HashMap map = new HashMap();

        //is it creation or edit?
        if (null == oldCustomName) {
            //creation job
            map.put(TASK_NAME, "esm.ui.CreateCustomViewTask");
            // On creation the view is found by customName; on edit it is found by oldCustomName
            // and renamed to customName.
            map.put(VIEW_NAME, customName);
        } else { //edit job
            map.put(TASK_NAME, "esm.ui.EditCustomViewTask");
            map.put(VIEW_NAME, oldCustomName);
        }
            map.put(DISPLAY_NAME, customName);

            map.put(VIEW_DESCRIPTION, desc);

            map.put(ESM_NAV_ASSET_TYPE, assetTypeStr);

            map.put(DEFAULT_FLAG, defaultFlag);

            map.put(COLUMNS, columns);

            // Empty arrays are put in so addSort and addFilter can append later without a null
            // check.
            map.put(SORT_INFO, new HashMap[0]);

            map.put(FILTERS, new HashMap[0]);

        return map;
    }

    /**
     * deleteCustomAttribute
     * @param assetType the asset type
     * @param name the name of the custom attribute to delete
     * @return input hashmap to use for the DeleteCustomAttribute job.
     */

    public static HashMap deleteCustomAttribute(String assetType,
            String name) {
        HashMap map = new HashMap();

        // name of the task
        map.put(TASK_NAME, "esm.ui.DeleteCustomAttributeTask");

        map.put(ESM_NAV_ASSET_TYPE, assetType);
        map.put(ATTRIBUTE_NAME, name);

        return map;
    }

    /**
     * deleteCustomView
     * @param id id of the custom view to be deleted
     * @return input hashmap to use for the DeleteCustomView job.
     */

    public static HashMap deleteCustomView(String id) {
        HashMap map = new HashMap();

        // name of the task
        map.put(TASK_NAME, "esm.ui.DeleteCustomViewTask");

        map.put(CUSTOM_VIEW_ID, id);

        return map;
    }


    /**
     * populateCustomAttribute
     * @param assetType the asset type
     * @param attribute the attribute type
     * @param name current name of the custom attribute
     * @param stringValue the value to apply
     * @return input hashmap to use for the PopulateCustomAttribute job.
     */

    public static HashMap populateCustomAttribute(String assetType,
            String attribute, String name, String stringValue) {
        HashMap map = new HashMap();

        // name of the task
        map.put(TASK_NAME, "esm.ui.PopulateCustomAttributeTask");

        map.put(ESM_NAV_ASSET_TYPE, assetType);
        map.put(ATTRIBUTE_TYPE, attribute);
        map.put(ATTRIBUTE_NAME, name);
        map.put(ATTRIBUTE_VALUE, stringValue);

        // Empty FILTERS array so addFilter can be called on the result.
        map.put(FILTERS, new HashMap[0]);

        return map;
    }
    
}
