/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag of a page form.
 */
package com.sun.web.ui.taglib.html;

import com.iplanet.jato.taglib.html.FormTag;

public class CCFormTag extends FormTag {
}
