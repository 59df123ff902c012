package com.example.fascladedtr;

/**
 * The web tool's address and its endpoints. LoginActivity.SettingUpURL sets them again on each
 * login from the stored IP; the values below serve an app that starts already logged in.
 */
public class URL {

    /**
     * The web tool's host:port. The setting "webtool.address" (a JVM system property) points the
     * app at another server, such as the stand-in in stubs/webtool on this machine.
     */
    public static final String SERVER = System.getProperty("webtool.address", "203.0.113.10:8081");
    public static String IP = SERVER;
    public static String IPPostion = "";

    private static final String ROOT_URL = "http://" + SERVER + "/newfasclad-webtool-v1/";

    public static String LOGINACCOUNT = ROOT_URL + "login_searchacc.php";
    public static String GETEMPLOYEEDETAILS = ROOT_URL + "get_employee.php";
    public static String GETITEMS = ROOT_URL + "get_item.php";
    public static String GETCUSTOMERS = ROOT_URL + "get_customer.php";
    public static String GETEXPENSETYPE = ROOT_URL + "get_expensetype.php";
    public static String GETPARTICULARS = ROOT_URL + "get_particulars.php";
    public static String GETDEPARTMENT = ROOT_URL + "get_department.php";
    public static String GETPRICECHECK = ROOT_URL + "get_updatedPrice.php";
    public static String GETSALESLOCATION = ROOT_URL + "get_SalesLocation.php";
    public static String GETDTRLOCATION = ROOT_URL + "get_DTRLocation.php";
    public static String GETSOMONITORING = ROOT_URL + "get_soMonitoring.php";
    public static String GETSOPICKLIST = ROOT_URL + "get_soPickList.php";
    public static String ADDDTRONLINE = ROOT_URL + "add_timeinout.php";
    public static String ADDIRPRODUCT = ROOT_URL + "add_irproduct.php";
    public static String ADDIREMPLOYEE = ROOT_URL + "add_iremployee.php";
    public static String ADDDTRTIMEINONLINE = ROOT_URL + "add_timein.php";
    public static String ADDITINERARYONLINE = ROOT_URL + "add_itinerary.php";
    public static String ADDLIQUIDATIONHONLINE = ROOT_URL + "add_liquidationh.php";
    public static String ADDLIQUIDATIONLONLINE = ROOT_URL + "add_liquidationl.php";
    public static String ADDREIMBURSEMENTHONLINE = ROOT_URL + "add_reimbursementh.php";
    public static String ADDREIMBURSEMENTLONLINE = ROOT_URL + "add_reimbursementl.php";
    public static String ADDSALESORDERHONLINE = ROOT_URL + "add_salesorderh.php";
    public static String ADDSALESORDERLONLINE = ROOT_URL + "add_salesorderl.php";
    public static String ADDPRICECHECKONLINE = ROOT_URL + "add_pricecheck.php";
}
