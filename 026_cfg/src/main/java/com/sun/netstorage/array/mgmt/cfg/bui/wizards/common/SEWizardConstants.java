package com.sun.netstorage.array.mgmt.cfg.bui.wizards.common;

/** 
 * Constants to use when reading and writing to the wizard context - the 
 * wizard data holder.
 * <p>
 */

public interface SEWizardConstants {
    
    /**
     * Keys that may be passed in to identify a domain.
     */
    static final String DOMAIN_KEY = "WIZARD_DOMAIN_KEY";
    /**
     * Each entity has three parallel keys (key, name, handle) so a caller can identify it in
     * whichever form it has.
     */
    static final String DOMAIN_NAME = "WIZARD_DOMAIN_NAME";
    static final String DOMAIN_HANDLE = "WIZARD_DOMAIN_HANDLE";

    /**
     * Keys that may be passed in to identify a profile.
     */
    static final String PROFILE_KEY = "WIZARD_PROFILE_KEY";
    static final String PROFILE_NAME = "WIZARD_PROFILE_NAME";
    static final String PROFILE_HANDLE = "WIZARD_PROFILE_HANDLE";
    
    /**
     * Keys that may be passed in to identify a pool.
     */
    static final String POOL_KEY = "WIZARD_POOL_KEY";
    static final String POOL_NAME = "WIZARD_POOL_NAME";
    static final String POOL_HANDLE = "WIZARD_POOL_HANDLE";

    /**
     * Keys that may be passed in to identify a vdisk.
     */
    static final String VDISK_KEY = "WIZARD_VDISK_KEY";
    static final String VDISK_NAME = "WIZARD_VDISK_NAME";
    static final String VDISK_HANDLE = "WIZARD_VDISK_HANDLE";
    
    /**
     * Keys that may be passed in to identify a volume.
     */
    static final String VOLUME_KEY = "WIZARD_VOLUME_KEY";
    static final String VOLUME_NAME = "WIZARD_VOLUME_NAME";
    static final String VOLUME_HANDLE = "WIZARD_VOLUME_HANDLE";

    /**
     * Keys that may be passed in to identify an Initiator/Host.
     */
    static final String INITIATOR_KEY = "WIZARD_INITIATOR_KEY";
    static final String INITIATOR_NAME = "WIZARD_INITIATOR_NAME";
    static final String INITIATOR_HANDLE = "WIZARD_INITIATOR_HANDLE";
    
    /**
     * Keys that may be passed in to identify multiple containers.
     */
    static final String MULTIPLE_VOLUME_KEYS = "WIZARD_MULTIPLE_VOLUME_KEYS";
    /**
     * These hold several selections at once for multi-select wizards.
     */
    static final String MULTIPLE_EXTLUN_KEYS = "WIZARD_MULTIPLE_EXTLUN_KEYS";
    static final String MULTIPLE_INITIATOR_KEYS = "WIZARD_MULTIPLE_INITIATOR_KEYS";

    /**
     * Additional Keys that may be passed in.
     */
    static final String AV_SPACE_RAIDSETS_HANDLE = "WIZARD_AV_SPACE_HANDLE";
    static final String MAP_KEY_PROFILE = "WIZARD_M_KEY_PROF";
    static final String PROFILE_MAXNUMDISKS = "WIZARD_PROFILE_MAXDISKS";
    static final String T4LIST_HANDLE = "WIZARD_T4S_HANDLE";

    /**
     * Key of the SETransaction instance - used to track calls in the wizard and 
     * generate summary for a result panel
     */
    static final String TRANSACTION = "WIZARD_TRANSACTION";

    /**
     * Initialization parameters common to all SE Wizard implementations.
     */
    static final String MASTHEAD_SRC = "masthead.logo";
    /**
     * These are bundle keys, not image paths or literal text.
     */
    static final String MASTHEAD_ALT = "masthead.altText";

    /**
     * Resource bundle base name and bundle id.
     */
    static final String BASENAME   = "com.sun.netstorage.array.mgmt.cfg.bui.resources.Resources";
    /**
     * BASENAME must match the bundle used by UIUtil, so wizard pages and other pages resolve the
     * same strings.
     */
    static final String BUNDLEID   = "se6920uiBundle";

    /** Key of the flag that indicates whether to perform a reload of data or not
     */
    static final String RELOAD_DATA = "RELOAD_DATA";
     
}
