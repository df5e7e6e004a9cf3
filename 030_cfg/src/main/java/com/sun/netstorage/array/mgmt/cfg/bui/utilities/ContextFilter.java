package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

/**
 * This class object provides contextual information such as the domain under
 * which the GUI is operating.
 *
 */
public class ContextFilter implements Serializable {

    /*
     * Various values for the 'type' field
     */
    public static final int FILTER_NONE = -1;
    /**
     * Type codes are plain ints compared by value. They are not contiguous (0 to 21, then 100, 217
     * to 226 and 300), so code that loops over or range-checks them would miss some.
     */
    public static final int FILTER_SYSTEM = 0;
    public static final int FILTER_DOMAIN = 1;
    public static final int FILTER_PROFILE = 2;
    public static final int FILTER_POOL = 3;
    public static final int FILTER_VDISK = 4;
    public static final int FILTER_VOLUME = 5;
    public static final int FILTER_FCPORT = 6;
    public static final int FILTER_ARRAY = 7;
    public static final int FILTER_TRAY = 8;
    public static final int FILTER_DISK = 9;
    public static final int FILTER_INITIATOR = 10;
	public static final int FILTER_VOLGROUP = 226;
    public static final int FILTER_UNMAPPED_INITIATORS = 11;
    public static final int FILTER_UNMAPPED_INITIATORS_IN_DOMAIN = 12;
    public static final int FILTER_UNMAPPED_VOLUMES = 13;
    public static final int FILTER_UNMAPPED_VOLUMES_IN_DOMAIN = 14;
    public static final int FILTER_POOL_WITH_STORAGE = 15;
    public static final int FILTER_UNUSED_VDISKS_IN_DOMAIN = 16;
    public static final int FILTER_POOLS_VLV = 17;
    public static final int FILTER_POOL_NON_VLV = 18;
    public static final int FILTER_MIRROR_POOLS = 19;
    public static final int FILTER_REMOTEREPLICATION_POOLS = 20;
    public static final int FILTER_POOLS_BY_DOMAIN_WITH_STORAGE = 21;
	public static final int FILTER_NON_VG_MEMBER_VOLUMES = 217;
	public static final int FILTER_VG_MEMBER_VOLUMES = 218;
	public static final int FILTER_IG_MEMBER_INITIATORS = 219;
	public static final int FILTER_NON_IG_MEMBER_INITIATORS = 220;

	public static final int FILTER_MAPPED_IGS_FOR_VG = 221;
	public static final int FILTER_MAPPED_VGS_FOR_IG = 222;
	public static final int FILTER_UNMAPPED_VGS = 223;

	public static final int FILTER_USER_ROLE = 100;
    public static final int FILTER_MAPPING = 225;
    public static final int FILTER_INIS_IGS_MAPPING = 224;


    /*
     * Various values for CIM specific filters
     */
    public static final int FILTER_PROFILES_UPLOADED = 300;

    /*
     * Various keys for various context data.
     */
    public static final String FILTER_PROFILES_UPLOADED_KEY =
        "UPLOADED_PROFILES";
    /**
     * Map keys for addValue and getValue. Each must be a distinct string, or two kinds of value
     * would overwrite each other in the same map.
     */
    public static final String FILTER_MAPPING_TYPE = "MAPPING_TYPE";
    public static final String FILTER_DOMAIN_KEY = "DOMAIN_KEY";
    public static final String FILTER_DOMAIN_NAME = "DOMAIN_NAME";
    public static final String FILTER_DOMAIN_NOENFORCE = "DOMAIN_NO_ENFORCE";

    public static final String FILTER_PROFILE_KEY = "PROFILE_KEY";
    public static final String FILTER_PROFILE_NAME = "PROFILE_NAME";
    public static final String FILTER_PROFILE_VIRTUALIZATION = "PROFILE_VIRTUALIZATION";

    public static final String FILTER_POOL_KEY = "POOL_KEY";
    public static final String FILTER_POOL_NAME = "POOL_NAME";
    public static final String FILTER_POOL_DOMAIN_NAME = "POOL_DOMAIN_NAME";

    public static final String FILTER_VDISK_KEY = "VDISK_KEY";
    public static final String FILTER_VDISK_NAME = "VDISK_NAME";

    public static final String FILTER_VOLUME_KEY = "VOLUME_KEY";
    public static final String FILTER_VOLUME_NAME = "VOLUME_NAME";
    public static final String FILTER_VOLUME_HANDLE = "VOLUME_HANDLE";

	public static final String FILTER_VOLUME_GROUP_KEY = "VOLUME_GROUP_KEY";
	public static final String FILTER_VOLUME_GROUP_NAME = "VOLUME_GROUP_NAME";

    public static final String FILTER_ARRAY_ARRAYID = "ARRAY_ARRAYID";

    public static final String FILTER_TRAY_TRAYID = "TRAY_TRAYID";
    public static final String FILTER_TRAY_ARRAYID = "TRAY_ARRAYID";

    public static final String FILTER_DISK_DISKID = "DISK_DISKID";
    public static final String FILTER_DISK_TRAYID = "DISK_TRAYID";
    public static final String FILTER_DISK_ARRAYID = "DISK_ARRAYID";

    public static final String FILTER_FCPORT_KEY = "FCPORT_KEY";
    public static final String FILTER_FCPORT_NAME = "FCPORT_NAME";

    public static final String FILTER_INITIATOR_KEY = "INITIATOR_KEY";
    public static final String FILTER_INITIATOR_NAME = "INITIATOR_NAME";

    public static final String FILTER_USER_ROLE_VALUE = "USER_ROLE";

    public static final String FILTER_INITIATOR_GROUP_KEY = "INITIATOR_GROUP_KEY";
    public static final String FILTER_INITIATOR_GROUP_NAME = "INITIATOR_GROUP_NAME";
	
    public static final String FILTER_INITIATOR_HANDLE = "INITIATOR_HANDLE";


    /*
     * Context data members
     */
    private int type = FILTER_NONE;
    /**
     * One value per id; adding the same id again keeps only the last value. HashMap accepts a null
     * id or value. The values must be serializable for a filter to serialize.
     */
    private HashMap values = new HashMap();

    /**
     * Constructor
     */
    public ContextFilter() {
    }

    /**
     * Constructor by type
     */
    public ContextFilter(int type) {
        // this() keeps the default setup in one place; the given type then replaces FILTER_NONE.
        this();
        this.type = type;
    }

    /**
     * Sets the type of this instance.
     *
     * @param type type of this instance
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Gets the type of this instance.
     *
     * @return type of this instance
     */
    public int getType() {
        return type;
    }

    /**
     * Adds the specified value.
     *
     * @param id of this value
     * @param value value to be added
     */
    public void addValue(String id, Object value) {
        // Replaces any earlier value stored under the same id.
        values.put(id, value);
    }

    /**
     * Gets the values.
     *
     * @return values
     */
    public Collection getValues() {
        // A live view of the map, in no set order: later addValue calls show through it, and
        // removing from it removes from the filter.
        return values.values();
    }

    /**
     * Gets the value specified by id.
     *
     * @param id id of the value
     *
     * @return value object specified by id
     */
    public Object getValue(String id) {
        // Null both when the id is absent and when it was stored with a null value.
        return values.get(id);
    }


}
