/*
 * Runs a JDK HttpServer under /APPSERVIDOR that answers the app's sync scripts from tables loaded
 * into memory from a JSON data file. atender routes each request: GET under public/img returns
 * image bytes, non-POST requests to sync/web/obtener_* go to descargar, which filters rows per
 * user, and POST uploads go to subir, which checks required fields and then reuses a matching row
 * or adds one with the next numeric key. Uploads and downloads run under the instance lock. Added
 * or changed rows go through anotar into recibidos.json, which the constructor reloads at start;
 * the nested Json class reads and writes all JSON.
 */
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN: servidor de prueba que reemplaza al servidor de sincronización de la empresa (los
 * scripts PHP de /sync/web y las imágenes de /public/img), que no se puede obtener. Lo usa
 * com.garvinor.sync.SyncAdapter, con el protocolo que arman utils.Utilidades y utils.Constantes.
 *
 * Arranque: java stubs/server/servidor/ServidorStub.java [puerto] [datos.json] [recibidos.json]
 * (por omisión 9595, stubs/server/datos.json y recibidos.json junto a los datos), desde la raíz
 * del proyecto. Escucha en la dirección de -Dservidor.ip (127.0.0.1 por omisión) bajo /APPSERVIDOR.
 * Sirve las tablas de su archivo de datos y las imágenes de stubs/server/img, sea cual sea el
 * archivo de datos; guarda en memoria lo que sube el teléfono, lo devuelve en las descargas
 * siguientes y lo escribe en recibidos.json (las imágenes subidas, en la carpeta recibidas/ a su
 * lado). Las pruebas lo arrancan en el mismo proceso con iniciar(...) y lo paran con detener().
 */
public class ServidorStub {

    private static final String TAG = "ServidorStub";
    public static final String CARPETA = "APPSERVIDOR";
    private static final String EXITO = "1";
    private static final String FALLO = "2";
    private static final String CLIENTE_NUEVO = "1180";

    /** Tabla del teléfono y campo que lleva su clave remota (la que el teléfono guarda en idRemota). */
    static final Map<String, String> CLAVES = new LinkedHashMap<>();

    /** script de subida: tabla, clave de respuesta, campos que identifican un reenvío, campos obligatorios. */
    private static final String[][] SUBIDAS = {
            {"insertar_pedido.php", "pedido", "codigo", "codigo"},
            {"insertar_articulo_pedido.php", "articulo_pedido", "cod_pedido,cod_articulo,cod_unidad_venta", "cod_pedido,cod_articulo"},
            {"insertar_sol_anulacion.php", "s_anulacion", "cod_pedido", "cod_pedido,cod_usuario"},
            {"insertar_camb_status.php", "cambio_estatus", "cod_pedido,cod_estatus,cod_usuario,fecha,hora", "cod_pedido,cod_estatus"},
            {"insertar_ubicacion.php", "ubicacion", "cod_pedido", "cod_pedido"},
            {"insertar_registroerrores.php", "errores", "cod_usuario,fecha,hora,descripcion", "descripcion"},
            {"insertar_registropago.php", "registro_pago", "num_recibo,id_app", "num_recibo"},
            {"insertar_registrovisita.php", "registro_visita", "cod_usuario,id_app_reg_visita", "cod_cliente,cod_usuario"},
            {"insertar_registroretencion.php", "reg_retenciones", "num_recibo,id_app", "num_recibo,cod_retencion"},
            {"insertar_registrorecibo.php", "reg_recibos", "cod_usuario,num_recibo", "num_recibo,cod_usuario"},
            {"insertar_recibofactura.php", "recibos_facturas", "num_recibo,num_factura", "num_recibo,num_factura"},
            {"insertar_registrorfoto.php", "reg_rfoto", "cod_regrfoto", "cod_regrfoto"},
            {"insertar_nuevosclientes.php", "ncliente", "cod_usuario,id_app", "rifcliente,cod_usuario"},
            {"insertar_registroppto.php", "presupuesto", "cod_ppto", "cod_ppto,cod_usuario"},
            {"insertar_registroartppto.php", "art_presupuesto", "cod_ppto,cod_articulo,cod_unidad_venta", "cod_ppto,cod_articulo"},
            {"insertar_registrocfoto.php", "reg_cfoto", "cod_regcfoto", "cod_regcfoto"},
            {"insertar_registroevento.php", "reg_evento", "cod_usuario,cod_registro,cod_modulo,fecha,hora,observ", "cod_registro"},
    };

