/*
 * Holds string constants for storage arrays, switches, clusters, databases and hosts, including
 * prefixes for tilde-separated Esm_ID strings. Two helpers normalize switch data.
 * resolveSwitchVendor maps any vendor string to one of the SAN_SWITCH_* names by a
 * case-insensitive substring match. resolveBrocadeModel maps the number before the first dot of a
 * model string to a model name, using a table filled when the class loads. On null or malformed
 * input both helpers return a fallback value and do not throw.
 */
package com.sun.netstorage.mgmt.util;

import java.util.Hashtable;

public class AssetConstants {

    // Following are the array type used for asset migration.
    public static final String ARRAY_TYPE_T3 = "T3";
    public static final String ARRAY_TYPE_MINNOW = "Minnow";
    public static final String ARRAY_TYPE_T4_6120 = "T4_6120";
    public static final String ARRAY_TYPE_PORSCHE = "Porsche";
    public static final String ARRAY_TYPE_3900 = "3900";
    public static final String ARRAY_TYPE_6900 = "6900";
    public static final String ARRAY_TYPE_6320 = "6320";

    public static final String ARRAY_SUBTYPE_3900 = "3900";
    public static final String ARRAY_SUBTYPE_6900 = "6900";

    /**
     * Several display values hold the same text as other constants. For example,
     * ARRAY_DISPLAY_TYPE_T4 and ARRAY_DISPLAY_MODEL_6120 are both "6120", so the value alone does
     * not show which group it came from.
     */
    public static final String ARRAY_DISPLAY_MODEL_3510  = "3510";
    public static final String ARRAY_DISPLAY_MODEL_6910  = "6910";
    public static final String ARRAY_DISPLAY_MODEL_6960  = "6960";
    public static final String ARRAY_DISPLAY_MODEL_69x0  = "69x0";
    public static final String ARRAY_DISPLAY_MODEL_T300 = "T3";
    public static final String ARRAY_DISPLAY_MODEL_6120 = "6120";
    public static final String ARRAY_DISPLAY_MODEL_6320 = "6320";

    public static final String ARRAY_DISPLAY_TYPE_3500   = "3500";
    public static final String ARRAY_DISPLAY_TYPE_6320    = "6320";
    public static final String ARRAY_DISPLAY_TYPE_6900   = "6900";
    public static final String ARRAY_DISPLAY_TYPE_9900   = "9900";
    public static final String ARRAY_DISPLAY_TYPE_T3    = "T3";
    public static final String ARRAY_DISPLAY_TYPE_T4    = "6120";
    /**
     * This display type holds the same text as DISKMODEL_FROM_ARRAY_MINNOW and as the model
     * segment inside the MINNOW Esm_ID prefixes.
     */
    public static final String ARRAY_DISPLAY_TYPE_MINNOW    = "StorEdge 3510";

    public final static String CHAR_SINGLE_QUOTE = "'";
    public final static String CHAR_COLON = ":";

    // Following ID Prefixes are used to construct the Esm_ID.
    public final static String ESM_ID_PREFIX_ARRAY_T3 = "1~storagearray~SUN~T300~wwn~";
    public final static String ESM_ID_PREFIX_ARRAY_T3_SN = "1~storagearray~SUN~T300~sn~";
    public final static String ESM_ID_PREFIX_STORAGEVOLUME_T3 = "1~volume~SUN~T300~VPD83D3~";
    public final static String ESM_ID_PREFIX_DISK_T3 = "1~disk~SUN~T300~VPD83D3~";

    public final static String ESM_ID_PREFIX_ARRAY_MINNOW = "1~storagearray~SUN~StorEdge 3510~wwn~";
    /**
     * The volume and disk prefixes end in ESM_ENCLOSUREID:, and the matching middle constant is
     * :ESM_LUNID:. An ID built from prefix, enclosure id, middle and lun id therefore reads
     * ...ESM_ENCLOSUREID:<enclosure>:ESM_LUNID:<lun>.
     */
    public final static String ESM_ID_PREFIX_STORAGEVOLUME_MINNOW = "1~volume~SUN~StorEdge 3510~stdized~ESM_ENCLOSUREID:";
    public final static String ESM_ID_MIDDLE_STORAGEVOLUME_MINNOW = ":ESM_LUNID:";
    public final static String ESM_ID_PREFIX_DISK_MINNOW = "1~disk~SUN~StorEdge 3510~stdized~ESM_ENCLOSUREID:";
    public final static String ESM_ID_MIDDLE_DISK_MINNOW = ":ESM_LUNID:";

    public final static String ESM_ID_PREFIX_ARRAY_6120 = "1~storagearray~SUN~T4~wwn~";
    public final static String ESM_ID_PREFIX_STORAGEVOLUME_6120 = "1~volume~SUN~T4~VPD83D3~";
    public final static String ESM_ID_PREFIX_DISK_6120 = "1~disk~SUN~T4~VPD83D3~";

