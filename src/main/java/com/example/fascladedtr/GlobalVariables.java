package com.example.fascladedtr;

/**
 * Flags and texts shared between the screens and the MimeTra request classes. The screens' polling
 * loops read them once a second; the request listeners write them.
 */
public class GlobalVariables {

    /** Step of the login and item-update runs: 1 to 4 picks the next requests, 0 while one is out. */
    public static int processList = 0;
    /** Stage of the manual sync, 1 to 12; 0 ends it. */
    public static int processListSync = 0;
    /** Becomes true when a run is over, on failure too. */
    public static boolean thread = false;
    public static String progressDialogMessage = "";

    public static String EMPNUMBER = "";
    public static boolean successLogin = false;
    public static boolean successGetAccount = false;
    public static boolean successGetCustomers = false;
    public static boolean successGetItems = false;

    /** The company ("PL" or "KPP") whose customers the sales order list shows. */
    public static String CUSTOMERCOMPANY = "";
    public static String DATE_NOW = "";

    /** The navigation header's texts. */
    public static String tv_hName = "";
    public static String tv_hEmail = "";
    public static String tv_hEmpNum = "";
}
