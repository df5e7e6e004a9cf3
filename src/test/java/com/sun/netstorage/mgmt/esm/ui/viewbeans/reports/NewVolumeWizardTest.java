package com.sun.netstorage.mgmt.esm.ui.viewbeans.reports;

import com.sun.jade.apps.persistence.util.db.PrivatePostgres;
import com.sun.netstorage.mgmt.container.RunningContainer;
import com.sun.netstorage.mgmt.esm.logic.discovery.DiscoveryServiceTest;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.AgentSearchConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.service.api.ServiceLocator;
import com.sun.netstorage.mgmt.esm.ui.viewbeans.WebAppsStart;

import hostagent.HostAgent;

import junit.framework.TestCase;

/**
 * The new-volume wizard of the host details page in the web apps' server (bin/web, signed in),
 * for a host that an agent search of the container that bin/container starts (on a database of
 * the test's own) found: its button
 * opens the wizard window on the wizard's first page (ChooseSetting), drawn with the settings the
 * provisioning service offers the host; Next without a chosen setting stays on the page with the
 * wizard's own message.
 */
public class NewVolumeWizardTest extends TestCase {

    public void testTheHostsWizardOpensOnTheSettingsItIsOffered() throws Exception {
        PrivatePostgres db = new PrivatePostgres(new String[] {"identity.sql"});
        RunningContainer container = new RunningContainer(db.dir);
        HostAgent agent = HostAgent.example();
        WebAppsStart web = null;
        try {
            int port = agent.start(0);
            container.waitUntilBuilt();
            DiscoveryServiceTest.waitForBinding(container, "com.sun.jade.services.device");
            DiscoveryService discovery =
                (DiscoveryService) ServiceLocator.getService(DiscoveryService.class);
            AgentSearchConfig config = new AgentSearchConfig();
            config.setHost("127.0.0.1:" + port);
            assertTrue(container.output(), DiscoveryServiceTest.waitForEnd(discovery,
                discovery.runSearch(config).getId()));
            web = new WebAppsStart("wizard", "ops", "secret1", container.registryPort);
            String host = "/esm/reports/DetailHost?esm.action=details.host.host1-4a3b";
            String page = web.post(host, "ops", "secret1", "DetailHost.newVolumeForHostWizard=open");
            assertTrue(page, page.indexOf("<h3>ChooseSetting</h3>") >= 0);
            assertTrue(page, page.indexOf("<table id=\"DetailHost.ChooseSetting.StorageSettings\">") >= 0);
            assertTrue(page, page.indexOf("RAID5") >= 0);
            page = web.post(host, "ops", "secret1", "DetailHost.newVolumeForHostWizard=next"
                + "&DetailHost.ChooseSetting.Capacity=1");
            assertTrue(page, page.indexOf("wizard.null.selection.StorageSettingID") >= 0);
            assertTrue(page, page.indexOf("<h3>ChooseSetting</h3>") >= 0);
        } finally {
            if (web != null) {
                web.stop();
            }
            agent.stop();
            container.stop();
            db.stop();
        }
    }
}
