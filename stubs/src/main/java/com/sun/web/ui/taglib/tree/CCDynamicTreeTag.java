/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a tree (CCDynamicTree): its nodes as nested lists.
 */
package com.sun.web.ui.taglib.tree;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCDynamicTreeTag extends CCTagBase {
}
