package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.mgmt.esm.ui.util.Printer;
import com.sun.web.ui.servlet.wizard.WizardWindowServlet;

import java.io.IOException;

import javax.servlet.ServletException;

public class WizardServlet extends WizardWindowServlet  {

    /**
     * URL of the module for Wizard - will be an h-href on the wizard window
     */
    public static final String DEFAULT_MODULE_URL = "../wizard";

    // If no module URL is set in properties providing a default. The string
    // returned here will be used as the h-href on the wizard windows.
    public String getModuleURL() {
        // Falls back to "../wizard" when the superclass reports no module URL.
        String result = super.getModuleURL() != null ? super.getModuleURL() : DEFAULT_MODULE_URL;
        return result;
    }
     /**
      * Uncaught wizard errors are only printed to standard error with a fixed title; nothing is
      * written to the response here.
      */
     protected void onUncaughtException(RequestContext requestContext, Exception e)
                                      throws ServletException, IOException
    {
        // Report the error on standard error
        requestContext.getRequest();
        requestContext.getResponse();
        Printer.printErrorInfo(e, "Internal ESM-Wizard Error", e.toString(), System.err, true);
    }
}
