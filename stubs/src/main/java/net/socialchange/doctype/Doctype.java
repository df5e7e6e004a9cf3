/*
 * Replacement for the doctype changer (net.socialchange.doctype): a small working stand-in with
 * only the members that the parts call. One document type declaration: the root element name,
 * the public and system ids (either may be null) and the internal subset (may be null).
 */
package net.socialchange.doctype;

public class Doctype {
    private final String rootElement;
    private final String publicId;
    private final String systemId;
    private final String internalSubset;

    public Doctype(String rootElement, String publicId, String systemId, String internalSubset) {
        this.rootElement = rootElement;
        this.publicId = publicId;
        this.systemId = systemId;
        this.internalSubset = internalSubset;
    }

    /** The declaration as it stands in a document. */
    public String toString() {
        StringBuffer sb = new StringBuffer("<!DOCTYPE ").append(rootElement);
        if (publicId != null) {
            sb.append(" PUBLIC \"").append(publicId).append("\" \"").append(systemId).append('"');
        } else if (systemId != null) {
            sb.append(" SYSTEM \"").append(systemId).append('"');
        }
        if (internalSubset != null) {
            sb.append(" [").append(internalSubset).append(']');
        }
        return sb.append('>').toString();
    }
}
