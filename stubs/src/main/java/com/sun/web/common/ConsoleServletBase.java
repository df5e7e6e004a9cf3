/*
 * Replacement for the console's web support (com.sun.web.common): a small working stand-in written
 * from its callers. The module servlet base of the console's applications.
 */
package com.sun.web.common;

import com.iplanet.jato.ApplicationServletBase;

public class ConsoleServletBase extends ApplicationServletBase {
}
