/*
 * Runs the login screen. On creation it cancels the periodic sync, sets the static mode flags, and
 * wires up the register links and the login button. Login checks the typed user and password
 * against the local usuario table, encrypting the password with AES when the encryption flag is
 * set. On an accepted match it stores the remote user id in configuracion row 1 through Save,
 * records login preferences, and opens SyncBackActivity. The field dataExite is shared by
 * cargardatossync, CompruebaDemo and Save, and holds the row count of configuracion.
 */
package com.garvinor;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.datostemp.datos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.ActivitiesKiller;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.Java_AES_Cipher;
import com.garvinor.utilidades.ObtenerDatos;

import es.dmoral.toasty.Toasty;

/**
 * The Back key does not return to a previous screen here. It closes the sync screen, cancels sync
 * and finishes the task's activities.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";

    /**
     * This is the shared helper obtained in onCreate. Every database method below reads it, so it
     * must be set before CompruebaDemo, cargardatossync or Save run.
     */
    DatabaseHelper conn;
    EditText txt_usuario, txt_contraseña;
    String usuario;
    String contraseña;
    /**
     * name_usuario joins the nombre and apellido columns with a space. idRemoto comes from the
     * idRemota column of the matched user.
     */
    String name_usuario, idRemoto;
    /**
     * The cursor is kept as a field so the click listener's finally block can close it after any
     * outcome.
     */
    private Cursor fila;
    private TextView textView_piepag2;
    /**
     * Holds the number of rows in configuracion, filled by cargardatossync and Save. It stays null
     * until one of them has run, and keeps its old value if a count query fails.
     */
    Integer dataExite;
    /**
     * These are static, so they are shared by every instance of this screen. CompruebaDemo resets
     * all three each time it runs, and the login click reads LoginEncriptacion.
     */
    static Boolean Demo, Inicial, LoginEncriptacion;
    TextView txt_registrar;
    TextView txt_registrar2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //---------ocultar barra de notificacion------------------------------//
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above has to run before setContentView, which is why the window
        // setup comes first.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //--------------------------------------------------------------------//

        setContentView(R.layout.activity_login);
        // Stops any periodic sync scheduled by SyncBackActivity. A failure is logged and stored
        // through GuardaError and does not stop the screen from loading.
        matarProcessSync();

        // Opens the helper for the file fuerzam.db at schema version 10. CompruebaDemo needs conn,
        // so this line must come before it.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        // Configuracion Inicial (modo Demo)
        CompruebaDemo();
        textView_piepag2 = findViewById(R.id.textView_piepag2);

        txt_registrar = findViewById(R.id.txt_registrar);
        // Both register links open the same RegistroActivity.
        txt_registrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RegistroActivity.class);
                startActivity(intent);
            }
        });

        txt_registrar2 = findViewById(R.id.txt_registrar2);
        txt_registrar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RegistroActivity.class);
                startActivity(intent);
            }
        });

        TextView btndingresar = findViewById(R.id.button_ingresar);
        btndingresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read again on every click, so each attempt uses the text
                // currently typed.
                txt_usuario = findViewById(R.id.editText_vendedor);
                txt_contraseña = findViewById(R.id.editText_password);
                usuario = txt_usuario.getText().toString();
                contraseña = txt_contraseña.getText().toString();
                try {
                    // The pair admin/admin skips the database entirely. cargarloginadmin only
                    // shows the same "incorrect data" toast as a failed login.
                    if (usuario.equals("admin") && contraseña.equals("admin")) {
                        cargarloginadmin();
                    } else {
                        // CompruebaDemo sets this flag to true, so the password is trimmed and
                        // AES-encrypted before the query, and the stored pass column must hold the
                        // same ciphertext. If encryption throws, contraseña keeps the raw,
                        // untrimmed text and the query still runs with it.
                        if (LoginEncriptacion) {
                            try {
                                String keyreal = "AES_KEY_PLACEHOLDER";
                                String vectorreal = "AES_IV_PLACEHOLDER";
                                String texto_sin_cifrar = contraseña.trim();
                                String texto_cifrado = Java_AES_Cipher.encrypt(keyreal, vectorreal, texto_sin_cifrar);
                                contraseña = texto_cifrado;
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                        SQLiteDatabase db = conn.getReadableDatabase();
                        // The query is parameterized. The column order fixes the indexes read
                        // below: 0 login, 1 pass, 2 nombre, 3 idRemota, 4 cod_profit, 5 estado, 6
                        // cod_t_user, 7 apellido.
                        fila = db.rawQuery("SELECT login, pass, nombre, idRemota, cod_profit, estado, cod_t_user, apellido FROM usuario WHERE login=? AND pass=?", new String[]{usuario, contraseña});
                        // Only the first matching row is used.
                        if (fila.moveToFirst()) {
                            String login = fila.getString(0);
                            String pass = fila.getString(1);
                            name_usuario = fila.getString(2) + " " + fila.getString(7);
                            idRemoto = fila.getString(3);

                            // A null or empty remote id starts an immediate sync, but the login
                            // goes on. That empty id is then what Save and the preferences
                            // receive.
                            if (idRemoto == null || idRemoto.isEmpty()) {
                                Toast.makeText(LoginActivity.this, "No se han encontrados algunos datos necesarios... Espere un momento mientras se actualiza", Toast.LENGTH_SHORT).show();
                                SyncAdapter.sincronizarAhora(LoginActivity.this, false, 0, false);
                            }

                            String codProfit = fila.getString(4);
                            String vfEstado = fila.getString(5);
                            String cod_t_user = fila.getString(6);
                            //se encarga de comprobar que los datos ingesados sean iguales a los almazenados en la base de datos local.
                            if (usuario.equals(login) && contraseña.equals(pass)) {
                                // An estado of "2" is rejected with an error, and a cod_t_user of
                                // "1" is rejected with a warning carrying the same text. Anything
                                // else is accepted. A null estado or cod_t_user throws a
                                // NullPointerException, which the first catch logs and stores.
                                if (vfEstado.equals("2")) {
                                    Toasty.error(LoginActivity.this, "Este usuario se encuentra inactivo").show();
                                } else if (cod_t_user.equals("1")) {
                                    Toasty.warning(LoginActivity.this, "Este usuario se encuentra inactivo").show();
                                } else {
                                    // Save writes idRemoto into configuracion before the
                                    // preferences are recorded and the next screen starts.
                                    Save();
                                    Intent intentclase2 = new Intent(LoginActivity.this, SyncBackActivity.class);
                                    // idRemoto is passed for two separate arguments, followed by
                                    // the profit code.
                                    ObtenerDatos.saveValuedataLoginPreference(LoginActivity.this, name_usuario, idRemoto, idRemoto,codProfit);
                                    // The greeting reads back the preference value that was just
                                    // saved.
                                    Toast.makeText(getApplicationContext(), "Bienvenido usuario " + ObtenerDatos.getValueLoginUserPreference(LoginActivity.this), Toast.LENGTH_SHORT).show();
                                    startActivity(intentclase2);
                                    txt_usuario.setText("");
                                    txt_contraseña.setText("");
                                    // Finishing removes the login screen from the back stack, so
                                    // Back in SyncBackActivity does not return here.
                                    finish();
                                }
                            }
                        } else {
                            // No row matched the user and password pair, including its encrypted
                            // form.
                            Toasty.error(LoginActivity.this, "Los datos ingresados son incorrectos").show();
                        }
                    }
                } catch (NullPointerException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                    GuardaError.SaveErrores(LoginActivity.this, "Error al intentar loguear el vendedor " + usuario + " (" + TAG + ")", e);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                    GuardaError.SaveErrores(LoginActivity.this, "Error al intentar loguear el vendedor " + usuario + " (" + TAG + ")", e);
                } finally {
                    //cerramos el cursor
                    if (fila != null) {
                        fila.close();
                    }
                }
            }
        });
        // Fills the footer text once the listeners are set.
        cargarVersionAPP();
    }

    /**
     * Counts the rows in configuracion into dataExite. COUNT(*) returns exactly one row, so the
     * loop assigns once. A failure is logged and leaves dataExite unchanged.
     */
    public void cargardatossync() {
        SQLiteDatabase dbcf = conn.getReadableDatabase();
        Cursor countdata = null;
        try {
            String sql = "SELECT COUNT(*) FROM configuracion";
            countdata = dbcf.rawQuery(sql, null);
            while (countdata.moveToNext()) {
                dataExite = countdata.getInt(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Config Inicial CompruebaDEMO (" + TAG + "). Error: " + ex.toString(), ex);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar Config Inicial CompruebaDEMO (" + TAG + "). Error: " + e.toString(), e);
        } finally {
            if (countdata != null) {
                countdata.close();
            }
        }
    }

    /**
     * Sets Demo and LoginEncriptacion to true and Inicial to false every time it runs, so only the
     * demo log line runs. With Inicial true it would seed configuracion instead.
     */
    public void CompruebaDemo() {
        Demo = true;
        Inicial = false;
        LoginEncriptacion = true;
        if (Demo) {
            Log.d(TAG, "Activado modo DEMO");
        }

        if (Inicial) {
            // This relies on dataExite already holding the configuracion row count.
            if (dataExite != 0) {
                Log.d(TAG, "No se cargara la Configuracion Inicial");
            } else {
                Log.d(TAG, "Cargando Configuracion Inicial");
                SQLiteDatabase db = conn.getWritableDatabase();
                try {
                    // A non-exclusive transaction still lets readers proceed.
                    // yieldIfContendedSafely lets other waiting threads take the lock, and nothing
                    // has been written yet at this point.
                    db.beginTransactionNonExclusive();
                    db.yieldIfContendedSafely();

                    Integer idconfig = 1;
                    ContentValues contrv = new ContentValues();
                    contrv.put("id_config", idconfig);
                    contrv.put("protocolo", "http");
                    contrv.put("direccionip_ext", "sync-server.example");
                    contrv.put("port_ext", "9595");
                    contrv.put("direccionip_loc", "192.168.0.1");
                    contrv.put("port_loc", "80");
                    // The sync and GPS flags follow Demo. With Demo true they give select_sync
                    // "0", active_sync_a "1" and select_gps "1". With Demo false each one flips.
                    if (Demo) {
                        contrv.put("select_sync", "0");
                    } else {
                        contrv.put("select_sync", "1");
                    }
                    if (Demo) {
                        contrv.put("active_sync_a", "1");
                    } else {
                        contrv.put("active_sync_a", "0");
                    }
                    if (Demo) {
                        contrv.put("select_gps", "1");
                    } else {
                        contrv.put("select_gps", "0");
                    }
                    // Inside this block Inicial is true, so select_comisiones is stored as "1".
                    if (Inicial) {
                        contrv.put("select_comisiones", "1");
                    } else {
                        contrv.put("select_comisiones", "0");
                    }

                    // This branch is reached only when dataExite is 0, so the insert path is the
                    // one that runs here.
                    if (dataExite != 0) {
                        db.update("configuracion", contrv, "id_config='" + idconfig + "'", null);
                        Log.i(TAG, "Se ha actualizado datos de sincronización");
                    } else {
                        Long idExito = db.insert("configuracion", "id_config", contrv);
                        // insert returns the new row id, or -1 on failure. Success is logged only
                        // when that id equals 1, which is the first row of an empty table.
                        if (idExito == 1) {
                            Log.i(TAG, "Se ha guardado exitosamente la configuración");
                        } else {
                            Log.i(TAG, "Ha ocurrido un error al guardar datos de configuración");
                        }
                    }

                    // Without this mark, endTransaction in the finally block rolls back the
                    // insert.
                    db.setTransactionSuccessful();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } catch (SQLException ex) {
                    Log.e(TAG, ex.getMessage());
                    GuardaError.SaveErrores(this, "Error al intentar cargar Configuracion Inicial CompruebaDEMO (" + TAG + "). Error: " + ex.toString(), ex);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    GuardaError.SaveErrores(this, "Error al intentar cargar Configuracion Inicial CompruebaDEMO (" + TAG + "). Error: " + e.toString(), e);
                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * Recounts configuracion and then stores idRemoto as cod_usuario. When rows exist it updates
     * row id_config 1. When the table is empty it inserts that row with only id_config and
     * cod_usuario set.
     */
    public void Save() {

        SQLiteDatabase db = conn.getWritableDatabase();
        Cursor countdata = null;
        try {
            String sql = "SELECT COUNT(*) FROM configuracion";
            countdata = db.rawQuery(sql, null);
            // COUNT(*) yields one row, so dataExite ends up as the table's row count.
            while (countdata.moveToNext()) {
                dataExite = countdata.getInt(0);

            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (SQLException ex) {
            Log.e(TAG, ex.getMessage());
        } finally {
            if (countdata != null) {
                countdata.close();
            }
        }

        Integer idconfig = 1;
        ContentValues attrsConfig = new ContentValues();

        attrsConfig.put("id_config", idconfig);
        attrsConfig.put("cod_usuario", idRemoto);

        // When the table has rows but none with id_config 1, the update matches nothing and no
        // cod_usuario is stored. An update still matches the row if it was written with id_config
        // 1, as every insert in this file does.
        if (dataExite != 0) {
            try {
                db.beginTransactionNonExclusive();
                db.yieldIfContendedSafely();
                db.update("configuracion", attrsConfig, "id_config='" + idconfig + "'", null);
                // The commit is marked only after the update returns. On any exception,
                // endTransaction rolls the update back.
                db.setTransactionSuccessful();
                Log.i(TAG, "Se ha actualizado exitosamente el ID de usuario para Syncronización");
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (SQLException ex) {
                Log.e(TAG, "Error al actualizar ID de usuario para Syncronización. Error: " + ex.getMessage());
                GuardaError.SaveErrores(this, "Error al guardar el ID de usuario para Syncronización (" + TAG + "). Error: " + ex.toString(), ex);
            } catch (Exception e) {
                Log.e(TAG, "Error al guardar el ID de usuario para Syncronización. Error: " + e.getMessage());
                GuardaError.SaveErrores(this, "Error al guardar el ID de usuario para Syncronización (" + TAG + "). Error: " + e.toString(), e);
            } finally {
                db.endTransaction();
            }
        } else {
            try {
                db.beginTransactionNonExclusive();
                db.yieldIfContendedSafely();
                // The insert's return value is not checked, so the success log appears even when
                // insert reports -1.
                db.insert("configuracion", "id_config", attrsConfig);
                db.setTransactionSuccessful();
                Log.e(TAG, "Se ha guardado exitosamente el ID de usuario para Syncronización");
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (SQLException ex) {
                Log.e(TAG, "Error al guardar el ID de usuario para Syncronización. Error: " + ex.getMessage());
                GuardaError.SaveErrores(this, "Error al guardar el ID de usuario para Syncronización (" + TAG + "). Error: " + ex.toString(), ex);
            } catch (Exception e) {
                Log.e(TAG, "Error al guardar el ID de usuario para Syncronización. Error: " + e.getMessage());
                GuardaError.SaveErrores(this, "Error al guardar el ID de usuario para Syncronización (" + TAG + "). Error: " + e.toString(), e);
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Reached only from the admin/admin pair, and only shows an error toast.
     */
    private void cargarloginadmin() {
        Toast.makeText(getApplicationContext(), "Los datos ingresados son incorrectos", Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the typed user in the static datos holder, opens MainActivity and closes this screen.
     */
    private void cargarlogin() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clears the previous user before setting the new one.
        if (datos.getLogin_user() != null) datos.setLogin_user(null);
        datos.setLogin_user(usuario);
        startActivity(intent);
        finish();

    }

    /**
     * Shows a toast for the current connection. Wi-Fi is checked first, so Wi-Fi is reported when
     * both networks are connected. The state enum is compared through its string name "CONNECTED".
     */
    private void DeterminaConexion() {

        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        //Estos metodos nos devuelven en estado de la conexiòn para wifi y datos del dispositivo, respectivamente.
        NetworkInfo networkInfoWifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfoMobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        //Condiciones para evaluar las diferentes opciones de conexiones posibles.
        if (String.valueOf(networkInfoWifi.getState()).equals("CONNECTED")) {
            Toast.makeText(this, "Conectado WIFI", Toast.LENGTH_SHORT).show();
        } else if (String.valueOf(networkInfoMobile.getState()).equals("CONNECTED")) {
            Toast.makeText(this, "Conectado DATOS MOBILES", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "No tiene conexion a Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * super is not called, so Back never just pops this screen. It shuts the sync screen and the
     * task instead.
     */
    @Override
    public void onBackPressed() {
        matarProcessSyncFinish();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void matarProcessSync() {
        try {
            SyncBackActivity.cancelsyncperiodicamente();
        } catch (Exception e) {
            Log.e(TAG, TAG + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cerrar Pantalla SyncBackActivity desde (" + TAG + ") y detener alarma. " + e.toString(), e);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void matarProcessSyncFinish() {
        try {
            // Closes the running SyncBackActivity through its static self reference, then cancels
            // its periodic sync.
            ActivitiesKiller.activityKiller(SyncBackActivity.self);
            SyncBackActivity.cancelsyncperiodicamente();
            // finishAffinity exists from API 16, where it closes every activity in this task.
            // Older devices only finish this screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                finish();
            }
        } catch (Exception e) {
            Log.e(TAG, TAG + e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cerrar Pantalla SyncBackActivity desde (" + TAG + ") y detener alarma. " + e.toString(), e);
        }
    }

    /**
     * The footer is the app-name string resource, a space, and the version name returned by
     * ObtenerDatos.
     */
    private void cargarVersionAPP() {
        String ver_app = ObtenerDatos.getVersionName(this);
        String textname = getString(R.string.textnom_app);
        textView_piepag2.setText(textname.concat(" " + ver_app));
    }
}
