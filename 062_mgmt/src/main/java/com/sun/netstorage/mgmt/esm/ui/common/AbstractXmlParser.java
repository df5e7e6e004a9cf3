/*
 * Parses a table XML file into a TableXmlObject using a Digester. parse opens the file into a
 * ParserContext, has the subclass's configure register its rules and return the result object,
 * runs the parse, and closes the stream in a finally block. configure must assign the context's
 * digester, because parse calls it directly.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

public abstract class AbstractXmlParser {
    class ParserContext {
        FileInputStream fis;
        BufferedInputStream bis;
        boolean opened;
        Digester digester;
    };

    private ParserContext openFile(String pathname) {
        ParserContext pc = new ParserContext();

        try {
            pc.fis = new FileInputStream(pathname);
            pc.bis = new BufferedInputStream(pc.fis);
            pc.opened = true;
        } catch (FileNotFoundException fnfe) {
            throw new ApplicationErrorException(
                new IllegalArgumentException("Can't get handle to table-xml file: " + fnfe)
            );
        }

        return pc;
    }

    public final TableXmlObject parse(String pathname) {
        ParserContext pc = openFile(pathname);
        TableXmlObject txo = configure(pc);

        try {
            pc.digester.parse(pc.bis);
            return txo;
        } catch (SAXException saxe) {
            throw new ApplicationErrorException(
                new IllegalStateException("can't parse file: " + saxe)
            );
        } catch (IOException ioe) {
            throw new ApplicationErrorException(
                new IllegalStateException("can't parse file: " + ioe)
            );
        } finally {
            // Runs after success and after either exception; the close result is ignored, so a
            // failed close passes silently.
            closeFile(pc);
        }
    }

    private boolean closeFile(ParserContext pc) {
        try {
            pc.bis.close();
        } catch (IOException ex) {
            return false;
        }
        return true;
    }

    protected abstract TableXmlObject configure(ParserContext context);

    /**
     * For elements matching xmlPath, registers creation of an xmlObject instance and the copying
     * of its attributes into same-named properties.
     */
    protected void push(ParserContext pc, String xmlPath, String xmlObject) {
        pc.digester.addObjectCreate(xmlPath, xmlObject);
        pc.digester.addSetProperties(xmlPath);
    }

    /**
     * Registers a rule that hands the object created at xmlPath to the parent object's callback
     * method.
     */
    protected void pop(ParserContext pc, String xmlPath, String callback) {
        pc.digester.addSetNext(xmlPath, callback);
    }
}
