package com.sun.netstorage.mgmt.fm.storade.client;

import com.sun.netstorage.mgmt.fm.storade.util.Token;
import com.sun.netstorage.mgmt.fm.storade.util.TokenList;

import java.util.Enumeration;
import java.util.Properties;

/**
 * The settings of one provider type of a diagnostic agent (for example "sae",
 * the events of the local agent), as Client::Control::getProviderSettings and
 * setProviderSettings read and write them: the reply holds one
 * "provider.&lt;type&gt;.&lt;key&gt;\t&lt;value&gt;" line a setting.
 */
public class StoradeProviderSettings {

    private static final String PROVIDER = "provider";

    private String type;
    private Properties p;

    public StoradeProviderSettings(String type) {
        this(type, new Properties());
    }

    public StoradeProviderSettings(String type, Properties p) {
        this.type = type;
        this.p = (p == null) ? new Properties() : p;
    }

    public String getType() {
        return type;
    }

    public Properties getProperties() {
        return p;
    }

    public void setProperty(String key, String value) {
        p.setProperty(key, value);
    }

    /**
     * The settings of every provider type in an agent's reply, in no fixed order.
     */
    public static StoradeProviderSettings[] parseProviders(String response) {
        TokenList[] tli = new TokenList(response == null ? "" : response).getSubLists(PROVIDER);
        StoradeProviderSettings[] res = new StoradeProviderSettings[tli.length];
        for (int i = 0; i < tli.length; i++) {
            String id = tli[i].getToken(0).getElementID();
            String type = id.substring(PROVIDER.length() + 1);
            res[i] = new StoradeProviderSettings(type);
            for (int j = 0; j < tli[i].getNumTokens(); j++) {
                Token t = tli[i].getToken(j);
                if (id.equals(t.getElementID()) && t.getPropertyValue() != null) {
                    res[i].setProperty(t.getPropertyKey(), t.getPropertyValue());
                }
            }
        }
        return res;
    }

    /**
     * The settings of the one provider an agent's reply holds (that of a set
     * command), or null where it holds none.
     */
    public static StoradeProviderSettings parseProvider(String response) {
        StoradeProviderSettings[] res = parseProviders(response);
        return res.length == 0 ? null : res[0];
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            sb.append(PROVIDER).append('.').append(type).append('.').append(key);
            sb.append('\t').append(p.getProperty(key)).append('\n');
        }
        return sb.toString();
    }
}
