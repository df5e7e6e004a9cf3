/*
 * Replacement for the javax.wbem.cimxml API: a small working stand-in, written from its callers.
 * CIMXmlUtilFactory: hands out the CIM-XML reader and writer of single elements.
 */
package javax.wbem.cimxml;

public class CIMXmlUtilFactory {

    public static CIMXmlUtil getCIMXmlUtil() {
        return new CIMXmlUtil();
    }
}
