/*
 * Parses an XML report with SAX and turns its elements into CIM beans, which are passed to a
 * BeanHandler callback. parseReport builds a non-validating parser and feeds it either the report
 * string or a one-shot stream. A fresh ReportHandler turns start and end element events into
 * handleBean and endBean calls, bracketed by start and end. An association element is gathered
 * across its child elements: each child names a role whose object path is built from its
 * attributes or resolved from an earlier REF, then set on the association bean by reflection. The
 * outcome (return code, exception text and reason) is kept in fields of the parser;
 * MultiBeanHandler fans events out to several handlers, PrintBeanHandler prints beans, and main
 * drives parsing from the command line.
 */
package com.sun.jade.device.util;

import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

public class ReportParser {
    /**
     * Set from the ReturnCode attribute of the report element, or to FAILURE when parsing throws.
     */
    private String returnCode;

    /**
     * Taken from the Reason attribute of an exception element, or set to the mapped MFStatus.ERROR
     * value after a parse failure.
     */
    private String exceptionReason;

    /**
     * Text of the exception element, appended across characters callbacks; a parse failure
     * replaces it with the thrown exception's string.
     */
    private String exception;

    /**
     * XML text that is parsed whenever no stream is set.
     */
    private String report;

    /**
     * Takes precedence over report and is read by a single parseReport call, after which it is
     * reset to null.
     */
    private InputStream reportStream;

    public static final String sccs_id = "@(#)ReportParser.java\t1.18 08/28/03 SMI";

    public String getReport() {
        return report;
    }

    public void setReport(String r) {
        report = r;
    }

    public void setReportStream(InputStream is) {
        reportStream = is;
        // Clearing the string leaves the stream as the only source for the next parse.
        report = null;
    }

    public void writeBeans() {
        // Uses PrintBeanHandler's default BEAN_XML format, printing each bean to standard output.
        parseReport(new PrintBeanHandler());
    }

    public void writeBeans(int format) {
        // The format is one of the PrintBeanHandler constants.
        parseReport(new PrintBeanHandler(format));
    }

    public void parseReport(BeanHandler h[]) {
        // Each event reaches every handler in array order, and an exception in one handler is
        // logged without stopping the rest.
        parseReport(new MultiBeanHandler(h));
    }

    public void parseReport(BeanHandler h) {
        // Any failure while building the parser or parsing is caught below and recorded in
        // returnCode, exception and exceptionReason instead of being thrown to the caller.
        try {

            SAXParser sp;
            XMLReader xr;
            // create a parser factory
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // use the parser factory to create a SAX parser
            factory.setValidating(false);
            // keep external entities and DTDs out of the parsed report
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (Exception ignored) {
                // the parser does not support one of these features
            }
            sp = factory.newSAXParser();
            // create and register the event handlers
            xr = sp.getXMLReader();
            // A new ReportHandler is made for each call, so association state and the REF map
            // never carry over from one parse to the next.
            xr.setContentHandler(new ReportHandler(h));
            // Parser problems are logged with their line and column.
            xr.setErrorHandler(new DRErrorHandler());
            // parse the document
            if (reportStream == null) {
                xr.parse(new InputSource(new StringReader(report)));
            } else {
                xr.parse(new InputSource(reportStream));
                // A stream can be read only once, so it is dropped after use and later calls fall
                // back to the report string.
                reportStream = null;
            }

        } catch (Exception t) {
            // This overwrites any exception text already read from the document.
            returnCode = "FAILURE";
            exception = t.toString();
            exceptionReason = MFStatus.ERROR.getMappedValue();
            Report.error.log(t, "Error parsing report.");
        }
    }

    // Creates Properties from an attribute list.
    private Properties getProperties(Attributes a) {
        // Keys are qualified attribute names; for example, an attribute Name="disk0" becomes the
        // property Name with value disk0.
        Properties props = new Properties();
        for (int i = 0; i < a.getLength(); ++i)
            props.setProperty(a.getQName(i), a.getValue(i));
        return props;
    }

