package com.sun.netstorage.array.mgmt.tools;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import com.sun.wbem.cimom.CimomProcess;

import junit.framework.TestCase;

/**
 * The providers in the object manager started from bin/cimom: every class registered in
 * cimom-providers.properties answers enumerate, except those whose providers need the service
 * processor itself (its native libraries sys1ps and sys1ss, its firewall repository) or refuse
 * to enumerate. The admin command lines, each in its own process: ChangeLogLevel sets a log
 * level through the virtualization engine's routing agent, which refuses an unknown one; AddT4 is refused where no array
 * answers, and ListT4 then lists none.
 */
public class ArrayProvidersTest extends TestCase {

    private static final List DEVICE_ONLY = Arrays.asList(new String[] {
        "SunStorEdge_6x20PowerSupply", "SunStorEdge_6x20SharedSecret",
        "SunStorEdge_6x20EntriesInFilterList", "StorEdge_6x20EntriesInFilterList"});

    public void testRegisteredClassesAnswerAndAdminCommandLinesReachTheirProviders()
            throws Exception {
        CimomProcess cimom = new CimomProcess();
        try {
            Properties registered = new Properties();
            InputStream in = getClass().getClassLoader().getResourceAsStream(
                "cimom-providers.properties");
            registered.load(in);
            in.close();
            CIMClient c = new CIMClient(new CIMNameSpace("localhost:" + cimom.port, "root/cimv2"),
                new UserPrincipal("admin"), new PasswordCredential("secret"));
            for (Iterator i = registered.keySet().iterator(); i.hasNext();) {
                String cn = (String) i.next();
                if (!DEVICE_ONLY.contains(cn)) {
                    c.enumerateInstances(new CIMObjectPath(cn), true, false, false, false, null);
                }
            }

            String changed = cimom.run(ChangeLogLevel.class.getName(), new String[] {"debug"});
            assertEquals("", changed.trim());
            String refused = cimom.run(ChangeLogLevel.class.getName(), new String[] {"loud"});
            assertTrue(refused, refused.indexOf("Encountered error changing log level.") >= 0);

            String added = cimom.run(AddT4.class.getName(),
                new String[] {"root/se6x20", "127.0.0.1", "secret"});
            assertTrue(added, added.indexOf("Invalid HTTP credentials") > 0);
            String listed = cimom.run(ListT4.class.getName(), new String[] {"root/se6x20"});
            assertTrue(listed, listed.indexOf("127.0.0.1") < 0);
        } finally {
            cimom.stop();
        }
    }
}
