/*
 * Finishes the given activity if one is passed; a null activity is ignored.
 */
package com.garvinor.utilidades;

import android.app.Activity;

public class ActivitiesKiller {
	
	public static void activityKiller(Activity activity){
        
        if (activity!=null)
        {
        	activity.finish();	
        }
        
		
	}

}
