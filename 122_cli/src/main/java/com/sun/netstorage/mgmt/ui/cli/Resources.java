package com.sun.netstorage.mgmt.ui.cli;

/**
 * A wrapper class to allow static references to message keys for this package
 *
 */
public class Resources{

    /**
     * The message id for the CLI configemail usage/synopsis message
     */
    public static final String CLI_CONFIGEMAIL_SYNOPSIS =
        "roadking.cli.configemail.synopsis";

    /**
     * The message id for the CLI configsnmp usage/synopsis message
     */
    public static final String CLI_CONFIGSNMP_SYNOPSIS =
        "roadking.cli.configsnmp.synopsis";

    /**
     * The message id for the CLI configapps usage/synopsis message
     */
    public static final String CLI_CONFIGAPPS_SYNOPSIS =
        "roadking.cli.configapps.synopsis";

    /**
     * The message id for the CLI usage/synopsis message
     */
    public static final String CLI_SYNOPSIS =
        "roadking.cli.synopsis";

    /**
     * The message id for the CLI listcomps usage/synopsis message
     */
    public static final String CLI_LISTCOMPS_SYNOPSIS =
        "roadking.cli.listcomps.synopsis";

    /**
     * The message id for the CLI asset usage/synopsis message
     */
    public static final String CLI_ASSET_SYNOPSIS =
        "roadking.cli.asset.synopsis";

    /**
     * The message id for the CLI listassets usage/synopsis message
     */
    public static final String CLI_LISTASSETS_SYNOPSIS =
        "roadking.cli.listassets.synopsis";

    /**
     * The message id for the CLI viewtest usage/synopsis message
     */
    public static final String CLI_VIEWTEST_SYNOPSIS =
        "roadking.cli.viewtest.synopsis";


}
