package org.colos.ejs.library.utils;

/**
 * Stand-in for the library's VideoUtil, which the simulation only constructs.
 */
public class VideoUtil {
}
