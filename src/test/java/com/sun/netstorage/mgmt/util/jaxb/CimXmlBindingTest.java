package com.sun.netstorage.mgmt.util.jaxb;

import com.sun.netstorage.mgmt.util.jaxb.cimv21.PROPERTY;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.QUALIFIERType;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.impl.PROPERTYImpl;
import com.sun.xml.bind.DefaultJAXBContextImpl;
import com.sun.xml.bind.GrammarInfo;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import junit.framework.TestCase;

/**
 * The CIM v2.1 binding reads CIM-XML into its classes and writes it back. The context knows the
 * PROPERTY root only: the package's ObjectFactory loads every implementation class of the
 * package, and some of them are not in the build yet.
 */
public class CimXmlBindingTest extends TestCase {

    private final JAXBContext context = new DefaultJAXBContextImpl(new GrammarInfo() {
        public Class getRootElement(String uri, String local) {
            return "".equals(uri) && "PROPERTY".equals(local) ? PROPERTYImpl.class : null;
        }
    });

    private static final String PROPERTY_XML =
        "<PROPERTY TYPE=\"string\" NAME=\"Caption\">"
        + "<QUALIFIER TYPE=\"string\" NAME=\"Description\"><VALUE>first disk</VALUE></QUALIFIER>"
        + "<VALUE>disk one</VALUE>"
        + "</PROPERTY>";

    public void testReadsCimXmlAndWritesItBack() throws Exception {
        PROPERTY property = (PROPERTY) context.createUnmarshaller().unmarshal(new StringReader(PROPERTY_XML));

        assertEquals("Caption", property.getNAME());
        assertEquals("disk one", property.getVALUE());
        assertEquals(1, property.getQUALIFIER().size());
        assertEquals("first disk", ((QUALIFIERType) property.getQUALIFIER().get(0)).getVALUE());

        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
        StringWriter out = new StringWriter();
        marshaller.marshal(property, out);
        assertEquals(PROPERTY_XML, out.toString());
    }
}
