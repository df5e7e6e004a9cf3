/*
 * Converts license-key XML to and from an in-memory form: an array, controller and enabler ID plus
 * a list of SingleLicense records, each holding version, capability and digest text. parseLicense
 * clears the current state, builds a DOM document from the string, reads the three IDs from the
 * license_keys element and then rebuilds the license list from the license_key children of the
 * root. generateXML runs the reverse path, writing the fields out as text through the TagCodes
 * fragments. Parsing and writing share the ID fields and the licenses list, so values set through
 * the setters or addLicense are what generateXML emits.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class LicenseParser {

    /**
     * Last successfully parsed DOM; reset does not clear it, and a failed parse leaves the
     * previous document in place because the assignment never runs.
     */
    protected Document licenseXmlDoc = null;
    /**
     * List of SingleLicense objects; null until parseLicense or addLicense creates it, and null
     * again after reset.
     */
    private List licenses = null;
    private String arrayID = null;
    private String controllerID = null;
    private String enablerID = null;

    /**
     * Output buffer for generateXML; writeStartXML replaces it on each run, so repeated calls do
     * not pile up text.
     */
    private StringBuffer xmlStringBuffer = null;


    public LicenseParser() {
    }


    public List getLicenses() {
        return licenses;
    }

    public String getArrayID() {
        return arrayID;
    }

    public String getControllerID() {
        return controllerID;
    }

    public String getEnablerID() {
        return enablerID;
    }

    public void setArrayID(String val) {
        arrayID = val;
    }

    public void setControllerID(String val) {
        controllerID = val;
    }

    public void setEnablerID(String val) {
        enablerID = val;
    }

    public void setLicenses(List arrays) {
        licenses = arrays;
    }

    public void addLicense(SingleLicense sl)
    {
        // Creates the list on first use so licenses can be built up by hand before generateXML,
        // with no prior parse.
        if (null == licenses) {
            licenses = new ArrayList();
        }

        licenses.add(sl);

    }

    public void parseLicense (String xml)
        throws ConfigMgmtException

    {
       String METHOD_NAME = "parseLicense";

	// Clearing first means a failure in the DOM parse step leaves the IDs and the license list
	// null rather than holding values from an earlier parse.
	reset();

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Keep external entities and DTDs out of the license document
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            // The whole string is parsed in memory; any parser or setup error is caught below,
            // sent to the trace log and reported only as the generic corrupt-license error.
            licenseXmlDoc = db.parse(new InputSource ( new StringReader (xml)));

        } catch (Exception e){
            Trace.error (this, METHOD_NAME, e);

            throw new BadParameterException ("", "license.xml.corrupt");
        }

        // Both steps read licenseXmlDoc, so they must follow the parse; if the attribute step
        // throws, parseAllLicenses never runs and the license list stays null.
        parseLicenseAttributes();

        parseAllLicenses();
    }


    /**
     * For one license with version 1, capability c and digest d, the result is the XML
     * declaration, an opening license_keys tag carrying the three ID attributes, a license_key
     * block holding <version>1</version>, <name>c</name> and <digest>d</digest>, and the closing
     * license_keys tag.
     */
    public String generateXML()

    {
        // Order matters: writeStartXML creates xmlStringBuffer and the other two writers only
        // append to it, so calling them first on a new instance would hit a null buffer.
        writeStartXML();
        writeAddAllKeys();
        writeFinishXML();
        return xmlStringBuffer.toString();
    }



    protected void writeStartXML()

    {
        // Each piece starts with a space, giving for example ' array_id="A1" controller_id="C1"
        // enabler_id="E1"' to sit inside the opening tag.
        StringBuffer attributes = new StringBuffer();
        attributes.append(getFormattedAttribute(
                licenseXML.ARRAY_ATTRIBUTE, arrayID)).append(
             getFormattedAttribute(
                 licenseXML.CONTROLLER_ATTRIBUTE, controllerID)).append(
             getFormattedAttribute(
                 licenseXML.ENABLER_ATTRIBUTE, enablerID));

        xmlStringBuffer = new StringBuffer (TagCodes.XML_DATA);

        // START_KEYS leaves the tag open so the attributes can go in before the closing '>'.
        xmlStringBuffer.append(TagCodes.START_KEYS)
            .append(attributes)
            .append(">\n");

    }



    /**
     * The value is appended as is, so a null ID becomes the text null, e.g. ' enabler_id="null"'.
     */
    String getFormattedAttribute(String name, String value) {

        StringBuffer sb = new StringBuffer();

        sb.append(" ").append(name)
          .append("=\"").append(value).append("\"");

        return sb.toString();
    }


    protected void writeAddAllKeys()

    {
        Iterator iter = null;
        SingleLicense sl = null;

        // With no licenses list the output is just an empty license_keys element.
        if (null != licenses) {

            iter = licenses.iterator();

            while (iter.hasNext()) {
                sl = (SingleLicense) iter.next();

                // The capability goes inside the element licenseXML.CAPABILITY names, which is
                // name, matching what getSingleLicense reads back.
                xmlStringBuffer.append(TagCodes.START_KEY)
                    .append(TagCodes.START_VERSION).append(sl.version)
                        .append(TagCodes.END_VERSION)
                    .append(TagCodes.START_CAPABILITY).append(sl.capability)
                        .append(TagCodes.END_CAPABILITY)
                    .append(TagCodes.START_DIGEST).append(sl.digest)
                        .append(TagCodes.END_DIGEST)
                    .append(TagCodes.END_KEY);
            }

        }
    }



    protected void writeFinishXML()

    {
        xmlStringBuffer.append(TagCodes.END_KEYS);
    }










    protected void parseLicenseAttributes()
        throws ConfigMgmtException

    {
        String METHOD_NAME = "parseLicenseAttributes";

        try {
            // If the lookup yields no element, the null dereference below falls into the catch and
            // is reported as a corrupt license.
            Element keys = XMLUtils.findElement(
                    licenseXmlDoc.getDocumentElement(),
                                licenseXML.LICENSE_KEYS);

            // DOM getAttribute returns an empty string for a missing attribute, so absent IDs
            // become empty rather than null.
            arrayID = keys.getAttribute(licenseXML.ARRAY_ATTRIBUTE);
            controllerID = keys.getAttribute(licenseXML.CONTROLLER_ATTRIBUTE);
            enablerID = keys.getAttribute(licenseXML.ENABLER_ATTRIBUTE);

        } catch (Exception e) {
            Trace.error (this, METHOD_NAME, e);

            reset();

            throw new BadParameterException ("", "license.xml.corrupt");
        }
    }



    protected void parseAllLicenses()
        throws ConfigMgmtException

    {
        String METHOD_NAME = "parseAllLicenses";

        // A fresh list each time, so a document with no license_key children gives an empty list,
        // not null.
        licenses = new ArrayList();

        List licensekeys = null;
        Iterator iter = null;

        try {

            // Only children of the root element named license_key are taken, one SingleLicense per
            // match.
            licensekeys = XMLUtils.listNamedChildElements(
                licenseXmlDoc.getDocumentElement(), licenseXML.LICENSE_KEY);

            if (null != licensekeys) {

                iter = licensekeys.iterator();

                while (iter.hasNext()) {
                    licenses.add(getSingleLicense((Element) iter.next()));
                }
            }

        } catch (ConfigMgmtException cme) {
            // A ConfigMgmtException from getSingleLicense passes through unchanged, with no reset
            // here, so the IDs and any licenses already added stay set; other exceptions are
            // traced, cleared and turned into the corrupt-license error.
            throw cme;
        } catch (Exception e) {
            Trace.error (this, METHOD_NAME, e);

            reset();

            throw new BadParameterException("", "license.xml.corrupt");
        }
    }




    /**
     * All three child elements are required and are checked in the order version, name, digest;
     * the first missing one is traced and ends the parse, so no partial SingleLicense is returned.
     */
    protected SingleLicense getSingleLicense(Element licenseElement)
        throws Exception

    {
        String METHOD_NAME = "getSingleLicense";


        SingleLicense sl = new SingleLicense();
        Element element = null;

        element = XMLUtils.findElement(licenseElement, licenseXML.VERSION);
        if (null != element) {
            sl.version = XMLUtils.getElementValue(element);
        } else {
            Trace.error (this, METHOD_NAME, "Failed getting version");

            throw new BadParameterException ("", "license.xml.corrupt");
        }

        element = XMLUtils.findElement(licenseElement, licenseXML.CAPABILITY);
        if (null != element) {
            sl.capability = XMLUtils.getElementValue(element);
        } else {
            Trace.error (this, METHOD_NAME, "Failed getting capability");

            throw new BadParameterException ("", "license.xml.corrupt");
        }

        element = XMLUtils.findElement(licenseElement, licenseXML.DIGEST);
        if (null != element) {
            sl.digest = XMLUtils.getElementValue(element);
        } else {
            Trace.error (this, METHOD_NAME, "Failed getting digest");

            throw new BadParameterException ("", "license.xml.corrupt");
        }

        return sl;
    }






    /**
     * Clears only the parsed values; licenseXmlDoc and xmlStringBuffer keep what they last held.
     */
    private void reset()
    {
        licenses = null;
        arrayID = null;
        controllerID = null;
        enablerID = null;

    }







    /**
     * Command-line check: reads the file named by the first argument, prints its text, parses it,
     * then prints the IDs and each license with its zero-based index.
     */
    public static void main(String[] args) {

        if (args.length < 1) {
            System.out.println("Usage: LicenseParser <license xml file>");
            System.exit(1);
        }

        try {
            File xmlFile = new File(args[0]);
            FileInputStream FIS = new FileInputStream (xmlFile);

            StringBuffer contents = null;
            contents = new StringBuffer();

            boolean done = false;
            byte[] buf = null;
            int bytesRead = 0;

            // Reads the file in 1024-byte chunks until read returns -1 at end of stream.
            while (!done) {
                buf = new byte[1024];
                bytesRead = FIS.read(buf);
                if (bytesRead == -1) {
                    done = true;
                    break;
                }

                contents.append(new String(buf));
            }

            String xml = contents.toString();
            // Surrounding whitespace is trimmed before parsing.
            xml = xml.trim();

            System.out.println(xml);

            LicenseParser lp = new LicenseParser();

            lp.parseLicense(xml);

            System.out.println("ARRAY ID      : " + lp.getArrayID());
            System.out.println("CONTROLLER ID : " + lp.getControllerID());
            System.out.println("ENABLER ID    : " + lp.getEnablerID());

            List licenses = lp.getLicenses();
            SingleLicense sl = null;

            // licenses cannot be null here, because a parseLicense call that returns normally has
            // run parseAllLicenses to its end, and that step assigns a new list.
            for (int i = 0; i < licenses.size(); i++) {
                sl = (SingleLicense) licenses.get(i);

                System.out.println("");
                System.out.println("  LICENSE      : " + i);
                 System.out.println("    VERSION    : " + sl.version);
                System.out.println("    CAPABILITY : " + sl.capability);
                System.out.println("    DIGEST     : " + sl.digest);
            }


        } catch (Exception e) {
            // Any I/O or parse failure is printed with its stack trace, and main then returns
            // without calling System.exit.
            System.out.println("Exception : " + e);
            e.printStackTrace();
        }

    }





    /**
     * Holder for one license_key entry; getSingleLicense fills the public fields directly, and
     * writeAddAllKeys and main read them directly.
     */
    public static class SingleLicense {
        public String version = null;
        public String capability = null;
        public String digest = null;

    }



    /**
     * Element and attribute names used by the parser and, through TagCodes, by the writer, so both
     * sides use the same names.
     */
    public interface licenseXML {
        public static final String LICENSE_KEYS = "license_keys";
        public static final String LICENSE_KEY = "license_key";
        public static final String CAPABILITY = "name";
        public static final String VERSION = "version";
        public static final String DIGEST = "digest";

        public static final String ARRAY_ATTRIBUTE = "array_id";
        public static final String CONTROLLER_ATTRIBUTE = "controller_id";
        public static final String ENABLER_ATTRIBUTE = "enabler_id";
    }




    /**
     * Text fragments for generateXML; the tabs indent each license_key by one tab and its child
     * elements by two.
     */
    public interface TagCodes {
        public static final String XML_DATA = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
        public static final String START_KEYS = "<" + licenseXML.LICENSE_KEYS;
        public static final String END_KEYS = "</" + licenseXML.LICENSE_KEYS + ">\n";
        public static final String START_KEY = "\t<" + licenseXML.LICENSE_KEY + ">\n";
        public static final String END_KEY = "\t</" + licenseXML.LICENSE_KEY + ">\n";
        public static final String START_VERSION = "\t\t<" + licenseXML.VERSION + ">";
        public static final String END_VERSION = "</" + licenseXML.VERSION + ">\n";
        public static final String START_CAPABILITY = "\t\t<" + licenseXML.CAPABILITY + ">";
        public static final String END_CAPABILITY = "</" + licenseXML.CAPABILITY + ">\n";
        public static final String START_DIGEST = "\t\t<" + licenseXML.DIGEST + ">";
        public static final String END_DIGEST = "</" + licenseXML.DIGEST + ">\n";
    }
}
