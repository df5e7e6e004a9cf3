package com.sun.netstorage.array.mgmt.sp;

import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import junit.framework.TestCase;

/**
 * A client reaches the service processor's product providers through the object manager:
 * the product instance, and the association from the physical package to it.
 */
public class SunStorEdge_6x20ProductTest extends TestCase {

    public void testProductAndItsPhysicalElementsAnswerThroughTheObjectManager()
            throws Exception {
        CIMClient cc = new CIMClient(new CIMNameSpace("localhost", "root/cimv2"),
            new UserPrincipal("root"), new PasswordCredential("secret"), CIMClient.CIM_RMI);

        Enumeration e = cc.enumerateInstances(new CIMObjectPath("SunStorEdge_6x20Product"),
            false, false, false, false, null);
        CIMInstance product = (CIMInstance) e.nextElement();
        assertFalse(e.hasMoreElements());
        assertEquals("StorEdge", product.getProperty("Name").getValue().getValue());
        assertEquals("6920", product.getProperty("IdentifyingNumber").getValue().getValue());

        CIMObjectPath pkg = new CIMObjectPath("SunStorEdge_6x20PhysicalPackage", "root/cimv2");
        pkg.addKey("Tag", new CIMValue("sp"));
        Enumeration refs = cc.references(pkg, "SunStorEdge_6x20ProductPhysicalElements", null,
            false, false, null);
        CIMInstance link = (CIMInstance) refs.nextElement();
        assertEquals(pkg, link.getProperty("Component").getValue().getValue());
        CIMObjectPath toProduct = (CIMObjectPath) link.getProperty("Product").getValue().getValue();
        assertEquals("SunStorEdge_6x20Product", toProduct.getObjectName());
    }
}
