/*
 * Holds the app's shared strings: SQLite table and column names with the CREATE TABLE statements
 * built from them, key strings such as user_id or status, and the database name and version. It
 * also holds a few mutable statics that carry order details between screens. The table statements
 * concatenate the column constants, so renaming a column constant changes both the schema text and
 * the key used elsewhere.
 */
package com.weldera.app.weldera.Apis;

public class Params {

    /**
     * Table names used by the CREATE statements below. tbl_shopping_cart and tbl_products get
     * nearly the same columns in a different order, and only the products table has view_type.
     */
    public static final String TABLE_SHOP_CART = "tbl_shopping_cart";
    public static final String TABLE_PRODUCTS = "tbl_products";
    public static final String TABLE_SERVICES = "tbl_services";
    public static final String TABLE_DRAWER = "tbl_nav_drawer";
    /**
     * Every CREATE statement here makes this column INTEGER PRIMARY KEY. In SQLite that aliases
     * the rowid, so a row inserted without it gets the next id automatically.
     */
    public static final String PARAM_ID = "_id";
    public static final String PRODUCT_QUANTITY_TYPE = "product_quantity_type";
    public static final String PRODUCT_WEIGHT = "product_weight";

    //Products table
    public static final String PARAM_PRODUCT_ID = "_product_id";
    public static final String PARAM_PRODUCT_NAME = "_product_name";
    public static final String PARAM_PRODUCT_PRICE = "_product_price";
    public static final String ID = "id";
    public static final String CAT_ID = "cat_id";
    public static final String SUB_CAT_ID = "suc_cat_id";
    public static final String TOOLBAR_TITLE = "toolbar_title";


    //Location
    public static final String TABLE_LOCATIONS = "tbl_locations";
    /**
     * Together with STATUS, these columns form the locations table, which builds to CREATE TABLE
     * tbl_locations(_id INTEGER PRIMARY KEY, _location_id TEXT, _location_name TEXT ,status TEXT).
     */
    public static final String PARAM_LOCATION_ID = "_location_id";
    public static final String PARAM_LOCATION_NAME = "_location_name";

    //cart table
    public static final String CREATE_PRODUCTS_TABLE =
            "CREATE TABLE " + TABLE_PRODUCTS + "(" + PARAM_ID + " INTEGER PRIMARY KEY, " +
                    PARAM_PRODUCT_NAME + " TEXT, " + PARAM_PRODUCT_ID + " TEXT, " +
                    PARAM_PRODUCT_PRICE + " INTEGER, " + Params.PARAM_PRODUCT_IMAGE + " TEXT, " +
                    Params.ORIGINAL_PRICE + " TEXT, " + Params.PARAM_VIEW_TYPE + " TEXT, " +
                    Params.ISADDED + " INTEGER, " +
                    Params.PARAM_PRODUCT_QUANTITY + " INTEGER, " + PRODUCT_QUANTITY_TYPE + " TEXT, " +
                    PRODUCT_WEIGHT + " TEXT, " + Params.PARAM_PRODUCT_TOTALAMOUNT + " REAL)";

    //create cart table
    public static final String CREATE_CART_TABLE =
            "CREATE TABLE " + TABLE_SHOP_CART + "(" + PARAM_ID + " INTEGER PRIMARY KEY, " +
                    PARAM_PRODUCT_ID + " TEXT, " + Params.ORIGINAL_PRICE + " TEXT, " +
                    PARAM_PRODUCT_NAME + " TEXT, " + Params.PARAM_PRODUCT_IMAGE + " TEXT, " +
                    PARAM_PRODUCT_PRICE + " INTEGER, " + Params.PARAM_PRODUCT_QUANTITY + " INTEGER, " +
                    PRODUCT_QUANTITY_TYPE + " TEXT, " + PRODUCT_WEIGHT + " TEXT, " +
                    Params.ISADDED + " INTEGER, " + Params.PARAM_PRODUCT_TOTALAMOUNT + " REAL)";

    //create location table
    public static final String CREATE_TBL_LOCATION = "CREATE TABLE " + TABLE_LOCATIONS + "(" + PARAM_ID + " INTEGER PRIMARY KEY, " +
            PARAM_LOCATION_ID + " TEXT, " + PARAM_LOCATION_NAME + " TEXT ," + Params.STATUS +
            " TEXT)";

