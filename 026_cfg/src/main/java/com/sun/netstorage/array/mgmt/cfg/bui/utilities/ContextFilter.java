package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

/**
 * This is a container class to hold context filter information.  Generally
 * different pages or page components require different information to
 * contextually filter their display.
 */
public class ContextFilter implements Serializable {

    /** No filtering specified.
     */
    public static final int FILTER_NONE = -1;

    /** System context filtering.  The type should be set to this but further
     * information may also need to be input if there is further filtering
     * required.
     */
    public static final int FILTER_SYSTEM = 0;

    /** Domain context filtering.  The type should be set to this and also
     * set the domain page context name value.
     */
    public static final int FILTER_DOMAIN = 1;

    /** Profile context filtering.  The type should be set to this and also
     * set the domain page context name value.  The domain context is needed
     * since profiles are domain scoped.
     */
    public static final int FILTER_PROFILE = 2;

    /** Storage pool context filtering.  The type should be set to this and
     * also set the domain page context name value. The domain context is
     * needed since profiles are domain scoped.
     */
    public static final int FILTER_POOL = 3;

    /** Volume context filtering.  The type should be set to this and also
     * set the volume page context handle.  The domain context is needed
     * since profiles are domain scoped.  The domain and pool need to be
     * set so that strings can be properly placed in the required h_Volume
     * page component areas of the page header.
     */
    public static final int FILTER_VOLUME = 5;

    /** Virtual disk context filtering.  The type should be set to this and
     * also the virtual disk page context handle.
     */
    public static final int FILTER_VDISK = 4;

    /** 
     * Sets the Filter Related parameter for FcPortData at the Page
     * level
     */
    public static final int FILTER_FCPORT = 6;
    
    /** 
     * Sets the Filter Related parameter for ArrayData at the Page
     * level
     */
    public static final int FILTER_ARRAY = 7;
    
    /** 
     * Sets the Filter Related parameter for TrayData at the Page
     * level
     */
    public static final int FILTER_TRAY = 8;

    /** 
     * Sets the Filter Related parameter for DiskData at the Page
     * level
     */
    public static final int FILTER_DISK = 9;
    
    /** Initiator context filtering.  The type should be set to this and also
     * set the initiator page context handle.
     */
    public static final int FILTER_INITIATOR = 10;

    /** Volume mapping context filtering.  The type should be set to this and set the
     * initiator page context handle.  Only initiators that are not mapped to the
     * volume will be in the filtered set.
     */
    public static final int FILTER_UNMAPPED_INITIATORS = 11;

    /** Volume mapping context filtering.  The type should be set to this and set the
     * initiator page context handle.  Only initiators that are not mapped to the
     * volume will be in the filtered set.  The filtered set of initiators will be
     * contained within the domain plus the initiators currently mapped to this volume.
     */
    public static final int FILTER_UNMAPPED_INITIATORS_IN_DOMAIN = 12;

    /** Initiator mapping context filtering.  The type should be set to this and set the
     * volume page context handle.  Only volumes that are not mapped to the initiator
     * will be in the filtered set.
     */
    public static final int FILTER_UNMAPPED_VOLUMES = 13;

    /** Initiator mapping context filtering.  The type should be set to this and set the
     * volume page context handle.  Only volumes that are not mapped to the initiator
     * will be in the filtered set.  The filtered set of volumes will be
     * contained within the domain plus the volumes currently mapped to this initiator.
     */
    public static final int FILTER_UNMAPPED_VOLUMES_IN_DOMAIN = 14;
    
    /**
     *  Used to filter out un-used and used storage pools
     */
    public static final int FILTER_POOL_WITH_STORAGE= 15;
    
    /**
     * Used to filter out virtual disks that are already assigned to a storage volume.
     */
    public static final int FILTER_UNUSED_VDISKS_IN_DOMAIN = 16;

    /** This element is used to retrieve the filter data for the domain page. */
    public static final String FILTER_DOMAIN_KEY = "DOMAIN_KEY";

    /** This element is used to retrieve the filter data for the domain page. */
    public static final String FILTER_DOMAIN_NAME = "DOMAIN_NAME";

    /** This element is used to retrieve the filter data for the profile page. */
    public static final String FILTER_PROFILE_KEY = "PROFILE_KEY";
    /** This element is used to retrieve the filter data for the profile page. */
    public static final String FILTER_PROFILE_NAME = "PROFILE_NAME";

    /** This element is used to retrieve the filter data for the pool page. */
    public static final String FILTER_POOL_KEY = "POOL_KEY";
    /** This element is used to retrieve the filter data for the pool page. */
    public static final String FILTER_POOL_NAME = "POOL_NAME";
    /** This element is used to retrieve the filter data for the pool page. */
    public static final String FILTER_POOL_DOMAIN_NAME = "POOL_DOMAIN_NAME";

