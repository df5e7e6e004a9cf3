/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. HTML helpers.
 */
package com.iplanet.jato.util;

import java.util.concurrent.atomic.AtomicLong;

public final class HtmlUtil {

    private static final AtomicLong COUNTER = new AtomicLong(System.currentTimeMillis());

    private HtmlUtil() {
    }

    /** Escapes the characters that HTML gives a meaning. */
    public static String escape(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '&': out.append("&amp;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /** A value unique within this program run. */
    public static String getUniqueValue() {
        return Long.toString(COUNTER.incrementAndGet(), 36);
    }
}
