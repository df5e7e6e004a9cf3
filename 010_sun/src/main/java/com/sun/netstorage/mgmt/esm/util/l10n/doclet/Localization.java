package com.sun.netstorage.mgmt.esm.util.l10n.doclet;

import com.sun.netstorage.mgmt.esm.util.l10n.Formatter;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

/**
 * Localization
 *
 */
public interface Localization {

    /** SCCS Identifier. **/
    String SCCS_ID = "@(#)Localization.java 1.1   03/04/24 SMI";

    /** Resource bundle name. **/
    String RESOURCE_BUNDLE_NAME = "com.sun.netstorage.mgmt.esm.util.l10n.doclet.Localization";

    /** Description: free form message format */
    String KEY_MY_TRINKET = "MyTrinket";

    /** Description: free form message format */
    Resource RES_MY_TRINKET = new Resource(RESOURCE_BUNDLE_NAME, "MyTrinket", "{0} free form message format: {1}");

    /** Description: free form message format */
    Formatter FMT_MY_TRINKET = new Formatter(RES_MY_TRINKET);
}
