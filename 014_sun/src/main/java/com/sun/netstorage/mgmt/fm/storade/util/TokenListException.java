/*
 * Exception holding a message id for token list errors. Each constructor passes only the id to
 * Exception, so the extra arguments are not kept and getMessage returns the id alone.
 */
package com.sun.netstorage.mgmt.fm.storade.util;

import com.sun.jade.util.unittest.UnitTest;

/**
 *  Exception class for token list errors.
 */
public class TokenListException extends Exception
{
    private static final String sccs_id = "@(#)TokenListException.java	1.3 06/21/02";

    public TokenListException(String msgid)
    {
           super(msgid);
    }

    public TokenListException(String msgid, Object arg)
    {
           super(msgid);
    }

    public TokenListException(String msgid, Object arg1, Object arg2)
    {
           super(msgid);
    }

    public TokenListException(String msgid, Object arg1, Object arg2, Object arg3)
    {
           super(msgid);
    }

    /**
     * Unit test code.
     */
    public static class Test extends UnitTest {

        public Test() { }

        /**
         * Builds one exception with each constructor and asserts nothing, so the test passes as
         * long as no constructor throws.
         */
        public void test() {
            Integer I1 = new Integer(52965);
            new TokenListException("token.exception.error");
            new TokenListException("token.exception.error", I1);
            new TokenListException("token.exception.error", I1, I1);
            new TokenListException("token.exception.error", I1, I1, I1);
        }
    }
}
