/*
 * Holds one tab link's message keys, script handlers and selection flag; href defaults to a no-op
 * JavaScript link.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.core.data;

public class TabProps {
    public String linkKey;
    public String href = "javascript:void(0);";
    public String onClick;
    public String onMouseOver;
    public String onMouseOut;
    public String linkTitleKey;

    public boolean isSelected = false;
}
