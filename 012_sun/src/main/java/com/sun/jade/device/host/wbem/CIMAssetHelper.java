package com.sun.jade.device.host.wbem;

import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.asset.AssetElement;
import com.sun.jade.logic.asset.AssetHelperImpl;
import com.sun.jade.logic.asset.AssetItem;
import com.sun.jade.util.log.Report;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Used for accessing and displaying the Asset component of the Host Ui
 */
public class CIMAssetHelper extends AssetHelperImpl {

    private CIMHostMF host;
    private Collection tags;
    private static final String sccs_id =
        "@(#)CIMAssetHelper.java\t1.3 04/07/03 SMI";

    public CIMAssetHelper(CIMHostMF host) {
        super(host);
        this.host = host;
        // The tags are looked up by the host's CIM class name under the "Asset" category.
        tags = DevInfo.getModelTags(host.getClassName(), "Asset");
    }

    /**
     * Returns an array of AssetItems subordinate to the given element.
     * Returns an empty array if the element is null.
     *
     * @param    element    Element whose subordinate assets are sought
     */
    public AssetItem[] getProperties(AssetElement element) {
        // A null element is logged and answered with an empty array, not an exception.
        if (element == null) {
            Report.warning.log("AssetElement is null.");
            return new AssetItem[0];
        }

        ArrayList item0s = new ArrayList();

        // Sizing the array to the list lets toArray fill it in place. With no items, the result is
        // zero-length rather than null.
        AssetItem[] result = new AssetItem[item0s.size()];
        item0s.toArray(result);
        return result;
    }

    /**
     * Returns an array of AssetItems for the MF associated with the
     * CIMHostMF.
     */
    public AssetItem[] getProperties() {
        ArrayList item0s = new ArrayList();
        AssetItem[] result = new AssetItem[item0s.size()];
        item0s.toArray(result);
        return result;
    }

}
