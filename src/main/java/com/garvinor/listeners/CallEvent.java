package com.garvinor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds a tel: URI from the phone number and opens the dialer with it. ACTION_DIAL only fills
 * in the number; the user still places the call, so no CALL_PHONE permission is needed.
 */
public class CallEvent {

    private Activity activity;
    private String phone;

    public CallEvent(Activity activity, String phone){
        this.activity = activity;
        this.phone = phone;
    }

    public void ejecutar(){
        //Reference to a resource or uri in the application
        Uri uri = Uri.parse("tel:" + phone);

        //An intent for dialing the phone number
        Intent dial = new Intent(Intent.ACTION_DIAL);
        dial.setData(uri);

        //Start the activity with the intent, Android will handle finding the appropriate activity.
        activity.startActivity(dial);
    }

}
