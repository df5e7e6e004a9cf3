package com.teltavex.wbem.apps.wbemex;

import java.io.File;
import java.io.FileInputStream;

import com.sun.wbem.cimom.CIMOMServer;

import junit.framework.TestCase;

/**
 * wbemextract (no -s: the object manager of the setting wbem.cimom.host) writes each namespace of the object manager as MOF: the schema file that
 * includes the other three, the classes with their keys, and the instances that the server
 * profile providers of 130 make, associations after the plain instances.
 */
public class WBEMExtractTest extends TestCase {

    /** The object manager runs in this process, so the tool's client calls it directly. */
    protected void setUp() {
        CIMOMServer.getInstance();
    }

    private static String read(File f) throws Exception {
        FileInputStream in = new FileInputStream(f);
        byte[] b = new byte[(int) f.length()];
        in.read(b);
        in.close();
        return new String(b, "ISO-8859-1");
    }

    public void testExtractWritesTheNamespacesClassesAndProviderInstancesAsMOF() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "wbemextract" + System.nanoTime());
        new WBEMExtract(new String[] {"-q", "-o", dir.getPath()});

        String schema = read(new File(dir, "root_cimv2_schema.mof"));
        assertTrue(schema.indexOf("#pragma namespace(\"/root/cimv2\")") >= 0);
        assertTrue(schema.indexOf("#pragma include(\"root_cimv2_instances.mof\")") >= 0);
        assertTrue(new File(dir, "root_system_classes.mof").isFile());

        String classes = read(new File(dir, "root_cimv2_classes.mof"));
        assertTrue(classes.indexOf(
            "class TeltaVex_ComputerSystem {\n    [Key] string CreationClassName;") >= 0);
        assertTrue(classes.indexOf("[Association]\nclass TeltaVex_ObjectManagerForSystem")
            > classes.indexOf("class TeltaVex_ObjectManager {"));

        String instances = read(new File(dir, "root_cimv2_instances.mof"));
        int system = instances.indexOf("instance of TeltaVex_ComputerSystem {");
        int association = instances.indexOf("instance of TeltaVex_ObjectManagerForSystem {");
        assertTrue(system > 0 && association > system);
        assertTrue(instances.indexOf("NameFormat = \"IP\";") > system);
        assertTrue(instances.indexOf("instance of TeltaVex_RegisteredSubProfile {\n"
            + "    InstanceID = \"TeltaVex:002\";") >= 0);
        assertEquals(-1, instances.indexOf("CIM_Namespace"));
        File[] written = dir.listFiles();
        for (int i = 0; i < written.length; i++) {
            written[i].delete();
        }
        dir.delete();
    }
}
