/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes the page banner.
 */
package com.sun.web.ui.taglib.masthead;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCPrimaryMastheadTag extends CCTagBase {
}
