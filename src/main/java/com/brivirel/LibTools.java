/*
 * Loads a native library at class initialization and exposes one native static String method.
 */
package com.brivirel;

public class LibTools {

	
	static {
        // If the library cannot be found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("voolelibtools10");
    }
	public native static String getBoxMac();

}
