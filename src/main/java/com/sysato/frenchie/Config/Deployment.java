/*
 * Groups static configuration values shared across the app: a server endpoint, a directory name,
 * several integer codes, a batch size, and one header string.
 */
package com.sysato.frenchie.Config;

/**
 * Class for host information
 */
public class Deployment {

    public static final String SERVER_URL = "http://10.0.2.2:15395/api/Mobile/CreateDareItem";
    public static final String DIRECTORY_NAME = "flying_frenchie";
    public static final int REQUEST_CODE = 1;
    public static final int RESULT_ITEM_DELETED = 3;
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    public static final int LOAD_ITEMS_COUNT = 5;
    /**
     * Unlike every other field here, this one is not final, so any code can reassign it at runtime
     * and later readers see the new value.
     */
    public static String AUTHEADER = "";

}
