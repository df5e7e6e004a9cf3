/*
 * Tests that IdResolver maps an MF's class name to a device flavor using device definition files.
 * setUp builds a temporary folder with a device subfolder holding two properties files and points
 * storade.propsSaveDir at it. tearDown restores or clears that property and deletes the files. The
 * storage category must map to ARRAY, switches to SWITCH, and a class with no definition to null.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.logic.mf.SimpleMF;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;

import java.io.File;
import java.io.FileWriter;

import junit.framework.TestCase;

/**
 * The topology service gives each node the flavor of its device: IdResolver takes the
 * CATEGORY of the device type whose CLASS_NAME is the MF's class, from the device
 * definitions below storade.propsSaveDir.
 */
public class IdResolverTest extends TestCase {

    private File dir;
    private String saved;

    protected void setUp() throws Exception {
        // createTempFile reserves a unique name. Deleting the file frees that name, so mkdirs can
        // then create it as a folder.
        dir = File.createTempFile("devices", "");
        dir.delete();
        new File(dir, "device").mkdirs();
        write("t3.properties", "CLASS_NAME=StorEdgeT3_Cluster\nCATEGORY=storage\n");
        write("brocade.properties", "CLASS_NAME=Brocade_Switch\nCATEGORY=switches\n");
        // Keeps the previous value so tearDown can restore it, or clear the property if there was
        // none.
        saved = System.getProperty("storade.propsSaveDir");
        System.setProperty("storade.propsSaveDir", dir.getPath());
    }

    protected void tearDown() {
        if (saved == null) {
            System.clearProperty("storade.propsSaveDir");
        } else {
            System.setProperty("storade.propsSaveDir", saved);
        }
        File[] files = new File(dir, "device").listFiles();
        for (int i = 0; i < files.length; i++) {
            files[i].delete();
        }
        new File(dir, "device").delete();
        dir.delete();
    }

    private void write(String name, String text) throws Exception {
        FileWriter w = new FileWriter(new File(new File(dir, "device"), name));
        w.write(text);
        w.close();
    }

    public void testFlavorFromDeviceDefinition() {
        assertEquals(DeviceFlavor.ARRAY,
                     IdResolver.getDeviceFlavor(new SimpleMF("t3b0", "StorEdgeT3_Cluster")));
        assertEquals(DeviceFlavor.SWITCH,
                     IdResolver.getDeviceFlavor(new SimpleMF("sw1", "Brocade_Switch")));
        assertNull(IdResolver.getDeviceFlavor(new SimpleMF("x", "Unknown_System")));
    }
}
