package com.sun.netstorage.mgmt.data.ortranslator;

import com.sun.netstorage.mgmt.data.genny.Genevieve;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.InputSource;

/**
 * The <code>ORTranslator</code> class provides a mechanism to transform the
 * OR XML files using a given XSL stylesheet.
 *
 */
public class ORTranslator {
    /**
     * The input directory of OR mapping xml files.
     */
    private String inputDir;

    /**
     * The output directory for placing all the transformed files.
     */
    private String outputDir;

    /**
     * The xsl stylesheet used to transform the xml mappings to sql tables.
     */
    private String xslStylesheet;

    /**
     * This boolean indicates whether or not the translator will run in
     * verbose mode.  In verbose mode, information
     * status during translations is printed out.
     */
    private boolean verbose;



    /**
     * The <code>main</code> method runs the ORTranslator commandline tool
     * <p>
     * @param args[] An array of input for the following format
     * <p>   xsl file
     * <p>   input dir
     * <p>   output dir
     * <p>   (optional) "-v" = verbose mode
     * <p>
     *
     * @exception ORTranslatorException Thrown if an error occurs during
     * translation.
     */
    public static void main(String args[]) throws ORTranslatorException {
        // Declared before the argument checks so the single construction below is the only
        // assignment.
        ORTranslator ort = null;

        // Accepts exactly three or four arguments; System.exit stops the JVM here, so nothing
        // after runs on a bad count.
        if ((Array.getLength(args) < 3) || (Array.getLength(args) > 4)) {
            printUsage();
            System.exit(1);
        }

        boolean verb = false;
        // The fourth argument, when present, must be "-v" in any letter case; any other value
        // prints usage and exits with status 1.
        if (Array.getLength(args) == 4) {
            if (args[3].equalsIgnoreCase("-v")) {
                verb = true;
            } else {
                printUsage();
                System.exit(1);
            }
        }
        ort = new ORTranslator(args[0], args[1], args[2], verb);

        // Any translation failure propagates out of main as an ORTranslatorException.
        ort.translateFiles();
    }


    /**
     * Helper method to print out the usage of the ORTranslator to
     * the commandline
     */
    static void printUsage() {
        // The trailing newline plus println leaves a blank line after the usage text.
        System.out.println("Usage: ORTranslator [input xsl stylesheet] " +
            "[input xml directory] [output xml directory] " +
            "[optional: -v]\n");
    }


    /**
     * Public constructor, specifying the XSL Stylesheet to use as the
     * translation layer.
     *
     * @param xsl The String name of the XSL Stylesheet to use as the
     * translation layer (i.e., argument to JAXP transformer)
     *
     * @param inputDir The input directory of OR mapping xml files
     *
     * @param outputDir The output directory for placing all the transformed
     * files
     *
     * @param verb true = verbose mode, false = noverbose mode
     */
    public ORTranslator(String xsl, String inputDir,
                        String outputDir, boolean verb) {
        this.xslStylesheet = xsl;
        this.inputDir = inputDir;
        this.outputDir = outputDir;
        this.verbose = verb;
    }

    /**
     * The <code>translateFiles()</code> transforms every OR mapping file
     * of the input directory into the output directory.
     *
     * @exception ORTranslatorException is thrown if an error occurs during
     * the translation.
     */
    public void translateFiles() throws ORTranslatorException {
        // Reset at the top of every iteration so a value from an earlier file is never reused.
        StreamSource xslSource = null;
        StreamResult transformedXML = null;
        InputStream isXML = null;

        File dir = new File(inputDir);

        File files[] = null;
        try {
            // Only files accepted by the Genevieve filter are processed; listFiles returns null
            // when inputDir is not a readable directory, which falls into the "no files" branch
            // below.
            files = dir.listFiles(new Genevieve.ORFileFilter());
            if (files != null && files.length != 0) {
                for (int i=0; i<files.length; i++) {
                    xslSource = null;  // init
                    transformedXML = null;
                    isXML = null;
                    String xmlFile = files[i].getAbsolutePath();
                    // Strips the last ".or.xml" from the name, e.g. "disk.or.xml" gives prefix
                    // "disk" and output "disk.tor.xml". A name without that suffix makes
                    // lastIndexOf return -1 and substring throw StringIndexOutOfBoundsException,
                    // which none of the catch clauses handle.
                    String prefPart =
                        files[i].getName().substring(0,
                        files[i].getName().lastIndexOf(".or.xml"));
                    String tableFileName = prefPart.concat(".tor.xml");
                    // The output file is written into outputDir under the same prefix, overwriting
                    // any existing file of that name.
                    transformedXML = new StreamResult(new File(outputDir,
                        tableFileName));
                    // A new factory and a new compiled stylesheet are created for each input file,
                    // so the XSL is re-read on every iteration.
                    TransformerFactory tfFactory =
                        TransformerFactory.newInstance();
                    Transformer t =
                        tfFactory.newTransformer(new StreamSource(xslStylesheet));
                    // The input stream is kept in isXML and closed once the transform ends.
                    SAXSource ss = new
                        SAXSource(new InputSource(
                            (isXML = new FileInputStream(xmlFile))));
                    // A failure on one file aborts the loop, so later files are not translated.
                    try {
                        t.transform(ss, transformedXML);
                    } finally {
                        try {
                            isXML.close();
                        } catch (IOException ioe) {
                            // ignore failure to close the input file
                        }
                    }
                    if (verbose)
                    System.out.println("Completed. See output file " +
                        outputDir + "/" + tableFileName);
                }
            }
            else {
                // Printed even in non-verbose mode, both for an empty directory and for an
                // unreadable one.
                System.out.println("No O-R Mapping files found to process in " +
                    inputDir);
            }
        } catch (TransformerConfigurationException tce) {
            throw new ORTranslatorException(tce);
        } catch (TransformerException te) {
            throw new ORTranslatorException(te);
        } catch (FileNotFoundException fnfe) {
            throw new ORTranslatorException(fnfe);
        }

    }

}
