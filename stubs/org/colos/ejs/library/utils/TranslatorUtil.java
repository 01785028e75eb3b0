package org.colos.ejs.library.utils;

/**
 * Stand-in for the library's TranslatorUtil, which the model only constructs.
 */
public class TranslatorUtil {
}
