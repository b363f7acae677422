package com.garvinor;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.opengl.GLException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.garvinor.entidades.AddProducto;
import com.garvinor.entidades.Empresas;
import com.garvinor.provider.DatabaseHelper;
import com.garvinor.sync.SyncAdapter;
import com.garvinor.utilidades.Formatos;
import com.garvinor.utilidades.GenerarEvento;
import com.garvinor.utilidades.GuardaError;
import com.garvinor.utilidades.ObtenerDatos;
import java.util.ArrayList;
import java.util.Locale;

public class PedidoGeneradoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = PedidoGeneradoActivity.class.getSimpleName();
    ArrayList<AddProducto> RegProductos;
    DatabaseHelper conn;
    TextView campoTotal, campoCodPed, campoItemsTotalP, campoDescEmpresa, campoIVA;
    LinearLayout linearLayoutIVA, linearLayoutTotal;
    Integer StatusP;
    String FechaStatus, HoraStatus, Observacion, IDLoginuser, cod_lista_precio, ID_Client, ID_TPago,
            IDLogin_user, codEmpresa, descEmpresa, CodPresupuesto, cod_moneda_fact, cod_almacen_ped;
    ArrayList<Empresas> empresaslist;
    int consecutivo, NumItems;
    double total, totalfull, valor_tasa;
    boolean division_pedido, cliente_nuevo_registrado;
    private double Subtotal_con_IVA, SumaIVAProductos;
    Boolean cfgMostrarIVA;
    String simbMoneda, rif_cliente;

    private boolean consultarListaNuevosClientes(String rifCliente) {
        Cursor cursor = null;
        int resultado = 0;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            String sql_buscar_registro = "SELECT  COUNT (*) FROM ncliente" +
                    " WHERE rifcliente = ?";

            // Returns true when at least one ncliente row has this RIF. Any error returns false,
            // the same as "not found".
            cursor = db.rawQuery(sql_buscar_registro, new String[]{String.valueOf(rifCliente)});
            while (cursor.moveToNext()) {
                resultado = cursor.getInt(0);
            }

            if (resultado > 0) {
                return true;
            } else {
                return false;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultarListaNuevosClientes (" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar consultarListaNuevosClientes (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean RegistrarNuevoCliente() {
        String[] resultado;
        // The array is read by position: name, RIF, phone, address, delivery address. A non-empty
        // array therefore needs at least five entries.
        resultado = ObtenerDatos.getValuedataNewClientPreference(this);

        SQLiteDatabase db = conn.getWritableDatabase();
        try {

            if (resultado.length > 0) {
                String nomCliente = resultado[0];
                String rifCliente = resultado[1];
                String telCliente = resultado[2];
                String direccionCliente = resultado[3];
                String direccionEntregaCliente = resultado[4];

                // The row is committed only when setTransactionSuccessful is reached.
                // endTransaction in finally rolls it back otherwise.
                db.beginTransactionNonExclusive();
                db.yieldIfContendedSafely();

                ContentValues values = new ContentValues();
                values.put("rifcliente", rifCliente);
                values.put("nomcliente", nomCliente);
                values.put("dircliente", direccionCliente);
                values.put("telcliente", telCliente);
                values.put("cod_usuario", IDLogin_user);
                values.put("pendiente_insercion", 1);

                db.insert("ncliente", "_id", values);
                db.setTransactionSuccessful();
                // This flag is set only after a successful insert.
                cliente_nuevo_registrado = true;
            } else {
                return false;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al registrar datos de nuevos cliente en la tabla "
                    + "ncliente" + " " + TAG + ". " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al registrar datos de nuevos cliente en la tabla "
                    + "ncliente" + " " + TAG + ". " + e.toString(), e);

            return false;
        } finally {
            db.endTransaction();
        }
        return true;
    }

    private boolean comprobarConsecutivoValido(String nombreTabla, String nombreColumnaCod, String codCalculoConsecutivo) {
        boolean esValido = false;
        int resultado = 0;
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        try {
            // The table and column names are joined into the SQL text, so callers must pass fixed
            // names only. A code counts as valid only if it matches neither the code column nor
            // idRemota.
            String sqlSelect = "SELECT COUNT(*) FROM " + nombreTabla + " WHERE " + nombreColumnaCod + " = ?" +
                    " OR idRemota = ?";
            String codigo = String.valueOf(codCalculoConsecutivo);
            cursor = db.rawQuery(sqlSelect, new String[]{codigo, codigo});
            while (cursor.moveToNext()) {
                resultado = cursor.getInt(0);
            }

            // Any database error is reported as "not valid", so the caller keeps retrying.
            if (resultado == 0) {
                esValido = true;
            } else {
                esValido = false;
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar validar el codigo del consecutivo generado (" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar validar el codigo del consecutivo generado (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return esValido;
    }

    private void guardarUltimoConsecutivoSharedPref(int tipoConsecutivo, int consecutivoBanderaRegistrado) {

        // 0 selects the order counter. Any other value selects the budget counter.
        if (tipoConsecutivo == 0) {
            ObtenerDatos.saveValueConsecutivoPedidoPreference(PedidoGeneradoActivity.this, consecutivoBanderaRegistrado);
        } else {
            ObtenerDatos.saveValueConsecutivoPresupuestoPreference(PedidoGeneradoActivity.this, consecutivoBanderaRegistrado);
        }
    }

    private void calculosCantTotalProdDivision() {
        try {
            double cantidadTotal = 0;
            // This sums the quantities of all products, not the number of lines. For example, 2 +
            // 3.5 shows 5.5.
            for (AddProducto cant : RegProductos) {
                cantidadTotal = cantidadTotal + cant.getCantidadProducto();
            }
            campoItemsTotalP.setText(Formatos.FormatoSimpleMonedaVE(cantidadTotal));
        } catch (ArithmeticException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar calcular el total de productos en la lista " +
                    "calculosCantTotalProd (" + TAG + "). " + e.toString(), e);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar calcular el total de productos en la lista " +
                    "calculosCantTotalProd (" + TAG + "). " + e.toString(), e);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar calcular el total de productos en la lista " +
                    "calculosCantTotalProd (" + TAG + "). " + e.toString(), e);
        }
    }

    private void mostrarSoloMontosSubtotal_IVA() {
        // cfgMostrarIVA must be set before this runs, because a null Boolean throws here on
        // unboxing.
        if (cfgMostrarIVA) {
            linearLayoutIVA.setVisibility(View.VISIBLE);
            linearLayoutTotal.setVisibility(View.VISIBLE);
            try {
                campoIVA.setText(Formatos.FormatoMonedaVE(SumaIVAProductos) + simbMoneda);
                campoTotal.setText(Formatos.FormatoMonedaVE(Subtotal_con_IVA) + simbMoneda);
            } catch (NullPointerException e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar mostrar los montos de Subtotal e IVA en Division " +
                        "(" + TAG + "). " + e.toString(), e);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                GuardaError.SaveErrores(this, "Error al intentar mostrar los montos de Subtotal e IVA en Division " +
                        "(" + TAG + "). " + e.toString(), e);
            }
        } else {
            linearLayoutIVA.setVisibility(View.GONE);
            linearLayoutTotal.setVisibility(View.GONE);
        }
    }

    private void cargarDescripcionEmpresa(int indice) {
        try {
            // An index outside empresaslist is caught and logged. codEmpresa and descEmpresa then
            // keep their previous values.
            codEmpresa = empresaslist.get(indice).getCodEmpresa();
            descEmpresa = empresaslist.get(indice).getDescEmpresa();
            campoDescEmpresa.setText(descEmpresa);
        } catch (Exception e) {
            e.printStackTrace();
            GuardaError.SaveErrores(this, "Error al intentar cargar la " +
                            "descripcion de la Empresa. " + e.getMessage(), e);
        }
    }

    private boolean cargarcodpresupuesto() {
        try {
            generarcodpresupuesto();
            int intentos = 1;
            int MAX_INTENTOS = 3;

            // One attempt plus at most three retries. If all four codes are taken, the last one
            // generated is still used.
            boolean banderaCodValido = comprobarConsecutivoValido("presupuesto", "cod_ppto", CodPresupuesto);
            while (!banderaCodValido && intentos <= MAX_INTENTOS) {
                generarcodpresupuesto();
                banderaCodValido = comprobarConsecutivoValido("presupuesto", "cod_ppto", CodPresupuesto);
                intentos++;
            }

            String ultcodpresupuestosp = ObtenerDatos.getValueCodPresupuestoPreference(PedidoGeneradoActivity.this);
            // The preference is empty only if generation threw before saving, so one more full
            // round of attempts is made.
            if (ultcodpresupuestosp == null || ultcodpresupuestosp.equals("")) {
                generarcodpresupuesto();

                intentos = 1;
                banderaCodValido = comprobarConsecutivoValido("presupuesto", "cod_ppto", CodPresupuesto);
                while (!banderaCodValido && intentos <= MAX_INTENTOS) {
                    generarcodpresupuesto();
                    banderaCodValido = comprobarConsecutivoValido("presupuesto", "cod_ppto", CodPresupuesto);
                    intentos++;
                }

                ultcodpresupuestosp = ObtenerDatos.getValueCodPresupuestoPreference(PedidoGeneradoActivity.this);
                campoCodPed.setText(ultcodpresupuestosp);
            } else {
                campoCodPed.setText(ultcodpresupuestosp);
            }

        } catch (NullPointerException e) {
            Log.e(TAG, "Error al intertar cargarcodpresupuesto (" + TAG + "). " + e.toString(), e);
            GuardaError.SaveErrores(this, "Error al intertar cargarcodpresupuesto (" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Error al intertar cargarcodpresupuesto (" + TAG + "). " + e.toString(), e);
            GuardaError.SaveErrores(this, "Error al intertar cargarcodpresupuesto (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            // Products are loaded on every exit path, even when no code could be produced.
            cargarproductos();
        }
        return true;
    }

    private boolean generarcodpresupuesto() {
        //inciamos los consecutivos de cada usuario en 00001
        String UltimoCodigoPt = "";
        Cursor cursor = null;
        SQLiteDatabase db = conn.getReadableDatabase();
        int InOrDetP;
        try {
            // The highest code is picked by text ordering. This matches numeric order only while
            // every code for the user has the same ID prefix and a five-digit suffix.
            String sqlSelectUltimoCodPPT = "SELECT cod_ppto " + "FROM presupuesto " +
                    "WHERE cod_usuario = ?" + " ORDER BY cod_ppto" +
                    " DESC LIMIT 1";

            cursor = db.rawQuery(sqlSelectUltimoCodPPT, new String[]{IDLoginuser});

            while (cursor.moveToNext()) {
                UltimoCodigoPt = cursor.getString(0);
            }

            // With an empty user ID, the length is 0 and the whole stored code is parsed as the
            // counter. The sync request above it does not stop generation.
            InOrDetP = IDLoginuser.length();

            if (UltimoCodigoPt == null) {
                Toast.makeText(PedidoGeneradoActivity.this, "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, false, 0,
                        false);
            }
            if (InOrDetP == 0) {
                Toast.makeText(PedidoGeneradoActivity.this, "Error al obtener algunos datos. Actualizando espere un momento por favor", Toast.LENGTH_SHORT).show();
                SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, false, 0,
                        false);
            }

            // When the user has no budgets, or the stored code is null, the counter starts from 0,
            // so the first code ends in 00001.
            if (UltimoCodigoPt == null) {
                UltimoCodigoPt = "";
            }
            if (UltimoCodigoPt.equals("")) {
                InOrDetP = 0;
            } else {
                // The code is the user ID followed by a five-digit zero-padded counter, so the
                // counter is whatever follows the ID's length. For example, user "V12" with last
                // code "V1200041" gives substring(3) = "00041" = 41.
                InOrDetP = Integer.parseInt(UltimoCodigoPt.substring(InOrDetP));
            }

            int ultimoConsecutivoBanderaPres = ObtenerDatos.getValueConsecutivoPresupuestoPreference(PedidoGeneradoActivity.this);
            // The counter saved in preferences wins when it is ahead of the table, so a number
            // already used but not yet present in presupuesto is not handed out again. With the
            // table at 41 and the preference at 45, the next code ends in 00046.
            if (ultimoConsecutivoBanderaPres > InOrDetP) {
                InOrDetP = ultimoConsecutivoBanderaPres;
                InOrDetP++;
                consecutivo = InOrDetP;
            } else {
                InOrDetP++;
                consecutivo = InOrDetP;
            }

            Locale locale = new Locale("en", "US");
            // A fixed en-US locale keeps the digits ASCII whatever the device language. %05d pads
            // to five digits and only grows wider after 99999.
            String consecutivoFormatedPPT = String.format(locale, "%05d", InOrDetP);
            CodPresupuesto = IDLoginuser.concat(consecutivoFormatedPPT);
            // The new code is stored right away. cargarcodpresupuesto reads the displayed code
            // back from this preference, not from CodPresupuesto.
            ObtenerDatos.saveValueCodPresupuestoPreference(PedidoGeneradoActivity.this, CodPresupuesto);

        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            Intent i = new Intent(getBaseContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();

            GuardaError.SaveErrores(this, "Error al intentar generarcodpresupuesto (" + TAG + "). " + e.toString(), e);
            return false;

        } catch (GLException e) {
            Log.e(TAG, e.getMessage());
            Intent i = new Intent(getBaseContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
            GuardaError.SaveErrores(this, "Error al intentar generarcodpresupuesto (" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            Intent i = new Intent(getBaseContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            finish();
            GuardaError.SaveErrores(this, "Error al intentar generarcodpresupuesto (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    private boolean registrarDataPresupuesto() {
        String consultarAllArtPedido;
        SQLiteDatabase db = conn.getWritableDatabase();
        // The code is taken from the screen field that cargarcodpresupuesto filled.
        String codigoPresupuesto = campoCodPed.getText().toString();
        // A divided order takes its lines from pedido_product_select. Otherwise the lines come
        // from product_select.
        if (division_pedido) {
            consultarAllArtPedido = " FROM pedido_product_select";
        } else {
            consultarAllArtPedido = " FROM product_select";
        }
        try {
            db.beginTransactionNonExclusive();
            db.yieldIfContendedSafely();

            //insert art_presupuesto
            String insertArtPedido = "INSERT INTO art_presupuesto (cod_articulo, cantidad, " +
                    "precio_p, pendiente_insercion, cod_ppto, descuento, " +
                    "preciofull_p, cod_unidad_venta, observ_artppto) " +
                    " SELECT cod_articulo, cantidad, precio_p, " + 1 + ", ?, " +
                    "descuento, preciofull_p, cod_unidad_venta, observacion" +
                    consultarAllArtPedido + " " + "WHERE cod_articulo != ''";
            // Lines with an empty cod_articulo are skipped, and every line gets the same budget
            // code.
            db.execSQL(insertArtPedido, new Object[]{codigoPresupuesto});

            //insert presupuesto
            ContentValues values = new ContentValues();
            values.put("cod_ppto", codigoPresupuesto); //referencia a consecutivo
            values.put("cod_usuario", IDLogin_user);
            values.put("cod_estppto", StatusP);
            values.put("cod_tipo_pago", ID_TPago);
            values.put("fecha", FechaStatus);
            values.put("observ_ppto", Observacion);
            values.put("total_pedido", total);
            values.put("totalfull_pedido", totalfull);
            values.put("hora", HoraStatus.toString());
            values.put("num_items", NumItems);
            values.put("tasa_cambio", valor_tasa);
            values.put("cod_lprecio", cod_lista_precio);
            // With no invoice currency set, the first value of the stored billing-currency
            // preference is used.
            if(cod_moneda_fact == null || cod_moneda_fact.equals("")) {
                values.put("cod_moneda", ObtenerDatos.getValuedataMonedaFacturacionPreference(this)[0]);
            } else {
                values.put("cod_moneda", cod_moneda_fact);
            }
            values.put("cod_almacen", cod_almacen_ped);
            // The client's RIF is stored only for the new-client placeholder code, because that
            // client has no ID of its own yet.
            if(ID_Client.equals(ObtenerDatos.CodNuevoCliente)) {
                values.put("rif", rif_cliente);
            }
            values.put("pendiente_insercion", 1);

            db.insert("presupuesto", "_id", values);
            // The line items and the header commit together or not at all.
            db.setTransactionSuccessful();

            // The counter is saved only after the transaction is marked successful. An earlier
            // failure leaves the stored counter unchanged.
            guardarUltimoConsecutivoSharedPref(1, consecutivo);
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar registrar los articulos para el pedido " +
                    codigoPresupuesto + " (" + TAG + "). " + e.toString(), e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            GuardaError.SaveErrores(this, "Error al intentar registrar los articulos para el pedido " +
                    codigoPresupuesto + " (" + TAG + "). " + e.toString(), e);
            return false;
        } finally {
            // Closing the transaction first means the event, sync and resend calls below run after
            // the commit or rollback. These steps run on every exit path, including failures.
            db.endTransaction();

            GenerarEvento.Evento(this, codigoPresupuesto, ObtenerDatos.COD_MUDULO_PRESUPUESTO[0],
                    ObtenerDatos.COD_ESTATUS_PEDIDOGEN, "Se ha generado pedido desde APP", ObtenerDatos.COD_ESTADO_NO_MODIFICADO);

            SyncAdapter.sincronizarAhora(PedidoGeneradoActivity.this, true, 0,
                    true);

            ReenviarPPTO();
            ReenviarPPTO2();
            ObtenerDatos.saveValueObservacionPedidoPreference(this, "");
            Toast.makeText(this, "Se ha guardado el pedido exitosamente", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

}
