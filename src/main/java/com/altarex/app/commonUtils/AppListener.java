/*
 * Broadcast receiver that handles package install and removal events by matching the package name
 * against offers stored in the local database. When a matching offer flagged "no" is installed, it
 * marks the offer installed and posts the offer's price to the points-update endpoint. The
 * response to that call, callback id 116, triggers a second post that writes a history entry. The
 * fields price and appname carry the amount and offer title from onReceive to saveToHistory.
 */
package com.altarex.app.commonUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.altarex.app.SQLiteDatabase.DatabaseHandler;
import com.altarex.app.model.OfferInstalledModel;
import com.altarex.app.retrofit.RetrofitService;
import com.altarex.app.retrofit.ServiceCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;

public class AppListener extends BroadcastReceiver implements ServiceCallback {
          Context context;
   int size=0;
    String price="",appname="";


    @Override
    public void onReceive(Context context, Intent intent) {
       this.context=context;
        Log.e("uuuuuuuuuuu",intent.getDataString());

        DatabaseHandler     db = new DatabaseHandler(context);
      db.getDb();
        if (intent.getDataString()!=null){
         // The data string has the form package:<name>, so stripping the scheme leaves the bare
         // package name.
         String   packageName=    intent.getDataString().replace("package:","");
            Log.e("packaggeeee",packageName);
            // the package as a whole name in an offer's link, not as part of a longer one
            Pattern packagePattern = Pattern.compile("(?<![\\w.])" + Pattern.quote(packageName) + "(?![\\w.])");
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                Log.e("TAG", "installed: " + packageName);


                // look up the installed package among the stored offers
               ArrayList<OfferInstalledModel> offerInstalledList= db.getOfferInstalledList();

                for (int i = 0; i <offerInstalledList.size() ; i++) {

                    Log.e("linkkkkkkkkkkkkk", offerInstalledList.get(i).getLink()+"   "+offerInstalledList.get(i).getInstalled());


                    // A link containing id=com.foo&hl=en matches com.foo, but com.foo.bar does
                    // not, because a dot or word character on either side blocks the match. The
                    // equalsIgnoreCase test also accepts a link that is exactly the package name
                    // in another letter case.
                    if (packagePattern.matcher(offerInstalledList.get(i).getLink()).find() || offerInstalledList.get(i).getLink().equalsIgnoreCase(packageName)){

                        // Only offers still flagged "no" earn a reward. An offer in the "yes" or
                        // "removed" state goes to the else branch, which marks it installed again
                        // without paying.
                        if(offerInstalledList.get(i).getInstalled().equalsIgnoreCase("no")){




                            // Kept in a field because saveToHistory runs later, from the network
                            // callback, and builds its history label from this title.
                            appname=  offerInstalledList.get(i).getTitle();

                            // mark the offer as installed
                            db.updateOfferInstalled(offerInstalledList.get(i).getOffer_ownid(), "yes","yes");

                            // give coins
                            callGiveCoinsService(context,offerInstalledList.get(i).getPrice());

                        }

                        else{
                            db.updateOfferInstalled(offerInstalledList.get(i).getOffer_ownid(), "yes","yes");

                        }
                    }

                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                Log.e("TAG", "removed: " + packageName);


                // look up the removed package among the stored offers
                ArrayList<OfferInstalledModel> offerInstalledList= db.getOfferInstalledList();

                for (int i = 0; i <offerInstalledList.size() ; i++) {

                    Log.e("linkkkkkkkkkkkkk", offerInstalledList.get(i).getLink()+"   "+offerInstalledList.get(i).getInstalled());


                    // Unlike the install branch, removal matches only through the pattern, with no
                    // exact case-insensitive comparison.
                    if (packagePattern.matcher(offerInstalledList.get(i).getLink()).find() ){

                        // Only offers whose active flag is "yes" change state on removal.
                        if(offerInstalledList.get(i).getActive().equalsIgnoreCase("yes")){


                            // mark the offer as removed: not "no", so that a reinstall pays no second reward
                            db.updateOfferInstalled(offerInstalledList.get(i).getOffer_ownid(), "removed","yes");

                        }

                    }

                }


            }
        }

    }


    //===============================================GIVE COINS SERVICE==================================================
    private void  callGiveCoinsService(Context ctx , String coins   ){

        // Stored so that the history post can send the same amount once the points update
        // responds.
        this.price=coins;


        SharedPreferences sharedPreferences= AppController.getGlobalPref();
        HashMap<String, RequestBody> map = new HashMap<>();
        // An empty string is sent when no user id is saved in the global preferences.
        map.put("id",  RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreferences.getString(Keys.key_id,"")));
        map.put("amount",  RequestBody.create(MediaType.parse("multipart/form-data"), coins));


        Log.e("checkdataaaa", "    amount: "+ coins    );


        // Callback id 116 tags this request so onServiceResponse can tell it apart from the
        // history request, which uses 115.
        new RetrofitService(ctx,this, map, 116, WebUrls.points_update   ,false).callPostServicewithHashmap();
    }
    @Override
    public void onServiceResponse(int callbackId, String result) throws JSONException {
        Log.e("roadcastresponse",result);
        // Only the points-update response starts the history post. The history post's own response
        // (115) also arrives here and causes no further call.
        if (callbackId==116){
            saveToHistory(  );
        }


    }
    private void saveToHistory(   ) {


        SharedPreferences sharedPreferences= AppController.getGlobalPref();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id",  RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreferences.getString(Keys.key_id,"")));
        map.put("name",  RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreferences.getString(Keys.key_name,"")));
        map.put("email",  RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreferences.getString(Keys.key_email,"")));
        map.put("facebook_id",  RequestBody.create(MediaType.parse("multipart/form-data"), sharedPreferences.getString(Keys.key_facebook_id,"")));
        map.put("date_time",  RequestBody.create(MediaType.parse("multipart/form-data"), CommonUtilities.getCurrentDate("dd-MM-yyyy HH:mm:ss",0)));
        map.put("amount",  RequestBody.create(MediaType.parse("multipart/form-data"), price));
        // The label joins the offer title with a fixed suffix, so a title Foo gives "Foo app
        // install Bonus".
        map.put("history_type",  RequestBody.create(MediaType.parse("multipart/form-data"), appname  +" app install Bonus" ));

        map.put("others",  RequestBody.create(MediaType.parse("multipart/form-data"), "a"));
        map.put("phone_number",  RequestBody.create(MediaType.parse("multipart/form-data"), "a"));


        new RetrofitService(context,this, map, 115,WebUrls.history_add  ,false).callPostServicewithHashmap();

    }
}
