package com.sun.netstorage.array.mgmt.cfg.bui.common;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

/**
 * This Class was created for the BrowserUI to translate Exceptions into
 * BrowserUI messages.
 */

public class SEExceptionHelper {
    //Default Exception Message Key
    public static final String SYS_ERROR = "se6x20ui.error.systemerror";

    /**
     * Shared static state read by every helper overload; exceptionHelperEnglish sets it and resets
     * it, and the helpers are synchronized so callers in other threads never see it set.
     */
    private static boolean englishFlag = false;

    /**
     * This method sniffs through the exception and then calls one of the other
     * exceptionHelper methods of its type.
     * 
     * @param ex Exception
     * @return String Message which is ready to be put into a properties
     *         table or BUI message
     */
    public static synchronized String exceptionHelper(Exception ex) {
        String returnMessage = "";
        // Order matters only if one of these types extends another; the first matching branch wins
        // and anything unmatched falls back to SYS_ERROR.
        if (ex instanceof ConfigMgmtException) {
            returnMessage = exceptionHelper((ConfigMgmtException) ex);
        } else if (ex instanceof BadParameterException) {
            returnMessage = exceptionHelper((BadParameterException) ex);
        } else if (ex instanceof ItemNotFoundException) {
            returnMessage = exceptionHelper((ItemNotFoundException) ex);
        } else { //for any other exceptions
            returnMessage = UIUtil.getBUIString(SYS_ERROR);
        }
        return returnMessage;
    }

    /**
     * This method translates the MCC ConfigMgmtException exception to a
     * BUI equivalent message.
     *
     * @param cem ConfigMgmtException
     * @return String Message which is ready to be put into a properties
     *         table or BUI message
     */
    public static synchronized String exceptionHelper(ConfigMgmtException cem) {

        // A null or empty key cannot be looked up, so it goes straight to the default system
        // error.
        if ((cem.getExceptionKey() != null)
                && !("".equalsIgnoreCase(cem.getExceptionKey()))) {
            //confirm there is a key in properties file
            if ((cem.getExceptionKey()).equals(UIUtil.getBUIString(
                                                   cem.getExceptionKey()))) {

                // no key so returning the default system error
                if (englishFlag) {
                    return UIUtil.getEnglishBUIString(SYS_ERROR);
                } else {
                    return UIUtil.getBUIString(SYS_ERROR);
                }
            } else if (cem.getSubstitutions().length != 0) {

                if (englishFlag) {
                    return UIUtil.getEnglishBUIString(cem.getExceptionKey(),
                                                      cem.getSubstitutions());
                } else {
                    return UIUtil.getBUIString(cem.getExceptionKey(),
                                               cem.getSubstitutions());
                }

            } else {
                if (englishFlag) {
                    return UIUtil.getEnglishBUIString(cem.getExceptionKey());
                } else {
                    return UIUtil.getBUIString(cem.getExceptionKey());
                }

            }
        } else {
            if (englishFlag) {
                return UIUtil.getEnglishBUIString(SYS_ERROR);
            } else {
                return UIUtil.getBUIString(SYS_ERROR);
            }
        }
    }

    /**
     * This method translates the MCC BadParameterException ex to a
     * BUI equivalent message.
     *
     * @param bpex BadParameterException
     * @return String Message which is ready to be put into a properties
     *         table or BUI message
     */
    public static synchronized String exceptionHelper(BadParameterException bpex) {
        // Same missing-key test as for ConfigMgmtException, but case-insensitive, and the message
        // must be non-null or this throws NullPointerException.
        if (bpex.getMessage().equalsIgnoreCase(UIUtil.getBUIString(
                                                   bpex.getMessage()))) {

            // no key so returning the default system error
            if (englishFlag) {
                return UIUtil.getEnglishBUIString(SYS_ERROR);
            } else {
                return UIUtil.getBUIString(SYS_ERROR);
            }

        }
        // A bad parameter name takes precedence over msgParams; only when it is null or empty are
        // the message parameters used.
        if ((bpex.getBadParameter() == null) || "".equalsIgnoreCase(
                    bpex.getBadParameter())) {

            // msgParams must be non-null; an empty array means the message needs no substitution.
            if (bpex.getMsgParams().length != 0) {
                if (englishFlag) {
                    return UIUtil.getEnglishBUIString(bpex.getMessage(),
                                                      bpex.getMsgParams());
                } else {
                    return UIUtil.getBUIString(bpex.getMessage(),
                                               bpex.getMsgParams());
                }

            } else {
                if (englishFlag) {
                    return UIUtil.getEnglishBUIString(bpex.getMessage());
                } else {
                    return UIUtil.getBUIString(bpex.getMessage());
                }

            }
        } else {
            if (englishFlag) {
                // The single bad parameter fills the message's one substitution slot.
                return UIUtil.getEnglishBUIString1Subst(bpex.getMessage(),
                                                        bpex.getBadParameter());
            } else {
                return UIUtil.getBUIString1Subst(bpex.getMessage(),
                                                 bpex.getBadParameter());
            }

        }
    }

    /**
     * This method translates the MCC ItemNotFoundException to a
     * BUI equivalent message.
     *
     * @param infx ItemNotFoundException
     * @return String Message which is ready to be put into a properties
     *         table or BUI message
     */
    public static synchronized String exceptionHelper(ItemNotFoundException infx) {

        // Unlike the other overloads, the message is not checked against the properties file, so
        // an unknown key is returned as the key text itself.
        if ((infx.getMessage() != null) && !"".equalsIgnoreCase(infx.
                getMessage())) {
            if (englishFlag) {
                return UIUtil.getEnglishBUIString(infx.getMessage());
            } else {
                return UIUtil.getBUIString(infx.getMessage());
            }

        } else {
            if (englishFlag) {
                return UIUtil.getEnglishBUIString(SYS_ERROR);
            } else {
                return UIUtil.getBUIString(SYS_ERROR);
            }
        }
    }

    /**
     * Returns the English text of the message regardless of the user's locale, by raising
     * englishFlag around the same overloads used for localized text.
     */
    public static synchronized String exceptionHelperEnglish(Exception ex) {
        String returnMessage = "";
        // Must be set before dispatch because the overloads read it, and reset afterwards, even
        // when an overload throws.
        englishFlag = true;
        try {
            if (ex instanceof ConfigMgmtException) {
                returnMessage = exceptionHelper((ConfigMgmtException) ex);
            } else if (ex instanceof BadParameterException) {
                returnMessage = exceptionHelper((BadParameterException) ex);
            } else if (ex instanceof ItemNotFoundException) {
                returnMessage = exceptionHelper((ItemNotFoundException) ex);
            }
        } finally {
            englishFlag = false;
        }
        // Unmatched exception types leave the message empty, so they get the English system error
        // here, outside the flag window.
        if (returnMessage.equals("")) {
            returnMessage = UIUtil.getEnglishBUIString(SYS_ERROR);
        }
        return returnMessage;
    }

}