    // Creates a bean from an element.
    private CIMBean getBean(String type, Attributes a) {
        Properties beanProps = getProperties(a);
        // The element name gets the CIM_ prefix, so an element ComputerSystem asks CIMBeanUtil for
        // CIM_ComputerSystem; startElement checks the result for null.
        return CIMBeanUtil.createBean("CIM_" + type, beanProps);

    }

    /**
     * Holds the Class for CIMObjectPath, loaded on the first setBeanCOP call and reused after
     * that.
     */
    static Class cimObjectPathClass;

    // Given a bean and a property name, invoke the
    // setter function to set the property of
    // type 'CIMObjectPath'.
    private void setBeanCOP(CIMBean bean, String propName, CIMObjectPath val) {
        // Looks up a public method named "set" plus propName that takes a CIMObjectPath, so the
        // role Antecedent calls setAntecedent(path); lookup or invoke failures are only logged,
        // which leaves that role unset on the bean.
        Class c = bean.getClass();
        try {
            Method m;
            m = c.getMethod(
                    "set" + propName,
                    (cimObjectPathClass != null) ? cimObjectPathClass
                            : (cimObjectPathClass = classForName("javax.wbem.cim.CIMObjectPath")));
            m.invoke(bean, new Object[] { val });
        } catch (NoSuchMethodException e) {
            Report.error.log(e, "Error setting " + propName);
        } catch (IllegalAccessException e) {
            Report.error.log(e, "Error setting " + propName);
        } catch (InvocationTargetException e) {
            Report.error.log(e, "Error setting " + propName);
        }
    }

    /**
     * Broadcasts each BeanHandler event to an array of handlers, catching every Throwable per
     * handler so that one failing handler cannot stop delivery to the others.
     */
    public class MultiBeanHandler implements BeanHandler {
        private BeanHandler h[];

        public MultiBeanHandler(BeanHandler[] handlers) {
            h = handlers;
        }

        public void start() {
            for (int i = 0; i < h.length; ++i) {
                try {
                    h[i].start();
                } catch (Throwable e) {
                    Report.error.log("Error parsing report.", e);
                }
            }
        }

        /**
         * Arguments are forwarded in the same positions they arrive in; only the order matters,
         * since the parameter names differ between implementations.
         */
        public void handleBean(CIMBean add, CIMBean assoc, CIMBean last) {
            for (int i = 0; i < h.length; ++i) {
                try {
                    h[i].handleBean(add, assoc, last);
                } catch (Throwable e) {
                    Report.error.log("Error parsing report.", e);
                }
            }
        }

        public void endBean(CIMBean b) {
            for (int i = 0; i < h.length; ++i) {
                try {
                    h[i].endBean(b);
                } catch (Throwable e) {
                    Report.error.log("Error parsing report.", e);
                }
            }
        }

        public void end() {
            for (int i = 0; i < h.length; ++i) {
                try {
                    h[i].end();
                } catch (Throwable e) {
                    Report.error.log("Error parsing report.", e);
                }
            }
        }

    }

    /**
     * SAX callbacks that turn elements into beans: ordinary elements are pushed onto an AssocAdder
     * and popped at their end tag, while an element whose bean is a CIMAssociationBean switches
     * into association mode, where child elements describe its roles until the matching end tag.
     */
    private class ReportHandler implements ContentHandler {

        /**
         * Cleared at every end tag, so text that follows a child's end tag inside exception is not
         * collected.
         */
        String currentElement; // The element we're currently parsing.

        /**
         * Non-null only while inside an association element; it holds that element's qName so its
         * own end tag can be told apart from role end tags.
         */
        String assocTag; // The association tag we might be
        // parsing

        String assocVar; // The property of the association
        // we're parsing.

        String assocClass;

        /**
         * REF attribute of the current role element; when it is non-null, getCOP looks the path up
         * in refMap instead of building a new bean.
         */
        String assocRef;

        CIMAssociationBean assocBean; // Our CIMBean for the association

        CIMObjectPath assocCOP; // The COP of the object we'll

        // be aggregating.
        Attributes assocAtts; // Attributes of the association
        // element.

        boolean aggregateAssoc = false; // Flag, if our association

        // exists in an aggregation or not.

        boolean handlerStarted; // have we started the report?

