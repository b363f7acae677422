/*
 * Robolectric tests of the product catalogue reached from the main menu. Each test logs in and
 * syncs through the Escenario rule, and most then open the list through the filter screen with
 * consultar. They check the product list and prices, text search and the search-type switch, the
 * empty-result toast, and image preloading on a later login. They also check the product sheet
 * with its server image. The Dispositivo drives screens by view id or visible text, and volcar's
 * screen dump is the failure message of most assertions.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;



/** The product catalogue from the main menu (filter, list, search, images and technical sheet). */
@RunWith(RobolectricTestRunner.class)
public class CatalogoTest {

    @Rule
    public Escenario escenario = new Escenario();

    /** Main menu → Productos → filter screen with the given availability and price list → FAB. */
    private static void consultar(Dispositivo d, String disponibilidad, String listaPrecio) {
        d.tocar("btn_productos");
        assertTrue(d.volcar(), d.actual() instanceof FiltroDProductosActivity);
        d.elegir("spinner_diasemana", disponibilidad);
        // A null price list leaves that spinner on its default entry.
        if (listaPrecio != null) {
            d.elegir("spinner_lprecio", listaPrecio);
        }
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultProductActivity);
    }

    private static int filas(Dispositivo d) {
        // Counts adapter items, not laid-out rows, so products off screen still count.
        return ((RecyclerView) d.buscar("recyclerProduct")).getAdapter().getItemCount();
    }

    /** The bitmap an image view shows, or null while it shows the placeholder. */
    private static Bitmap imagen(Dispositivo d, String id) {
        View v = d.buscar(id);
        // Anything but a BitmapDrawable, such as the placeholder, yields null, which lets
        // esperarHasta poll until the downloaded picture replaces it.
        return v != null && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap() : null;
    }

    @Test
    public void elFiltroListaLosProductosConStockYSusPreciosDeLaLista() {
        Dispositivo d = escenario.entrarYSincronizar();
        consultar(d, "Con disponibilidad", "Detal");
        // With the stock-only filter, four of the five synced products remain and HARINA DE MAIZ
        // is the one left out.
        assertEquals(4, filas(d));
        assertFalse(d.muestra("HARINA DE MAIZ"));
        TextView precio = (TextView) d.buscar("textPrecio");
        assertTrue(d.muestra("ACEITE VEGETAL 1 L"));
        // The price comes from the Detal list and uses a comma as decimal separator.
        assertTrue(precio.getText().toString(), precio.getText().toString().startsWith("3,80 Bs"));
    }

    @Test
    public void laBusquedaYElTipoDeFiltroAcotanLaLista() {
        Dispositivo d = escenario.entrarYSincronizar();
        consultar(d, "Todos", null);
        assertEquals(5, filas(d));
        d.escribir("search", "cafe");
        assertEquals(1, filas(d));
        assertTrue(d.muestra("CAFE MOLIDO 500 G"));
        // Once the search type is Codigo, the word that matched a name matches no code, while 105
        // finds JABON.
        d.tocar("btn_filtro_select");
        d.tocar("Codigo");
        d.escribir("search", "cafe");
        assertEquals(0, filas(d));
        d.escribir("search", "105");
        assertTrue(d.muestra("JABON EN POLVO 900 G"));
    }

    @Test
    public void unFiltroSinCoincidenciasAvisaQueNoHayDatos() throws Exception {
        // Giving HARINA DE MAIZ stock 30 leaves no product without stock, so the Sin
        // disponibilidad filter finds nothing.
        escenario.servirDatosCon("\"HARINA DE MAIZ 1 KG\", \"cod_unidad\": \"UND\", \"stock_a\": 0", "\"HARINA DE MAIZ 1 KG\", \"cod_unidad\": \"UND\", \"stock_a\": 30");
        Dispositivo d = escenario.entrarYSincronizar();
        consultar(d, "Sin disponibilidad", null);
        assertEquals("No hay datos disponibles", d.toastNuevo());
        assertEquals(0, filas(d));
    }

    @Test
    public void sinUnidadesUnArticuloDeDosUnidadesSeListaUnaVezYUnaImagenQueFaltaNoDetieneLaPrecarga() throws Exception {
        // Each pair swaps the first text for the second in the served data: units are switched
        // off, article 103 gets a second sale unit, and one image points to a file the server does
        // not have.
        escenario.servirDatosCon("\"Mostrar unidades disponibles\", \"activosino\": 1", "\"Mostrar unidades disponibles\", \"activosino\": 0",
                "\"cod_articulo\": \"103\", \"cod_unidad_venta\": \"2\", \"num_unidad\": 20},",
                "\"cod_articulo\": \"103\", \"cod_unidad_venta\": \"2\", \"num_unidad\": 20},\n  {\"cod_art_unidad\": \"6\", \"cod_articulo\": \"103\", \"cod_unidad_venta\": \"3\", \"num_unidad\": 40},",
                "\"img\": \"art102.png\"", "\"img\": \"falta.png\"");
        Dispositivo d = escenario.entrarYSincronizar();
        // Exiting from the menu and confirming returns to the login so Escenario.ingresar can sign
        // in again.
        d.menu("action_exit");
        d.tocar("Sí");
        Escenario.ingresar(d);
        // The next login preloads the synced images in product order: ACEITE's is missing, JABON's (105) comes last.
        SharedPreferences preferencias = RuntimeEnvironment.getApplication().getSharedPreferences("datos_tmp", Context.MODE_PRIVATE);
        // cod_producto_download in datos_tmp names the product last preloaded; reaching 105 proves
        // the loop went past the missing image, waiting up to 30 s of real time.
        assertTrue("la precarga se detuvo", d.esperarHasta(() -> "105".equals(preferencias.getString("cod_producto_download", null)), 30000));
        consultar(d, "Todos", null);
        // Still five rows: article 103 is listed once despite its two sale units.
        assertEquals(5, filas(d));
    }

    @Test
    public void laFichaMuestraLaImagenDelServidorYSuFichaTecnica() {
        Dispositivo d = escenario.entrarYSincronizar();
        consultar(d, "Todos", null);
        d.escribir("search", "cafe");
        d.tocar("CAFE MOLIDO 500 G");
        assertTrue(d.volcar(), d.actual() instanceof ImgViewProductActivity);
        assertTrue(d.muestra("Marca: Cafe Montana"));
        assertTrue(d.muestra("Especificaciones: 100% arabica"));
        assertTrue("la imagen no llegó del servidor", d.esperarHasta(() -> imagen(d, "imageProduct") != null, 15000));
        // A 48-pixel width checks that the server's picture, not the placeholder, is shown on the
        // sheet and in the enlarged view opened by tapping it.
        assertEquals(48, imagen(d, "imageProduct").getWidth());
        d.tocar("imageProduct");
        assertEquals(48, imagen(d, "imageView").getWidth());
    }
}
