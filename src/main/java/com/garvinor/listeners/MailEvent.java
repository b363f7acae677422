package com.garvinor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds a mailto: URI from recipient and shows a chooser titled "Enviar Correo". ACTION_SENDTO
 * with that data only matches apps that handle mailto.
 */
public class MailEvent {

    private Activity activity;
    private String recipient;

    public MailEvent(Activity activity, String recipient){
        this.activity = activity;
        this.recipient = recipient;
    }

    public void ejecutar(){
        //Reference to a resource or uri in the application
        Uri uri = Uri.parse("mailto:" + recipient);

        //An intent for sending an e-mail to the recipient
        Intent www = new Intent(Intent.ACTION_SENDTO);
        www.setData(uri);

        //Start the activity with the intent, Android will handle finding the appropriate activity.
        activity.startActivity(Intent.createChooser(www, "Enviar Correo"));
    }

}
