package com.sun.netstorage.mgmt.service.indicationhandler;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.jaxb.JaxbContextMgr;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.CIM;
import com.sun.netstorage.mgmt.util.jaxb.cimv21.MESSAGEType;
import com.sun.netstorage.mgmt.util.logging.ServiceLogUtil;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.logging.Level;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;

/**
 * BaseIndicationHandler is an abstract class which handles incoming
 * CIM-XML encoded indications. It is therefore necessary to define a
 * <b>handleIndication()</b> method that is tailored to the service that
 * will extend this class. Therefore, each mangagement sevice which
 * singals capable of generating indications MUST subclass to this class.
 *
 */
public abstract class BaseIndicationHandler extends HttpServlet {
    /**
     * Return type - general failure
     */
    private static final int IH_FAILED = 1;

    /**
     * logging info
     */
    private static String strLogTraceName =
        BaseIndicationHandler.class.getName();

    // XXX - what is the best size?
    private final int READ_BUFFER_SIZE = 5192;

    // property name and context attribute for keeping received indications
    private final String KEEP_INDICATIONS_ATTR = "keepIndications";

    /**
     * Reads the keep-indications property and stores it in the
     * servlet context of the indication handling servlet.<br>
     *
     * @param config - Passed in by servlet engine to affort access to
     *                 ServletContext
     * @exception ServletException - Thrown for any Servlet issues
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        // used to set context info for indication handler
        ServletContext context = config.getServletContext();

        // look for property
        String value = ESMProperties.returnPropertyValue(KEEP_INDICATIONS_ATTR);

        // if we found it, save it
        if (value != null)
        {
            context.setAttribute(KEEP_INDICATIONS_ATTR,
                                 Boolean.valueOf(value));
        }
        else
        {
            // default is not to save
            context.setAttribute(KEEP_INDICATIONS_ATTR, Boolean.FALSE);
        }
    }

    /**
     * Because this class is abstract, it must be assumed that
     * each service's indication implementation will differ.
     * As such, the handleIndication method _must_ be tailored
     * uniquely since it is likely that some indications
     * may require more post processing. A CIM parser is given
     * in case any indication requires parsing.
     *
     * @param cim - An instance of a CIM object
     * @param indication - the indication as an xml string
     * @param messageID - message ID of the indication
     * @exception IndicationHandlerException - thrown for errors
     * processing the indication
     */
    public abstract void handleIndication(CIM cim, String indication, String messageID)
        throws IndicationHandlerException;

