package com.sun.netstorage.mgmt.fm.storade.client;

import com.sun.netstorage.fm.storade.service.device.DeviceSummary;
import com.sun.netstorage.mgmt.fm.storade.util.Token;
import com.sun.netstorage.mgmt.fm.storade.util.TokenList;

import java.util.Properties;

/**
 * A device managed by a diagnostic agent, as its report list
 * (Client::InstrReport::list) gives it: one "device.&lt;n&gt;.&lt;key&gt;\t&lt;value&gt;" line
 * a property, with the keys of the agent client's DeviceSummary.
 */
public class StoradeDeviceSummary extends DeviceSummary {

    public StoradeDeviceSummary(Properties properties) {
        super(properties);
    }

    /**
     * Each "device" sub-list of the reply becomes one summary; a reply with
     * no devices (or none at all) gives an empty array.
     */
    public static StoradeDeviceSummary[] getInstances(String list) {
        TokenList[] tli = new TokenList(list == null ? "" : list).getSubLists("device");
        StoradeDeviceSummary[] res = new StoradeDeviceSummary[tli.length];
        for (int i = 0; i < tli.length; i++) {
            Properties p = new Properties();
            for (int j = 0; j < tli[i].getNumTokens(); j++) {
                Token t = tli[i].getToken(j);
                if (t.getPropertyValue() != null) {
                    p.setProperty(t.getPropertyKey(), t.getPropertyValue());
                }
            }
            res[i] = new StoradeDeviceSummary(p);
        }
        return res;
    }
}
