package com.sun.netstorage.mgmt.esm.logic.asset.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * Asset Exception for calling
 * Asset Service APIs
 *
 *
 */

public abstract class AssetException extends LocalizableException
{

    private static final String SCCS_ID =
        "@(#)AssetException.java 1.6   03/08/25 SMI";

    /**
     * use other ctors
     * @param detail Root cause Exception.
     */
    public AssetException(Throwable detail) {
        super(detail);
    }

    /**
     * Asset exception without a root cause
     */
    public AssetException() {}

//-------------------------------------------------------------------------//
// DataSourceUnavailable
//-------------------------------------------------------------------------//

    /**
    * Data source exception.
    * This exception is thrown when one or more of the dat source is not available.
    */
    public static final class DataSourceUnavailable extends AssetException
    {

        /**
        * DSU message
        */
        public static final String DATA_SOURCE_UNAVAILABLE =
            "asset service data source is not available";

        /**
         * use other ctors
         * @param detail Root cause Exception.
         */
        public DataSourceUnavailable(Throwable detail)
        {
            // Passing null as the cause is allowed; the no-argument constructor relies on that.
            super(detail);

            // Set my message
            super.getSupport().initMessage(Localization.RES_DATA_SOURCE_UNAVAILABLE);
        }

        /**
        * use other ctors
        */
        public DataSourceUnavailable()
        {
            // The message key is set in the other constructor, so both forms report the same
            // localized text.
            this(null);
        }
    }

//-------------------------------------------------------------------------//
// ApplicationLaunchProblem
//-------------------------------------------------------------------------//
    /**
    * Application Launch Problem exception.
    * This exception is thrown when one or more of the data
    * parameters is missing/corrupted
    */
    public static final class ApplicationLaunchProblem extends AssetException
    {

        /**
        * Application launch problem message
        */
        public static final String APPLICATION_LAUNCH_PROBLEM =
        "Problem encountered in attempted launch of Support Application";

        /**
          * use other ctors
          * @param detail Original Exception.
          */
        public ApplicationLaunchProblem(Throwable detail)
        {
            // Passing null as the cause is allowed; the no-argument constructor relies on that.
            super(detail);

            // Set my message
		super.getSupport().initMessage(
		    Localization.RES_APPLICATION_LAUNCH_PROBLEM);
        }

        /**
        * use other ctors
        */
        public ApplicationLaunchProblem()
        {
            // Goes through the other constructor so the message key is set in one place.
            this(null);
        }
    }

}
