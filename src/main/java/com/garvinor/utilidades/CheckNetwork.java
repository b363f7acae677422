/*
 * Network checks. One reports the connected network type with a toast. The other two each run a
 * single ping and report whether it got a reply.
 */
package com.garvinor.utilidades;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.garvinor.utils.Constantes;

public class CheckNetwork {
	
	 public static void CheckConection(Activity activity)
	 {
		 
		    ConnectivityManager connManager= (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
		    NetworkInfo wifi=connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		    NetworkInfo mobile=connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);                
	                
		    // States are compared by their enum name, and Wi-Fi is checked first. With both
		    // connected only the Wi-Fi toast shows; with neither, nothing shows.
		    if(String.valueOf(wifi.getState()).equals("CONNECTED"))
		    {
		    	Toast.makeText(activity, "Conectado WIFI", Toast.LENGTH_SHORT).show();
		    } else if (mobile != null && String.valueOf(mobile.getState()).equals("CONNECTED"))
		    {
		    	Toast.makeText(activity, "Conectado DATOS MOBILES", Toast.LENGTH_SHORT).show();
		    	
		    }
				
	 }

	public static Boolean CheckConectionInternet()
	{
		try {
			// waitFor blocks the calling thread until ping exits. Exit code 0 means a reply came
			// back, and any exception yields false.
			Process p = Runtime.getRuntime().exec("ping -c 1 8.8.8.8");
			int val = p.waitFor();
			boolean reachable = (val == 0);
			return reachable;
		} catch (Exception e) {
		    e.printStackTrace();
			return false;
		}

	}

	public static Boolean CheckConectionServer()
	{
		try {
			// Same single ping as above, aimed at Constantes.SERVER.
			Process p = Runtime.getRuntime().exec("ping -c 1 " + Constantes.SERVER);
			int val = p.waitFor();
			boolean reachable = (val == 0);
			return reachable;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
	 

}