        public ReportHandler(BeanHandler beanHandler) {
            h = beanHandler;
        }

        public void characters(char[] ch, int start, int length)
                throws SAXException {
            // Appends rather than replaces, because a parser may split one text node across
            // several characters calls.
            if ("exception".equals(currentElement)) {
                exception = (exception == null) ? new String(ch, start, length)
                        : exception + new String(ch, start, length);
            }
            if (assocAtts != null) {
                String s = new String(ch, start, length);
            }
        }

        public void endDocument() throws SAXException {
            // Calls end only if start completed, keeping the two calls paired.
            if (handlerStarted)
                h.end();
        }

        public void endElement(String namespaceURI, String localName,
                String qName) throws SAXException {
            currentElement = null;
            if ("report".equals(localName) && "OK".equals(returnCode)) {
            }
            // There are three cases: the association's own end tag emits it and leaves association
            // mode, a role's end tag resolves that role's object path, and any other end tag pops
            // the matching bean.
            if (assocTag != null) {
                if (assocTag.equals(qName)) {
                    if (!aggregateAssoc) {
                        // A non-aggregated association is delivered once, here, after all of its
                        // roles have been set.
                        h.handleBean(null, assocBean, null);
                        h.endBean(assocBean);
                    }
                    assocTag = null;
                    assocBean = null;
                    aggregateAssoc = false;
                } else {
                    if (assocAtts != null) {
                        // The role's class name comes from the association bean's
                        // associatedClassName for this role property.
                        assocCOP = getCOP(
                                assocBean.associatedClassName(assocVar),
                                assocAtts);
                        if (assocClass != null)
                            assocCOP.setObjectName(assocClass);
                        setBeanCOP(assocBean, assocVar, assocCOP);
                        // When checkAggregation returns true, a clone of the association as filled
                        // so far is emitted at once; aggregateAssoc keeps the last role's result,
                        // so if the final role aggregated, the end tag above skips a second
                        // emission.
                        aggregateAssoc = adder.checkAggregation(assocBean,
                                assocVar);
                        if (aggregateAssoc) {
                            CIMBeanBase cb = (CIMBeanBase) ((CIMBeanBase) assocBean)
                                    .clone();
                            h.handleBean(null, cb, null);
                            h.endBean(cb);
                        }
                        // Resets role state so the next role child starts clean; assocRef is
                        // overwritten by the next role's startElement.
                        assocVar = null;
                        assocAtts = null;
                        assocClass = null;
                    }
                }
            } else {
                CIMBean b = adder.pop(qName);
                // A null from pop means there is no bean to close for this tag, so endBean is not
                // called.
                if (b != null) {
                    h.endBean(b);
                }
            }
        }

        public void endPrefixMapping(String arg0) {

        }

        public void ignorableWhitespace(char[] ch, int start, int length) {

        }

        public void processingInstruction(String target, String data) {

        }

        public void setDocumentLocator(Locator locator) {

        }

        public void skippedEntity(String name) {

        }

        public void startDocument() throws SAXException {
            // start is sent before any bean, and the flag is set only after it returns.
            h.start();
            handlerStarted = true;
        }

