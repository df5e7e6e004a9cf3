/*
 * Servlet entry point for CLI requests sent as POST. It collects the numbered ~paramN values as
 * command tokens, finds the utility model registered in the servlet context under the ~app name,
 * parses the tokens into an executable instance and runs it. Results are written as tagged text
 * blocks, with an <error> block and, for thrown exceptions, a <verbose_error> block; each path
 * then ends with a <returnCode> block. The locale comes from CallContext, where
 * AuthenticationFilter stores it for the same thread.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.impl.server.models.UtilityModelImpl;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.ExecuteInstance;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityParser;
import com.sun.netstorage.mgmt.ui.cli.util.ResouceHelper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/* The main entry controller of the ESM CLI */
public class CLIFrontController extends HttpServlet implements Constants {

    /**
     * Initialize a created servlet instance
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /**
     * Deinitialize the servlet instance before its destruction.
     */
    public void destroy() {
    }

     /**
     * Process HTTP POST request.
     */
    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response)
        throws ServletException, IOException {

        // Get the Locale from the CallContext
        Locale theLocale = CallContext.getLocale();

        response.setContentType("text/html");
        PrintWriter out = response.getWriter();

        Vector tokenVector = new Vector();
        // command parameters are numbered from 1
        for(int i=1; i < (request.getParameterMap().size()+1); i++) {
                String localParam = request.getParameter("~param"+i);
                if (null != localParam)
                        tokenVector.add(localParam);
        }

        String[] tokens =  null;
        if (tokenVector.size() > 0) {
            tokens = new String[tokenVector.size()];
            for(int j=0; j<tokenVector.size();j++) {
                tokens[j] =  (String)tokenVector.get(j);
            }
        } else {
            // With no tokens the parser gets an empty array rather than null.
            tokens = new String[0];
        }

        String appName = request.getParameter("~app");
        // The model is looked up by the ~app name as a servlet context attribute; when there is
        // none, an error and return code 1 are written.
        UtilityModelImpl theUtilityModel= (UtilityModelImpl)
             getServletConfig().getServletContext().getAttribute(appName);
        if (null != theUtilityModel)  {
            UtilityParser parser =
                      new UtilityParserImpl();
            try {
                ExecuteInstance instance =
                    parser.parseUtility(tokens,theUtilityModel,theLocale);
                int returnCode = instance.execute(out);
                // A normal run reports the instance's own return code.
                printReturnCode(out,returnCode);
            } catch (CLIException cliex) {
                printErrorMsg(out,cliex.getMessage(), theLocale);
                out.println("<verbose_error>");
                cliex.printStackTrace(out);
                out.println("</verbose_error>");
                // A CLIException always reports code 1, whereas a CLIExecutionException below
                // carries its own code, such as 9 from TestHandler.
                printReturnCode(out,1);
            } catch (CLIExecutionException excex) {
                printErrorMsg(out,excex.getMessage(), theLocale);
                out.println("<verbose_error>");
                excex.printStackTrace(out);
                out.println("</verbose_error>");
                printReturnCode(out,excex.getErrorCode());
            }
        } else {
            printErrorMsg(out,"Unknown application: " + appName, theLocale);
            printReturnCode(out,1);
        }
        out.close();
    }

    private void printReturnCode(PrintWriter aWriter, int aCode) {
        aWriter.println("<returnCode>");
        aWriter.println(aCode);
        aWriter.println("</returnCode>");

    }

    private void printErrorMsg(PrintWriter aWriter, String aMsg, Locale theLocale) {
        aWriter.println("<error>");
        // The error header is the CLI_ESM_ERROR resource in the request locale, followed by the
        // message on the same line.
        String errHdr = ResouceHelper.getResouceString("CLI_ESM_ERROR", theLocale);
        aWriter.println(errHdr + " " + aMsg);
        aWriter.println("</error>");

    }

    /**
     * Return information about the servlet
     */
    public String getServletInfo() {
        return "CLI Front Controller";
    }

}
