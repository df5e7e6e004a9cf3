package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.util.Vector;

/**
 * Basic utility class that aids in pulling options out of the the comand file
 * when this is used in the command line arguement. ie backslashes, and quotes
 * are taken into context.
 */
public class QuotedStringTokenizer {
    
    /** The String that was passed in by the constructor * */
    private String input;
    
    /**
     * When reading from the string, we will try and keep postion in a class
     * vaiable member
     */
    private int str_pos;
    
    /**
     * Quite often we are able to detect and eof condition but we need to save
     * it for later when the parser figures out how the last token is finished
     */
    private int saved = -1;
    
    /**
     * Just as above once a terminal is detected, the tokenizer is flag, untill
     * it gets some more input
     */
    private boolean end = false;
    
    /**
     * We can read form more than one resourse, so we treat each one with its
     * own type, in this case well read from a regular string
     */
    private int type;
    
    /** We read type String * */
    private static final int T_STRING = 0;
    
    
    /**
     * Constructorr to Stringtokenizer object, the only input type is a string
     *
     * @param input
     */
    public QuotedStringTokenizer(String input) {
        this.input = input;
        this.type = T_STRING;
    }
    
    /**
     * Based on the type, we read the character from its source and return it
     * For our implementation we read from a string. if only taking the next
     * token we perfer to expand here rather than introducing yet another
     * interface and further abstraction.
     *
     * @return the next character, or -1 at the end of the input
     */
    private int read() {
        if (saved != -1) {
            int ret = saved;
            saved = -1;
            return ret;
        }
        
        switch (type) {
            case T_STRING:
                return read_string();
        }
        return -1;
    }
    
    /**
     * As mentioned we read every character form a string object
     *
     * @return The integer value of the character was just read
     */
    private int read_string() {
        if (str_pos < input.length()) {
            return input.charAt(str_pos++);
        }
        return -1;
    }
    
    /**
     * All spaces must be eaten and the first non-space must be pushed back
     *
     * @return The non-space character just read in case we need to re-use it
     */
    private int eatSpace() {
        int c = -1;
        do {
            c = read();
        } while (c != -1 && (c == ' ' || c == '\t' || c == '\n'));
        return c;
    }
    
    /**
     * Returns a token that is split up in the comand file/line arguments
     *
     * @return String The next token, or null once the input is exhausted
     */
    public String nextToken() {
        if (end) {
            return null;
        }
        
        int c = eatSpace();
        if (c == -1) {
            end = true;
            return null;
        }
        saved = c;
        char quote = 0;
        StringBuffer sb = new StringBuffer("");
        boolean done = false;
        boolean bs = false;
        
        while (!done) {
            c = read();
            if (c == -1) {
                break;
            }
            
            if (!bs && c == '\\') {
                bs=true;
                continue;
            }
            
            if (quote != 0) {
                if (c == quote && !bs) {
                    c = eatSpace();
                    done = true;
                } else {
                    sb.append((char) c);
                }
            } else if (quote == 0) {
                if (!bs && (c == '"' || c == '\'')) {
                    quote = (char)c;
                } else if (!bs && (c == ' ' || c == '\t' || c == '\n')) {
                    c = eatSpace();
                    done = true;
                } else {
                    sb.append((char)c);
                }
            }
            bs=false;
        }
        
        if (c == -1) {
            end = true;
        } else {
            saved = c;
        }
        
        return sb.toString();
    }
    
    /**
     * Splits the whole input into its tokens
     *
     * @param input
     *
     * @return String[] The string[] with argument after this tokenizer
     */
    public static String[] toArray(String input) {
        QuotedStringTokenizer qst = new QuotedStringTokenizer(input);
        
        Vector v = new Vector();
        
        String s;
        
        // now collect each token
        while ((s = qst.nextToken()) != null) {
            v.addElement(s);
        }
        
        String ret[] = new String[v.size()];
        System.arraycopy(v.toArray(),
                0,
                ret,
                0,
                ret.length);
        return ret;
    }
}