    public static final String ESM_ID_PREFIX_ARRAY_3900 = "1~storagearray~SUN~3900~wwn~";
    public static final String ESM_ID_PREFIX_ARRAY_3900_ALIAS  =  "1~storagearray~SUN~3900~custom~";
    /**
     * The 6900 array, volume and disk prefixes use SESS01 in the model segment, matching
     * DISKMODEL_FROM_ARRAY_6900. Only the _ALIAS prefix carries 6900.
     */
    public static final String ESM_ID_PREFIX_ARRAY_6900        =  "1~storagearray~SUN~SESS01~wwn~";
    public static final String ESM_ID_PREFIX_ARRAY_6900_ALIAS  =  "1~storagearray~SUN~6900~custom~";
    public static final String ESM_ID_PREFIX_STORAGEVOLUME_6900 = "1~volume~SUN~SESS01~VPD83D3~";
    public static final String ESM_ID_PREFIX_DISK_6900          = "1~disk~SUN~SESS01~VPD83D3~";

    public static final String ESM_ID_PREFIX_ARRAY_6320        =  "1~storagearray~SUN~6320~wwn~";
    /**
     * Unlike every other array prefix here, the 6320 alias uses the segment "array" and the hostid
     * scheme rather than storagearray with wwn or custom.
     */
    public static final String ESM_ID_PREFIX_ARRAY_6320_ALIAS  =  "1~array~SUN~hostid~";
    public static final String ESM_ID_PREFIX_STORAGEVOLUME_6320 = "1~volume~SUN~6320~INQSN~";

    /**
     * These prefixes spell ARRAY and WWN in upper case, while the prefixes above use lower-case
     * storagearray and wwn. A case-sensitive comparison treats the two forms as different.
     */
    public static final String ESM_ID_LL_PREFIX_ARRAY          =  "1~ARRAY~SUN~";
    public static final String ESM_ID_LL_PREFIX_ARRAY_WWN      =  "1~ARRAY~SUN~WWN~";

    //Cluster constants
    public static final String ESM_ID_PREFIX_CLUSTER_SUN = "1~cluster~sun~sc~custom~";
    public static final String ESM_ID_PREFIX_CLUSTER_VERITAS = "1~cluster~veritas~vcs~custom~";

    //Database constants
    public static final String ESM_ID_PREFIX_DATABASE_ORACLE= "1~database~oracle~";

    //SAN
    public static final String ESM_ID_SANSWITCH_PREFIX ="1~fc-switch~";
    public static final String ESM_ID_SANSWITCH_WWN ="~wwn~";
    /**
     * A temporary ID is a normal ID with TEMP~ in front. ESM_ID_PREFIX_CLUSTER_SUN_TEMP_SNMP is
     * that prefix on the cluster form, with unknown in place of custom.
     */
    public static final String ESM_ID_PREFIX_TEMPID="TEMP~";
    public static final String ESM_ID_TILDE="~";
    public static final String ESM_ID_PREFIX_CLUSTER_SUN_TEMP_SNMP = "TEMP~1~cluster~sun~sc~unknown~";

    //Host constants
    public static final String ESM_ID_PREFIX_HOST_SOLARIS = "1~host~sun~solaris~hostid~";

    public static final String DISKMODEL_FROM_ARRAY_T3 = "T300";
    public static final String DISKMODEL_FROM_ARRAY_MINNOW = "StorEdge 3510";
    public static final String DISKMODEL_FROM_ARRAY_6120 = "T4"; // disk model instead of array subtype which is "t4"
    public static final String DISKMODEL_FROM_ARRAY_6320 = "StorEdge 6320";
    public static final String DISKMODEL_FROM_ARRAY_6900 = "SESS01";


    //Operational view constants
    public static final String OPVIEW_CLASS_STOREDGE_RM_3500ARRAY = "StorEdge_RM_3500Array";
    public static final String OPVIEW_CLASS_STOREDGE_RM_6900ARRAY = "StorEdge_RM_6900Array";
    public static final String OPVIEW_CLASS_STOREDGE_RM_6120ARRAY = "StorEdge_RM_6120Array";
    public static final String OPVIEW_CLASS_STOREDGE_RM_T3ARRAY = "StorEdge_RM_T3Array";

    // Switch
    public static final String QLOGIC_1_8 = "Sanbox1-8"; // actual vendor

    public static final String QLOGIC_1_16 = "Sanbox1-16"; // actual vendor
    public static final String QLOGIC_2_8 = "Sanbox2-8";// actual vendor
    public static final String QLOGIC_2_16 = "Sanbox2-16";// actual vendor
    public static final String QLOGIC_2_64 = "Sanbox2-64";// actual vendor
    public static final String QLOGIC_SUN_1_8 = "Sun SANbox-8";// actual vendor
    public static final String QLOGIC_SUN_1_16 = "Sun SANbox-16";// actual vendor
    public static final String QLOGIC = "SANbox";// actual vendor

    /**
     * Each of these eight constants equals toUpperCase() of the mixed-case constant with the same
     * name minus _UCASE, for comparing against input that has already been upper-cased.
     */
    public static final String QLOGIC_1_8_UCASE = "SANBOX1-8"; // actual vendor in uppercase

