package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.util.Vector;

/**
 * The default java.util.StringTokenizer does not take into account quoting.
 * This version of StringTokenizer does.
 */
public class QuotedStringTokenizer {
    /**
     * One character of lookahead pushed back by nextToken; -1 means nothing is pushed back.
     */
    private int		saved = -1;
    /**
     * Set once the input is exhausted so further nextToken calls return null.
     */
    private boolean		end = false;
    private int			type = 0;
    private String    input;
    private int str_pos;

    private static final int T_STRING = 0;

 /**
  * Constructor.
  * @param str String the input
  */
    public QuotedStringTokenizer(String str) {
        input = str;
        type = T_STRING;
    }

 /**
  * Read.
  * @return next char
  */
    private int read() {
        // A pushed-back character is returned before reading further input.
        if (saved != -1) {
            int c = saved;
            saved = -1;
            return c;
        }

        switch (type) {
            case T_STRING:
                return read_string();
        }
        return -1;
    }

 /**
  * Read string.
  * @return next char
  */
    private int read_string() {
        if (str_pos < input.length()) {
            return (int)input.charAt(str_pos++);
        } else {
            return -1;
        }
    }

 /**
  * Eat space.
  * @return next char
  */
    private int eatSpace() {
        int c = -1;
        while(true) {
            c = read();
            if (c == -1) {
                break;
            }
            // Only space, tab and newline count as separators; a carriage return stays part of a
            // token.
            if ((c == (int)' ') || (c == (int)'\t') || (c == (int)'\n')) {
                continue;
            } else {
                break;
            }
        }
        // Returns the first non-blank character or -1, which the caller pushes back or treats as
        // end of input.
        return c;
    }

 /**
  * Get next token.
  * @return next string
  */
    public String nextToken() {
        if (end) {
            return null;
        }

        int			c = eatSpace();
        if (c == -1) {
            end = true;
            return null;
        }
        saved = c;
        char			q = 0;
        StringBuffer	out = new StringBuffer("");
        boolean		stop = false;
        boolean		escaped = false;
        // A backslash makes the next character literal, so an escaped quote or blank is appended
        // instead of acting as a delimiter.
        while (!stop) {
            c = read();
            if (c == -1) {
                break;
            } else if (!escaped && c == (int)'\\') {
                escaped = true;
                continue;
            } else {
                if (q != 0) {
                    // A closing quote ends the token even with no blank after it, so "ab"cd yields
                    // ab and then cd.
                    if (c == (int)q && !escaped) {
                        c = eatSpace();
                        stop = true;
                    } else {
                        out.append((char)c);
                    }
                } else if (q == 0) {
                    // A quote opens quoting only at token level; inside quotes the other quote
                    // character is plain text.
                    if (!escaped && (c == (int)'"' || c == (int)'\'')) {
                        q = (char)c;
                    } else if (!escaped && (c == (int)' ' || c == (int)'\t' || c == (int)'\n')) {
                        c = eatSpace();
                        stop = true;
                    } else {
                        out.append((char)c);
                    }
                }
            }
            // The escape flag covers only the one character that follows the backslash.
            escaped = false;
        }
        // A token reaching end of input is still returned, and the next call returns null; empty
        // or all-blank input yields no token.
        if (c == -1) {
            end = true;
        } else {
            // The first character of the next token was already consumed by eatSpace, so it is
            // pushed back.
            saved = c;
        }
        return out.toString();
    }

 /**
  * To array.
  * @param str input
  * @return result
  */
    public static String[] toArray(String str) {
        QuotedStringTokenizer tok = new QuotedStringTokenizer(str);
        Vector         tv = new Vector();
        String         t;
        // Stops on the first null, which nextToken returns only after the token that reached end
        // of input.
        do {
            t = tok.nextToken();
            if (t == null) {
                break;
            }
            tv.addElement(t);
        } while (true);

        String ret[] = new String[tv.size()];
        System.arraycopy(tv.toArray(), 0, ret, 0, ret.length);
        return ret;
    }
}