    /** Tablas que devuelve obtener_data.php. */
    private static final String[] TABLAS_DATA = {"usuario", "cliente", "estado_user", "tipo_user", "articulo",
            "tipo_pago", "estatus_pedido", "estado_comision", "comisiones", "moneda", "banco", "registro_metodo_pago",
            "facturas_clientes", "item_factura", "limite_credito", "tpclient", "almacen", "almacen_cliente",
            "almacen_stock", "unidad_venta", "articulos_unidad", "tipo_lista_precio", "precio_articulo", "plan_visita",
            "tipo_visita", "tipo_motivo", "registro_visita", "tipo_documento", "reg_recibos", "recibos_facturas",
            "registro_pago", "retenciones", "retencion_empresa", "reg_retenciones", "notif_tipo", "notif_msj",
            "notif_user", "tipo_rfoto", "reg_rfoto", "img_rfoto", "tipo_cfoto", "reg_cfoto", "img_cfoto", "ncliente",
            "presupuesto", "art_presupuesto"};

    static {
        String[] pares = {"usuario", "codigo", "parametro", "cod_parmetro", "cliente", "codigo",
                "estado_user", "codigo", "tipo_user", "codigo", "articulo", "codigo", "tipo_pago", "codigo",
                "estatus_pedido", "codigo", "estado_comision", "cod_estado_com", "comisiones", "cod_comision",
                "moneda", "id_moneda", "banco", "cod_banco", "registro_metodo_pago", "cod_regtipopago",
                "facturas_clientes", "id_factura", "item_factura", "id_itemfactura",
                "limite_credito", "cod_limite_credito", "tpclient", "cod_tipopago_cliente", "almacen", "id_almacen",
                "almacen_cliente", "id_calmacen", "almacen_stock", "id_salmacen", "unidad_venta", "cod_unidad_venta",
                "articulos_unidad", "cod_art_unidad", "tipo_lista_precio", "id_lprecio", "precio_articulo", "id_particulo",
                "plan_visita", "id_planvisita", "tipo_visita", "cod_tipo_visita", "tipo_motivo", "cod_tipo_motivo",
                "registro_visita", "cod_reg_visita", "tipo_documento", "id_tipodoc", "reg_recibos", "id_regrecibo",
                "recibos_facturas", "id_recfac", "registro_pago", "cod_regpago", "retenciones", "cod_retencion",
                "retencion_empresa", "id_retempre", "reg_retenciones", "id_regretencion", "notif_tipo", "cod_notiftipo",
                "notif_msj", "cod_notifmsj", "notif_user", "cod_notifuser", "tipo_rfoto", "id_tprfoto",
                "reg_rfoto", "id_regrfoto", "img_rfoto", "id_img", "tipo_cfoto", "id_tpcfoto", "reg_cfoto", "id_regcfoto",
                "img_cfoto", "id_img", "ncliente", "id_ncliente", "presupuesto", "id_ppto", "art_presupuesto", "id_artppto",
                "pedido", "codigo", "articulo_pedido", "codigo", "cambio_estatus", "codigo", "s_anulacion", "codigo",
                "ubicacion", "codigo", "indicadores", "cod_indicador", "datos_indicador", "cod_dato",
                "valor_dato_indicador_vend", "cod_valor", "errores", "cod_error", "img_product", "cod_imgproduct",
                "tasa_hd", "cod_tasa", "f_tecnica", "cod_ficha_tecnica", "reg_evento", "id_regevento"};
        for (int i = 0; i < pares.length; i += 2) {
            CLAVES.put(pares[i], pares[i + 1]);
        }
    }

    private final HttpServer http;
    private final Map<String, List<Map<String, Object>>> tablas = new LinkedHashMap<>();
    /** Filas nuevas o cambiadas por el teléfono, por tabla y clave; se escriben en recibidos.json. */
    private final Map<String, Map<String, Map<String, Object>>> recibidos = new LinkedHashMap<>();
    private final Map<String, byte[]> imagenesRecibidas = new LinkedHashMap<>();
    private final Path dirImg;
    private final Path archivoRecibidos;
    private final Path dirRecibidas;
    private boolean registrar;

