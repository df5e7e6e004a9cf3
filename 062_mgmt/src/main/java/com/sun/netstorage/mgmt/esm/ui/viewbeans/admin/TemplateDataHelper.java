/*
 * Builds table rows that describe support applications, and deletes an application by name, using
 * the asset service from AssetDataHelper. fetchSapSummaries gets every application from
 * getSupportApps. For each one it calls getFormattedVmfsList, which uses getDeviceTypesFor, and it
 * files the rows in the inherited dataModelMap keyed by internal application name. Each remote
 * call wraps RemoteException and AssetException in RemoteServiceException with this helper's
 * locale. Because no method declares a throws clause, callers see one unchecked failure type.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.SAP;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.reports.AssetTableDataHelper;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

public class TemplateDataHelper extends AssetTableDataHelper {

    /**
     * Row-map keys for the name, location, device type list and asset type cells that
     * fetchSapSummaries fills for each application.
     */
    public static final String DATA_MAP_COLUMN_NAME = "sap.name";    // NOI18N
    public static final String DATA_MAP_COLUMN_LOCATION =
        "sap.location";    // NOI18N
    public static final String DATA_MAP_COLUMN_VMF = "sap.vmf";    // NOI18N
    public static final String DATA_MAP_COLUMN_ASSET_TYPE =
        "sap.assetType";    // NOI18N

    /**
     * Message key for the error that delete raises when no application has the given name; the
     * name is passed as its only argument.
     */
    public static final String APP_IS_UNKNOWN_TRINKET =
        "template.appUnknown";    // NOI18N

    //@beanInfo: preserve
    static final String sccs_id = "@(#)TemplateDataHelper.java 1.2     03/09/22 SMI";


    /**
     * Uses Locale.US for both localized text and the locale given to wrapped service errors.
     */
    public TemplateDataHelper() {
        this(Locale.US);
    }

    public TemplateDataHelper(Locale locale) {
        super(locale);
    }

    public void fetchSapSummaries() {
        AssetTableDataHelper.DataModelMap dataModel =
            new AssetTableDataHelper.DataModelMap();

        SAP[] saps = getSupportApps();

        // The row map is obtained once, before the loop, and its four cells are overwritten on
        // every pass before setRow files it under appName.
        Map values = dataModel.getNewRow();
        for (int i = 0; i < saps.length; i++) {

            SAP sap = saps[i];
            // The unlocalized name is the row key and the lookup key for device types; only the
            // displayed cell is localized.
            String appName = sap.getAppName();    // internal

            // localized app name for display
            String localizedAppName = getLocalizedMessage(appName);

            String loc = sap.getAppLocation();

            // The asset type is shown as the message localized from its toString() text.
            String assetType =
                getLocalizedMessage(sap.getAssetType().toString());

            String vmfsList = getFormattedVmfsList(appName, ", "); // NOI18N

            values.put(DATA_MAP_COLUMN_NAME, localizedAppName);
            values.put(DATA_MAP_COLUMN_LOCATION, loc);
            values.put(DATA_MAP_COLUMN_ASSET_TYPE, assetType);
            values.put(DATA_MAP_COLUMN_VMF, vmfsList);

            dataModel.setRow(appName, values);
        }

        // The new model replaces the inherited one only after all rows are built, so a failing
        // service call leaves the previous model in place.
        this.dataModelMap = dataModel;
    }

    /**
     * Writes each device type as vendor/model, adding /revision when it has one, with the
     * delimiter between entries; for example, two types, the first revised, give "V1/M1/R1, V2/M2"
     * with ", ".
     */
    public String getFormattedVmfsList(String appName, String delimiter) {
        DeviceType[] dts = getDeviceTypesFor(appName);
        StringBuffer vmfs = new StringBuffer();
        try {
            String dtString = null;
            // The first entry is written without a leading delimiter, so an empty array fails here
            // with an index error.
            if (dts[0].hasRevision())
                dtString =
                    (dts[0].getVendor() + "/" + dts[0].getModel() +
                    "/" + dts[0].getRevision());
            else
                dtString =
                    (dts[0].getVendor() + "/" + dts[0].getModel());

            vmfs.append(dtString);

            for (int k = 1; k < dts.length; k++) {
                if (dts[k].hasRevision())
                    dtString =
                        (dts[k].getVendor() + "/" + dts[k].getModel() +
                        "/" + dts[k].getRevision());
                else
                    dtString =
                        (dts[k].getVendor() + "/" + dts[k].getModel());

                vmfs.append(delimiter + dtString);
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) {

            // an empty device type list yields an empty string
            if (dts.length != 0) throw aioobe;
        }

        // An empty array reaches this point with an empty buffer, because the index error is
        // swallowed only when the length is zero.
        return vmfs.toString();
    }

    /**
     * Looks the application up first; for an unknown name it raises a localized
     * IllegalArgumentException instead of calling deleteSAP, and it wraps service failures as
     * RemoteServiceException.
     */
    public void delete(String appName) {
        try {
            SAP sap = AssetDataHelper.getAssetService().getSAP(appName);
            if (sap != null)
                AssetDataHelper.getAssetService().deleteSAP(sap);
            else
                throw new IllegalArgumentException(
                    getLocalizedMessage(
                        APP_IS_UNKNOWN_TRINKET,
                        new String[] { appName }));

        } catch (AssetException ae) {
            throw new RemoteServiceException(ae, getLocale());
        } catch (RemoteException re) {
            throw new RemoteServiceException(re, getLocale());
        }
    }

    /**
     * Returns the service's array unchanged; fetchSapSummaries iterates it directly.
     */
    public SAP[] getSupportApps() {
        try {
            return AssetDataHelper.getAssetService().getSAPs();
        } catch (RemoteException re) {
            throw new RemoteServiceException(re, getLocale());
        } catch (AssetException ae) {
            throw new RemoteServiceException(ae, getLocale());
        }
    }

    /**
     * Fetches the device types for an internal application name; getFormattedVmfsList formats the
     * returned array into one string.
     */
    public DeviceType[] getDeviceTypesFor(String appName) {
        try {
            return AssetDataHelper.getAssetService().getDeviceTypesFor(appName);
        } catch (RemoteException re) {
            throw new RemoteServiceException(re, getLocale());
        } catch (AssetException ae) {
            throw new RemoteServiceException(ae, getLocale());
        }
    }

}
