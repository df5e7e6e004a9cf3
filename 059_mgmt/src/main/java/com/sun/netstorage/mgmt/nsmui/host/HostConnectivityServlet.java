/*
 * Servlet that renders the connectivity page for one host and handles GET and POST the same way.
 * Each request first passes an authorization check, and on failure nothing more is written.
 * Otherwise it writes the masthead and page start. It then runs a HostConnectivityCommand for the
 * host key in the "id" parameter, using stub rows when a "stubDB" parameter is present. The result
 * is either a not-found message or a titled, sorted, paged table. Errors in that step become an
 * exception box inside the page, and timestamps recorded on the request at each stage are printed
 * by writePageEnd.
 */
package com.sun.netstorage.mgmt.nsmui.host;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.LoginException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.common.Security;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Masthead;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HostConnectivityServlet
        extends HttpServlet {

    private static final String BUNDLE =
            "com.sun.netstorage.mgmt.nsmui.host.Localization";

    /**
     * Request parameter holding the host key; the same name carries the key on the link to the
     * host detail page.
     */
    static final String HOST_PARAM = "id";

    public void init(ServletConfig config)
            throws ServletException {

        super.init(config);
    }

    public void destroy() {
    }


    /**
     * Print the HTML block for the beginning of each page.
     */
    protected PrintWriter writePageStart(
            HttpServletRequest request
            , HttpServletResponse response)
            throws IOException, ServletException {
        java.io.PrintWriter out = null;
        // Set first, before the masthead or this method obtains the response writer.
        response.setContentType("text/html");
        com.sun.netstorage.mgmt.nsmui.util.HTMLTags.addTimestamp(request
                                                                 , "start");
        // The masthead prints through the response before this method takes its own writer.
        Masthead.getMasthead(getServletContext()).printMasthead(request, response
                                                                , NSMPages.HOST_CONNECTIVITY_PAGE);
        out = response.getWriter();
        out.println(com.sun.netstorage.mgmt.nsmui.util.HTMLTags.getBreadCrumbTag(
                request, NSMPages.HOST_CONNECTIVITY_PAGE));
        // The current request URL, including its query string, is handed to the content start
        // tags.
        out.println(com.sun.netstorage.mgmt.nsmui.util.HTMLTags.getContentStartTags(
                HTMLTags.createURL(request.getRequestURI()
                                   , request.getQueryString())));
        // writePageEnd prints this tag again, so messages queued later in processRequest, such as
        // host not found, can still appear.
        out.println(com.sun.netstorage.mgmt.nsmui.util.HTMLTags.getPendingMessagesTag(
                request));
        // Flushing sends the page header out before the model lookup in processRequest begins.
        out.flush();
        com.sun.netstorage.mgmt.nsmui.util.HTMLTags.addTimestamp(request
                                                                 , "masthead");
        return out;

    }

    /**
     * Closes the writer, so nothing can be written to the response after this call.
     */
    protected void writePageEnd(HttpServletRequest request, PrintWriter out)
            throws IOException, ServletException {
        out.println(HTMLTags.getPendingMessagesTag(request));
        out.println(HTMLTags.getTimestampTags(request));
        out.println(HTMLTags.getContentEndTags());
        out.close();
    }

    private void processRequest(
            HttpServletRequest request
            , HttpServletResponse response)
            throws ServletException, IOException {

        // When authorization fails, return without writing any page content.
        if (!performSecurityCheck(request, response)) {
            return;
        }

        final PrintWriter out = writePageStart(request, response);
        try {
            String hostId = request.getParameter(HOST_PARAM);

            HostConnectivityCommand cmd =
                new HostConnectivityCommand(hostId, true);

            // Any value of stubDB, even an empty one, switches the command to generated rows.
            if (request.getParameter("stubDB") != null) {
                cmd.stubData();
            }

            // false means no asset exists for the key; the message is only queued here and is
            // printed by writePageEnd.
            if (!cmd.run()) {
                com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                    .addTimestamp(request, "search for host in model");
                HTMLTags.addPendingMessage(request, "infoMessages"
                                           , Localization.getString(BUNDLE
                                                                    , "hostNotFound"));
            } else {
                com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                    .addTimestamp(request, "search for host in model");

                // The total row count lets getTableInfo work out paging for this request, with
                // column 1 (HBA) as the default sort.
                final int rowCount = cmd.getRowCount();
                HTMLTags.TableInfo ti =
                    HTMLTags
                    .getTableInfo(request
                                  , HostConnectivityCommand.DEFAULT_SORT_COL
                                  , rowCount);

                // Returns only the current page of rows, already sorted by the requested column.
                String[][] data = cmd.getTableData(ti);
                com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                    .addTimestamp(request, "get data from model");

                // The title embeds a link to the host detail page for the same id, with the host
                // name as its text, plus the paging range.
                out.println(HTMLTags.getTableTitleTag(
                        Localization.getString(BUNDLE, "hostConnectivity",
                                               HTMLTags
                                               .getLinkTag(
                                                     HTMLTags
                                                     .modifyURLParameter(
                                                         NSMPages
                                                         .getPageURL(NSMPages
                                                                     .HOST_DETAILS_PAGE)
                                                         , "id", hostId)
                                                     , cmd.getHostName())
                                               )
                        , ti.firstRow, rowCount, ti.pageSize));


                // The table tag receives the page of rows together with the column definitions,
                // sort column, total row count and paging values.
                out.println(com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                            .getTableTag(
                                HTMLTags
                                .createURL(request.getRequestURI()
                                           , request.getQueryString())
                                , HostConnectivityCommand.getColumns(), data
                                , ti.sortColumn
                                , ti.firstRow, rowCount, ti.pageSize));

                com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                    .addTimestamp(request, "write table");
            }
        } catch (NSMUIException e) {
            // Application exceptions are shown inside the page instead of failing the whole
            // request.
            out.println(com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                        .getExceptionBoxTag(request
                                            , NSMPages.HOST_CONNECTIVITY_PAGE
                                            , e));
        } catch (ThreadDeath te) {
            // Rethrown so that a thread stop is not swallowed by the Throwable catch below.
            throw te;
        } catch (Throwable t) {
            // Any other problem is wrapped as a data retrieval error and shown the same way.
            out.println(com.sun.netstorage.mgmt.nsmui.util.HTMLTags
                        .getExceptionBoxTag(request
                                            , NSMPages.HOST_CONNECTIVITY_PAGE
                                            , new DataRetrievalException(t)));
        }
        // Reached after every outcome except a rethrown ThreadDeath, so the started page is
        // closed.
        writePageEnd(request, out);
    }

    private boolean performSecurityCheck(
            HttpServletRequest request
            , HttpServletResponse response)
            throws IOException, ServletException {

        try {
            // The current URL is passed along with the request; a LoginException counts as not
            // authorized, while other exceptions propagate.
            Security.getSecurity().getAuthorization(request, response
                                                    , HTMLTags
                                                    .createURL(request.getRequestURI()
                                                               , request.getQueryString()));
            return true;
        } catch (LoginException e) {
            return false;
        }
    }

    /**
     * GET and POST share the same handling.
     */
    protected void doGet(HttpServletRequest request
                         , HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    protected void doPost(HttpServletRequest request
                          , HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    public String getServletInfo() {
        return "NSM Host Connectivity Servlet";
    }
}
