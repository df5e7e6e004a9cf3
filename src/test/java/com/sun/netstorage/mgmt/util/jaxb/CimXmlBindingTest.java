/*
 * Parses a fixed CIM-XML GetInstance request with the CIM v2.1 context held by JaxbContextMgr and
 * checks it through the generated getters. It then marshals the same object and requires the
 * output text to equal the input.
 */
package com.sun.netstorage.mgmt.util.jaxb;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IMETHODCALLType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.INSTANCENAMEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.IPARAMVALUEType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.KEYBINDINGType;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import junit.framework.TestCase;

/** The CIM v2.1 binding reads a CIM-XML request into its classes and writes it back. */
public class CimXmlBindingTest extends TestCase {

    private static final String REQUEST =
        "<CIM CIMVERSION=\"2.0\" DTDVERSION=\"2.0\"><MESSAGE ID=\"1001\" PROTOCOLVERSION=\"1.0\"><SIMPLEREQ>"
        + "<IMETHODCALL NAME=\"GetInstance\"><LOCALNAMESPACEPATH><NAMESPACE NAME=\"root\"/><NAMESPACE NAME=\"cimv2\"/>"
        + "</LOCALNAMESPACEPATH><IPARAMVALUE NAME=\"InstanceName\"><INSTANCENAME CLASSNAME=\"CIM_StorageVolume\">"
        + "<KEYBINDING NAME=\"DeviceID\"><KEYVALUE VALUETYPE=\"string\">vol1</KEYVALUE></KEYBINDING></INSTANCENAME>"
        + "</IPARAMVALUE></IMETHODCALL></SIMPLEREQ></MESSAGE></CIM>";

    public void testReadsCimXmlAndWritesItBack() throws Exception {
        JAXBContext context = JaxbContextMgr.getInstance().getCimVersion21Context();
        CIM cim = (CIM) context.createUnmarshaller().unmarshal(new StringReader(REQUEST));

        assertEquals("1001", cim.getMESSAGE().getID());
        IMETHODCALLType call = cim.getMESSAGE().getSIMPLEREQ().getIMETHODCALL();
        assertEquals("GetInstance", call.getNAME());
        assertEquals(2, call.getLOCALNAMESPACEPATH().getNAMESPACE().size());
        // The IPARAMVALUE and KEYBINDING lists are raw, so their entries are cast; index 0 is the
        // only entry of each in REQUEST.
        INSTANCENAMEType name = ((IPARAMVALUEType) call.getIPARAMVALUE().get(0)).getINSTANCENAME();
        assertEquals("CIM_StorageVolume", name.getCLASSNAME());
        assertEquals("vol1", ((KEYBINDINGType) name.getKEYBINDING().get(0)).getKEYVALUE().getValue());

        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
        StringWriter out = new StringWriter();
        marshaller.marshal(cim, out);
        assertEquals(REQUEST, out.toString());
    }
}
