/*
 * Fetches zoning information for an array, a target port WWN and a set of initiator WWNs from the
 * provisioning service. It flattens the result into a DataModelMap with one row per zone, keyed by
 * zone name. In stub mode it builds three fixed zones instead and makes no service call. Both
 * paths share getZoneInfoDataModelMap, which writes the zone name, the target WWN and the
 * initiator WWNs joined by StringUtil.toCsv.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ProvisioningService;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneInfo;
import com.sun.netstorage.mgmt.esm.logic.provisioning.api.ZoneRow;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.StringUtil;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.DataModelMap;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.LogicTierDataHelper;

import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

/**
 * Data helper for zone information.
 *
 */
public class ZoneInfoDataHelper extends LogicTierDataHelper {

    // DataModelMap Key constants
    private static final String EXISTING_ZONE_NAME = "existingZoneName";
    /**
     * Column keys of each zone row; the initiator column holds all of a zone's initiators joined
     * into one string.
     */
    private static final String TARGET_PORT = "targetPort";
    private static final String INITIATOR_PORT_LIST = "initiatorPortsList";

    static final String sccs_id = "%Z%%M% %I%     %E% SMI";

    /**
     * Constructor
     *
     * @param locale
     */
    public ZoneInfoDataHelper(Locale locale) {
        super(locale);
    }

    /**
     * Get the Zone info for a given array id and target and initiator ports.
     * @param arrayID the array id for which to fetch information
     * @param targetWWN target port wwn
     * @param initiatorWWNs initiator port wwn list
     * @return DataModelMap
     * @exception RemoteServiceException if remote logic failure
     * @exception ApplicationErrorException if application error
     */
    public DataModelMap populate(
            Identity arrayID, String targetWWN, String [] initiatorWWNs)
    throws RemoteServiceException, ApplicationErrorException{

        // Stub mode ignores all three arguments and always returns the same three zones.
        if (getShowStubData()) {
            return getStubZoneInfoData();
        }

        ProvisioningService service =
           (ProvisioningService)
            ArrayServiceDataHelper.getProvisioningService();

        ZoneInfo zones = null;

        try {
            // Only RemoteException is wrapped as RemoteServiceException; any other failure from
            // the service becomes ApplicationErrorException, while ThreadDeath passes through.
            zones = service.getZoneInfo(
                arrayID, targetWWN, initiatorWWNs);
        } catch (RemoteException re)  {
            throw new RemoteServiceException(re);
        } catch (ThreadDeath td) {
            throw td;
        } catch (Throwable t) {
            throw new ApplicationErrorException(t);
        }
        return getZoneInfoDataModelMap(zones);
    }

    /**
     * @return DataModelMap
     */
    private DataModelMap getStubZoneInfoData() {
        // Each stub zone pairs one target with two initiators. For example, zone1 becomes a row
        // keyed zone1 with targetPort target1 and initiatorPortsList built by StringUtil.toCsv
        // from initiator1-1 and initiator1-2.
        ZoneRow zoneRows[] = new ZoneRow[] {
            new ZoneRow(
                "zone1",
                "target1",
                new String[] {"initiator1-1",
                              "initiator1-2"}),
            new ZoneRow(
                "zone2",
                "target2",
                new String[] {"initiator2-1",
                              "initiator2-2"}),
            new ZoneRow(
                "zone3",
                "target3",
                new String[] {"initiator3-1",
                              "initiator3-2"})};

        ZoneInfo stubzoneinfo = new ZoneInfo(true, zoneRows);

        return getZoneInfoDataModelMap(stubzoneinfo);

    }

    /**
     * A null row array yields an empty table. Otherwise one values map is cleared and refilled per
     * zone, and because rows are keyed by zone name, zones sharing a name target the same key.
     */
    private DataModelMap getZoneInfoDataModelMap(ZoneInfo zoneInfo) {

        DataModelMap dataModelMap = new DataModelMap(getLocale());
        Map values = dataModelMap.getNewRow();

        ZoneRow zoneRows[] = zoneInfo.getZoneRows();

        if (zoneRows != null) {
            for (int row = 0; row < zoneRows.length; row++) {
                String zoneName      = zoneRows[row].getZoneName();
                String targetWWN     = zoneRows[row].getTargetWWN();
                String[] initiatorPorts = zoneRows[row].getInitiatorWWNs();
                String initiatorList =
                        StringUtil.toCsv(initiatorPorts);

                // Populate row
                values.clear();

                values.put(EXISTING_ZONE_NAME, zoneName);
                values.put(TARGET_PORT, targetWWN);
                values.put(INITIATOR_PORT_LIST, initiatorList);

                // The zone name is both the row key and the existingZoneName column value.
                dataModelMap.setRow(zoneName, values);
            }
        }

        return dataModelMap;


    }
}
