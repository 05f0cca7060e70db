/*
 * Collects the server endpoints and image base URLs the app calls, as static strings. Many
 * endpoints are built by appending a path to one of four bases (serviceUrl, baseUrl2, tempUrl,
 * base_url), and two of them end in "=" so callers append an id. Those bases are non-final, so
 * each URL built from them is computed once at class initialization. Such a URL does not follow
 * later changes to its base.
 */
package com.weldera.app.weldera.Apis;

public class Apis {

    public static final String imagebaseUrl = "https://shop.example/admin/upload/";
    public static final String categoryimagebaseUrl = "https://shop.example/backend/category_image/";
    public static final String productimagebaseUrl = "https://shop.example/backend/product_image/";
    public static final String chatimagebaseUrl = productimagebaseUrl + "chat_image/";
    public static final String grocerybannerimagebaseUrl = productimagebaseUrl + "slider/";
    /**
     * These four bases are non-final, so constants that concatenate them are evaluated during
     * class initialization in declaration order. The bases must stay above their first use,
     * because Java rejects a simple-name forward reference in an initializer.
     */
    static String serviceUrl = "https://shop.example/admin/Service_app/";
    static String baseUrl2 = "https://shop.example/admin/App/";
    static String tempUrl = "https://shop.example/admin/App/";
    static String base_url = "https://shop.example/admin/content/admin_functions.php?";
    public static final String getLocation = serviceUrl + "getLocation";
    public static String contact_us = "https://shop.example/contact-us.php";
    public static String about_us = "https://shop.example/about-us.php";
    public static String support = "https://tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default";
    public static String credits = "https://shop.example/credits.php";
    public static String confirmPrice = baseUrl2 + "confirmPrice";
    public static final String getMedia = baseUrl2 + "getMedia";
    public static final String mediaUrl = "https://shop.example/admin/images/media/";
    public static final String getFeature = baseUrl2 + "getFeature";
    public static final String featureUrl = "https://shop.example/admin/images/feature/";
    public static final String getYoutube = baseUrl2 + "getYoutube";
    /**
     * YoutubeAdapter appends a Category's category_icon to this base to form the thumbnail address
     * that Glide loads.
     */
    public static final String thumbnail = "https://img.youtube.com/vi/";
    public static String video1 = "Vh7ffjLi5v4";
    public static String video2 = "aiToxAFx2NM";
    public static final String ratingUrl = "https://shop.example/admin/App/insertRating";
    //search
    public static final String getServiceSearch = baseUrl2 + "getServiceSearch";
    public static final String servicename = "https://shop.example/admin/Service_app/getServiceName";

    //ADVT SLIDER
    public static final String getAdvt = serviceUrl + "getAddSlider";

    public static final String getservicesCategorybyLocation = serviceUrl + "getServiceDetail?location_id=";
    /**
     * base_url already ends in "?", so this reads
     * admin_functions.php?action=getProductCategory&location_id= and still expects the location id
     * appended.
     */
    public static final String getproductCategorybyLocation = base_url + "action=getProductCategory&location_id=";
    public static final String getBannerList = serviceUrl + "getHomeSlider";
    public static final String insertService = serviceUrl + "insertOrder";
    public static final String cancelOrder = "https://shop.example/admin/App/cancelOrder";
    public static String cancelOrderservice = serviceUrl + "cancelOrder";
    public static final String insertcontact = "https://shop.example/admin/App/insertContact";
    public static final String getCarPrice = serviceUrl + "getCarPrice";
    public static final String checkReferral = "https://shop.example/admin/App/getUserReffral";
    public static final String getProductDetail = "https://shop.example/admin/App/getProductById";
    public static final String groceryCategory = baseUrl2 + "getCategory";
    public static final String grocerysubCategory = baseUrl2 + "getSubCatBycatId";
    public static final String productSuggestion = baseUrl2 + "getProductSuggestion";
    public static final String uploadImage = baseUrl2 + "insertImage";
    public static final String grocerybanner = baseUrl2 + "getSlider";
    /**
     * productByCategory and getProduct resolve to the same address.
     */
    public static final String productByCategory = baseUrl2 + "getProdcuByCat";
    public static final String getProduct = baseUrl2 + "getProdcuByCat";
    public static final String insertOrder = baseUrl2 + "insertOrder";
    public static final String insertOrderDetails = baseUrl2 + "insertOrderDetails";
    /**
     * tempUrl holds the same text as baseUrl2, so this URL and userSignup share the App/ prefix.
     * Pointing tempUrl elsewhere would move only these two.
     */
    public static final String updateProfile = tempUrl + "updateProfile";
    public static final String getOrder = baseUrl2 + "getOrder";
    public static final String getOrderDetails = baseUrl2 + "getOrderDetails";
    public static final String getEmail = "https://shop.example/admin/App/getEmailsDetails";
    public static final String insertReferral = "https://shop.example/admin/App/inserUserReffral";
    public static final String getReferral = "https://shop.example/admin/App/getReffral";
    public static final String insertTocken = baseUrl2 + "insertTocken";
    public static final String login = "https://shop.example/call_services.php?action=userLogin";
    public static final String register = "https://shop.example/user_functions.php?action=signup";
    public static final String userSignup = tempUrl + "userSignup";
    public static final String otp_url = "https://shop.example/admin/Service_app/sendMsg";
    public static final String getOrderBychatId = baseUrl2 + "getOrderBychatId";
    public static final String getRating = "https://shop.example/admin/App/getrating";
    public static final String getServicehistory = serviceUrl+"getOrder";
    public static final String getServicehistorydetail = serviceUrl + "getOrderDetails";
    public static final String getRateList = serviceUrl + "getRateList";
    public static final String getOffers = "https://shop.example/admin/app/getOffers";

}
