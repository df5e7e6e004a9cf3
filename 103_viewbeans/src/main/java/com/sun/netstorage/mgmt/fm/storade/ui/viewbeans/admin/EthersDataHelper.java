package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.admin;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EtherDevice;
import com.sun.netstorage.mgmt.fm.storade.schema.admin.EthersResultDocument;
import com.iplanet.jato.util.HtmlUtil;

/**
 * Builds the ethers page's property sheet from the agent's ethers entries: one text field
 * DEVICE__<device name> per device, holding the device's MAC address.
 */
public class EthersDataHelper {

    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<propertysheet>"
        + "<section name=\"ethers\" defaultValue=\"admin.ether.section\">";

    private static final String TAIL = "</section></propertysheet>";

    public static String createPropertySheetTemplate(EthersResultDocument.EthersResult result,
        RequestContext context) {
        StringBuffer xml = new StringBuffer(HEAD);
        EtherDevice[] devices = result.getDEVICES() == null ? new EtherDevice[0]
            : result.getDEVICES().getDEVICEArray();
        for (int i = 0; i < devices.length; i++) {
            String label = devices[i].getIP() == null ? devices[i].getNAME()
                : devices[i].getNAME() + " (" + devices[i].getIP() + ")";
            xml.append("<property label=\"").append(HtmlUtil.escape(label)).append("\">")
                .append("<cc name=\"DEVICE__").append(HtmlUtil.escape(devices[i].getNAME()))
                .append("\" tagclass=\"com.sun.web.ui.taglib.html.CCTextFieldTag\" defaultValue=\"")
                .append(HtmlUtil.escape(devices[i].getMAC() == null ? "" : devices[i].getMAC()))
                .append("\"/></property>");
        }
        return xml.append(TAIL).toString();
    }

    /** A sheet with no devices, for when the agent gives no ethers entries. */
    public static String createEmptyPropertySheetTemplate() {
        return HEAD + TAIL;
    }
}
