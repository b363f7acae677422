/*
 * Bound service that creates an ExpenseAuthenticator once in onCreate and hands that
 * authenticator's binder to clients that bind.
 */
package com.garvinor.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticationService extends Service{

	private ExpenseAuthenticator autenticador;
	
	@Override
	public void onCreate() {
		autenticador = new ExpenseAuthenticator(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return autenticador.getIBinder();
	}

}
