package com.sun.netstorage.mgmt.ui.cli.impl.server;

import com.sun.netstorage.mgmt.ui.cli.Constants;
import com.sun.netstorage.mgmt.ui.cli.impl.server.models.UtilityModelImpl;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.UtilityParser;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the front controller servlet for the esmui-cli server.
 */
public class CLIFrontController extends HttpServlet implements Constants {

    /**
     * Initializes the servlet
     * @param config config data for this servlet
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /** Destroys the servlet.
     */
    public void destroy() {
    }

    /** Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        //carp the parameters
        response.setContentType("text/html");
        PrintWriter out = response.getWriter();
        Locale l = CallContext.getLocale();
        String[] perlOptions = null;
        UtilityModelImpl cliModel = null;
        
        String value = null;   //from request 
        Vector tempValues = new Vector();
        for(int i=1; i<request.getParameterMap().size()+1; i++) {
            value = request.getParameter("~param"+i);
           if (value != null) {
               tempValues.add(value);
           }
        }

        if (tempValues.size() > 0) {
            perlOptions = new String[tempValues.size()];
            for(int i=0; i<tempValues.size(); i++) {
                perlOptions[i] = (String) tempValues.get(i);
            }
        } else {
          perlOptions = new String[0];
        }

        String application = request.getParameter("~app");
        //get the cliMode from the servlet context data store
        cliModel = (UtilityModelImpl) this.getServletConfig().getServletContext().getAttribute(application);

        if (cliModel != null) {
            UtilityParser up = new UtilityParserImpl();
            try {
                int returnCode = up.parseUtility(perlOptions, cliModel, l).execute(out);
                this.printReturnCode(out, returnCode);
            } catch(CLIException e) {
                //it is a client side error
                this.printErrorMsg(out, e.getMessage());
                out.println("<verbose_error>");
                e.printStackTrace(out);
                out.println("</verbose_error>");
                this.printReturnCode(out, 1);
            } catch(CLIExecutionException e) {
                //it is an error during the execution on the server
                this.printErrorMsg(out, e.getMessage());
                out.println("<verbose_error>");
                e.printStackTrace(out);
                out.println("</verbose_error>");
                this.printReturnCode(out, e.getErrorCode());
            }
        } else {
            this.printErrorMsg(out, "Unknown application: " + application);
            this.printReturnCode(out, 1);
        }        
        //close the output stream now
        out.close();
    }

    /**
     * used to print the return code in an xml tag to the supplied output
     */    
    private void printReturnCode(PrintWriter out, int x) {
        out.println("<returnCode>");
        out.println(x);
        out.println("</returnCode>");
    }

    /**
     * used to print the error message in an xml tag to the supplied output
     */    
    private void printErrorMsg(PrintWriter out, String msg) {
        out.println("<error>");
        out.println(msg);
        out.println("</error>");
    }

    /** Returns a short description of the servlet.
     */
    public String getServletInfo() {
        return "CLI Front Controller";
    }

}
