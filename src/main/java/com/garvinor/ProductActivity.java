/*
 * Shows the order lines already picked for the current client, and lets the user add, modify or
 * delete a line, sync with the server, or go on to the order preview. The lines come from
 * product_select, joined with articulo and unidad_venta. onCreate must load the parametro flags
 * first, because the currency symbol, the item limit, the subtotal panels and the unit column all
 * read them; only then does it build the list and its adapter. Totals build up while rows are read
 * and are passed on to PreviaPActivity. The selected line lives in static fields, so both the list
 * click handler and the static btnChangeColor can set it, and modify and delete read it. Sync
 * first copies the configuracion table into the shared datos holder, then starts SyncAdapter.
 */
package com.garvinor;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinor.adaptadores.AddProductosAdapter;
import com.garvinor.datostemp.datos;
import com.garvinor.entidades.AddProducto;
import com.garvinor.provider.ContractoFM;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.BackgroundIntentService;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as its own click listener for the add, modify and delete buttons; onClick dispatches on the
 * view id.
 */
public class ProductActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Used as the log tag and put inside every message passed to GuardaError.SaveErrores, so saved
     * errors name this screen.
     */
    private static final String TAG = ProductActivity.class.getSimpleName();
    /**
     * Shared database helper from DatabaseHelper.getInstance; each loader opens a readable
     * database from it, and guardarfecha opens a writable one.
     */
    DatabaseHelper conn;
    ContentResolver resolver;
    private ProgressDialog progress;
    TextView txt_sync;
    /**
     * Rows built by cargarproductos. After loading, listaProduct and the adapter share this same
     * list object, and onDestroy relies on that identity.
     */
    ArrayList<AddProducto> addProductos;
    RecyclerView recyclerViewProductos;
    /**
     * These fields are static so that the static btnChangeColor can reach them. They point at the
     * list, buttons and adapter of the most recently created ProductActivity until it is destroyed.
     */
    static AddProductosAdapter adapter;
    /**
     * Filled by guardarfecha with the current time, formatted with a 12-hour clock and an AM/PM
     * marker.
     */
    String fechaActual;
    private static ArrayList<String> ProductSelect;
    TextView campoClient, campoRif;
    TextView btnSProduct;
    static ImageButton btnModProduct;
    static ImageButton btnDelProduct;
    /**
     * Set to addProductos at the end of cargarproductos, so the click handler and btnChangeColor
     * index the same rows the adapter shows.
     */
    static ArrayList<AddProducto> listaProduct;
    /**
     * Current selection, set by a list click or by btnChangeColor. A null value makes modproduct
     * and delproduct show a "select first" toast instead of acting.
     */
    static AddProducto prod;
    static AddProducto prodEdit;
    /**
     * Index last passed to btnChangeColor. It is stored before the list lookup, so it keeps even
     * an out-of-range index. onResume resets it to null.
     */
    static Integer CodProductActivity;
    /**
     * Article code of the selected line. eliminarProductoS uses it as the cod_articulo filter, so
     * it must be set together with prod.
     */
    private static String CodProductS;
    private static ArrayList<Integer> ProductSelectRecibido;
    String Observacion = "";

    /**
     * Starts at 1 and is overwritten with the configuracion row count by cargardatossync, so it
     * only reflects the table after that method has run.
     */
    int dataExite = 1;
    int activeSync;

    TextView txt_subtotal, txt_subtotal_iva;
    LinearLayout linearlayoutSubtotal,linearlayoutSubtotalconIVA;
    /**
     * Java runs field initializers in order, so this false value is what the four cfg flags below
     * copy. All of them start false until cargarparametros reads the parametro table.
     */
    private Boolean DecimalesCant = false;
    /**
     * Running sum of each line's tax amount, added to by calcularSubtotalIVA only while
     * cfgMostrarIVA is true. Otherwise it stays 0.
     */
    private double SumaIVAProductos = 0;
    private double Subtotal_sin_IVA = 0;
    /**
     * Plain subtotal plus SumaIVAProductos. When IVA display is off it equals Subtotal_sin_IVA,
     * since the tax sum stays 0.
     */
    private double Subtotal_con_IVA = 0;
    //Parametros
    public Boolean cfgMostrarIVA = DecimalesCant;
    public Boolean cfgMostrarProductoSinExistencia = DecimalesCant;
    public Boolean cfgMostrarUnidadReal = DecimalesCant;
    public Boolean cfgManejoPDolares = DecimalesCant;
    /**
     * Appended directly after each formatted total. The leading space in " $" or " Bs" keeps it
     * apart from the number.
     */
    String simbMoneda = "";

    /**
     * Maximum lines per order from parameter 55. A value of 0 means no limit, and then
     * numItemsSolicitados is never loaded and stays 0.
     */
    int numItemsMaxXPedido = 0;
    int numItemsSolicitados = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        // Obtained before any loader runs, because each of them opens the database from conn.
        conn = DatabaseHelper.getInstance(this, "fuerzam.db", null, 10);
        resolver = getContentResolver();

        txt_sync = (TextView) findViewById(R.id.textView_fecha_act);
        campoClient = (TextView) findViewById(R.id.textView_client_select);
        campoRif = (TextView) findViewById(R.id.textView_rifclient_select);
        btnSProduct = (TextView) findViewById(R.id.btn_product);
        btnModProduct = (ImageButton) findViewById(R.id.imgButton_mod_product);
        btnDelProduct = (ImageButton) findViewById(R.id.imgButton_del_product);

        linearlayoutSubtotal = (LinearLayout)  findViewById(R.id.linearLayoutSubtotal);
        // Both subtotal panels start hidden. cargarproductos shows only one of them, and only if
        // at least one row is read, so an empty order shows neither.
        linearlayoutSubtotal.setVisibility(View.GONE);
        txt_subtotal = (TextView) findViewById(R.id.textView_subtotal_select);
        txt_subtotal.setText(Formatos.FormatoSimpleMonedaVE(0.0));

        linearlayoutSubtotalconIVA = (LinearLayout)  findViewById(R.id.linearLayoutSubtotalIVA);
        linearlayoutSubtotalconIVA.setVisibility(View.GONE);
        txt_subtotal_iva = (TextView) findViewById(R.id.textView_subtotal_iva_select);
        txt_subtotal_iva.setText(Formatos.FormatoSimpleMonedaVE(0.0));

        btnSProduct.setOnClickListener(this);
        btnModProduct.setOnClickListener(this);
        btnDelProduct.setOnClickListener(this);

        addProductos = new ArrayList<>();
        listaProduct = new ArrayList<>();
        ProductSelect = new ArrayList<>();
        recyclerViewProductos = (RecyclerView) findViewById(R.id.id_list_product_select);
        recyclerViewProductos.setLayoutManager(new LinearLayoutManager(this));

        // Must run first. comprobarSimbMoneda reads cfgManejoPDolares, the item-limit check reads
        // numItemsMaxXPedido, and cargarproductos reads cfgMostrarIVA, cfgMostrarUnidadReal and
        // cfgManejoPDolares.
        cargarparametros();
        comprobarSimbMoneda();

        // The row count is needed only when a limit exists. It is read once here and not refreshed
        // until the activity is recreated.
        if(numItemsMaxXPedido > 0){
            numItemsSolicitados = cargarNumItemsBD("product_select");
        }

        cargarFechaSync();
        cargarcliente();
        cargarproductos();
        iniActionBar();

        // cargarproductos creates the adapter in its finally block, so it exists here even when
        // the query failed; it then wraps an empty list.
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getChildAdapterPosition returns a negative value (RecyclerView.NO_POSITION)
                    // when the view is no longer bound, which the check below turns into a retry
                    // message.
                    int pos = recyclerViewProductos.getChildAdapterPosition(v);
                    if (pos >= 0) {
                        // Sets prod and CodProductS together, the same pair btnChangeColor sets,
                        // so modify and delete work whichever path made the selection.
                        prod = listaProduct.get(pos);
                        CodProductS = prod.getIdProducto();
                        Toast.makeText(ProductActivity.this, "Has seleccionado " + prod.getIdProducto(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProductActivity.this, "Error, seleccione nuevamente el producto.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GuardaError.SaveErrores(ProductActivity.this, "Error al intentar obtener posicion e informacion del producto seleccionado en la lista (" + TAG + "). " + e.getMessage(),e);
                }
            }
        });

        // The adapter is attached only after its click listener is set, so clicks on the first
        // bound rows are handled.
        recyclerViewProductos.setAdapter(adapter);

    }

    private void cargarFechaSync(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Integer id_sincronizacion = 0;
        Cursor cursor = null;
        try {
            // ORDER BY _id DESC LIMIT 1 returns at most the newest sync record, so the loop body
            // runs once or not at all.
            cursor = db.rawQuery("SELECT * FROM sincronizacion ORDER BY _id DESC LIMIT 1", null);
            while (cursor.moveToNext()) {
                // Column 2 is converted from the SQL date format to the user date format and
                // stored in preferences with column 3. The label below is then filled from those
                // preferences.
                ObtenerDatos.saveValueFechaSync(this, Formatos.formatoFecha(this,cursor.getString(2), Formatos.FormatFechaSQL, Formatos.FormatFechaUser), cursor.getString(3));
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (android.database.SQLException e) {
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. "+e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos de hora Sync (" + TAG + "). " + e.toString(),e);
        } catch (Exception e) {
            Log.e(TAG, "Error al intentar cargar datos de hora Sync. "+e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar datos de hora Sync (" + TAG + "). " + e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            // Runs in finally, so even when the query fails or the table is empty the label still
            // shows the last value saved in preferences.
            String[] fechaSync = ObtenerDatos.getValueFechaSyncPreference(this);
            if (fechaSync.length > 0) {
                txt_sync.setText(fechaSync[0] + " " +fechaSync[1]);
            }
        }
    }

    private void cargarcliente() {
        // Client name and RIF come from preferences written before this screen opens, not from the
        // database.
        campoClient.setText(ObtenerDatos.getValuedataNombreClientPreference(this));
        campoRif.setText(ObtenerDatos.getValuedataRIFClientPreference(this));
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_product, menu);

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Sync menu entry: sync starts only if configuracion holds at least one row.
            case R.id.action_sync_a:
                // cargardatossync sets dataExite to the configuracion row count before the check.
                cargardatossync();
                if (dataExite <= 0) {
                    Toast.makeText(ProductActivity.this, "Configure para sincronizar", Toast.LENGTH_SHORT).show();
                } else {
                    Syncronizar();
                }
                return true;

            case R.id.action_exit:
                Logout();
                return true;

            case R.id.action_next:
                // Any open progress dialog is closed before leaving the screen, so it does not
                // outlive this activity.
                DialogUtils.cerrarProgressDialog(this);
                Next();
                return true;

            case R.id.action_inicio:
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
    private void iniActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // DISPLAY_HOME_AS_UP shows the up arrow, which arrives as android.R.id.home and is
            // routed to onBackPressed.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.colorPrimary));
        }
    }
    public void syncperiodicamente(Context context) {
        // Intent for the background sync service
        final Intent backgroundintent = new Intent(context, BackgroundIntentService.class);
        // Create a pending intent from the intent
        PendingIntent pendingIntent = PendingIntent.getService(
                context, 1, backgroundintent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Setup periodic alarm every 15 minutes
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC alarms do not wake the device; inexact repeating lets the system batch them. 15 * 60
        // * 1000 = 900000 ms. FLAG_CANCEL_CURRENT with request code 1 replaces any earlier pending
        // intent of the same identity, so repeated calls do not stack alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(),
                15 * 60 * 1000, pendingIntent);
    }

    private void cargarproductos() {
        SQLiteDatabase db = conn.getReadableDatabase();
        AddProducto addProducto = null;
        Cursor cursor = null;
        try {
            // The INNER JOIN drops lines whose cod_articulo has no matching articulo row. The LEFT
            // JOIN keeps lines with no sales unit, whose unit description (column 11) is then
            // null.
            cursor = db.rawQuery("SELECT product_select._id, product_select.nombre_product_s, product_select.cod_articulo, product_select.linea_product_s, product_select.sublinea_product_s, product_select.precio_p, product_select.preciofull_p, product_select.cantidad, product_select.subtotal_product_s, product_select.totalfull_product_s, product_select.cod_unidad_venta, unidad_venta.des_unidad_venta, product_select.observacion, articulo.cod_unidad " +
                    "FROM product_select INNER JOIN articulo ON product_select.cod_articulo = articulo.idRemota " +
                    "LEFT JOIN unidad_venta ON product_select.cod_unidad_venta = unidad_venta.idRemota", null);

            while (cursor.moveToNext()) {
                addProducto = new AddProducto();
                // This shared holder is overwritten on every row, so after the loop it holds the
                // _id of the last row read.
                datos.setIdproducts(cursor.getInt(0));
                addProducto.setNombreProducto(cursor.getString(1));
                String codArticulo = cursor.getString(2);
                addProducto.setIdProducto(codArticulo);
                addProducto.setLineaProducto(cursor.getString(3));
                addProducto.setSublineaProducto(cursor.getString(4));
                addProducto.setPrecioProducto(cursor.getDouble(5));
                // Columns 6 (preciofull_p) and 9 (totalfull_product_s) are selected but not copied
                // into the entity.
                addProducto.setCantidadProducto(cursor.getDouble(7));

                // The stored line subtotal is used as is, both for the entity and for the tax
                // calculation below; it is not recomputed from price and quantity.
                double SubTotal_P = cursor.getDouble(8);
                addProducto.setSubTotal(SubTotal_P);

                addProducto.setCod_unidad_venta(cursor.getString(10));
                addProducto.setDes_unidad_venta(cursor.getString(11));

                // Decided per row, but every row makes the same choice, so only one subtotal panel
                // becomes visible.
                if(cfgMostrarIVA){
                    linearlayoutSubtotalconIVA.setVisibility(View.VISIBLE);
                    calcularSubtotalIVA(codArticulo, SubTotal_P);
                }else{
                    linearlayoutSubtotal.setVisibility(View.VISIBLE);
                }

                addProducto.setObservacion(cursor.getString(12));

                // The article's own unit code is filled only when parameter 30 is on; otherwise
                // that entity field is not set.
                if(cfgMostrarUnidadReal){
                    addProducto.setCodUnidadProducto(cursor.getString(13));
                }

                addProductos.add(addProducto);
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (android.database.SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar lista de productos (" + TAG + "). " + e.toString(),e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar lista de productos (" + TAG + "). " + e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Built in finally so the adapter always exists for onCreate, holding whatever rows
            // were read before any failure.
            adapter = new AddProductosAdapter(addProductos, cfgManejoPDolares);
            listaProduct = addProductos;

            // Runs after all rows are read, so SumaIVAProductos already holds every line's tax
            // when the totals are formed.
            calculosprecio();
        }
    }

    public void cargardatossync(){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        Cursor cursor1 = null;
        Cursor cursor2 = null;
        try {
            // COUNT(*) always returns one row, so dataExite becomes 0 when the table is empty,
            // which onOptionsItemSelected treats as "not configured".
            cursor = db.rawQuery("SELECT COUNT(*) FROM configuracion", null);
            while (cursor.moveToNext()) {
                dataExite = cursor.getInt(0);
            }

            cursor1 = db.rawQuery("SELECT active_sync_a FROM configuracion", null);
            while (cursor1.moveToNext()) {
                // With several configuracion rows, the last row read wins; with none, activeSync
                // keeps its previous value.
                activeSync = cursor1.getInt(0);
            }

            cursor2 = db.rawQuery("SELECT * FROM configuracion", null);
            while (cursor2.moveToNext()) {
                datos.setProtocolo(cursor2.getString(1));
                // Column 7 picks the address pair: 0 means IP and port from columns 2 and 3, any
                // other value means columns 4 and 5. The port is stored as a string, for example
                // 8080 becomes "8080".
                if (cursor2.getInt(7) == 0) {
                    datos.setIP(cursor2.getString(2));
                    datos.setPuerto(String.valueOf(cursor2.getInt(3)));
                } else {
                    datos.setIP(cursor2.getString(4));
                    datos.setPuerto(String.valueOf(cursor2.getInt(5)));
                }
                datos.setBD(cursor2.getString(6));
                // Column 8 is skipped; column 9 supplies the user code for sync.
                datos.setCodUsuario(cursor2.getString(9));

                Log.i(TAG, "Protocolo: "+datos.getProtocolo()+" IP: "+datos.getIP()+" Puerto: "+datos.getPuerto()+" BD: "+datos.getBD());
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (android.database.SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(),e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargardatossync (" + TAG + "). " + e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
            if (cursor2 != null) {
                cursor2.close();
            }
        }
    }

    public void Syncronizar() {
        // The error flag is reset and the sync scope set to "all" in the shared holder before
        // SyncAdapter is asked to run.
        datos.setErrorSync(0);
        datos.setIniciarSync("all");

        SyncAdapter.sincronizarAhora(this, true, 0, false);

        // A Handler built with no arguments uses the calling thread's looper, here the main
        // thread, so the second sincronizarAhora call runs on it 3000 ms later with its second
        // argument false.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SyncAdapter.sincronizarAhora(ProductActivity.this, false, 0, false);
            }
        }, 3000);
    }

    public void guardarfecha() {

        Date date = new Date();
        fechaActual = String.valueOf(new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(date));
        SQLiteDatabase db = conn.getWritableDatabase();

        // Every record this method writes uses data type 1.
        Integer cod_dato_sync = 1;

        try {
            // The insert runs inside a transaction. endTransaction in finally commits only if
            // setTransactionSuccessful was reached, and otherwise rolls back.
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();
            db.execSQL("INSERT INTO sincronizacion ( cod_dato_sync,fecha) VALUES (" + cod_dato_sync + ", '" + fechaActual  + "')");
            db.setTransactionSuccessful();
            Toast.makeText(this, "Se ha sincronizado correctamente", Toast.LENGTH_SHORT).show();

        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (android.database.SQLException e) {
            Toast.makeText(this,"Error al insertar registro", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar guardar fecha (" + TAG + "). " + e.toString(),e);
        } catch (Exception e) {
            Toast.makeText(this, "Error al insertar registro", Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this, "Error al intentar guardar fecha (" + TAG + "). " + e.toString(),e);
        } finally {
            db.endTransaction();
        }
    }
    private void progressdialog() {
        progress = new ProgressDialog(this);
        progress.setMessage(datos.getMensajesync());
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // With indeterminate mode on, the progress values set by the worker thread are not shown
        // as a bar position.
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.show();
        final Thread t = new Thread() {
            @Override
            public void run() {
                int jumpTime = 0;
                // 200 steps of 200 ms each, so the loop runs for about 40 seconds and then the
                // thread ends without closing the dialog.
                while (jumpTime < 200) {
                    try {
                        sleep(200);
                        progress.setProgress(jumpTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    jumpTime += 1;
                }
            }
        };
        t.start();
    }

    private void actualizaract() {
        // Restarts this screen through a new instance, which reloads the list and totals from the
        // database.
        Intent intent = new Intent(ProductActivity.this, ProductActivity.class);
        startActivity(intent);
        finish();
    }

    public void Next() {

        // listaProduct is the loaded list, so an order with no lines cannot move on to the
        // preview.
        if (listaProduct.isEmpty()) {
            Toast.makeText(this, "Seleccione al menos un producto", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(getApplicationContext(), PreviaPActivity.class);
            Bundle datosSubT = new Bundle();
            // Both values come from cargarproductos. With IVA display off, monto_iva is 0 and
            // subtotal_iva equals the plain subtotal.
            datosSubT.putDouble("monto_iva", SumaIVAProductos);
            datosSubT.putDouble("subtotal_iva", Subtotal_con_IVA);
            intent.putExtras(datosSubT);
            startActivity(intent);
            finish();
        }
    }

    public void Menu() {
        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and drops the screens
        // above it, rather than stacking a new copy.
        startActivity(new Intent(getBaseContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Leaving for the main menu clears the pending order's observation and order number, so a
        // later order starts empty.
        ObtenerDatos.saveValueObservacionPedidoPreference(ProductActivity.this,"");
        ObtenerDatos.saveValueNumOrdenPedidoPreference(ProductActivity.this,"");
        finish();
    }

    public void Logout() {
        confirmExit().show();
    }

    /**
     * Built fresh on each call. Only the positive button logs out; the negative button has an
     * empty handler, so the dialog just closes.
     */
    private Dialog confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.confirm_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.cerrarProgressDialog(ProductActivity.this);
                        // Returns to LoginActivity with the same clear-top flags, so the screens
                        // above it are removed.
                        startActivity(new Intent(getBaseContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        //Cerrar dialog progressbar si se abre uno para no sobreponerlos
        DialogUtils.cerrarProgressDialog(this);
        // Ids not listed fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.btn_product:
                comprobarNumItemsPermitido();
                break;
            case R.id.imgButton_mod_product:
                modproduct();
                break;
            case R.id.imgButton_del_product:
                delproduct();
                break;
            default:
                break;
        }
    }

    private void selectproduct() {
        // Parameter 29 sets cod_parametro: 0 when products without stock may be shown, 1
        // otherwise.
        int parametro = 1;
        if(cfgMostrarProductoSinExistencia){
            parametro = 0;
        }else{
            parametro = 1;
        }
        try {
            // The caller's simple class name goes into "Pantalla", so ConsultProductActivity
            // receives which screen opened it.
            String pantallaIntent = ProductActivity.class.getSimpleName();
            Intent registrationIntent = new Intent(ProductActivity.this, ConsultProductActivity.class);
            Bundle datosProd = new Bundle();
            datosProd.putString("Pantalla", pantallaIntent);
            datosProd.putInt("cod_parametro",parametro);
            registrationIntent.putExtras(datosProd);
            startActivity(registrationIntent);
            // This screen finishes, so the product query screen does not return to this instance;
            // a fresh one reloads the list.
            finish();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this,"Error al intentar abrir pantalla de Consulta de Productos (" + TAG + "). " + e.toString(),e);
        }
    }

    private void modproduct() {
        if (prod == null) {
            Toast.makeText(ProductActivity.this, "Seleccione el producto a modificar", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(ProductActivity.this, ModProductActivity.class);
            Bundle datosMod = new Bundle();
            // The selected entity is passed whole as a Serializable extra; the edit screen gets
            // only this copy, not the row id.
            datosMod.putSerializable("product", prod);
            intent.putExtras(datosMod);
            startActivity(intent);

            try {
                // The static selection is cleared before finishing, so it does not carry over to
                // the next instance.
                prod = null;
            } catch (Exception e) {
                Log.e(TAG, ""+e.toString());
                GuardaError.SaveErrores(this,"Error al intentar seleccionar un producto a modificar (" + TAG + "). " + e.toString(),e);
            }
            finish();
        }
    }

    private void delproduct() {
        if (prod == null) {
            Toast.makeText(ProductActivity.this, "Seleccione el producto a eliminar", Toast.LENGTH_SHORT).show();
        } else {
            // On success the screen restarts, which reloads the list and totals without the
            // removed line.
            if(eliminarProductoS()){
                try {
                    prod = null;
                } catch (Exception e) {
                    Log.e(TAG, ""+e.toString());
                }
                // The new instance overwrites the static list and buttons. The check in onDestroy
                // then keeps this instance from clearing them.
                startActivity(new Intent(ProductActivity.this, ProductActivity.class));
                finish();
            }else{
                Toast.makeText(ProductActivity.this,"Error al eliminar articulo.",Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean eliminarProductoS(){
        try{
            String selection = "cod_articulo = ?";
            // Every product_select row with this article code is deleted, so duplicate lines of
            // one article all go at once.
            String[] selectionArgs = { CodProductS };
            int deleteRows = resolver.delete(ContractoFM.CONTENT_URI_PRODUCT_S, selection, selectionArgs);
            // delete returns a row count that is never negative, so this toast shows on every call
            // that does not throw, including when 0 rows matched.
            if (deleteRows >= 0) {
                Toast.makeText(ProductActivity.this,"Se ha eliminado el producto de la lista",Toast.LENGTH_LONG).show();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (android.database.SQLException e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(ProductActivity.this,"Error al eliminar producto",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al intentar eliminar producto eliminarProductS. (" + TAG + "). " + e.toString(),e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Toast.makeText(ProductActivity.this,"Error al eliminar producto",Toast.LENGTH_SHORT).show();
            GuardaError.SaveErrores(this,"Error al intentar eliminar producto eliminarProductS. (" + TAG + "). " + e.toString(),e);
            return false;
        } finally {
            // Runs in finally, so observers of the product_select URI are notified whether or not
            // the delete succeeded.
            resolver.notifyChange(ContractoFM.CONTENT_URI_PRODUCT_S, null);
        }
        // Reached only when no exception was thrown; a delete that matched 0 rows still returns
        // true.
        return true;
    }

    /**
     * Static entry point. posicion is used as an index into listaProduct. It marks that product
     * as selected for modify and delete, and highlights both buttons. An out-of-range index, or a
     * list or buttons not yet set, only produces a log entry.
     */
    public static void btnChangeColor(int posicion){
        try{
            // Stored before the lookup, so an out-of-range index still ends up here even though
            // prod is not changed.
            CodProductActivity = posicion;
            prod = listaProduct.get(posicion);
            CodProductS = prod.getIdProducto();
            // Both buttons get the same highlight color to show a line is selected. Nothing in
            // this class resets the color; a new instance starts from the layout.
            btnModProduct.setBackgroundColor(Color.parseColor("#9FD9F3"));
            btnDelProduct.setBackgroundColor(Color.parseColor("#9FD9F3"));
        }catch (Exception e){
            Log.e(TAG, "Error al obtener datos de seleccion de articulo. "+e.toString());
        }
    }

    @Override
    public void onResume() {
        // Cleared each time the screen returns to the foreground. prod and CodProductS keep their
        // values.
        CodProductActivity = null;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only clear the static references if a newer instance has not replaced them.
        if (listaProduct == addProductos) {
            // Nulling lets the destroyed views and adapter be collected. A later btnChangeColor
            // call then fails its lookup and only logs.
            adapter = null;
            btnModProduct = null;
            btnDelProduct = null;
            listaProduct = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to ClienteActivity with clear-top flags, whatever screen came before.
        startActivity(new Intent(getBaseContext(), ClienteActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();

    }

    public void cargarparametros(){

        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;

        try{
            // Loads five parameter rows by idRemota: 18, 29, 30, 36 and 55. A missing row leaves
            // its field at the default, false or 0.
            cursor = db.rawQuery("SELECT des_parametro,activosino,valor,idRemota FROM parametro " +
                    "WHERE "+ "idRemota" + " = '" + 18 +"'  OR "
                    + "idRemota" + " = '" + 29 +"'  OR "
                    + "idRemota" + " = '" + 30 +"'  OR "
                    + "idRemota" + " = '" + 36 +"'  OR "
                    + "idRemota" + " = '" + 55 +"' ", null);

            while (cursor.moveToNext()) {

                if (cursor.getInt(3) == 18) { //Precio con IVA
                    // activosino (column 1) counts as on only when it is exactly 1; any other
                    // value, including null read as 0, turns the flag off.
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarIVA = true;
                    } else {
                        cfgMostrarIVA = false;
                    }
                }

                if (cursor.getInt(3) == 29) { //Mostrar articulos sin existencia
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarProductoSinExistencia = true;
                    } else {
                        cfgMostrarProductoSinExistencia = false;
                    }
                }

                if (cursor.getInt(3) == 30) { //Mostrar unidad real
                    if (cursor.getInt(1) == 1) {
                        cfgMostrarUnidadReal = true;
                    } else {
                        cfgMostrarUnidadReal = false;
                    }
                }

                if (cursor.getInt(3) == 36) { //Manejo precios en dólares
                    if(cursor.getInt(1)==1){
                        cfgManejoPDolares = true;
                    }else{
                        cfgManejoPDolares = false;
                    }
                }

                if (cursor.getInt(3) == 55) { //Numero maximo de items por pedido
                    // Parameter 55 uses the valor column, not activosino. For example valor 10
                    // allows 10 lines, while 0 or a negative value becomes 0, meaning no limit.
                    if(cursor.getInt(2) > 0){
                        numItemsMaxXPedido = cursor.getInt(2);
                    }else{
                        numItemsMaxXPedido = 0;
                    }
                }

            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (android.database.SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(),e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al cargar parámetros (" + TAG + "). " + e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public double cargarIVAProducto(String codArticulo) {
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        double impProducto = 0;
        try{
            // Bound as a parameter, so the article code is passed as is. With several matching
            // rows the last one wins; with none, or on any error, the result is 0.
            cursor = db.rawQuery("SELECT alicuota FROM articulo WHERE idRemota = ? ", new String[]{ codArticulo });

            while (cursor.moveToNext()) {
                impProducto = cursor.getDouble(0);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (android.database.SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar iva del producto (" + TAG + "). " + e.toString(),e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar cargar iva del producto (" + TAG + "). " + e.toString(),e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return impProducto;
    }

    private void calcularSubtotalIVA(String codArticulo, double subTotal) {
        try{
            // The alicuota is a percentage. For example a subtotal of 100 with alicuota 16 gives
            // 100 * 16 / 100 = 16, which is added to SumaIVAProductos.
            Double calculoiva = subTotal * cargarIVAProducto(codArticulo);
            calculoiva = calculoiva / 100.00;
            // Accumulates across calls and is never reset in this class, so it is correct only for
            // one load per instance.
            SumaIVAProductos += calculoiva;

        }catch (NullPointerException e){
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar calcularSubtotalIVA (" + TAG + "). " + e.toString(),e);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar calcularSubtotalIVA (" + TAG + "). " + e.toString(),e);
        }

    }

    private void calculosprecio(){

        try {
            Double catidadfull= 0.00;

            // Adds up the stored line subtotals. For example lines of 100 and 50 with 24 of tax
            // give Subtotal_sin_IVA 150 and Subtotal_con_IVA 174. An empty list gives 0 for both.
            for (AddProducto AProducto:addProductos) {
                catidadfull = catidadfull+AProducto.getSubTotal();
            }
            Subtotal_sin_IVA = catidadfull;
            Subtotal_con_IVA = catidadfull + SumaIVAProductos;

            // Both labels are set even though only one panel is visible, so the hidden one stays
            // current too.
            txt_subtotal.setText(Formatos.FormatoMonedaVE(Subtotal_sin_IVA) + simbMoneda);
            txt_subtotal_iva.setText(Formatos.FormatoMonedaVE(Subtotal_con_IVA)  + simbMoneda);

        }catch (ArithmeticException e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ProductActivity.this, "Error al intentar calcular el precio de la lista de productos calculosprecio (" + TAG + "). " + e.toString(),e);
        }catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ProductActivity.this, "Error al intentar calcular el precio de la lista de productos calculosprecio (" + TAG + "). " + e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(ProductActivity.this, "Error al intentar calcular el precio de la lista de productos calculosprecio (" + TAG + "). " + e.toString(),e);
        }
    }

    private void comprobarSimbMoneda(){
        if(cfgManejoPDolares){
            // Parameter 36 picks the symbol: dollar when on, bolívar otherwise. It must run after
            // cargarparametros.
            simbMoneda = " $";
        }else{
            simbMoneda = " Bs";
        }
    }

    private int cargarNumItemsBD(String nombreTabla){
        SQLiteDatabase db = conn.getReadableDatabase();
        Cursor cursor = null;
        int numItems = 0;
        try{
            // The table name is joined into the SQL text, so only fixed names from this class
            // should be passed. COUNT always returns one row, so the result is that count, or 0 on
            // error.
            cursor = db.rawQuery("SELECT COUNT (*) FROM "+ nombreTabla,null);
            while (cursor.moveToNext()){
                numItems  = cursor.getInt(0);
            }

        }catch (android.database.SQLException e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(),e);
        }catch (NumberFormatException e) {
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista ("+TAG+"). "+ e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(),e);
        }catch (Exception e){
            Log.e(TAG, "Error al intentar cargar el Num de Items de la lista ("+TAG+"). "+ e.toString());
            GuardaError.SaveErrores(this, "Error al intentar cargar el Num de Items de la lista (" + TAG + "). " + e.toString(),e);
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return numItems;
    }

    private void comprobarNumItemsPermitido() {
        try{
            if(numItemsMaxXPedido > 0){
                // For example with a limit of 10, a count of 10 or more blocks adding, while 9
                // opens the product query. The count is the one taken in onCreate.
                if(numItemsSolicitados >= numItemsMaxXPedido){
                    Toasty.error(this,"No esta permitido agregar mas items al pedido").show();
                }else{
                    selectproduct();
                }
            }else{
                // With no limit set (0), adding a product is always allowed.
                selectproduct();
            }

        }catch (Exception e){
            e.printStackTrace();
            Toasty.error(this,"Ha ocurrido un error al intentar comprobar numero maximo de pedidos").show();
            GuardaError.SaveErrores(this, "Error al intentar comprobar numero de items maximo solicitados (ProductActivity). "+ e.getMessage(),e);
        }
    }

}
