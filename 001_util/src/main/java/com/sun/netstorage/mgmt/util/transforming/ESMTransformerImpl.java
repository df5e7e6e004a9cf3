package com.sun.netstorage.mgmt.util.transforming;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Implementation of the transformation functionality.
 *
 */
public class ESMTransformerImpl implements ESMTransformer {
    private static ESMTracer m_tracer =
        new ESMTracer("com.sun.netstorage.mgmt.util.transforming");

    /**
     * Constructor.
     */
    protected ESMTransformerImpl() {
        // Empty
    }

    /*
     * Implementation of transform
     * @see com.sun.netstorage.mgmt.util.transforming.ESMTransformer#transform
     * (java.io.Reader, java.io.Reader, java.io.Writer)
     */
    public void transform(Reader xmlInput, Reader xsltInput, Writer xmlOutput)
    throws ESMTransformerException {
        // Set up streams
        Source xmlSource = new StreamSource(xmlInput);
        // These sources come from Readers, so they have no system ID, and relative includes or
        // imports in the stylesheet have no base location.
        Source xsltSource = new StreamSource(xsltInput);
        Result xmlResult = new StreamResult(xmlOutput);

        // Build the transformer from the style sheet
        Transformer transformer = getTransformer(xsltSource);

        // Perform the transformations
        performTransformation(transformer, xmlSource, xmlResult);
    }

    /*
     * Implementation of transform
     * @see com.sun.netstorage.mgmt.util.transforming.ESMTransformer#transform
     * (java.io.File, java.io.File, java.io.Writer)
     */
    public void transform(File xmlInput, File xsltInput, Writer xmlOutput)
    throws ESMTransformerException {
        FileReader xmlInputStream = getFileReader(xmlInput);
        // If opening the stylesheet fails, the source reader opened above is still closed.
        FileReader xsltInputStream = null;

        // The readers opened here are closed by this class once the transformation is done.
        try {
            xsltInputStream = getFileReader(xsltInput);
            transform(xmlInputStream, xsltInputStream, xmlOutput);
        } finally {
            closeReader(xmlInputStream);
            closeReader(xsltInputStream);
        }
    }

    /**
     * Implementation of transform
     * @see com.sun.netstorage.mgmt.util.transforming.ESMTransformer#
     * transform(java.lang.String, java.io.File, java.io.Writer)
     *
     * @param xmlInput The input XML
     * @param xsltInput The file containing the style sheet
     * @param xmlOutput The writer to write the transformation to
     * @throws com.sun.netstorage.mgmt.util.transforming.ESMTransformerException
     * Wraps any thrown transformation exceptions
     */
    public void transform(String xmlInput, File xsltInput, Writer xmlOutput)
    throws ESMTransformerException {
        // A null string fails here with NullPointerException, not ESMTransformerException.
        StringReader xmlInputStream = new StringReader(xmlInput);
        FileReader xsltInputStream = getFileReader(xsltInput);
        try {
            transform(xmlInputStream, xsltInputStream, xmlOutput);
        } finally {
            closeReader(xsltInputStream);
        }
    }

    /**
     * Closes the given reader, ignoring any error on close.
     * @param reader The reader to close, may be null
     */
    private void closeReader(Reader reader) {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                // Ignored
            }
        }
    }

    /**
    * Transforms the XML source to the final
    * output stream.
    *
    * @param m_transformer The transformer object
    * @param m_xmlSource Stream of XML file to transform from
    * @param m_xmlResult Output stream to write to
    * @throws com.sun.netstorage.mgmt.util.transforming.ESMTransformerException
    * Wraps transformation exceptions
    */
    private void performTransformation(Transformer m_transformer,
        Source m_xmlSource, Result m_xmlResult)
    throws ESMTransformerException {
        m_tracer.entering(this);

        try {
            if (m_tracer.isInfo()) {
                m_tracer.infoESM(getClass(),
                    "-Entering performTransformation()");
            }

            // The result Writer belongs to the caller; it is written to but not flushed or closed
            // here.
            m_transformer.transform(m_xmlSource, m_xmlResult);
        } catch (TransformerException e) {
            if (m_tracer.isSevere()) {
                m_tracer.severeESM(getClass(), e.getMessage());
            }
            throw new ESMTransformerException(e);
        } finally {
            // Exit tracing runs on both success and failure, so entry and exit records always
            // match.
            m_tracer.exiting(this);
        }
    }

    /**
     * Builds the Transformer object used for transformations.
     *
     * @param lfile The stylesheet to use
     * @return The transformer to be used
     * @throws com.sun.netstorage.mgmt.util.transforming.ESMTransformerException
     * Wraps any thrown transformer exceptions
     */
    private Transformer getTransformer(Source lfile)
    throws ESMTransformerException {
        Transformer ltransformer = null;
        m_tracer.entering(this);

        try {
            if (m_tracer.isInfo()) {
                m_tracer.infoESM(getClass(),
                    "-Entering getTransformer()");
            }

            // Obtain our factory
            TransformerFactory factory = TransformerFactory.newInstance();

            // First grab the style sheet and obtain the transformer
            ltransformer = factory.newTransformer(lfile);
        } catch (Exception e) {
            if (m_tracer.isSevere()) {
                m_tracer.severeESM(getClass(), e.getMessage());
            }
            throw new ESMTransformerException(e);
        } finally {
            m_tracer.exiting(this);
        }

        return ltransformer;
    }

    /**
     * Opens a reader on the given file.
     * @param file The file to read
     * @return Reader on the file's contents
     * @throws com.sun.netstorage.mgmt.util.transforming.ESMTransformerException
     * Wraps the exception thrown when the file is not found
     */
    private FileReader getFileReader(File file)
    throws ESMTransformerException {
        m_tracer.entering(this);

        try {
            if (m_tracer.isInfo()) {
                m_tracer.infoESM(getClass(),
                    "-Entering getFileReader()");
            }

            // FileReader uses the platform default encoding, so the XML file's own encoding
            // declaration is not applied to the bytes.
            return new FileReader(file);

        } catch (FileNotFoundException e) {
            if (m_tracer.isSevere()) {
                m_tracer.severeESM(getClass(), e.getMessage());
            }
            throw new ESMTransformerException(e);
        } finally {
            m_tracer.exiting(this);
        }
    }
}