    /**
     * Reads and unmarshals an indication from the request.<br>
     *
     * After the indication is unmarshalled, it is passed to the
     * management service's <b>handleIndication()</b> method.<br>
     *
     * The return HttpResponse is a <i>very</i> simple wrapping
     * of the indication's MessageId so that the trap can be
     * tracked through logging.
     *
     * @param request Parameter is the HttpServletRequest object
     * @param response Parameter is the HttpServletResponse object
     * @exception IOException from the HttpServletRequest
     * @exception ServletException for cci issues
     */
    protected final void doPost(HttpServletRequest request,
                                HttpServletResponse response)
        throws ServletException, IOException
    {
        // utility for tracing
        ESMTracer tracer = new ESMTracer(strLogTraceName);
        InputStream requestInputStream = null;
        PrintWriter printWriterResponse = null;

        // this gets overwritten unless error parsing
        String messageID = "NO MESSAGEID";

        // Trace Init. Condition for message
        tracer.entering(this);

        try {
            // Setup Response correctly for characterset
            response.setContentType("text/xml");

            // get a printwriter
            printWriterResponse = response.getWriter();

            // check to see if it's a M-POST, if so, return an error
            if ("M-POST".equals(request.getMethod())) {
                if (tracer.isInfo()) {
                    tracer.infoESM(getClass(), " M-POST received");
                }

                sendFailure(printWriterResponse, 500, messageID,
                            "Not Implemented");

                // end processing for this connection
                return;
            }

            // Get the inputstream to the HTTP Request
            if (tracer.isFine()) {
                tracer.fineESM(
                    getClass(),
                    " Preparing to read inputStream from HttpServletRequest");
            }

            // should we save the HTTP Request? (false by default)
            Boolean keepIndications =
                (Boolean) getServletConfig().getServletContext()
                                            .getAttribute(KEEP_INDICATIONS_ATTR);

            // empty boolean if none
            boolean keep = false;

            if (keepIndications !=  null)
            {
                keep = keepIndications.booleanValue();
            }

            // Get the inputstream to the HTTP Request
            requestInputStream = request.getInputStream();

            byte[] buffer = new byte[READ_BUFFER_SIZE];

            // put the input stream into a byte array output stream
            ByteArrayOutputStream bytea = new ByteArrayOutputStream();

            // our save input stream
            FileOutputStream fos = null;

            if (keep)
            {
                // create a temp file
                // /tmp/indications/indication<number>.xml
                // prefix allowed to be too small, so we use 'indication'
                // string here
                // XXX this needs to be not hard coded
                File tmpFile = File.createTempFile("indication",
                                                   ".xml",
                                                   new File("/tmp/indications"));

                // now get an output stream for this new file
                fos = new FileOutputStream(tmpFile);
            }

            int bytesRead = 0;

            // read and write for each loop
            while ((bytesRead = requestInputStream.read(buffer,
                                                        0,
                                                        READ_BUFFER_SIZE))
                       != -1)
            {
                bytea.write(buffer, 0, bytesRead);

                // if we should save it, do it
                if (keep)
                {
                    fos.write(buffer, 0, bytesRead);
                }
            }

            if (keep)
            {
                fos.close();
            }

            // get xml representation as a string
            String indication = bytea.toString();

            // check for only null or empty string value
            if ((0 == indication.length()) || (null == indication))
            {
                throw new IndicationFailedException("CIM Indication is empty");
            } else if (tracer.isFinest()) {
                tracer.finestESM(this,
                                 "XML data before decoding=" + indication);
            }

            // Set the buffer size for the response
            response.setBufferSize(2048);

            // use a print writter to build response
            printWriterResponse = response.getWriter();

            // this will be the corresponding cci response MessageID
            String messageIDCompare = "";

            if (tracer.isFine()) {
                tracer.fineESM(getClass(), "Unmarshalling the data");
            }

            // parse without resolving external entities or loading external DTDs
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            parserFactory.setFeature(
                "http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature(
                "http://xml.org/sax/features/external-parameter-entities", false);
            parserFactory.setFeature(
                "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXSource source = new SAXSource(
                parserFactory.newSAXParser().getXMLReader(),
                new InputSource(new StringReader(indication)));

            // use service configured JaxbContextMgr
            CIM cim = (CIM) JaxbContextMgr.getInstance().getCimVersion21Context()
                                          .createUnmarshaller().unmarshal(source);

            if (tracer.isFine()) {
                tracer.fineESM(getClass(), "Succes. Unmarshalling the data");
            }

            // pull of the MessageID for CCI response
            MESSAGEType message = cim.getMESSAGE();

            if (null != message) {
                // grab req's MessageID from incoming indication cim
                messageIDCompare = message.getID();
            }

            // construct message response header
            sendSuccess(printWriterResponse, messageIDCompare);

            // clean-up resource
            printWriterResponse = null;

            // trace the message id
            if (tracer.isFine()) {
                tracer.fineESM(getClass(),
                               "Found Message Id :" + messageIDCompare);
            }

            handleIndication(cim, indication, messageIDCompare);
        } // end try
        catch (IndicationHandlerException e)
        {
            // Set the Error code here
            int Code_Revert = e.getCode();

            // establish error message for harness ui and logging
            String errorExceptPost = "\n" + getClass().getName()
                                     + "::doPost_indicationHandler"
                                     + "@handleIndication";

            String errorExceptInput = errorExceptPost + "\n Error Code: "
                                      + Code_Revert;

            // Place error in harness ui
            ServiceLogUtil.lognTrace(Level.SEVERE, null, getClass().getName(),
                                     "doPost",
                                     "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                                     "F_INDICATION_PROCESS_FAILED.ARG",
                                     " ",
                                     new Object[] { errorExceptInput });

            // Sends error message to logger file
            ServiceLogUtil.lognTrace(Level.SEVERE, e);

            // Trace exceptions
            if (tracer.isSevere()) {
                tracer.severeESM(getClass(),
                                 "error processing indication", e);
            }
        }
        catch (Throwable w)
        {
            // Error location in code base for troubleshooting
            String errorExcept = getClass().getName() + "::doPost_throwable"
                                 + "@main_block" + "\nCause: " + w.getMessage();

            // logging errors to ESM log
            ServiceLogUtil.lognTrace(Level.SEVERE, null, getClass().getName(),
                                     "doPost",
                                     "com.sun.netstorage.mgmt.service.result.resources.resultStatus",
                                     "F_INDICATION_PROCESS_FAILED.ARG",
                                     " ",
                                     new Object[] { errorExcept });

            // Trace exceptions
            if (tracer.isSevere()) {
                tracer.severeESM(getClass(),
                                 "throwable caught processing indication", w);
            }
        }
    }

    /**
     * sendSuccess writes a successful xml export response
     * for the given message id and closes the writer.<br>
     *
     * This method should be called carefully if buffering is off.<br>
     *
     * @param pw the writer to which the xml response is written
     * @param messageID the message id of the indication
     */
    public void sendSuccess(PrintWriter pw, String messageID) {
        if (pw == null) {
            return; // Sorry, no writer available!
        }

        // start building response
        pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        pw.println("<CIM DTDVERSION=\"2.0\" CIMVERSION=\"2.0\">");

        pw.println("<MESSAGE ID=\"" + messageID + "\" PROTOCOLVERSION=\"1.0\">");
        pw.println("    <SIMPLEEXPRSP>");
        pw.println("      <EXPMETHODRESPONSE NAME=\"ExportIndication\"/>");
        pw.println("    </SIMPLEEXPRSP>");
        pw.println("  </MESSAGE>");
        pw.println("</CIM>");
        pw.close();
    }

    /**
     * sendFailure writes an xml export response with the given
     * error code, message id and description, and closes the writer.
     *
     * @param printwriter the writer to which the response is written
     * @param errorCode the error code
     * @param messageId for the cci message
     * @param description string can be added to the errors
     */
    public void sendFailure(PrintWriter printwriter, int errorCode,
                            String messageId, String description) {
        printwriter.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        printwriter.println("<CIM DTDVERSION=\"2.0\" CIMVERSION=\"2.0\">");

        printwriter.println("<MESSAGE ID=\"" + messageId
                            + "\" PROTOCOLVERSION=\"1.0\">");
        printwriter.println("    <SIMPLEEXPRSP>");
        printwriter.println("      <EXPMETHODRESPONSE NAME=\"ExportIndication\" >");
        printwriter.println(
            "        <ERROR CODE=\"" + errorCode
                    + "\" DESCRIPTION=\"" + description + "\"/>");
        printwriter.println("      </EXPMETHODRESPONSE>");
        printwriter.println("    </SIMPLEEXPRSP>");
        printwriter.println("  </MESSAGE>");
        printwriter.println("</CIM>");
        printwriter.close();
    }

    /**
     * Returns information about the servlet.
     */
    public abstract String getServletInfo();
}
