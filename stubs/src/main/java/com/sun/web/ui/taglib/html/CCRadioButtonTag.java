/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes radio buttons.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCRadioButtonTag extends CCTagBase {
}