    private ServidorStub(int puerto, Path datos, Path archivoRecibidos) throws IOException {
        Object leido = Json.leer(new String(Files.readAllBytes(datos), StandardCharsets.UTF_8));
        if (!(leido instanceof Map)) {
            throw new IOException("El archivo de datos debe ser un objeto JSON: " + datos);
        }
        for (Map.Entry<String, Object> e : mapa(leido).entrySet()) {
            if (!e.getKey().startsWith("_") && e.getValue() instanceof List) {
                tabla(e.getKey()).addAll(filas(e.getValue()));
            }
        }
        this.dirImg = Paths.get("stubs/server/img");
        this.archivoRecibidos = archivoRecibidos;
        this.dirRecibidas = archivoRecibidos == null ? null : archivoRecibidos.toAbsolutePath().getParent().resolve("recibidas");
        if (archivoRecibidos != null && Files.exists(archivoRecibidos)) {
            Object previos = Json.leer(new String(Files.readAllBytes(archivoRecibidos), StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> e : mapa(previos).entrySet()) {
                if (!e.getKey().startsWith("_") && e.getValue() instanceof List) {
                    for (Map<String, Object> fila : filas(e.getValue())) {
                        guardarFila(e.getKey(), fila);
                    }
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(System.getProperty("servidor.ip", "127.0.0.1"), puerto), 0);
        http.createContext("/", this::atender);
    }

    /** Arranca el servidor con los datos dados; lo subido queda solo en memoria. Puerto 0 = uno libre. */
    public static ServidorStub iniciar(int puerto, Path datos) throws IOException {
        return iniciar(puerto, datos, null);
    }

    /** Igual, pero además escribe lo subido en archivoRecibidos (y las imágenes en recibidas/ a su lado). */
    public static ServidorStub iniciar(int puerto, Path datos, Path archivoRecibidos) throws IOException {
        ServidorStub servidor = new ServidorStub(puerto, datos, archivoRecibidos);
        servidor.http.start();
        return servidor;
    }

    public static void detener(ServidorStub servidor) {
        if (servidor != null) {
            servidor.detener();
        }
    }

    public void detener() {
        http.stop(0);
    }

    public int puerto() {
        return http.getAddress().getPort();
    }

    /** Copia de las filas que tiene ahora una tabla (semilla más lo recibido). */
    public synchronized List<Map<String, Object>> filasDe(String nombreTabla) {
        List<Map<String, Object>> copia = new ArrayList<>();
        for (Map<String, Object> fila : tabla(nombreTabla)) {
            copia.add(new LinkedHashMap<>(fila));
        }
        return copia;
    }

    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 9595;
        Path datos = Paths.get(args.length > 1 ? args[1] : "stubs/server/datos.json");
        Path salida = args.length > 2 ? Paths.get(args[2]) : datos.toAbsolutePath().getParent().resolve("recibidos.json");
        ServidorStub servidor = iniciar(puerto, datos, salida);
        servidor.registrar = true;
        System.out.println(TAG + ": escuchando en http://" + servidor.http.getAddress().getHostString() + ":" + servidor.puerto() + "/" + CARPETA
                + " (datos: " + datos + ", recibidos: " + salida + "). Ctrl+C para terminar.");
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private void atender(HttpExchange ex) throws IOException {
        int codigo = 200;
        byte[] cuerpo;
        String tipo = "application/json; charset=utf-8";
        String ruta = ex.getRequestURI().getRawPath();
        String estado = "";
        try {
            String[] partes = ruta.split("/", 3);
            String metodo = ex.getRequestMethod();
            if (partes.length < 3 || !partes[1].equalsIgnoreCase(CARPETA)) {
                codigo = 404;
                cuerpo = texto("No encontrado");
            } else if (partes[2].startsWith("public/img/")) {
                byte[] img = metodo.equals("GET") ? imagen(decodificar(partes[2].substring("public/img/".length()))) : null;
                if (img == null) {
                    codigo = metodo.equals("GET") ? 404 : 405;
                    cuerpo = texto("Imagen no encontrada");
                } else {
                    cuerpo = img;
                    String nombre = partes[2].toLowerCase();
                    tipo = nombre.endsWith(".png") ? "image/png" : nombre.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                }
            } else if (partes[2].startsWith("sync/web/")) {
                String script = partes[2].substring("sync/web/".length());
                boolean esSubida = script.equals("upload_img.php") || script.equals("update_registronotificacion.php") || subida(script) != null;
                boolean esDescarga = script.startsWith("obtener_");
                if (!esSubida && !esDescarga) {
                    codigo = 404;
                    cuerpo = texto("No encontrado");
                } else if (esSubida != metodo.equals("POST")) {
                    codigo = 405;
                    cuerpo = texto("Metodo no permitido");
                } else {
                    Map<String, Object> respuesta;
                    synchronized (this) {
                        respuesta = esSubida ? subir(script, leerCuerpo(ex))
                                : descargar(script, consulta(ex.getRequestURI().getRawQuery()));
                    }
                    if (respuesta == null) {
                        codigo = 404;
                        cuerpo = texto("No encontrado");
                    } else {
                        estado = " estado=" + respuesta.get("estado");
                        cuerpo = Json.escribir(respuesta).getBytes(StandardCharsets.UTF_8);
                    }
                }
            } else {
                codigo = 404;
                cuerpo = texto("No encontrado");
            }
        } catch (Exception e) {
            codigo = 500;
            cuerpo = texto("Error interno: " + e);
        }
        if (registrar) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + codigo + estado);
        }
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(cuerpo);
        }
    }

