/*
 * Replacement for the doctype changer (net.socialchange.doctype): a small working stand-in with
 * only the members that the parts call. Reads an XML document and hands it on with its document
 * type declaration replaced by what the generator gives (dropped for null). The document is read
 * whole on the first read; its encoding must write '<', '!', quotes and names as ASCII does
 * (UTF-8, ISO-8859-*, US-ASCII).
 */
package net.socialchange.doctype;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DoctypeChangerStream extends InputStream {
    private final InputStream in;
    private DoctypeGenerator generator;
    private InputStream changed;

    public DoctypeChangerStream(InputStream in) {
        this.in = in;
    }

    public void setGenerator(DoctypeGenerator generator) {
        this.generator = generator;
    }

    public int read() throws IOException {
        return changed().read();
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return changed().read(b, off, len);
    }

    public void close() throws IOException {
        in.close();
    }

    private InputStream changed() throws IOException {
        if (changed == null) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            byte[] doc = buf.toByteArray();
            changed = new ByteArrayInputStream(generator == null ? doc : change(doc));
        }
        return changed;
    }

    /** The document with its declaration (found in the prolog only) replaced. */
    private byte[] change(byte[] doc) throws IOException {
        String text = new String(doc, "ISO-8859-1");
        int i = 0;
        while (i < text.length()) {
            if (Character.isWhitespace(text.charAt(i)) || text.charAt(i) == '\uFEFF'
                || text.startsWith("\u00EF\u00BB\u00BF", i)) {
                i += text.startsWith("\u00EF\u00BB\u00BF", i) ? 3 : 1;
            } else if (text.startsWith("<?", i)) {
                i = end(text, "?>", i);
            } else if (text.startsWith("<!--", i)) {
                i = end(text, "-->", i);
            } else {
                break;
            }
        }
        if (!text.startsWith("<!DOCTYPE", i)) {
            return doc;
        }
        int start = i;
        i += "<!DOCTYPE".length();
        String[] words = new String[4];
        int count = 0;
        String subset = null;
        while (i < text.length() && text.charAt(i) != '>') {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"' || c == '\'') {
                int close = text.indexOf(c, i + 1);
                if (close < 0) {
                    throw new IOException("unterminated DOCTYPE");
                }
                if (count < 4) {
                    words[count++] = text.substring(i + 1, close);
                }
                i = close + 1;
            } else if (c == '[') {
                int close = text.indexOf("]", i);
                if (close < 0) {
                    throw new IOException("unterminated DOCTYPE subset");
                }
                subset = text.substring(i + 1, close);
                i = close + 1;
            } else {
                int e = i;
                while (e < text.length() && !Character.isWhitespace(text.charAt(e))
                       && "[>\"'".indexOf(text.charAt(e)) < 0) {
                    e++;
                }
                if (count < 4) {
                    words[count++] = text.substring(i, e);
                }
                i = e;
            }
        }
        if (i >= text.length()) {
            throw new IOException("unterminated DOCTYPE");
        }
        Doctype old;
        if ("PUBLIC".equals(words[1])) {
            old = new Doctype(words[0], words[2], words[3], subset);
        } else if ("SYSTEM".equals(words[1])) {
            old = new Doctype(words[0], null, words[2], subset);
        } else {
            old = new Doctype(words[0], null, null, subset);
        }
        Doctype replacement = generator.generate(old);
        String result = text.substring(0, start) + (replacement == null ? "" : replacement.toString())
            + text.substring(i + 1);
        return result.getBytes("ISO-8859-1");
    }

    private static int end(String text, String close, int from) throws IOException {
        int e = text.indexOf(close, from);
        if (e < 0) {
            throw new IOException("unterminated " + text.substring(from, from + 2));
        }
        return e + close.length();
    }
}