    public static final String VIEW_IMAGE = "image";
    public static final String VIEW_PRODUCT = "product";
    public static final String VIEW_HEADER = "HEADER";
    public static final String VIEW_SERVICE = "service";
    public static final String PAYMENT_STATUS = "payment_status";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String DESCRIBE = "describe";
    public static final String REQUIREMENT = "requirement";
    public static final String TASK_DETAIL = "task_details";
    public static final String TASK_PRICE = "task_price";
    public static final String DATE = "date";
    public static final String TIME = "time";
    public static final String IMAGESARRAY = "images";
    public static final String PARAM_REQUEST_CODE = "request_code";
    public static final String PARAM_RESULT_CODE = "result_code";
    public static final String PARAM_DATA = "param_data";
    public static final String PARAM_MESSAGE = "msg";
    public static final String TOTAL_AMOUNT = "total_payable_amount";
    public static final String FROM = "from";
    /**
     * The CREATE statements above use this and the other Params-qualified constants declared
     * below. A qualified name may refer forward, and each of these is a final String literal, so
     * its text is folded in at compile time rather than read before assignment.
     */
    public static final String STATUS = "status";
    public static final String VIEW_TYPING = "typing";
    public static final String PARAM_VIEW_TYPE = "view_type";
    public static final String PARAM_IMAGE = "chat_image";
    public static final String ISADDED = "added_to_cart";
    public static final String PARAM_PRODUCT_QUANTITY = "_product_quantity";
    public static final String ORIGINAL_PRICE = "original_price";
    public static final String PARAM_TOTAL_PRICE = "_total_price";
    public static final String PARAM_PRODUCT_IMAGE = "_product_image";
    public static final String PARAM_PRODUCT_TOTALAMOUNT = "_product_total_amount";
    public static final String PARAM_SERVICE_ICON = "service_icon";
    public static final String PARAM_USER_ID = "user_id";
    public static final String PARAM_USER_IP = "user_ip";
    public static final String DB_NAME = "db_weldera";
    public static final String LOCATIONSELECTED = "location_selected";
    public static final int DB_VERSION = 9;
    public static final String CHAT_ID = "chat_id";
    public static final String TECH_ID = "tech_id";
    public static final String TECH_NAME = "tech_name";
    public static final String CAR_NAME = "car_name";
    public static final String PRICE = "car_wash_price";
    /**
     * Process-wide mutable order state that any screen can read and write. The ints start at 0 and
     * the Strings at null until assigned. Nothing here persists them, so they reset when the
     * process restarts.
     */
    public static int price;
    public static int total;
    public static String date;
    public static String time;
    public static int sgst;
    public static int cgst;
    public static String order_no;
    public static String sname;
    public static String sdetail;
    /**
     * Unlike the constants above, these are non-final statics. They are read at run time instead
     * of being inlined into callers, and any code can reassign them.
     */
    public static String REFRESH = "com.weldera.app.refresh.cart";
    public static String MESSAGE = "update_cart_items";
    public static String REFRESHMESSAGE = "refresh_current_state";
    //profile

    public static String PARAM_NAME = "firstname";
    public static String PARAM_MOBILE = "mobile";
    public static String PARAM_PASSWORD = "password";
    public static String PARAM_ADDRESS = "address1";
    public static String PARAM_EMAIL = "email";
    /**
     * PARAM_NAME and PARAM_SERVICE_ID are non-final, so CREATE_SERVICES_TABLE below is not a
     * compile-time constant. It is built once at class initialization as CREATE TABLE tbl_services
     * (_id INTEGER PRIMARY KEY, service_id INTEGER, firstname TEXT, service_icon TEXT).
     * Reassigning either field later does not change it.
     */
    public static String PARAM_SERVICE_ID = "service_id";
    public static String UPDATE_CART = "com.weldera.app.update.cart";
    public static String RELOAD_FRAGMENT = "com.weldera.app.update.fragment";
    public static String TYPE = "type";

    //service table
    public static final String CREATE_SERVICES_TABLE = "CREATE TABLE " + TABLE_SERVICES + " (" +
            PARAM_ID + " INTEGER PRIMARY KEY, " + PARAM_SERVICE_ID + " INTEGER, " +
            PARAM_NAME + " TEXT, " + PARAM_SERVICE_ICON + " TEXT)";

    public static final String OTP_DELIMITER = "";
    public static final String TRUECALLERRESULT = "truecaller_result";
    public static final String CHANGELOCATION = "change_location";
    public static final String SMS_ORIGIN = "HP-HOMVRY";
    //car wash
    public static final String SERVICENAME = "service_name";

    public static final String POSITION = "position";
    public static String advtUrl = "http://shop.example/admin/upload/add_image/";
}