    public static final String QLOGIC_1_16_UCASE = "SANBOX1-16"; // actual vendor in uppercase
    public static final String QLOGIC_2_8_UCASE = "SANBOX2-8";   // actual vendor in uppercase
    public static final String QLOGIC_2_16_UCASE = "SANBOX2-16";  // actual vendor in uppercase
    public static final String QLOGIC_2_64_UCASE = "SANBOX2-64";  // actual vendor in uppercase
    public static final String QLOGIC_SUN_1_8_UCASE = "SUN SANBOX-8";  // actual vendor in uppercase
    public static final String QLOGIC_SUN_1_16_UCASE = "SUN SANBOX-16";  // actual vendor in uppercase
    public static final String QLOGIC_UCASE = "SANBOX";  // actual vendor in uppercase
    /**
     * These are the only values resolveSwitchVendor returns, and SAN_SWITCH_UNKNOWN is its
     * fallback.
     */
    public static final String SAN_SWITCH_QLOGIC = "QLogic";
    public static final String SAN_SWITCH_BROCADE = "Brocade";
    public static final String SAN_SWITCH_MCDATA = "McDATA";
    public static final String SAN_SWITCH_SUN = "Sun";
    public static final String SAN_SWITCH_UNKNOWN = "Unknown";

    public static final String VENDOR_NAME_SUN = "Sun"; // Vendor name if array is attached to San switch.


    /**
     * An initial capacity of 10 with load factor 1.0 holds the ten entries put below without a
     * rehash. Keys are the digits before the first dot of a model string.
     */
    protected static Hashtable mBrocadeModelTable = new Hashtable(10, (float)1.0);

    /**
     * Maps known Brocade model numbers to model names.
     */
    static
    {
        // Since some of the switches may have the old model, the list
        // contains only those ones for which we know values to strings.
        //
        mBrocadeModelTable.put("1", "1000");
        mBrocadeModelTable.put("2", "2800");
        mBrocadeModelTable.put("3", "2400");
        mBrocadeModelTable.put("4", "20x0");
        mBrocadeModelTable.put("5", "22x0");
        mBrocadeModelTable.put("6", "2800E");
        mBrocadeModelTable.put("9", "3800");
        mBrocadeModelTable.put("10", "12000");
        mBrocadeModelTable.put("12", "3900");
        mBrocadeModelTable.put("16", "3200");
    }


    /**
     * The checks run in a fixed order, Sun, then QLogic, Brocade and McDATA, so the first vendor
     * word found anywhere in the string wins. For example, QLOGIC_SUN_1_8 ("Sun SANbox-8")
     * resolves to Sun, and "SANbox2-8" resolves to Unknown because it contains no vendor word. A
     * null input throws on toUpperCase and is caught as Unknown. Every path overwrites the initial
     * value, so the input itself is never returned.
     */
    public static String resolveSwitchVendor(String swVendor)
    {
        String retvalue = swVendor;
        try
        {
            String swUcase = swVendor.toUpperCase();
            if (swUcase.indexOf(AssetConstants.SAN_SWITCH_SUN.toUpperCase()) != -1)
            {
                retvalue = AssetConstants.SAN_SWITCH_SUN;
            }
            else if (swUcase.indexOf(AssetConstants.SAN_SWITCH_QLOGIC.toUpperCase()) != -1)
            {
                retvalue = AssetConstants.SAN_SWITCH_QLOGIC;
            }
            else if (swUcase.indexOf(AssetConstants.SAN_SWITCH_BROCADE.toUpperCase()) != -1)
            {
                retvalue = AssetConstants.SAN_SWITCH_BROCADE;
            }
            else if (swUcase.indexOf(AssetConstants.SAN_SWITCH_MCDATA.toUpperCase()) != -1)
            {
                retvalue = AssetConstants.SAN_SWITCH_MCDATA;
            }
            else
            {
                retvalue = AssetConstants.SAN_SWITCH_UNKNOWN;
            }
        }
        catch (NullPointerException npe)
        {
            retvalue = AssetConstants.SAN_SWITCH_UNKNOWN;
        }
        return retvalue;

    }


    /**
     * resolveBrocadeModel
     * Looks up the model name for the part of the vendor model before the first '.';
     * returns the vendor model itself if it is unknown.
     */
    public static String resolveBrocadeModel(String vendorModel)
    {
        String ret = null;
        String mstring = null;

        try
        {
            // Without a '.', index is -1 and substring throws StringIndexOutOfBoundsException,
            // caught below like a null model: the input is returned.
            int index = vendorModel.indexOf(".");
            // For example, "9.0" yields key "9" and returns "3800", while "7.1" has no table entry
            // and is returned unchanged. The key must match exactly, so "09.1" also falls back.
            String model = vendorModel.substring(0, index);
            ret = (String)mBrocadeModelTable.get(model);
            if (ret == null)
            {
                ret = vendorModel;
            }
        }
        catch (NullPointerException e)
        {
            ret = vendorModel;
        }
        catch (StringIndexOutOfBoundsException e)
        {
            ret = vendorModel;
        }

        return ret;
    }

}
