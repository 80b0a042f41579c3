/*
 * Holds app-wide constants: a key name, three PIN action codes, a splash timeout and a server base
 * URL.
 */
package com.galvinex.app;

public class Constants {
    public static final String STATE = "STATE";

    public static final String IMAGE_PATH = "";

    public static final int CREATE_PIN = 101;
    public static final int ENTER_PIN = 102;
    public static final int REMOVE_PIN = 103;

    public static final int SPLASH_TIME_OUT=1000;

    public static final String SERVER_URL="http://server.example/galvinex/";
}
