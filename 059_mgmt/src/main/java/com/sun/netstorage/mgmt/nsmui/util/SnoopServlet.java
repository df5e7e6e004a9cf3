/*
 * Renders an HTML page that describes the incoming request: the reconstructed URL, the servlet's
 * init parameters, core request properties, headers, parameters in single- and multi-value form,
 * and request attributes. service writes the sections in a fixed order to the response writer. It
 * uses the two print overloads for the property lines and passes request-derived names and values
 * through escapeHtml. The header and parameter sections are skipped when their enumeration is
 * empty, while the request-information, certificate and attributes headings are always written. No
 * state is kept between requests.
 */
package com.sun.netstorage.mgmt.nsmui.util;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpUtils;

/**
 * Class used for debugging purposes.
 *
 */
public class SnoopServlet extends HttpServlet {
    /**
     * Method used for debugging purposes.
     *
     * @param req The Http Servlet Request.
     * @param res The Http Serviet Response.
     * @throws ServletException An exception has occured.
     * @exception IOException An IO Exception has occcured.
     *
     */
    public void service(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, IOException {

        // The content type is set before getWriter is called because the servlet API fixes the
        // writer's character encoding when the writer is obtained.
        res.setContentType("text/html");
        PrintWriter out = res.getWriter();
        out.println("<html>");
        out.println("<head><title>Snoop Servlet</title></head>");
        out.println("<body>");

        out.println("<h1>Requested URL:</h1>");
        out.println("<pre>");
        // HttpUtils.getRequestURL rebuilds the URL from scheme, server name, port and URI, and it
        // does not include the query string, which is printed separately below.
        out.println(escapeHtml(HttpUtils.getRequestURL(req).toString()));
        out.println("</pre>");

        Enumeration eNum = getServletConfig().getInitParameterNames();
        if (eNum != null) {
            // The heading and opening pre tag are written lazily on the first name, so no
            // init-parameter heading appears when the enumeration is empty.
            boolean first = true;
            while (eNum.hasMoreElements()) {
                if (first) {
                    out.println("<h1>Init Parameters</h1>");
                    out.println("<pre>");
                    first = false;
                }
                String param = (String) eNum.nextElement();
                out.println(new StringBuffer()
                    .append(" ").append(param).append(": ")
                    .append(getInitParameter(param))
                    .toString());
            }
            out.println("</pre>");
        }

        out.println("<h1>Request information:</h1>");
        out.println("<pre>");
        print(out, "Request method", req.getMethod());
        print(out, "Request URI", req.getRequestURI());
        print(out, "Request protocol", req.getProtocol());
        print(out, "Servlet path", req.getServletPath());
        print(out, "Path info", req.getPathInfo());
        print(out, "Path translated",
            req.getPathTranslated());
        print(out, "Query string", req.getQueryString());
        // getContentLength returns -1 when the length is unknown, which the int overload of print
        // turns into the none placeholder.
        print(out, "Content length", req.getContentLength());
        print(out, "Content type", req.getContentType());
        print(out, "Server name", req.getServerName());
        print(out, "Server port", req.getServerPort());
        print(out, "Remote user", req.getRemoteUser());
        print(out, "Remote address", req.getRemoteAddr());
        print(out, "Remote host", req.getRemoteHost());
        print(out, "Scheme", req.getScheme());
        print(out, "Authorization scheme", req.getAuthType());
        print(out, "Request scheme", req.getScheme());
        out.println("</pre>");

        out.println("<h1>Certificate Information</h1>");

        out.println("</pre>");

        // The headers section is emitted only when at least one header name exists, and each line
        // shows a name with its first value from getHeader.
        eNum = req.getHeaderNames();
        if (eNum.hasMoreElements()) {
            out.println("<h1>Request headers:</h1>");
            out.println("<pre>");
            while (eNum.hasMoreElements()) {
                String name = (String) eNum.nextElement();
                out.println(new StringBuffer()
                    .append(" ").append(escapeHtml(name)).append(": ")
                    .append(escapeHtml(req.getHeader(name)))
                    .toString());
            }
            out.println("</pre>");
        }

        eNum = req.getParameterNames();
        if (eNum.hasMoreElements()) {
            out.println("<h1>Servlet parameters"
                + " (Single Value style):</h1>");
            out.println("<pre>");
            while (eNum.hasMoreElements()) {
                String name = (String) eNum.nextElement();
                // getParameter returns only the first value of a repeated parameter, so for
                // "a=1&a=2" this line shows "a = 1"; the next section lists every value.
                out.println(new StringBuffer()
                    .append(" ").append(escapeHtml(name)).append(" = ")
                    .append(escapeHtml(req.getParameter(name)))
                    .toString());
            }
            out.println("</pre>");
        }
        // A fresh enumeration is fetched because the previous loop consumed the first one.
        eNum = req.getParameterNames();
        if (eNum.hasMoreElements()) {
            out.println("<h1>Servlet parameters"
                + " (Multiple Value style):</h1>");
            out.println("<pre>");
            while (eNum.hasMoreElements()) {
                String name = (String) eNum.nextElement();
                // getParameterValues returns null for a name that has no values, and that case
                // prints only the paragraph break.
                String[] values = req.getParameterValues(name);
                if (values != null) {
                    // print rather than println keeps the first value on the same line as the bold
                    // name, and later values go on their own lines, indented by spaces to sit
                    // beneath it.
                    out.print(new StringBuffer()
                        .append("<b> ").append(escapeHtml(name))
                        .append(" = </b>")
                        .toString());
                    out.println(escapeHtml(values[0]));
                    for (int i = 1; i < values.length; i++) {
                        out.println(new StringBuffer()
                            .append("           ")
                            .append(escapeHtml(values[i]))
                            .toString());
                    }

                }
                out.println("<p>");
            }
            out.println("</pre>");
        }

        out.println("<h1>Request Attributes:</h1>");
        eNum = req.getAttributeNames();
        if (eNum.hasMoreElements()) {
            out.println("<pre>");
            while (eNum.hasMoreElements()) {
                String name = (String) eNum.nextElement();
                Object obj = req.getAttribute(name);

                // Null attributes are skipped because getClass is needed for the type column.
                if (obj == null) {
                    continue;
                }
                Class cls = obj.getClass();

                // Each attribute is shown by its runtime class name and its toString text, for
                // example " count: type=java.lang.Integer str='3'".
                out.println(new StringBuffer()
                    .append(" ").append(escapeHtml(name))
                    .append(": type=").append(cls.getName())
                    .append(" str='").append(escapeHtml(obj.toString()))
                    .append("'").toString());
            }
            out.println("</pre>");
        }

        out.println("</body></html>");
    }

    /**
     * Used for debugging purposes to display
     * name/values of the parameters.
     * @param out The PrintWriter to display data to.
     * @param name The name of the attribute.
     * @param value The value of the attribute.
     */
    private void print(PrintWriter out, String name, String value) {
        out.print(new StringBuffer().append(" ").append(name).append(": ")
            .toString());
        if (value != null) {
            out.println(escapeHtml(value));
        } else {
            out.println("&lt;none&gt;");
        }
    }

    /**
     * Used for debugging purposes to display
     * name/values of the parameters.
     * @param out The PrintWriter to display data to.
     * @param name The name of the attribute.
     * @param i The value of the attribute.
     */
    private void print(PrintWriter out, String name, int i) {
        out.print(new StringBuffer().append(" ").append(name).append(": ")
            .toString());
        // -1 is treated as the "no value" marker, matching the servlet API's return for an unknown
        // content length.
        if (i == -1) {
            out.println("&lt;none&gt;");
        } else {
            out.println(i);
        }
    }

    /**
     * Escapes HTML special characters of request data before it is
     * written to the page. A null value is returned unchanged.
     * @param s The text to escape.
     * @return The escaped text.
     */
    private static String escapeHtml(String s) {
        // Returning null lets callers that append the result show the text "null", as
        // StringBuffer.append does for a null String.
        if (s == null) {
            return null;
        }
        // The buffer starts at the input length and grows as entities expand, so "a<b" of length 3
        // becomes "a&lt;b" of length 6.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                // Any character other than the five handled above is copied unchanged.
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