    /** This element is used to retrieve the filter data for the vdisk page. */
    public static final String FILTER_VDISK_KEY = "VDISK_KEY";
    /** This element is used to retrieve the filter data for the vdisk page. */
    public static final String FILTER_VDISK_NAME = "VDISK_NAME";

    /** This element is used to retrieve the filter data for the volume page. */
    public static final String FILTER_VOLUME_KEY = "VOLUME_KEY";
    /** This element is used to retrieve the filter data for the volume page. */
    public static final String FILTER_VOLUME_NAME = "VOLUME_NAME";
    /** This element is used to retrieve the filter data for the volume page. */
    public static final String FILTER_VOLUME_HANDLE = "VOLUME_HANDLE";

    /**
     * This element is used to retrieve the filter data for the ArrayData page.
     */
    public static final String FILTER_ARRAY_ARRAYID = "ARRAY_ARRAYID";
    /**
     * This element is used to retrieve the filter data for the TrayData page.
     */
    public static final String FILTER_TRAY_TRAYID = "TRAY_TRAYID";
    /**
     * This element is used to retrieve the filter data for the TrayData page.
     */
    public static final String FILTER_TRAY_ARRAYID = "TRAY_ARRAYID";
    
    /**
     * This element is used to retrieve the filter data for the DiskData page.
     */
    public static final String FILTER_DISK_DISKID = "DISK_DISKID";
    /**
     * This element is used to retrieve the filter data for the DiskData page.
     */
    public static final String FILTER_DISK_TRAYID = "DISK_TRAYID";
    /**
     * This element is used to retrieve the filter data for the DiskData page.
     */
    public static final String FILTER_DISK_ARRAYID = "DISK_ARRAYID";
    
    /**
     * This element is used to retrieve the filter data for the FcPortData
     * page.
     */
    public static final String FILTER_FCPORT_KEY = "FCPORT_KEY";
    /**
     * This element is used to retrieve the filter data for the FCPortData 
     * page.
     */
    public static final String FILTER_FCPORT_NAME = "FCPORT_NAME";

    /** This element is used to retrieve the filter data for the initiator page. */
    public static final String FILTER_INITIATOR_KEY = "INITIATOR_KEY";
    /** This element is used to retrieve the filter data for the initiator page. */
    public static final String FILTER_INITIATOR_NAME = "INITIATOR_NAME";
    /** This element is used to retrieve the filter data for the initiator page. */
    public static final String FILTER_INITIATOR_HANDLE = "INITIATOR_HANDLE";

    /**
     * The type starts as FILTER_NONE, so a filter built with the no-argument constructor reports
     * no filtering until setType is called.
     */
    private int type = FILTER_NONE;
    /**
     * Keys are the FILTER_*_KEY, NAME and ID constants above; a later addValue with the same id
     * replaces the earlier value.
     */
    private HashMap values = new HashMap(  );

    /**
     *  Constructor that does not set the filter type.
     */
    public ContextFilter() {
    }

    /**
     * Constructor to set the filter type.
     *
     * @param type The filter type.
     */
    public ContextFilter( int type ) {
        // The value is stored as given; it is not checked against the FILTER_* constants, so any
        // int is accepted.
        this.type = type;
    }

    /**
     * Sets the context filter's type.
     *
     * @param type The required type.
     */
    public void setType( int type ) {
        // Changing the type does not clear values added for a previous type, so old entries stay
        // readable through getValue.
        this.type = type;
    }

    /**
     * Gets the context filter's type
     * @return The context filter's type
     */
    public int getType() {
        return( this.type );
    }

    /**
     * Adds a filter value to the filter.
     *
     * @param id The id of the value to be added.
     * @param filterValue The filter value.
     */
    public void addValue( String id, Object filterValue ) {
        // A null id or null value is accepted by HashMap; getValue cannot tell a stored null from
        // a missing id.
        values.put( id, filterValue );
    }

    /**
     * Gets the filter's map of values.
     * @return The filter's map of values.
     */
    public Collection getValues() {
        // This is a live view of the map's values, not a copy, so values added later show up in it
        // and removing from it removes entries from the filter.
        return( values.values() );
    }

    /**
     * Gets the filter's value matching the value's id.
     *
     * @param id The id of the filter's value to be returned.
     * @return The filter's value matching the value id or null.
     */
    public Object getValue( String id ) {
        // Returns null both for an id that was never added and for one added with a null value.
        return( values.get( id ) );
    }
}
