/*
 * Reaches the service processor's providers from RMI CIM clients logged in as root on root/cimv2
 * of the object manager running in this process. One test enumerates the single product and has an
 * unchanged write-back refused with CIM_ERR_NOT_SUPPORTED. Another writes a package's
 * OperationalStatus and reads it back, and the last fetches the product with a property list. The
 * object manager is shared by all the tests, so the package status written by one test remains for
 * the others.
 */
package com.sun.netstorage.array.mgmt.sp;

import com.sun.wbem.cimom.CIMOMServer;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import junit.framework.TestCase;

/**
 * A client reaches the service processor's product provider through the object manager, and
 * the product stays read-only.
 */
public class SunStorEdge_6x20ProductTest extends TestCase {

    /** The object manager runs in this process, so the clients here call it directly. */
    protected void setUp() {
        // Only makes sure the server exists; no registrations are cleared here.
        CIMOMServer.getInstance();
    }

    public void testProductAnswersThroughTheObjectManagerAndStaysReadOnly() throws Exception {
        CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/cimv2"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_RMI);

        // Arguments: deep, localOnly, includeQualifiers, includeClassOrigin, then the property
        // list, where null asks for every property.
        Enumeration e = cc.enumerateInstances(new CIMObjectPath("SunStorEdge_6x20Product"),
            false, false, false, false, null);
        CIMInstance product = (CIMInstance) e.nextElement();
        // Exactly one product instance.
        assertFalse(e.hasMoreElements());
        assertEquals("StorEdge", product.getProperty("Name").getValue().getValue());
        assertEquals("6920", product.getProperty("IdentifyingNumber").getValue().getValue());
        assertEquals("Sun Microsystems", product.getProperty("Vendor").getValue().getValue());

        try {
            // The write is refused even though the instance is sent back unchanged.
            cc.setInstance(new CIMObjectPath("SunStorEdge_6x20Product"), product, false, null);
            fail("the product is read-only");
        } catch (CIMException ex) {
            assertEquals(CIMException.CIM_ERR_NOT_SUPPORTED, ex.getID());
        }
    }

    /** A client that names no property list sets the package's status (StorEdge_6x20PhysicalPackage). */
    public void testPackageStatusIsSetWithoutAPropertyList() throws Exception {
        CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/cimv2"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_RMI);
        CIMObjectPath op = new CIMObjectPath("StorEdge_6x20PhysicalPackage");
        CIMInstance pack = (CIMInstance) cc.enumerateInstances(op, false, false, false, false,
            null).nextElement();
        Vector degraded = new Vector();
        // OperationalStatus is a uint16 array, built as a Vector holding one UnsignedInt16.
        degraded.add(new UnsignedInt16(3));
        pack.setProperty("OperationalStatus", new CIMValue(degraded));

        // A null property list sets every property of the instance, at the instance's own object
        // path.
        cc.setInstance(pack.getObjectPath(), pack, false, null);
        pack = (CIMInstance) cc.enumerateInstances(op, false, false, false, false,
            null).nextElement();
        // Vector.equals compares element by element, so the value read back must hold the same
        // single status.
        assertEquals(degraded, pack.getProperty("OperationalStatus").getValue().getValue());
    }

    /** A client that names properties gets only those (StorEdge_6x20Product). */
    public void testProductInstanceCarriesOnlyTheNamedProperties() throws Exception {
        CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/cimv2"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_RMI);
        // The property list {"Name"} asks for Name only, so Vendor is left out and getProperty
        // returns null for it.
        CIMInstance product = cc.getInstance(new CIMObjectPath("StorEdge_6x20Product"),
            false, false, false, new String[] {"Name"});
        assertNotNull(product.getProperty("Name"));
        assertNull(product.getProperty("Vendor"));
    }
}
