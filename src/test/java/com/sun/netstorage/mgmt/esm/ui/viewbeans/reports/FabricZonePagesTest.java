package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import junit.framework.TestCase;

/**
 * The asset kinds, fabric and zone pages in the web apps' server (bin/web, signed in), against the
 * services of the container that bin/container starts (on a database of the test's own): the
 * asset kinds are counted from the asset and topology services; the fabric and zone lists draw
 * the topology service's fabrics (none: no device report gives one); a fabric's details show the
 * helper's answer for a fabric that the topology service lacks; a zone set's details ask the
 * container's zoning service, whose answer for a fabric of no known switch the page shows; a soft
 * zone's details (linked as the topology page links them) show that the topology service knows
 * no fabric of that name.
 */
public class FabricZonePagesTest extends TestCase {

    public void testAssetFabricAndZonePages() throws Exception {
        PrivatePostgres db = new PrivatePostgres(
            new String[] {"identity.sql", "event.sql", "alarmservice.sql"});
        RunningContainer container = new RunningContainer(db.dir);
        WebAppsStart web = null;
        try {
            container.waitUntilBuilt();
            web = new WebAppsStart("fabric-zone", "ops", "secret1", container.registryPort,
                "-DTR_REGISTRY_HOST=127.0.0.1 -DTR_RMI_REGISTRY_PORT=" + container.registryPort);
            String page = web.get("/esm/reports/ListAssets", "ops", "secret1");
            assertTrue(page, page.indexOf("<table id=\"ListAssets.ListAssetsTable\">") >= 0
                && page.indexOf(">Switches<") >= 0 && page.indexOf("alert-error") < 0);
            String[] lists = {"ListFabrics", "ListZones?esm.fabricName=F1"};
            for (int i = 0; i < lists.length; i++) {
                page = web.get("/esm/reports/" + lists[i], "ops", "secret1");
                String name = lists[i].replaceAll("\\?.*", "");
                assertTrue(page, page.indexOf("<table id=\"" + name + "." + name + "Table\"><tr><th>") >= 0
                    && page.indexOf("alert-error") < 0);
            }
            page = web.get("/esm/reports/DetailFabric?esm.fabricName=F1", "ops", "secret1");
            assertTrue(page, page.indexOf("<table id=\"DetailFabric.DetailsTable\">") >= 0
                && page.indexOf("<div class=\"alert-error\"><b>Internal error</b>") >= 0
                && page.indexOf("The fabric is not in the SAN topology.") < 0);
            page = web.get("/esm/reports/DetailZoneSet?esm.zoneSetName=S1"
                + "&esm.fabricId=guid:1~FABRIC~WWN~10:00:00:60:69:51:0E:8B", "ops", "secret1");
            assertTrue(page, page.indexOf("<table id=\"DetailZoneSet.DetailZoneSetTable\">") >= 0
                && page.indexOf("no switch of fabric 10:00:00:60:69:51:0E:8B is known</b>") >= 0);
            page = web.get("/esm/reports/DetailSoftZone?esm.fabricName=F1&esm.zoneName=Z1"
                + "&esm.zoneID=Z1", "ops", "secret1");
            assertTrue(page, page.indexOf("<table id=\"DetailSoftZone.DetailSoftZoneTable\">") >= 0
                && page.indexOf("cannot be found</b>") >= 0);
        } finally {
            if (web != null) {
                web.stop();
            }
            container.stop();
            db.stop();
        }
    }
}
