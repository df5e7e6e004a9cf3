/*
 * Replacement for the doctype changer (net.socialchange.doctype): a small working stand-in with
 * only the members that the parts call. Gives the declaration that replaces a document's own
 * (old is null when the document has none); null leaves the document without one.
 */
package net.socialchange.doctype;

public interface DoctypeGenerator {
    Doctype generate(Doctype old);
}
