/*
 * Holds the server base addresses and the relative script names of its endpoints. The names are
 * relative, such as points_update.php, and need a base to form a full address. AppListener passes
 * points_update and history_add to RetrofitService. BASE_img points to a separate files directory.
 */
package com.altarex.app.commonUtils;

public class WebUrls {
    public final static String BASE = "https://203.0.113.10/electrowallet/";
    public final static String BASE_img = "https://203.0.113.10/forcash/files/";

public final static String signin = "signin.php";
public final static String advertisement_keys = "advertisement_keys.php";
public final static String login = "login.php";
public final static String offer_list = "offer_list.php";
public final static String offer_add = "offer_add.php";
public final static String offer_delete = "offer_delete.php";
public final static String points_update = "points_update.php";
public final static String history_add = "history_add.php";
public final static String add_device = "add_device.php";
public final static String reffer = "reffer.php";
public final static String check_user = "check_user.php";
public final static String historylist = "historylist.php";
public final static String redeem = "redeem.php";
public final static String redeemList = "redeemList.php";
public final static String notification_list = "notification_list.php";

}