    private static byte[] texto(String s) {
        return Json.escribir(respuesta(FALLO, s)).getBytes(StandardCharsets.UTF_8);
    }

    private static String leerCuerpo(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** La app no codifica los valores de la consulta: se decodifica sin fallar nunca. */
    private static Map<String, String> consulta(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String par : raw.split("&")) {
                int i = par.indexOf('=');
                if (i > 0) {
                    q.put(decodificar(par.substring(0, i)), decodificar(par.substring(i + 1)).trim());
                }
            }
        }
        return q;
    }

    private static String decodificar(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private byte[] imagen(String nombre) throws IOException {
        if (nombre.isEmpty() || nombre.contains("/") || nombre.contains("\\") || nombre.contains("..")) {
            return null;
        }
        synchronized (this) {
            if (imagenesRecibidas.containsKey(nombre)) {
                return imagenesRecibidas.get(nombre);
            }
        }
        for (Path dir : new Path[]{dirRecibidas, dirImg}) {
            if (dir != null && Files.isRegularFile(dir.resolve(nombre))) {
                return Files.readAllBytes(dir.resolve(nombre));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Descargas

    private Map<String, Object> descargar(String script, Map<String, String> q) {
        if (script.equals("obtener_parametros.php")) {
            return conTablas("parametro", tabla("parametro"));
        }
        if (script.equals("obtener_usuario_reg.php")) {
            Map<String, Object> u = usuarioPorCodigo(q.get("user"));
            String ci = q.get("ci");
            if (u == null || ci == null || !(ci.equals(s(u.get("login"))) || ci.equals(s(u.get("cedula"))))) {
                return respuesta(FALLO, "Usuario no registrado");
            }
            List<Map<String, Object>> lista = new ArrayList<>();
            lista.add(u);
            return conTablas("usuario", lista);
        }
        boolean porVendedor = script.equals("obtener_valores_indicadores.php");
        String codigo = q.get(porVendedor ? "vend" : "user");
        Map<String, Object> usuario = usuarioPorCodigo(codigo);
        if (usuario == null && porVendedor) {
            usuario = unico(tabla("usuario"), "cod_profit", codigo);
        }
        if (usuario == null) {
            return respuesta(FALLO, "Usuario no registrado");
        }
        String u = s(usuario.get("codigo"));
        String p = s(usuario.get("cod_profit"));
        switch (script) {
            case "obtener_data.php":
                Map<String, Object> r = respuesta(EXITO, "Datos obtenidos");
                for (String t : TABLAS_DATA) {
                    r.put(t, datosDe(t, usuario, u, p));
                }
                return r;
            case "obtener_pedido3.php":
                Set<String> pedidos = valores(donde(tabla("pedido"), "cod_usuario", u), "codigo");
                Map<String, Object> rp = conTablas("pedido", donde(tabla("pedido"), "cod_usuario", u));
                rp.put("articulo_pedido", dondeEn(tabla("articulo_pedido"), "cod_pedido", pedidos));
                rp.put("cambio_estatus", dondeEn(tabla("cambio_estatus"), "cod_pedido", pedidos));
                rp.put("s_anulacion", donde(tabla("s_anulacion"), "cod_usuario", u));
                return rp;
            case "obtener_indicadores_vend.php":
                return conTablas("indicadores", tabla("indicadores"));
            case "obtener_dato_indicador.php":
                return conTablas("datos_indicador", tabla("datos_indicador"));
            case "obtener_valores_indicadores.php":
                return conTablas("valor_dato_indicador_vend", donde(tabla("valor_dato_indicador_vend"), "cod_vendedor", p));
            case "obtener_reg_errores.php":
                return conTablas("errores", donde(tabla("errores"), "cod_usuario", u));
            case "obtener_img_product.php":
                return conTablas("img_product", tabla("img_product"));
            case "obtener_tasa_hd.php":
                return conTablas("tasa_hd", tabla("tasa_hd"));
            case "obtener_ficha_tecnica.php":
                return conTablas("f_tecnica", tabla("f_tecnica"));
            default:
                return null;
        }
    }

    /** Lo que el vendedor u (cod_profit p) puede ver de una tabla de obtener_data. */
    private List<Map<String, Object>> datosDe(String t, Map<String, Object> usuario, String u, String p) {
        Set<String> clientes = valores(donde(tabla("cliente"), "cod_profit_user", p), "codigo");
        clientes.add(CLIENTE_NUEVO);
        Set<String> recibos = valores(donde(tabla("reg_recibos"), "cod_usuario", u), "num_recibo");
        switch (t) {
            case "usuario":
                List<Map<String, Object>> usuarios = new ArrayList<>();
                usuarios.add(usuario);
                Set<String> emisores = valores(dondeEn(tabla("notif_msj"), "cod_notifmsj",
                        valores(donde(tabla("notif_user"), "cod_usuario", u), "cod_notifmsj")), "cod_usuario_emisor");
                emisores.remove(u);
                for (Map<String, Object> e : dondeEn(tabla("usuario"), "codigo", emisores)) {
                    Map<String, Object> sinClave = new LinkedHashMap<>(e);
                    sinClave.remove("pass");
                    sinClave.remove("login");
                    usuarios.add(sinClave);
                }
                return usuarios;
            case "cliente":
                return dondeEn(tabla("cliente"), "codigo", clientes);
            case "comisiones":
            case "registro_visita":
            case "reg_recibos":
            case "ncliente":
            case "presupuesto":
            case "notif_user":
                return donde(tabla(t), "cod_usuario", u);
            case "facturas_clientes":
                return facturas(p, clientes);
            case "item_factura":
                return dondeEn(tabla(t), "num_factura", valores(facturas(p, clientes), "num_factura"));
            case "limite_credito":
            case "tpclient":
            case "almacen_cliente":
                return dondeEn(tabla(t), "cod_cliente", clientes);
            case "plan_visita":
            case "reg_rfoto":
            case "reg_cfoto":
                return donde(tabla(t), "cod_vendedor", p);
            case "recibos_facturas":
            case "registro_pago":
            case "reg_retenciones":
                return dondeEn(tabla(t), "num_recibo", recibos);
            case "notif_msj":
                return dondeEn(tabla(t), "cod_notifmsj", valores(donde(tabla("notif_user"), "cod_usuario", u), "cod_notifmsj"));
            case "img_rfoto":
            case "img_cfoto":
                Set<String> registros = new HashSet<>(recibos);
                registros.addAll(valores(donde(tabla("reg_cfoto"), "cod_vendedor", p), "cod_regcfoto"));
                registros.addAll(valores(donde(tabla("reg_rfoto"), "cod_vendedor", p), "cod_regrfoto"));
                return dondeEn(tabla(t), "cod_regimg", registros);
            case "art_presupuesto":
                return dondeEn(tabla(t), "cod_ppto", valores(donde(tabla("presupuesto"), "cod_usuario", u), "cod_ppto"));
            default:
                return tabla(t);
        }
    }

    private List<Map<String, Object>> facturas(String p, Set<String> clientes) {
        List<Map<String, Object>> lista = new ArrayList<>();
        for (Map<String, Object> f : tabla("facturas_clientes")) {
            if (p.equals(s(f.get("cod_vendedor"))) || clientes.contains(s(f.get("cod_cliente")))) {
                lista.add(f);
            }
        }
        return lista;
    }

    // ---------------------------------------------------------------------------------------------
    // Subidas

    private Map<String, Object> subir(String script, String texto) throws IOException {
        Map<String, Object> cuerpo;
        try {
            Object o = Json.leer(texto);
            if (!(o instanceof Map) || mapa(o).isEmpty()) {
                return respuesta(FALLO, "Cuerpo no valido");
            }
            cuerpo = new LinkedHashMap<>(mapa(o));
        } catch (IllegalArgumentException e) {
            return respuesta(FALLO, "Cuerpo no valido: " + e.getMessage());
        }
        if (script.equals("upload_img.php")) {
            return subirImagen(cuerpo);
        }
        if (script.equals("update_registronotificacion.php")) {
            Map<String, Object> n = unico(tabla("notif_user"), "cod_notifuser", s(cuerpo.get("cod_notifuser")));
            if (n == null) {
                return respuesta(FALLO, "Notificacion no encontrada");
            }
            for (String campo : new String[]{"est_notif", "fecha_visto", "borrar_app"}) {
                if (cuerpo.containsKey(campo)) {
                    n.put(campo, cuerpo.get(campo));
                }
            }
            anotar("notif_user", n);
            Map<String, Object> r = respuesta(EXITO, "Actualizacion exitosa");
            r.put("cod_notifuser", n.get("cod_notifuser"));
            return r;
        }
        String[] def = subida(script);
        String t = def[1];
        String clave = CLAVES.get(t);
        for (String campo : def[3].split(",")) {
            if (vacio(cuerpo.get(campo))) {
                return respuesta(FALLO, "Falta el campo " + campo);
            }
        }
        if (!t.equals("errores") && cuerpo.containsKey("cod_usuario") && usuarioPorCodigo(s(cuerpo.get("cod_usuario"))) == null) {
            return respuesta(FALLO, "Usuario no registrado");
        }
        if (t.equals("registro_visita") && cuerpo.containsKey("rif")) {
            cuerpo.put("rif_cliente", cuerpo.remove("rif"));
        }
        Map<String, Object> fila = buscarIgual(tabla(t), cuerpo, def[2].split(","));
        if (fila == null) {
            fila = cuerpo;
            fila.put(clave, t.equals("pedido") ? s(cuerpo.get("codigo")) : siguienteClave(t));
            tabla(t).add(fila);
            anotar(t, fila);
            if (t.equals("cambio_estatus")) {
                Map<String, Object> pedido = unico(tabla("pedido"), "codigo", s(cuerpo.get("cod_pedido")));
                if (pedido != null) {
                    pedido.put("cod_estatus", s(cuerpo.get("cod_estatus")));
                    anotar("pedido", pedido);
                }
            }
        }
        Map<String, Object> r = respuesta(EXITO, "Registro exitoso");
        r.put(clave, fila.get(clave));
        for (String eco : new String[]{"id_app", "id_app_reg_visita"}) {
            if (cuerpo.containsKey(eco)) {
                r.put(eco, cuerpo.get(eco));
            }
        }
        return r;
    }

    private Map<String, Object> subirImagen(Map<String, Object> cuerpo) throws IOException {
        String t = s(cuerpo.get("tablaname"));
        if (!"img_cfoto".equals(t) && !"img_rfoto".equals(t)) {
            return respuesta(FALLO, "Tabla de imagen no valida");
        }
        if (vacio(cuerpo.get("cod_regimg")) || vacio(cuerpo.get("nomb_img"))) {
            return respuesta(FALLO, "Faltan datos de la imagen");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(s(cuerpo.get("data_img")) == null ? "" : s(cuerpo.get("data_img")));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return respuesta(FALLO, "Imagen no valida");
        }
        cuerpo.remove("data_img");
        Map<String, Object> fila = buscarIgual(tabla(t), cuerpo, new String[]{"cod_regimg", "nomb_img"});
        if (fila == null) {
            String id = siguienteClave(t);
            String nombre = s(cuerpo.get("nomb_img")).replaceAll("[^A-Za-z0-9._-]", "_").replace("..", "_");
            if (!nombre.contains(".")) {
                nombre = nombre + ".jpg";
            }
            String ruta = t + "_" + id + "_" + nombre;
            imagenesRecibidas.put(ruta, bytes);
            if (dirRecibidas != null) {
                Files.createDirectories(dirRecibidas);
                Files.write(dirRecibidas.resolve(ruta), bytes);
            }
            fila = new LinkedHashMap<>();
            fila.put("id_img", id);
            fila.put("cod_regimg", s(cuerpo.get("cod_regimg")));
            fila.put("cod_tpcfoto", s(cuerpo.get("cod_tpcfoto")));
            fila.put("nomb_img", s(cuerpo.get("nomb_img")));
            fila.put("ruta_img", ruta);
            tabla(t).add(fila);
            anotar(t, fila);
        }
        Map<String, Object> r = respuesta(EXITO, "Imagen recibida");
        r.put("id_img", fila.get("id_img"));
        r.put("ruta_img", fila.get("ruta_img"));
        if (cuerpo.containsKey("id_app")) {
            r.put("id_app", cuerpo.get("id_app"));
        }
        return r;
    }

    private static String[] subida(String script) {
        for (String[] def : SUBIDAS) {
            if (def[0].equals(script)) {
                return def;
            }
        }
        return null;
    }

    /** Guarda la fila en recibidos.json (si hay archivo), reemplazando la versión anterior de la misma clave. */
    private void anotar(String t, Map<String, Object> fila) throws IOException {
        recibidos.computeIfAbsent(t, k -> new LinkedHashMap<>()).put(s(fila.get(CLAVES.get(t))), fila);
        if (archivoRecibidos == null) {
            return;
        }
        Map<String, Object> salida = new LinkedHashMap<>();
        salida.put("_nota", "Filas que el telefono subio al servidor de prueba (y las que cambio), por tabla.");
        for (Map.Entry<String, Map<String, Map<String, Object>>> e : recibidos.entrySet()) {
            salida.put(e.getKey(), new ArrayList<>(e.getValue().values()));
        }
        Path dir = archivoRecibidos.toAbsolutePath().getParent();
        if (dir != null) {
            Files.createDirectories(dir);
        }
        Files.write(archivoRecibidos, Json.escribirArchivo(salida).getBytes(StandardCharsets.UTF_8));
    }

    /** Al arrancar: una fila de recibidos.json reemplaza a la de igual clave o se añade. */
    private void guardarFila(String t, Map<String, Object> fila) {
        String clave = CLAVES.get(t);
        Map<String, Object> previa = clave == null ? null : unico(tabla(t), clave, s(fila.get(clave)));
        if (previa != null) {
            previa.clear();
            previa.putAll(fila);
        } else {
            tabla(t).add(fila);
        }
        if (clave != null) {
            recibidos.computeIfAbsent(t, k -> new LinkedHashMap<>()).put(s(fila.get(clave)), previa != null ? previa : fila);
        }
    }

    private String siguienteClave(String t) {
        long mayor = 0;
        String clave = CLAVES.get(t);
        for (Map<String, Object> f : tabla(t)) {
            try {
                mayor = Math.max(mayor, Long.parseLong(s(f.get(clave))));
            } catch (NumberFormatException | NullPointerException e) {
                // claves no numéricas no cuentan
            }
        }
        return String.valueOf(mayor + 1);
    }

    // ---------------------------------------------------------------------------------------------
    // Utilidades de tablas

    private List<Map<String, Object>> tabla(String t) {
        return tablas.computeIfAbsent(t, k -> new ArrayList<>());
    }

    private Map<String, Object> usuarioPorCodigo(String codigo) {
        return codigo == null || codigo.isEmpty() ? null : unico(tabla("usuario"), "codigo", codigo);
    }

    private static Map<String, Object> unico(List<Map<String, Object>> filas, String campo, String valor) {
        List<Map<String, Object>> r = donde(filas, campo, valor);
        return r.isEmpty() ? null : r.get(0);
    }

    private static List<Map<String, Object>> donde(List<Map<String, Object>> filas, String campo, String valor) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> f : filas) {
            if (valor != null && valor.equals(s(f.get(campo)))) {
                r.add(f);
            }
        }
        return r;
    }

    private static List<Map<String, Object>> dondeEn(List<Map<String, Object>> filas, String campo, Set<String> valores) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> f : filas) {
            if (valores.contains(s(f.get(campo)))) {
                r.add(f);
            }
        }
        return r;
    }

    private static Set<String> valores(List<Map<String, Object>> filas, String campo) {
        Set<String> r = new HashSet<>();
        for (Map<String, Object> f : filas) {
            if (f.get(campo) != null) {
                r.add(s(f.get(campo)));
            }
        }
        return r;
    }

    private static Map<String, Object> buscarIgual(List<Map<String, Object>> filas, Map<String, Object> cuerpo, String[] campos) {
        for (Map<String, Object> f : filas) {
            boolean igual = true;
            for (String c : campos) {
                String a = s(f.get(c));
                String b = s(cuerpo.get(c));
                if (a == null ? b != null : !a.equals(b)) {
                    igual = false;
                    break;
                }
            }
            if (igual) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, Object> respuesta(String estado, String mensaje) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("estado", estado);
        r.put("mensaje", mensaje);
        return r;
    }

    private static Map<String, Object> conTablas(String t, List<Map<String, Object>> filas) {
        Map<String, Object> r = respuesta(EXITO, "Datos obtenidos");
        r.put(t, filas);
        return r;
    }

    /** Texto de un valor JSON: los números enteros sin ".0", para comparar claves. */
    static String s(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o).trim();
    }

    private static boolean vacio(Object o) {
        return o == null || s(o).isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mapa(Object o) {
        return (Map<String, Object>) o;
    }

    private static List<Map<String, Object>> filas(Object o) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Object f : (List<?>) o) {
            if (f instanceof Map) {
                r.add(new LinkedHashMap<>(mapa(f)));
            }
        }
        return r;
    }

    // ---------------------------------------------------------------------------------------------

    /** Lector y escritor JSON mínimo (solo JDK): objetos como LinkedHashMap, listas, String, Long, Double, Boolean, null. */
    static final class Json {
        private final String t;
        private int i;

        private Json(String t) {
            this.t = t;
        }

        static Object leer(String texto) {
            Json j = new Json(texto);
            j.espacios();
            Object v = j.valor();
            j.espacios();
            if (j.i != texto.length()) {
                throw new IllegalArgumentException("texto sobrante en la posicion " + j.i);
            }
            return v;
        }

        private void espacios() {
            while (i < t.length() && Character.isWhitespace(t.charAt(i))) {
                i++;
            }
        }

        private char ver() {
            if (i >= t.length()) {
                throw new IllegalArgumentException("fin inesperado");
            }
            return t.charAt(i);
        }

        private void esperar(char c) {
            if (ver() != c) {
                throw new IllegalArgumentException("se esperaba '" + c + "' en la posicion " + i);
            }
            i++;
        }

        private Object valor() {
            char c = ver();
            if (c == '{') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                espacios();
                if (ver() == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    espacios();
                    String k = cadena();
                    espacios();
                    esperar(':');
                    espacios();
                    m.put(k, valor());
                    espacios();
                    if (ver() == ',') {
                        i++;
                    } else {
                        esperar('}');
                        return m;
                    }
                }
            }
            if (c == '[') {
                i++;
                List<Object> l = new ArrayList<>();
                espacios();
                if (ver() == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    espacios();
                    l.add(valor());
                    espacios();
                    if (ver() == ',') {
                        i++;
                    } else {
                        esperar(']');
                        return l;
                    }
                }
            }
            if (c == '"') {
                return cadena();
            }
            for (String lit : new String[]{"true", "false", "null"}) {
                if (t.startsWith(lit, i)) {
                    i += lit.length();
                    return lit.equals("null") ? null : Boolean.valueOf(lit);
                }
            }
            int inicio = i;
            while (i < t.length() && "+-0123456789.eE".indexOf(t.charAt(i)) >= 0) {
                i++;
            }
            String num = t.substring(inicio, i);
            if (num.isEmpty()) {
                throw new IllegalArgumentException("valor no valido en la posicion " + inicio);
            }
            try {
                if (num.matches("-?\\d{1,18}")) {
                    return Long.valueOf(num);
                }
                return Double.valueOf(num);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("numero no valido: " + num);
            }
        }

        private String cadena() {
            esperar('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = ver();
                i++;
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = ver();
                i++;
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u':
                        if (i + 4 > t.length()) {
                            throw new IllegalArgumentException("escape no valido");
                        }
                        sb.append((char) Integer.parseInt(t.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: sb.append(e);
                }
            }
        }

        static String escribir(Object o) {
            StringBuilder sb = new StringBuilder();
            escribir(o, sb);
            return sb.toString();
        }

        /** Un objeto de tablas: una clave por línea y una fila por línea. */
        static String escribirArchivo(Map<String, Object> tablas) {
            StringBuilder sb = new StringBuilder("{\n");
            int n = 0;
            for (Map.Entry<String, Object> e : tablas.entrySet()) {
                escribir(e.getKey(), sb);
                sb.append(": ");
                if (e.getValue() instanceof List && !((List<?>) e.getValue()).isEmpty()) {
                    sb.append("[\n");
                    List<?> l = (List<?>) e.getValue();
                    for (int k = 0; k < l.size(); k++) {
                        sb.append("  ");
                        escribir(l.get(k), sb);
                        sb.append(k < l.size() - 1 ? ",\n" : "\n");
                    }
                    sb.append("]");
                } else {
                    escribir(e.getValue(), sb);
                }
                sb.append(++n < tablas.size() ? ",\n" : "\n");
            }
            return sb.append("}\n").toString();
        }

        private static void escribir(Object o, StringBuilder sb) {
            if (o == null || (o instanceof Double && (((Double) o).isNaN() || ((Double) o).isInfinite()))) {
                sb.append("null");
            } else if (o instanceof Map) {
                sb.append('{');
                boolean primero = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!primero) {
                        sb.append(", ");
                    }
                    primero = false;
                    escribir(String.valueOf(e.getKey()), sb);
                    sb.append(": ");
                    escribir(e.getValue(), sb);
                }
                sb.append('}');
            } else if (o instanceof List) {
                sb.append('[');
                boolean primero = true;
                for (Object v : (List<?>) o) {
                    if (!primero) {
                        sb.append(", ");
                    }
                    primero = false;
                    escribir(v, sb);
                }
                sb.append(']');
            } else if (o instanceof Number || o instanceof Boolean) {
                sb.append(o);
            } else {
                String s = o.toString();
                sb.append('"');
                for (int k = 0; k < s.length(); k++) {
                    char c = s.charAt(k);
                    switch (c) {
                        case '"': sb.append("\\\""); break;
                        case '\\': sb.append("\\\\"); break;
                        case '\n': sb.append("\\n"); break;
                        case '\r': sb.append("\\r"); break;
                        case '\t': sb.append("\\t"); break;
                        default:
                            if (c < 0x20) {
                                sb.append(String.format("\\u%04x", (int) c));
                            } else {
                                sb.append(c);
                            }
                    }
                }
                sb.append('"');
            }
        }
    }
}
