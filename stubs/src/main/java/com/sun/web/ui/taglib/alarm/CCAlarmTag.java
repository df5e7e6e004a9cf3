/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes alarm icons.
 */
package com.sun.web.ui.taglib.alarm;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCAlarmTag extends CCTagBase {
}
