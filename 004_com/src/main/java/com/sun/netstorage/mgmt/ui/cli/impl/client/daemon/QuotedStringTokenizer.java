package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

import java.util.Vector;

public class QuotedStringTokenizer {

    // only string input is supported
    private static final int T_STRING = 0;

    private String input;
    private int str_pos;
    private int saved = -1; // allows us to read-ahead, put char back in stream
    private boolean end = false;
    private int type;

    public QuotedStringTokenizer(String s) {
        input = s;
        type = T_STRING;
    }

    private int read() {

        // if saved > -1, that means we put a character back
        if (saved != -1) {
            int tmp = saved;
            saved = -1;
            return tmp;
        }

        // we don't currently have saved char, so read...
        switch(type) {
            case T_STRING:
                return read_string();
        }
        return -1; // we should never get here...
    }

    private int read_string() {
        if (str_pos < input.length()) {
            return input.charAt(str_pos++);
        } else {
            return -1;
        }
    }

    private int eatSpace() {
        int c = -1;
        do {
            c = read();
        } while(c != -1 && (c == ' ' || c == '\t' || c == '\n'));
        return c; // will be -1 if EOF
    }

    public String nextToken() {
        // if we are at EOF, just return null;
        if (end) {
            return null;
        }

        // we are not at end, let's continue getting tokens...
        int c = eatSpace(); // read buffer
        if (c == -1) { // empty or all-blank rest of input: no token
            end = true;
            return null;
        }
        saved = c;
        char quote = 0; // current section of string is quoted
        StringBuffer token = new StringBuffer("");
        boolean done = false; // true when we are done getting next token
        boolean esc = false; // true if c is escaped

        while (!done) {
            c = read();
            if (c == -1) {
                break;
            }

            if (!esc && c == '\\') { // escape character
                esc = true;
                continue;
            }

            if (quote != 0) { // we are in a quoted section...
                if (c == quote && !esc) { // end of quoted section, loop until get non-space char
                    c = eatSpace();
                    done = true;
                } else { // not end of quoted section, so append it and go on...
                    token.append((char)c);
                }
            } else if (quote == 0) { // we are not in a quoted section
                if (!esc && (c == '\"' || c == '\'')) { // start of quoted section
                    quote = (char)c;
                } else if (!esc && (c == ' ' || c == '\t' || c == '\n')) { // end of token, loop until we get non-space char
                    if (token.length() == 0) { // leading whitespace, skip it
                        continue;
                    }
                    c = eatSpace();
                    done = true;
                } else { // unquoted section
                    token.append((char)c);
                }
            }
            esc = false;
        }

        if (c == -1) {
            end = true;
        } else {
            saved = c;
        }
        return token.toString();
    }

    public static String[] toArray(String s) {
        QuotedStringTokenizer st = new QuotedStringTokenizer(s);
        String tmp; 
        Vector v = new Vector();
        while ((tmp=st.nextToken()) != null) {
            v.addElement(tmp);
        }

        String t[] = new String[v.size()];
        System.arraycopy(v.toArray(), 0, t, 0, t.length);
        return t;
    }
}
