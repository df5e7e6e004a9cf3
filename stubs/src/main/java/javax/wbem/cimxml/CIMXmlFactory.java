/*
 * Replacement for the javax.wbem.cimxml API: a small working stand-in, written from its callers.
 * CIMXmlFactory: hands out the CIM-XML writer.
 */
package javax.wbem.cimxml;

public class CIMXmlFactory {

    public static CIMXml getCIMXmlImpl() {
        return new CIMXml();
    }
}
