package com.sun.netstorage.mgmt.util.dpf;

import java.io.File;

import junit.framework.TestCase;

/**
 * ssdpfconfiggen sets the password of a DPF configuration; the facility then protects values with
 * it. A later password waits as the new key: data is read with the old key and written with the
 * new one until updateConfig makes the new key the one in use.
 */
public class ConfigGeneratorTest extends TestCase {

    public void testPasswordChangeKeepsOldDataReadableUntilItIsUpdated() throws Exception {
        File dir = File.createTempFile("dpf", "");
        dir.delete();
        dir.mkdir();
        System.setProperty("dpf.dir", dir.getPath());
        DPFPartialSalt salt = new DPFPartialSalt((byte) 1, (byte) 2, (byte) 3, (byte) 4);

        assertEquals("The operation succeeded.", ssdpfconfiggen.setConfig("dpfTest", "first").toString());
        String secret = new DataProtectionFacility("dpfTest", salt, 12).encryptString("s3cret");
        assertFalse("s3cret".equals(secret));
        // the file holds a key made from the password, not the password; the password gives it again
        String stored = new DPFProperties(DPFFactory.getPropertiesLocation("dpfTest")).getDefaultKeyValueStr();
        assertEquals(-1, stored.indexOf(DPFProperties.byteArrayToString("first".getBytes())));
        assertEquals("s3cret", new DataProtectionFacility("dpfTest", salt, 12, "first").decryptString(secret));

        ConfigGenerator gen = new ConfigGenerator("dpfTest");
        assertFalse(gen.isNewConfigSet());
        gen.setNewConfig("second");
        assertTrue(new ConfigGenerator("dpfTest").isNewConfigSet());
        DataProtectionFacility oldKey = new DataProtectionFacility("dpfTest", salt, 12,
            DataProtectionFacility.DPF_NOCACHE);
        DataProtectionFacility newKey = new DataProtectionFacility("dpfTest", salt, 12,
            DataProtectionFacility.DPF_ISNEW);
        assertEquals("s3cret", oldKey.decryptString(secret));
        String again = newKey.encryptString(oldKey.decryptString(secret));
        try {
            newKey.decryptString(secret);
            fail("the new key read data of the old one");
        } catch (DPFDecryptException expected) {
        }

        gen.updateConfig();
        assertFalse(new ConfigGenerator("dpfTest").isNewConfigSet());
        assertEquals("s3cret", new DataProtectionFacility("dpfTest", salt, 12).decryptString(again));
        try {
            new DataProtectionFacility("dpfTest", salt, 12).decryptString("zz");
            fail("a string that is no hex was decrypted");
        } catch (DPFDecryptException expected) {
            assertEquals("The value could not be decrypted.", expected.getResult().getLocalizedMessage());
        }
    }
}
