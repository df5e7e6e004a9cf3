/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes an add/remove chooser.
 */
package com.sun.web.ui.taglib.addremove;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCAddRemoveTag extends CCTagBase {
}