        public void startElement(String namespaceURI, String localName,
                String qName, Attributes atts) throws SAXException {
            currentElement = qName;
            // The report and exception elements only fill the outcome fields and produce no bean.
            if ("report".equals(qName)) {
                for (int i = 0; i < atts.getLength(); i++) {
                    if ("ReturnCode".equals(atts.getQName(i))) {
                        returnCode = atts.getValue(i);
                    }
                }
                return;
            }
            if ("exception".equals(qName)) {
                exception = null;
                for (int i = 0; i < atts.getLength(); i++) {
                    if ("Reason".equals(atts.getQName(i))) {
                        exceptionReason = atts.getValue(i);
                    }
                }
                return;
            }
            // Wrapper elements produce no bean and are not pushed.
            if ("model".equals(qName) || "SystemView".equals(qName)
                    || "Associations".equals(qName))
                return;
            // Inside an association every child element is a role; its Attributes are copied
            // because SAX may reuse the object after this callback, and the role is processed at
            // its end tag.
            if (assocTag != null) {
                assocRef = atts.getValue(REF);
                assocAtts = new AttributesImpl(atts);
                assocVar = qName;
                return;
            }

            try {
                // The bean on top of the adder, which belongs to the enclosing element, is
                // captured before the new bean is pushed.
                CIMBean a = adder.getLast();
                CIMBean assocBean = null;
                CIMBean b = getBean(qName, atts);
                String ref = atts.getValue(REF);

                if (b != null) {
                    if (ref != null) {
                        // Records the new bean's path under its REF so that later role elements
                        // with the same REF resolve to it; a repeated REF replaces the earlier
                        // entry.
                        refMap.put(ref, b.getCIMObjectPath());
                    }
                    // Association beans are neither pushed nor delivered here; they are held until
                    // their roles have been read.
                    if (b instanceof CIMAssociationBean) {
                        assocTag = qName;
                        this.assocBean = (CIMAssociationBean) b;
                        return;
                    }
                    // Whatever push returns is passed as the third handleBean argument; this local
                    // shadows the field of the same name.
                    assocBean = adder.push(qName, b);
                }
                // Still called when b is null, which passes null for both the new bean and the
                // third argument.
                h.handleBean((CIMBeanBase) a, (CIMBeanBase) b,
                        (CIMBeanBase) assocBean);
            } catch (Exception ex) {
                // A failure on one element is logged and parsing continues with the next element.
                Report.error.log(ex, "Unable to load bean " + qName);
            }

        }

        AssocAdder adder = new AssocAdder();

        BeanHandler h;

        /**
         * Maps REF attribute values to the object paths of beans already created during this
         * parse, so a referenced element must come before the role that refers to it.
         */
        HashMap refMap = new HashMap();

        private static final String REF = "REF";

        public void startPrefixMapping(String prefix, String uri) {
        }

        /**
         * With a REF, the path comes from refMap, giving null if that REF was not seen earlier;
         * otherwise the role's attributes build a new bean of class model, which is delivered to
         * the handler as a bean of its own before its path is returned.
         */
        private CIMObjectPath getCOP(String model, Attributes cop) {
            CIMObjectPath copOut = null;
            CIMBean ab;
            if (assocRef != null) {
                // resolve reference
                copOut = (CIMObjectPath) refMap.get(assocRef);
            } else {
                String dt = model;
                Properties props = new Properties();
                for (int i = 0; i < cop.getLength(); ++i)
                    props.setProperty(cop.getQName(i), cop.getValue(i));
                ab = CIMBeanUtil.createBean(dt, props);
                h.handleBean(null, ab, null);
                h.endBean(ab);
                copOut = ab.getCIMObjectPath();
            }
            return copOut;
        }

    }

    /**
     * Prints each new bean and each third-argument bean to standard output, in BEAN_XML format
     * unless another is chosen.
     */
    public static class PrintBeanHandler implements BeanHandler {
        public static final int NO_OP = 0;

        /**
         * Accepted but prints nothing, like NO_OP, because handleBean acts only on BEAN_XML and
         * MOF.
         */
        public static final int CIM_XML = 1;

        public static final int BEAN_XML = 2;

        public static final int MOF = 3;

        private int format = BEAN_XML;

        public PrintBeanHandler() {
        }

        public PrintBeanHandler(int format) {
            this.format = format;
        }

        public void setFormat(int format) {
            this.format = format;
        }

        public void start() {
        }

        /**
         * The first argument is never printed, and an error while converting or printing one bean
         * is logged without stopping the parse.
         */
        public void handleBean(CIMBean last, CIMBean add, CIMBean assoc) {
            if (format == NO_OP)
                return;
            try {
                if (format == BEAN_XML) {
                    if (add != null) {
                        System.out.println(add.toBeanXML());
                    }
                    if (assoc != null) {
                        System.out.println(assoc.toBeanXML());
                    }
                } else if (format == MOF) {
                    if (add != null) {
                        // The MOF output goes through a CIMInstance conversion of the bean.
                        CIMInstance inst = add.toCIMInstance();

                        System.out.println(inst.toMOF());
                    }
                    if (assoc != null) {
                        CIMInstance inst = assoc.toCIMInstance();

                        System.out.println(inst.toMOF());
                    }
                }
            } catch (Exception e) {
                Report.error.log(e, "Error writing bean");
            }
        }

