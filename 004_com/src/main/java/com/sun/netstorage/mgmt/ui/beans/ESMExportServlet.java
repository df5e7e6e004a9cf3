/*
 * Streams table or chart data to the browser as a downloadable CSV or XML file. doGet first opens
 * an XSL template chosen by selectedFormat. It then builds the source XML according to actionName:
 * table data through getTableXML, historical chart data read directly from a DataHelper session,
 * and current chart data through getChartXML. Finally it passes the source and template readers to
 * an ESMTransformer that writes to the response output stream. getTableXML and getChartXML share
 * one routine: fetch the session's page data, translate every String cell in place for the request
 * locale, then serialize the rows to XML.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.ui.datahelper.ChartID;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelper;
import com.sun.netstorage.mgmt.ui.datahelper.DataHelperSession;
import com.sun.netstorage.mgmt.ui.datahelper.InvalidUIDException;
import com.sun.netstorage.mgmt.ui.datahelper.UID;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;
import com.sun.netstorage.mgmt.util.transforming.ESMTransformerException;
import com.sun.netstorage.mgmt.util.transforming.ESMTransformerFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ESMExportServlet extends HttpServlet {

    /**
     * Resolved through ServletContext.getResource, so the path is relative to the web application
     * root rather than the file system.
     */
    private static final String CSVTEMPLATE_URL = "/xml/Export_To_CSV.xsl";

    private static final String XMLTEMPLATE_URL = "/xml/Export_To_XML.xsl";

    private boolean XMLSelected;

    /**
     * Static, yet assigned in the constructor, so each instance created replaces the shared tracer
     * with one named after its runtime class.
     */
    private static ESMTracer tracer = null;

    public ESMExportServlet() {
        tracer = new ESMTracer(getClass().getName());
    }

    protected void doGet(HttpServletRequest servletRequest,
            HttpServletResponse servletResponse)
            throws ServletException, IOException {

        tracer.entering(this);

        ServletOutputStream os = servletResponse.getOutputStream();
        // Together with the attachment Content-disposition header set later, this content type
        // makes the browser save the response as a file instead of rendering it.
        servletResponse.setContentType("application/download");
        String actionName = servletRequest.getParameter("actionName");
        tracer.infoESM(this, "********the acation name in servet "+actionName);
        // A missing selectedFormat makes the first equals call below throw NullPointerException,
        // which the generic catch wraps in a ServletException.
        String selectedFormat = servletRequest.getParameter("selectedFormat");
        String fileName = null;
        Reader sourceReader = null;
        Reader templateReader = null;

        PrintWriter pw2 = null;




        // Get the reader for the template
        try {



            // The template is opened before any source data is fetched, so every handled failure
            // further down must close templateReader itself before throwing.
            ServletContext servletContext = getServletContext();

            URL url = null;
            // Only "CSV" and "XML" select a template and a file name. Any other value leaves url
            // null, so opening the template fails.
            if (selectedFormat.equals("CSV")) {
                url = servletContext.getResource(CSVTEMPLATE_URL);
                fileName = "Export_Data.csv";

            }

            if (selectedFormat.equals("XML")) {
                url = servletContext.getResource(XMLTEMPLATE_URL);
                fileName = "Export_Data.xml";
            }

            // A null url throws NullPointerException on openStream; that is not an IOException, so
            // it reaches the generic catch and becomes a ServletException.
            templateReader = new InputStreamReader(url.openStream());


        } catch (MalformedURLException e) {

            // MalformedURLException extends IOException, so it must be caught before the
            // IOException clause to be logged with its own message; it is rethrown unchanged
            // because doGet declares IOException.
            tracer.severeESM(this, "MalformedURLEcception in ESMExportServlet",
                    e);

            throw e;

        } catch (IOException e) {

            tracer.
                    severeESM(this, "IOEcception in ESMExportServlet",
                    e);

            throw e;
        } catch (Exception e) {

            tracer.severeESM(this, "Exception in ESMExportServlet",
                    e);
            // Anything else, including a NullPointerException from a missing parameter or
            // resource, is logged and wrapped so the servlet container reports a ServletException.
            throw new ServletException(e);
        }



        // The three action branches are independent ifs. An actionName matching none of them
        // leaves sourceReader null when it reaches the transformer.
        if (actionName.equals("EXPORT_TABLE")) {

            tracer.infoESM(this,"****hello somethingEXPORT_TABLE case" );

            String sessionID = servletRequest.getParameter("session");

            String pageName = servletRequest.getParameter("uiPageName");

            String reportname = servletRequest.getParameter("reportName");

            int reportType;
            try {
                // Integer.parseInt also throws NumberFormatException when the parameter is absent,
                // so both the missing and the non-numeric case close the template and rethrow the
                // original exception.
                reportType = Integer.parseInt(servletRequest.getParameter("reportType"));
            } catch (NumberFormatException e) {
                templateReader.close();
                throw e;
            }

            // The session id, page name, report type and report name together identify the
            // DataHelper session that holds the table rows.
            UID tableID = new UID(sessionID, pageName, reportType, reportname);
            try {
                // getTableXML translates String cells before serializing, so the exported text
                // follows the request locale.
                String x = getTableXML(tableID, servletRequest);

                sourceReader = new StringReader(x);

            } catch (InvalidUIDException e) {

                tracer.
                        severeESM(this, "InvalidUIDException in ESMExportServlet",
                        e);
                templateReader.close();
                throw new ServletException(e);
            } catch (DelphiException e) {

                tracer.
                        severeESM(this, "DelphiException in ESMExportServlet",
                        e);
                templateReader.close();
                throw new ServletException(e);
            }

        }

        if (actionName.equals("EXPORT_HCHART")) {

            tracer.infoESM(this, "****hello somethingEXPORT_HCHART case" );

            String sessionID = servletRequest.getParameter("session");

            String pageName = servletRequest.getParameter("uiPageName");

            String assetType = servletRequest.getParameter("assetType");

            String chartColumn = servletRequest.getParameter("chartColumn");

            String consolidationType = servletRequest.getParameter("consolidationType");


            String startTime = servletRequest.getParameter("startDate");

            String endTime = servletRequest.getParameter("endDate");
            tracer.infoESM(this,"************the consolidation type in serveet is "+consolidationType );

            long sTime;
            long eTime;
            try {
                // Both bounds are epoch milliseconds sent as plain numbers; either one missing or
                // non-numeric aborts the export after the template is closed.
                sTime = Long.parseLong(startTime);

                eTime = Long.parseLong(endTime);
            } catch (NumberFormatException e) {
                templateReader.close();
                throw e;
            }

            Date sd = new Date(sTime);
            Date ed = new Date(eTime);

            // Holds every value of the repeated assetList parameter, or null when none was sent.
            String[] AssetArr = servletRequest.getParameterValues("assetList");

            // This eight-argument ChartID also carries the consolidation type and time range. Its
            // data is serialized straight from the session, without the translation pass that
            // getChartXML applies.
            ChartID chartID = new ChartID(sessionID,pageName,assetType,chartColumn,AssetArr,consolidationType,sd,ed);
            tracer.infoESM(this, "***********the chartid in servelt is "+chartID );

            try {
                String chartXML = DataHelper.getDataHelper().getSession(chartID).getDataAsXML();
                sourceReader = new StringReader(chartXML);

            } catch (InvalidUIDException e) {

                tracer.
                        severeESM(this, "InvalidUIDException in ESMExportServlet",
                        e);
                templateReader.close();
                throw new ServletException(e);
            } catch (DelphiException e) {

                tracer.
                        severeESM(this, "DelphiException in chart case of ESMExportServlet",
                        e);
                templateReader.close();
                throw new ServletException(e);
            }


        }

        if (actionName.equals("EXPORT_CCHART")) {

            tracer.infoESM(this, "****hello somethingEXPORT_CCHART case" );

            String sessionID = servletRequest.getParameter("session");

            String pageName = servletRequest.getParameter("uiPageName");

            String assetType = servletRequest.getParameter("assetType");

            String chartColumn = servletRequest.getParameter("chartColumn");


            String[] AssetArr = servletRequest.getParameterValues("assetList");

            // The five-argument ChartID has no consolidation type or time range. Its rows go
            // through getChartXML and are translated like table rows.
            ChartID chartID = new ChartID(sessionID,pageName,assetType,chartColumn,AssetArr);
            tracer.infoESM(this, "***********the chartid in servelt is "+chartID );

            try {
                String chartXML = getChartXML(chartID, servletRequest);
                sourceReader = new StringReader(chartXML);
            } catch (InvalidUIDException e) {

                tracer.
                        severeESM(this, "InvalidUIDException in ESMExportServlet",
                        e);
                templateReader.close();
                throw new ServletException(e);
            } catch (DelphiException e) {

                tracer.
                        severeESM(this, "DelphiException in chart case of ESMExportServlet",
                        e);
                templateReader.close();
                throw new ServletException(e);
            }


        }


        // Control only reaches this point after a template was opened, which requires
        // selectedFormat to be CSV or XML, so fileName is one of the two export names.
        servletResponse.setHeader("Content-disposition",
                    "attachment; filename="+fileName);

        try {

            // call our transformer
            pw2 = new PrintWriter(os);
            // The transformer applies the XSL template to the source XML and writes the result
            // through pw2 into the servlet output stream.
            ESMTransformerFactory.createESMTransformer().
                    transform(sourceReader, templateReader,
                    pw2);

             char[] buffer = new char[2048];

             // Appends a line separator after the transformed content.
             pw2.println();

        } catch (ESMTransformerException e) {

            // A transformation failure is logged but not rethrown. The finally block still closes
            // the streams, so the client receives whatever had been written before the failure.
            tracer.
                    severeESM(this, "ESMTransformerException in  ESMExportServlet",
                    e);
        } finally {
            // Runs on every outcome of the transform block. Closing pw2 also closes the response
            // output stream it wraps.
            if (sourceReader != null) {
                sourceReader.close();
            }
            if (templateReader != null) {
                templateReader.close();
            }

            if (pw2 != null) {
                pw2.close();
            }

        }

        tracer.exiting(this);

    }

    /**
     * Looks up the DataHelper session for the UID and walks its page data, a list of row maps. It
     * replaces each String cell with its translation from the Resources bundle for the request
     * locale, leaving non-String cells as they are, and returns session.getPageAsXML of the
     * modified list.
     */
    private String getTableXML(final UID tableID, final HttpServletRequest request)
            throws DelphiException, InvalidUIDException {

          String resourceName =
                  "com.sun.netstorage.mgmt.ui.resources.Resources";

           final DataHelperSession session =
                   DataHelper.getDataHelper().
                   getSession(tableID);


            List data = session.getPageData();

            Iterator iter = data.iterator();

            Map map = null;

            Iterator i = null;

            Map.Entry me = null;

            // Map.Entry.setValue changes a value without structural modification, so replacing
            // cells while iterating over entrySet does not disturb the inner iterator.
            while (iter.hasNext()) {

                map = (Map) iter.next();

                i = map.entrySet().iterator();

                while(i.hasNext()) {

                    me = (Map.Entry)i.next();

                    Object value = me.getValue();

                    if(value instanceof String) {

                        me.setValue(FrameworkUtils.translate((String)value,
                                resourceName,request.getLocale()));

                    }

                }

            }

            return (session.getPageAsXML(data));


    }

    /**
     * Same translate-then-serialize routine as getTableXML, except that the session is looked up
     * by ChartID; session lookup failures propagate as DelphiException or InvalidUIDException to
     * doGet.
     */
    private String getChartXML(final ChartID cc, final HttpServletRequest request)
            throws DelphiException, InvalidUIDException {

          String resourceName =
                  "com.sun.netstorage.mgmt.ui.resources.Resources";

           final DataHelperSession session =
                   DataHelper.getDataHelper().
                   getSession(cc);


            List data = session.getPageData();

            Iterator iter = data.iterator();

            Map map = null;

            Iterator i = null;

            Map.Entry me = null;

            while (iter.hasNext()) {

                map = (Map) iter.next();

                i = map.entrySet().iterator();

                while(i.hasNext()) {

                    me = (Map.Entry)i.next();

                    Object value = me.getValue();

                    if(value instanceof String) {

                        me.setValue(FrameworkUtils.translate((String)value,
                                resourceName,request.getLocale()));

                    }

                }

            }

            return (session.getPageAsXML(data));


    }

}
