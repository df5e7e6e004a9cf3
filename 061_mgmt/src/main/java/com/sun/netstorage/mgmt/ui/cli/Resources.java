package com.sun.netstorage.mgmt.ui.cli;

/**
 * Holds resource bundle keys only, never the text itself. Each value must match a key in the
 * bundle exactly, or the lookup for that synopsis fails.
 */
public class Resources {
    /**
     * The resources that each subcommand and/or utility uses. The string value
     * needs to be the fully qualified key in the resource bundle used.
     */
    /**
     * CLIConfigEmailHandler Synopsis
     */
    public static final String CLI_CONFIGEMAIL_SYNOPSIS =
        "roadking.cli.configemail.synopsis";
    /**
     * CLIConfigSnmpHandler Synopsis
     */
    public static final String CLI_CONFIGSNMP_SYNOPSIS =
        "roadking.cli.configsnmp.synopsis";
    /**
     * CLIConfigAppsHandler Synopsis
     */
    public static final String CLI_CONFIGAPPS_SYNOPSIS =
        "roadking.cli.configapps.synopsis";
    /**
     * CLISynopsisHandler Synopsis
     */
    public static final String CLI_SYNOPSIS =
        "roadking.cli.synopsis";
    /**
     * CLIListComponentsHandler Synopsis
     */
    public static final String CLI_LISTCOMPS_SYNOPSIS =
        "roadking.cli.listcomps.synopsis";
    /**
     * CLIAssetHandler Synopsis
     */
    public static final String CLI_ASSET_SYNOPSIS =
        "roadking.cli.asset.synopsis";
    /**
     * CLIListAssetHandler Synopsis
     */
    public static final String CLI_LISTASSETS_SYNOPSIS =
        "roadking.cli.listassets.synopsis";
    /**
     * CLIViewTestHandler Synopsis
     */
    public static final String CLI_VIEWTEST_SYNOPSIS =
        "roadking.cli.viewtest.synopsis";
    /**
     * CLIListRevisionHandler Synopsis
     */
    public static final String CLI_LISTREVISIONS_SYNOPSIS =
        "roadking.cli.listrevisions.synopsis";
    /**
     * CLIListStorageSettingsHandler Synopsis
     */
    public static final String CLI_LISTSTORAGESETTINGS_SYNOPSIS =
        "roadking.cli.liststoragesettings.synopsis";
    /**
     * CLIModifyZoneSet Synopsis
     */
    public static final String CLI_MODIFYZONESET_SYNOPSIS =
        "roadking.cli.modifyzoneset.synopsis";
    /**
     * CLIListPorts Synopsis
     */
    public static final String CLI_LISTPORTS_SYNOPSIS =
        "roadking.cli.listports.synopsis";
}
