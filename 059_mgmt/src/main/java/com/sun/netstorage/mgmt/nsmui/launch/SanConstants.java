package com.sun.netstorage.mgmt.nsmui.launch;

/**
 *  Specifies constants to be used in SAN application launching.
 */
public interface SanConstants {

    static final String LABEL = "sansurfer";
    static final String CATEGORY_KEY = "san_category_key";
    static final String MC_TITLE = "san_title";
    static final String PACKAGE = "san_package";
    static final String APPLICATION = "san_application";
    static final String BASEDIR = "san_base_dir_key";


}   // SanConstants
