package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.mgmt.fm.storade.ui.common.UIMastHeadViewBeanBase;
import com.sun.netstorage.mgmt.fm.storade.ui.util.Connection;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DeviceUtil;

/**
 * The details of one of the agent's devices (assetID TYPE:KEY, as the Rack page's tray links and
 * View Components give it, or KEY): its name and type, and links to its pages: its FRU list, its
 * status, the performance of its volumes, its pools and its logical components.
 */
public class AssetDetailsViewBean extends UIMastHeadViewBeanBase {

    public static final String PAGE_NAME = "AssetDetails";

    public static final String DEFAULT_DISPLAY_URL = "/jsp/reports/AssetDetails.jsp";

    /** The device's pages: the label (a key of the pages' bundle), the page less the device's key. */
    public static final String[][] PAGES = {
        {"asset.fru.table.title", "/reports/ListFru?deviceID="},
        {"asset.status.table.title", "/reports/DeviceStatus?deviceID="},
        {"asset.details.table.title.performance", "/reports/Performance?assetID="},
        {"asset.pool.table.title", "/reports/PoolSummary?key="},
        {"asset.logical.table.title", "/reports/ListLogicalComponent?logicalType=volume&deviceID="}};

    private String key = "";

    public AssetDetailsViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    public void beginDisplay(DisplayEvent event) {
        String assetID = getRequestContext().getRequest().getParameter("assetID");
        key = assetID == null ? "" : assetID.substring(assetID.indexOf(':') + 1);
        String name = DeviceUtil.getDeviceName(assetID);
        String type = DeviceUtil.getDeviceType(assetID);
        setPageTitle("page.title.assetDetails", new String[] {name == null ? key : name, type == null ? "" : type});
    }

    /** The URL of the device's page PAGES[page]. */
    public String getPageURL(int page) {
        return "/" + Connection.getAppName() + PAGES[page][1] + urlencode(key);
    }
}
