/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The module servlet of wizard windows.
 */
package com.sun.web.ui.servlet.wizard;

import com.iplanet.jato.ApplicationServletBase;

public class WizardWindowServlet extends ApplicationServletBase {
}
