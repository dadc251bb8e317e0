/*
 * Holds the string names under which values are written to and read from SharedPreferences, so
 * that writers and readers use the same key. In the code shown, key_id, key_name, key_email and
 * key_facebook_id are read from the global preferences when reporting a reward. Splash reads
 * key_loginFirstTime from the referral-code preferences. Each constant's value equals its own
 * name, so renaming a constant without changing its value keeps saved data readable.
 */
package com.altarex.app.commonUtils;

public class Keys {
    public final static String key_rateus = "key_rateus";
    public final static String key_dailycheckin = "key_dailycheckin";
    public final static String key_subscribe = "key_subscribe";
    public final static String key_redeem_already = "key_redeem_already";

    public final static String user_token = "user_token";

    public final static String key_id = "key_id";
    public final static String key_name = "key_name";
    public final static String key_email = "key_email";
    public final static String key_phone_number = "key_phone_number";
    public final static String key_image = "key_image";
    public final static String key_date_time = "key_date_time";
    public final static String key_amount = "key_amount";
    public final static String key_facebook_id = "key_facebook_id";
    public final static String key_refferAmount = "key_refferAmount";
    public final static String key_refferCode = "key_refferCode";
    public final static String key_loginFirstTime = "key_loginFirstTime";
    public final static String key_number_of_redeems = "key_number_of_redeems";
    public final static String key_gameDate = "key_gameDate";
    public final static String key_gameDate1 = "key_gameDate1";
    public final static String key_gameDate2 = "key_gameDate2";
    public final static String key_gameDate3 = "key_gameDate3";
    public final static String key_gameDate4 = "key_gameDate4";
    public final static String key_gameDate5 = "key_gameDate5";
    public final static String key_gameDate6 = "key_gameDate6";
    public final static String key_gameDate7 = "key_gameDate7";
    public final static String key_entered_refferal = "key_entered_refferal";




}
