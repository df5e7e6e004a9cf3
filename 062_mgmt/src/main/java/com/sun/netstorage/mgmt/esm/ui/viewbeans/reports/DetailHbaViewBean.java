/*
 * Shows HBA asset details by reusing AssetDetailsViewBean with the HBA device flavor, keeping the
 * superclass listeners but replacing the "JumpTo" entry with one that offers only the details and
 * health links.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.ui.common.JumpToListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The viewbean for capturing HBA details
 */
public final class DetailHbaViewBean extends AssetDetailsViewBean {
    public static final String PAGE_NAME = "DetailHba";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/DetailHba" +
            ".jsp";

    /**
     * Constructor
     */
    public DetailHbaViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    protected DeviceFlavor getAssetType() {
        return DeviceFlavor.HBA;
    }

    protected final Map getListeners() {

        Map listeners = super.getListeners();
        // A LinkedHashMap keeps the jumps in insertion order, details before health.
        Map jumps = new LinkedHashMap();

        //Add the base information
        jumps.put("jumpto.title.asset.details", "details");
        jumps.put("jumpto.title.asset.health", "health");

        //Replace the default listener
        listeners.put("JumpTo",
                new JumpToListener(jumps));

        return listeners;
    }
}