        public void endBean(CIMBean b) {
        }

        public void end() {
        }
    }

    private static void usage() {
        System.out.println("Usage: ReportParser [options] <xml Report>");
        System.out.println("\t-v Turn on verbose output.");
        System.out.println("\t-b Print beans");
        System.out.println("\t-m Print memory usage.");
    }

    /**
     * Options come first; the first argument that does not start with "-", or a lone "-", ends
     * them, and every argument from there on is a report file.
     */
    public static void main(String[] args) {
        try {
            boolean verbose = false;
            int i = 0;
            boolean memory = false;
            boolean timing = false;
            boolean printBeans = false;
            int iterations = 1;

            // Parse options.
            for (i = 0; i < args.length; ++i) {
                String arg = args[i];
                if (!arg.startsWith("-") || arg.equals("-")) {
                    break;
                } else if (arg.equals("-v")) {
                    verbose = true;
                } else if (arg.equals("-b")) {
                    printBeans = true;
                } else if (arg.equals("-t")) {
                    timing = true;
                } else if (arg.equals("-m")) {
                    memory = true;

                } else if (arg.equals("-i")) {
                    // -i takes the next argument as the iteration count; a missing or non-numeric
                    // value throws, and the outer handler prints the stack trace.
                    iterations = Integer.parseInt(args[++i]);
                }
            }

            // At least one file must follow the options; otherwise usage is printed and the
            // program exits with status -1.
            if (i >= args.length) {
                usage();
                System.exit(-1);
            }

            for (int j = i; j < args.length; ++j) {
                StringBuffer sb = new StringBuffer();
                FileReader fr = null;
                File f = new File(args[j]);
                fr = new FileReader(f);
                try {
                    char[] buf = new char[1024];
                    int read;
                    // Reads the whole file in chunks of 1024 characters.
                    while ((read = fr.read(buf)) != -1) {
                        sb.append(new String(buf, 0, read));
                    }
                } finally {
                    fr.close();
                }

                ReportParser doc = new ReportParser();
                doc.setReport(sb.toString());

                if (printBeans)
                    doc.writeBeans();
                if (memory) {
                    doc.writeBeans(PrintBeanHandler.MOF);
                }
                if (timing) {
                    PrintBeanHandler handler = new PrintBeanHandler();
                    handler.setFormat(PrintBeanHandler.NO_OP);
                    long total = 0;
                    int iters = iterations;
                    // An untimed parse runs first, and only the iters parses that follow are
                    // measured.
                    doc.parseReport(handler);
                    // Runs test iters times and accumulates the times.
                    for (int x = 0; x < iters; ++x) {
                        Date td = new Date();
                        doc.parseReport(handler);
                        Date d = new Date();
                        total += d.getTime() - td.getTime();
                    }
                    // Now, we print the time in seconds.
                    int secs = (int) (total) / iters / 1000;
                    int msecs = (int) (total) / iters % 1000;
                    // For example, a total of 2500 ms over 2 iterations gives secs 1 and msecs
                    // 250, printed as 1.250; msecs 5 is padded to print as 0.005.
                    System.out.println("Parsing took " + secs + "."
                            + ((msecs < 10) ? "00" : (msecs < 100) ? "0" : "")
                            + msecs + " seconds.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, which the catch clauses in
     * setBeanCOP do not catch.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private static class DRErrorHandler implements ErrorHandler {
        public void error(SAXParseException exception) {
            Report.error.log(exception, "Parse Error" + locate(exception));
        }

        public void warning(SAXParseException exception) {
            Report.warning.log(exception, "Parse warning " + locate(exception));
        }

        public void fatalError(SAXParseException exception) {
            Report.error.log(exception, "Parse fatal Error "
                    + locate(exception));
        }

        private String locate(SAXParseException e) {
            return "(Line " + e.getLineNumber() + " Char "
                    + e.getColumnNumber() + ")";
        }

    }
}
