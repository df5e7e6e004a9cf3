/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a bread-crumb trail.
 */
package com.sun.web.ui.taglib.breadcrumb;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCBreadCrumbsTag extends CCTagBase {
}
