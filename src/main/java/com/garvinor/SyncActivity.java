/*
 * Screen that shows the logged-in user and the date of the last sync, and starts syncs through
 * SyncAdapter.sincronizarAhora with a numeric code: 0 for the full sync in the menu, and 1, 2 and
 * 3 for the clients, products and orders buttons. Every sync entry point first checks dataExite
 * and shows a "configure" toast when it is zero or less. Helper methods load the connection
 * settings from the configuracion table into the static datos holder, insert a row into
 * sincronizacion, and schedule BackgroundIntentService with AlarmManager. Leaving the screen goes
 * to MainActivity or, after confirmation, to LoginActivity.
 */
package com.garvinor;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.garvinor.datostemp.datos;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.BackgroundIntentService;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SyncActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = SyncActivity.class.getSimpleName();
    TextView txt_sync;
    TextView txt_user;
    DatabaseHelper conn;
    private ProgressDialog progress;
    String fechaActual;
    Button SyncPedidos;
    Button SyncProductos;
    Button SyncClientes;
    /**
     * Holds active_sync_a from the last configuracion row that cargardatossync reads; it stays
     * unchanged when the table is empty.
     */
    int activeSync;
    /**
     * Number of configuracion rows. It starts at 1, so syncing is allowed until cargardatossync
     * stores a real count; zero blocks every sync action.
     */
    int dataExite=1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);
        // Shared helper instance for "fuerzam.db" at schema version 10, used by every query in
        // this screen.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);

		txt_user = (TextView)findViewById(R.id.textView_usuario);
        txt_sync = (TextView)findViewById(R.id.textView_fecha_act);

        SyncClientes = (Button)findViewById(R.id.btn_sync_client);
        SyncProductos = (Button)findViewById(R.id.btn_sync_product);
        SyncPedidos = (Button)findViewById(R.id.btn_sync_pedidos);


		// The label is filled only when the preference holds a user; otherwise the layout text
		// stays.
		String user = ObtenerDatos.getValueLoginUserPreference(SyncActivity.this);
		if (user != null){
            txt_user.setText(user);
        }
        iniActionBar();
		// Must run after txt_sync is bound, because its finally block writes to that label.
		cargarFechaSync();
        SyncClientes.setOnClickListener(this);
        SyncProductos.setOnClickListener(this);
        SyncPedidos.setOnClickListener(this);
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_sync, menu);
		return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
		 // The full sync needs the same configuration check as the three buttons.
		 case R.id.action_sync_a:
			   if(dataExite <=0){
		    		Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
		    	}else{
					Syncronizar();
		    	}
				return true;
	    case R.id.action_exit:
	    	Logout();
			return true;
		case R.id.action_inicio:
	    	// Closes any open progress dialog before navigating, as the home case below does.
	    	DialogUtils.cerrarProgressDialog(this);
	    	Menu();
			return true;
	    case android.R.id.home:
		    DialogUtils.cerrarProgressDialog(this);
		    onBackPressed();
		    return true;
	    default:
		    return super.onOptionsItemSelected(item);
	    }
	}


	@SuppressWarnings("deprecation")
	private void iniActionBar(){
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
			// setDisplayOptions with one flag replaces every display option, which is why the
			// title is turned back on on the next line.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
			actionBar.setDisplayShowTitleEnabled(true);
			// getDrawable(int) is deprecated, hence the annotation on this method.
			actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
		}
	}

    @SuppressWarnings("deprecation")
	private void cargarFechaSync(){
    	SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        try {
			// Only the newest row by _id is read, so the loop runs at most once. Column 2 is
			// reformatted from the SQL date format to the user format, and column 3 is the time.
			cursor = db.rawQuery("SELECT * FROM sincronizacion ORDER BY _id DESC LIMIT 1", null);
			while (cursor.moveToNext()) {
                String fecha_hora = cursor.getString(2);
                String fecha = Formatos.formatoFecha(this, fecha_hora, Formatos.FormatFechaSQL, Formatos.FormatFechaUser);
                String hora = cursor.getString(3);
                // The values go to preferences, and the label is filled from there. With an empty
                // table, the last saved date is still shown.
                ObtenerDatos.saveValueFechaSync(SyncActivity.this, fecha, hora);
            }

		} catch (SQLiteException e){
            e.printStackTrace();
		} catch (SQLException e) {
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. " + e.getMessage());
			GuardaError.SaveErrores(this, "Error al intentar cargar datos de hora Sync (" + TAG + "). " + e.toString(), e);
		} catch (Exception e){
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. " + e.getMessage());
			GuardaError.SaveErrores(this, "Error al intentar cargar datos de hora Sync (" + TAG + "). " + e.toString(), e);
		} finally {
            // CIERRO
            if(cursor != null){
                cursor.close();
            }
            db.close();

            // Runs even after an exception. The length check covers an empty array, and indexes 0
            // and 1 are read, so a non-empty result must have two entries.
            String[] fecha_hora = ObtenerDatos.getValueFechaSyncPreference(this);
            if (fecha_hora.length > 0){
                txt_sync.setText(fecha_hora[0] + " " + fecha_hora[1]);
            }
        }

    }

    // Schedules the background sync service roughly every 15 minutes
    public void syncperiodicamente(Context contexto) {
        Intent serviceIntent = new Intent(contexto, BackgroundIntentService.class);
        // Request code 1 with FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent, so
        // repeated calls keep one schedule.
        PendingIntent pintent = PendingIntent.getService(contexto, 1, serviceIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) contexto
                .getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device. The first run is due now, and the system may shift later
        // runs to batch alarms.
        alarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                900000L, pintent);
    }

    public void cargardatossync(){
         SQLiteDatabase db = conn.getReadableDatabase();
         Cursor cursor = null;
         Cursor active = null;
         Cursor datos_conf = null;

        try {
            // COUNT(*) always returns one row, so dataExite is assigned exactly once.
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }
            // With several rows, the last row's value wins.
            active = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (active.moveToNext()) {
                activeSync = active.getInt(0);
            }

            datos_conf = db.rawQuery("SELECT * FROM configuracion", null);
            while (datos_conf.moveToNext()) {
                datos.setProtocolo(datos_conf.getString(1));
                // Column 7 picks the address pair. For example, 0 takes the host from column 2 and
                // the port from column 3 (an int 8080 becomes "8080"); any other value takes
                // columns 4 and 5.
                if(datos_conf.getInt(7) == 0){
                    datos.setIP(datos_conf.getString(2));
                    datos.setPuerto(String.valueOf(datos_conf.getInt(3)));
                }else{
                    datos.setIP(datos_conf.getString(4));
                    datos.setPuerto(String.valueOf(datos_conf.getInt(5)));
                }

                datos.setBD(datos_conf.getString(6));
                datos.setCodUsuario(datos_conf.getString(9));

                Log.i(TAG, "Protocolo: " + datos.getProtocolo() + " IP: " + datos.getIP() + " Puerto: " + datos.getPuerto() + " BD: " + datos.getBD());
            }

        } catch (SQLiteException e){
            e.printStackTrace();
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
			GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e);
		} catch (Exception e){
            Log.e(TAG, e.getMessage());
			GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(), e);
		} finally {
            // CIERRO
            if(cursor != null){
                cursor.close();
            }
            if (active != null){
                active.close();
            }
            if(datos_conf != null){
                datos_conf.close();
            }
        }
    }
    
    public void Syncronizar(){
    	// Clears the error flag before the new run starts.
    	datos.setErrorSync(0);
		SyncAdapter.sincronizarAhora(SyncActivity.this, true, 0, false);

        // A Handler with no arguments binds to the current looper, which is the main thread here,
        // so the second call runs on the UI thread 3000 ms after the first.
        Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		    	SyncAdapter.sincronizarAhora(SyncActivity.this, false, 0, false);
		    }
		}, 3000);
    }

    private void progressbar(){
    	
    }

	private void progressdialog(){

		progress = new ProgressDialog(SyncActivity.this);
		progress.setMessage(datos.getMensajesync());
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// While indeterminate, the bar animates and the setProgress values below do not change
		// what is shown.
		progress.setIndeterminate(true);
		progress.setProgress(0);
		progress.show();

		// One-element array, so the anonymous thread can change the counter while the reference
		// stays effectively final.
		final int[] totalProgress = {0};
		Thread background= new Thread () {
			public void run () {
				// 200 steps of 200 ms each, about 40 seconds, with the progress value moving from
				// 0 to 199.
				for (int i=0; i<200; i++)
				{
					try
					{
						sleep(200);
						progress.setProgress(totalProgress[0]);
						totalProgress[0] += 1;

					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		background.start();
	}
    
    @SuppressWarnings("deprecation")
	public void guardarfecha(){
        Date date = new Date();
        // "hh" and "a" give a 12-hour clock with an AM/PM marker; for example, 14:05 is written as
        // 02:05 followed by the locale's PM text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        fechaActual = String.valueOf(dateFormat.format(date));
        SQLiteDatabase db = conn.getWritableDatabase();

        try {
            // Non-exclusive mode lets readers continue. yieldIfContendedSafely may end the
            // transaction and start a new one briefly when another thread is waiting for the
            // database.
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();
            String dato_1 = "1";
            // cod_dato_sync is always 1, and fecha gets the formatted string built above.
            db.execSQL("INSERT INTO sincronizacion ( cod_dato_sync,fecha) VALUES (" + dato_1 + ", '" + fechaActual + "')");
            db.setTransactionSuccessful();

        } catch (SQLiteException e){
            e.printStackTrace();
        } catch (SQLException e) {
            Toast.makeText(SyncActivity.this, "Error al insertar registro", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al insertar registro de hora " + e.toString(), e);
        } catch (Exception e) {
            GuardaError.SaveErrores(this, "Error al insertar registro de hora " + e.toString(), e);
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise the
            // insert is rolled back.
            db.endTransaction();
            Toast.makeText(this, "Se ha sincronizado correctamente", Toast.LENGTH_SHORT).show();
        }
    }

	private void cargarMetodoPago(){

	}
    
    private void actualizaract(){
        // Starts a new instance of this screen and finishes the current one, so onCreate reloads
        // the labels.
        Intent i = new Intent(this, SyncActivity.class);
        startActivity(i);
        finish();
    }
    
    public void Menu(){
	    // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought forward:
	    // the screens above it are removed, and it receives the intent instead of a new instance
	    // being created.
	    Intent v = new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(v);
	    finish();
    }

	public void Logout() {
		// Leaves only when the user confirms in the dialog.
		confirmExit().show();
	}

	private Dialog confirmExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage(getString(R.string.confirm_exit)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				DialogUtils.cerrarProgressDialog(SyncActivity.this);
				// On Yes, goes to LoginActivity with the same stack-clearing flags used for the
				// main menu.
				Intent v = new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(v);
				finish();

			}
		}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		return builder.create();
	}

	@Override
	public void onClick(View v) {
		// Each button repeats the dataExite check before starting its own sync code.
		switch (v.getId()){
			case R.id.btn_sync_client:
				if(dataExite <=0){
					Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
				}else{
					sync_clientes();
				}
				break;
			case R.id.btn_sync_product:
				if(dataExite <=0){
					Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
				}else{
					sync_productos();
				}
				break;
			case R.id.btn_sync_pedidos:
				if(dataExite <=0){
					Toast.makeText(this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
				}else{
					sync_pedidos();
				}
			break;
		}
	}

	private void sync_clientes() {
		// Stores which sync was requested in datos before the call, so it is set when the sync
		// starts; products use code 2 and orders use code 3.
		datos.setIniciarSync("clientes");
		SyncAdapter.sincronizarAhora(SyncActivity.this, false, 1, false);
	}

	private void sync_productos() {
		datos.setIniciarSync("productos");
		SyncAdapter.sincronizarAhora(SyncActivity.this, false, 2, false);
	}

	private void sync_pedidos() {
		datos.setIniciarSync("pedidos");
		// Orders start with a call using true. The three runnables below share the 3000 ms delay,
		// so they run one after another in the order they were posted.
		SyncAdapter.sincronizarAhora(SyncActivity.this, true, 3, false);
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SyncAdapter.sincronizarAhora(SyncActivity.this, true, 3, false);
			}
		}, 3000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SyncAdapter.sincronizarAhora(SyncActivity.this, true, 3, false);
			}
		}, 3000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SyncAdapter.sincronizarAhora(SyncActivity.this, true, 3, false);
			}
		}, 3000);

		// A separate Handler on the same main looper. This last call, with false, runs at 10000
		// ms, after the three calls at 3000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				SyncAdapter.sincronizarAhora(SyncActivity.this, false,  3, false);
			}
		}, 10000);


	}


	@Override
	public void onResume() {
		super.onResume();
	}
	

	
	@Override
	public void onBackPressed() {
    	// Back goes to MainActivity with the stack-clearing flags instead of popping the stack,
    	// and this screen is finished.
    	Intent v = new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(v);
		finish();
    }
}
