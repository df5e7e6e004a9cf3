package com.sun.jade.ui.util;

import java.util.Locale;

/**
 * LocaleToCharsetMap maps a given locale english, french, japanese, simplifiedchinese to
 * the appropriate character encoding.
 *
 */

public class LocaleToCharsetMap {

	/**
	 * Returns the character encoding associated with the given locale.
	 * @param locale the locale to be converted to its character equivalent.
	 * @return character encoding
	 */

	public static String getCharset (Locale locale) {

        String	charset	= "UTF-8";      //default is to use UTF-8 encoding

//-- English --
		if ( locale.getLanguage() . equals (Locale.ENGLISH.getLanguage()) ) {
   			charset = "ISO-8859-1";
//-- French --
		} else if ( locale.getLanguage() . equals (Locale.FRENCH.getLanguage()) ) {
   			charset = "ISO-8859-1";
//-- Japanese --
		} else if ( locale.getLanguage() . equals (Locale.JAPANESE.getLanguage()) ) {
			charset = "EUC-JP";
//-- Simplified Chinese --
		} else if ( ( locale.getLanguage() . equals (Locale.CHINESE.getLanguage()) ) &&
					( locale.getCountry()  . equals (Locale.SIMPLIFIED_CHINESE.getCountry()) ) ) {
			charset = "GB2312";
//-- All other Chinese --
		} else if ( locale.getLanguage() . equals (Locale.CHINESE.getLanguage()) ) {
			// Reached only for Chinese with a country other than CN, such as zh_TW. The zh_CN
			// branch above must stay first.
			charset = "ISO-8859-1";
		}

		return charset;

	}

	/**
	 * Returns the character encoding associated with the given locale to be used in Emails.
	 * @param locale the locale to be converted to its character equivalent.
	 * @return character encoding
	 */

	public static String getCharsetEmail (Locale locale) {

        // For email, every language without its own branch gets ISO-8859-1 rather than UTF-8,
        // including Chinese other than zh_CN.
        String	charset	= "ISO-8859-1";

//-- English --
		if ( locale.getLanguage() . equals (Locale.ENGLISH.getLanguage()) ) {
   			charset = "ISO-8859-1";
//-- French --
		} else if ( locale.getLanguage() . equals (Locale.FRENCH.getLanguage()) ) {
   			charset = "ISO-8859-1";
//-- Japanese --
		} else if ( locale.getLanguage() . equals (Locale.JAPANESE.getLanguage()) ) {
			// Email uses ISO-2022-JP, the 7-bit Japanese mail encoding, while getCharset uses
			// EUC-JP.
			charset = "ISO-2022-JP";
//-- Simplified Chinese --
		} else if ( ( locale.getLanguage() . equals (Locale.CHINESE.getLanguage()) ) &&
					( locale.getCountry()  . equals (Locale.SIMPLIFIED_CHINESE.getCountry()) ) ) {
			charset = "GB2312";
		}

		return charset;

	}

	/**
	 * Return locale if supported
	 * @param locale the locale to check.
	 * @return the given locale if supported, otherwise English
	 */

	public static Locale toSupportedLocale (Locale locale) {

		// Locale.equals compares language, country and variant, so fr_CA or en_US do not match and
		// fall back to English.
		if ( locale.equals (Locale.ENGLISH) ||
			 locale.equals (Locale.FRENCH) ||
			 locale.equals (Locale.JAPANESE) ||
			 locale.equals (Locale.SIMPLIFIED_CHINESE) ) {
				return locale;
		}

		return Locale.ENGLISH;

	}

}
