/*
 * Satisfies the account framework for a sync-only account. Creation and credential confirmation
 * return null without doing anything. Editing properties, requesting tokens or labels, and
 * updating credentials all throw UnsupportedOperationException. A feature query always answers
 * false. No method keeps any state, and the account itself is added directly by
 * SyncAdapter.inicializarSyncAdapter with addAccountExplicitly rather than through addAccount.
 */
package com.garvinor.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

/**
 * Autenticador local de la cuenta de sincronización. La cuenta solo sirve para que el sistema
 * agende la sincronización: no tiene claves, tokens ni propiedades, así que aquí no se crea,
 * valida ni edita nada.
 */
public class ExpenseAuthenticator extends AbstractAccountAuthenticator {

    private static final String TAG = ExpenseAuthenticator.class.getSimpleName();

    public ExpenseAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // Any attempt to open or edit the account's properties fails with this exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // Nothing is created here; the account comes from AccountManager.addAccountExplicitly in
        // SyncAdapter.
        return null;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
            throws NetworkErrorException {
        // Returns null because the account has no password or other credentials to confirm.
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) throws NetworkErrorException {
        // The account has no tokens, so every token request fails with this exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // No token types exist, so there is no label to give.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) throws NetworkErrorException {
        // Updating credentials fails because the account holds none.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
            throws NetworkErrorException {
        Bundle resultado = new Bundle();
        // Answers false for any list of features, including an empty one.
        resultado.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return resultado;
    }
}
