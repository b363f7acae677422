/*
 * Covers photo capture: a photo review recorded with two gallery images, two images attached to a
 * generated order, and a review refused for lack of a client. imagen writes a small solid PNG to a
 * temp file, and responderExterno returns it as the answer to the external pick that
 * btn_agregarimg starts. After registering, esperarSync waits for the upload, and the test finds
 * the rows in escenario.servidor's tables by the review or order code. filas counts a
 * RecyclerView's adapter items to check the two image tabs.
 */
package com.garvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Photos: a client's photo review with its images and the two tabs that show a record's images. */
@RunWith(RobolectricTestRunner.class)
public class FotosTest {

    @Rule
    public Escenario escenario = new Escenario();

    /** A tiny PNG, as the user's gallery would hold. */
    static File imagen(int color) throws Exception {
        // Different colors give the two attached files different content.
        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File archivo = File.createTempFile("foto", ".png");
        // deleteOnExit removes the temp file when the JVM ends, so repeated runs do not pile up
        // files.
        archivo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(archivo)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return archivo;
    }

    /** Main → photo review → filter → list → FAB: the screen that records a review. */
    private Dispositivo abrirRegistroResena() {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_reseñafotografica");
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof ConsultaRegRFotoActivity);
        d.tocar("fab");
        assertTrue(d.volcar(), d.actual() instanceof RegistrarResenaFotoActivity);
        return d;
    }

    private static int filas(Dispositivo d, String idLista) {
        // Counts adapter items rather than laid-out children, so rows off screen still count.
        return ((RecyclerView) d.buscar(idLista)).getAdapter().getItemCount();
    }

    @Test
    public void unaResenaConDosImagenesSeGuardaLlegaAlServidorYSeVeEnSusDosPestanas() throws Exception {
        Dispositivo d = abrirRegistroResena();
        String codigo = "RF" + Escenario.CODIGO + "00002";
        // The proposed review code must show before anything is entered.
        assertTrue(d.muestra(codigo));
        d.tocar("btn_client");
        d.tocar("ABASTOS EL SOL");
        d.elegir("spinner_tiporfoto", "FACHADA");
        d.escribir("editText_observaciones", "Fachada pintada");
        d.tocar("img_selectimg2");
        d.tocar("btn_agregarimg");
        d.responderExterno(imagen(Color.RED));
        d.tocar("btn_agregarimg");
        d.responderExterno(imagen(Color.BLUE));
        // Each responderExterno adds one image, so the counter reads 2 before btn_listo confirms
        // them.
        assertTrue(d.volcar(), d.muestra("Imágenes por adjuntar: 2"));
        d.tocar("btn_listo");
        assertTrue(d.muestra("Se han cargado 2 imagenes"));
        d.tocar("btn_registrar");
        assertTrue(d.volcar(), d.muestra("se registró correctamente"));
        Escenario.esperarSync(d);

        Map<String, Object> resena = null;
        // Keeps the last row whose cod_regrfoto matches; if none matches, resena stays null and
        // the next get throws.
        for (Map<String, Object> fila : escenario.servidor.filasDe("reg_rfoto")) {
            if (codigo.equals(fila.get("cod_regrfoto"))) {
                resena = fila;
            }
        }
        // String.valueOf lets a numeric or a text column value compare alike.
        assertEquals("1002", String.valueOf(resena.get("cod_cliente")));
        assertEquals("2", String.valueOf(resena.get("cod_tprfoto")));
        assertEquals("Fachada pintada", resena.get("obs_regrfoto"));
        List<Map<String, Object>> imagenes = escenario.servidor.filasDe("img_rfoto");
        // The newest img_rfoto row is taken as the one just uploaded; its ruta_img is then fetched
        // to show the file itself reached the server.
        Map<String, Object> img = imagenes.get(imagenes.size() - 1);
        assertEquals(codigo, img.get("cod_regimg"));
        try (InputStream in = new URL("http://servidor.example:9595/APPSERVIDOR/public/img/" + img.get("ruta_img")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        // Back on the main menu, a sync brings the registered image; the review's row opens both tabs.
        d.tocar("Aceptar");
        d.atras();
        assertTrue(d.actual() instanceof MainActivity);
        // action_sync_a brings the registered images down, so the review's row then reports 2
        // registered images.
        d.menu("action_sync_a");
        Escenario.esperarSync(d);
        d.tocar("btn_reseñafotografica");
        d.tocar("fab");
        assertTrue(d.volcar(), d.muestra("\"2 imagenes registradas\""));
        d.tocar(codigo);
        assertTrue(d.actual() instanceof ImgViewSelectActivity);
        // Both images sit in the registered tab, and the pending tab is empty because the upload
        // has finished.
        assertEquals("Registradas", 2, filas(d, "recyclerPedidos"));
        assertEquals("Por Registrar", 0, filas(d, "recyclerPedidos2"));
    }

    @Test
    public void dosImagenesAdjuntasAUnPedidoSeGuardanYLleganAlServidor() throws Exception {
        Dispositivo d = escenario.entrarYSincronizar();
        d.tocar("btn_generar");
        d.tocar("ABASTOS EL SOL");
        d.elegir("spinner_tipo_pago", "1");
        d.menu("action_next");
        d.tocar("btn_product");
        d.tocar("ACEITE VEGETAL 1 L");
        d.escribir("editText_cant_product", "3");
        d.tocar("btn_agregar");
        d.menu("action_next");
        d.menu("action_next");
        d.tocar("SI");
        assertTrue(d.volcar(), d.actual() instanceof PedidoGeneradoActivity);
        // The generated order code is what links the reg_cfoto row and its img_cfoto rows.
        String pedido = ((TextView) d.buscar("txt_cod_pedido")).getText().toString();

        d.tocar("img_selectimg2");
        d.tocar("btn_agregarimg");
        d.responderExterno(imagen(Color.RED));
        d.tocar("btn_agregarimg");
        d.responderExterno(imagen(Color.BLUE));
        assertEquals(2, filas(d, "recyclerImgUpload"));
        d.tocar("btn_listo");
        assertTrue(d.volcar(), d.muestra("Se han cargado 2 imagenes"));

        // Leaving the generated order saves its photo record and images, and the sync sends them.
        d.atras();
        assertTrue(d.volcar(), d.actual() instanceof MainActivity);
        Escenario.esperarSync(d);
        Map<String, Object> registro = null;
        for (Map<String, Object> fila : escenario.servidor.filasDe("reg_cfoto")) {
            if (pedido.equals(fila.get("cod_regcfoto"))) {
                registro = fila;
            }
        }
        assertEquals("1002", String.valueOf(registro.get("cod_cliente")));
        Set<Object> nombres = new HashSet<>();
        for (Map<String, Object> img : escenario.servidor.filasDe("img_cfoto")) {
            // Only this order's rows with cod_tpcfoto 1 count; a set of nomb_img values shows two
            // distinct files, not one image sent twice.
            if (pedido.equals(img.get("cod_regimg")) && "1".equals(img.get("cod_tpcfoto"))) {
                nombres.add(img.get("nomb_img"));
            }
        }
        assertEquals(2, nombres.size());
    }

    @Test
    public void registrarUnaResenaSinClienteSeRechaza() throws Exception {
        Dispositivo d = abrirRegistroResena();
        d.elegir("spinner_tiporfoto", "FACHADA");
        d.tocar("img_selectimg2");
        d.tocar("btn_agregarimg");
        d.responderExterno(imagen(Color.BLUE));
        d.tocar("btn_listo");
        d.tocar("btn_registrar");
        // Even with a type and an image set, a missing client is refused with a toast and the
        // screen stays open.
        assertEquals("Seleccione un cliente", d.toastNuevo());
        assertTrue(d.actual() instanceof RegistrarResenaFotoActivity);
    }
}
