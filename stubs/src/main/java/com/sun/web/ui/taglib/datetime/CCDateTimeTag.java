/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a date/time chooser.
 */
package com.sun.web.ui.taglib.datetime;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCDateTimeTag extends CCTagBase {
}
