/*
 * Holds the app's shared static settings: server address parts, relative web-service paths, SQLite
 * table and key-column names, API result codes and feature flags. Every field above the divider is
 * a literal constant, which Java copies into each class that reads it, so changing one means
 * recompiling those classes. The absolute URLs below the divider are built once, when this class
 * is first initialized, from the protocol, host and port that datos reports at that moment, and
 * they keep those values for the life of the process. Each path ending in NEW carries no scheme,
 * host, port or FMFS segment.
 */
package com.garvinor.utils;

import com.garvinor.datostemp.datos;

public class Constantes {

    // Constantes para Encriptación
    public static final boolean demo                                           = true;
    /**
     * Literal key text for the encryption code; as a constant string it is copied into each class
     * that reads it, so those classes must be rebuilt after a change.
     */
    public static final String Pass                                           = "YOUR_ENCRYPTION_PASSWORD";
    public static final String IV                                             ="0000000000000000";

    // Ruta de Conexión con el Servidor
    public static final String PuertoExt                                      = "9595";
    public static final String IPExt                                          = "sync-server.example";
    /**
     * Scheme only, with no "://" suffix; the separator is added when the parts are joined.
     */
    public static final String Protocolo                                      = "http";

    // Rutas relativas de los servicios web
    public static final String GET_URL_IMG_NEW                                = "/public/img/";
    /**
     * Each path ending in ?user= expects the user value appended straight after it; none of these
     * paths holds a host, port or the FMFS segment.
     */
    public static final String GET_URLNEW                                     = "/sync/web/obtener_data.php?user=";
    public static final String GET_URL6NEW                                    = "/sync/web/obtener_usuario_reg.php?user=";
    public static final String GET_URL10NEW                                   = "/sync/web/obtener_pedido3.php?user=";
    /**
     * No query string, so it is used as is with no user value.
     */
    public static final String GET_URL18NEW                                   = "/sync/web/obtener_parametros.php";
    public static final String GET_URL25NEW                                   = "/sync/web/obtener_indicadores_vend.php?user=";
    public static final String GET_URL26NEW                                   = "/sync/web/obtener_dato_indicador.php?user=";
    /**
     * Sends the value as vend, whereas the absolute GET_URL27 below sends it as user to the same
     * script.
     */
    public static final String GET_URL27NEW                                   = "/sync/web/obtener_valores_indicadores.php?vend=";
    public static final String GET_URL31NEW                                   = "/sync/web/obtener_reg_errores.php?user=";
    public static final String GET_URL32NEW                                   = "/sync/web/obtener_img_product.php?user=";
    public static final String GET_URL33NEW                                   = "/sync/web/obtener_tasa_hd.php?user=";
    public static final String GET_URL34NEW                                   = "/sync/web/obtener_ficha_tecnica.php?user=";

    // Tablas de SQLITE
    public static final String DirectorioAPP                                  = "MOBILESALES";
    /**
     * Each value here is a table name; editing one changes which table the code refers to, not the
     * table itself.
     */
    public static final String LINEA                                          = "linea";
    public static final String SUBLINEA                                       = "sublinea";
    public static final String USUARIO                                        = "usuario";
    public static final String ESTADOUSER                                     = "estado_user";
    public static final String TIPOUSER                                       = "tipo_user";
    public static final String ARTICULO                                       = "articulo";
    public static final String PEDIDO                                         = "pedido";
    public static final String STATUS                                         = "estatus_pedido";
    public static final String ARTPEDIDO                                      = "articulo_pedido";
    public static final String SOLICITUDANUL                                  = "s_anulacion";
    public static final String CORRELATIVO                                    = "correlativo";
    public static final String CAMBIOSTATUS                                   = "cambio_estatus";
    public static final String UBICACION                                      = "ubicacion";
    public static final String TIPOPAGO                                       = "tipo_pago";
    /**
     * Name and value differ: GASTOS resolves to the cliente table.
     */
    public static final String GASTOS                                         = "cliente";
    public static final String COMISION_OS                                    = "comisiones";
    public static final String ESTADO_COMISION_OS                             = "estado_comision";
    public static final String MONEDA                                         = "moneda";
    public static final String ERRORES                                        = "errores";
    public static final String REGISTROPAGO                                   = "registro_pago";
    public static final String FORMAPAGO                                      = "registro_forma_pago";
    public static final String BANCO                                          = "banco";
    public static final String ESTADO                                         = "estado";
    public static final String FACTURACLIENTES                                = "facturas_clientes";
    public static final String PARAMETRO                                      = "parametro";
    public static final String MENSAJE                                        = "mensaje";
    public static final String LIMITECREDITO                                  = "limite_credito";
    /**
     * Short table name tpclient; its key column is ID_TIPOPAGOCLIENT below.
     */
    public static final String TIPOPAGOCLIENT                                 = "tpclient";
    public static final String INDICADORES                                    = "indicadores";
    public static final String PLAN_VISITA                                    = "plan_visita";
    public static final String DATOS_INDICADOR                                = "datos_indicador";
    public static final String VALORES_INDICADOR                              = "valor_dato_indicador_vend";
    public static final String UNIDAD_VENTA                                   = "unidad_venta";
    public static final String ARTICULO_UNIDAD                                = "articulos_unidad";
    public static final String PRECIO_ARTICULO                                = "precio_articulo";
    public static final String REGISTRO_VISITA                                = "registro_visita";
    public static final String IMG_PRODUCT                                    = "img_product";
    public static final String MSJ_NOTIFICACION                               = "notif_msj";
    public static final String USER_NOTIFICACION                              = "notif_user";
    public static final String TIPO_NOTIFICACION                              = "notif_tipo";
    public static final String TIPO_VISITA                                    = "tipo_visita";
    public static final String TIPO_MOTIVO_VISITA                             = "tipo_motivo";
    public static final String REGISTRO_EVENTO                                = "reg_evento";
    public static final String TASA_HD                                        = "tasa_hd";
    public static final String FICHA_TECNICA                                  = "f_tecnica";
    public static final String TIPO_LISTA_PRECIO                              = "tipo_lista_precio";


    /**
     * These key constants all hold the same column name, codigo, so they are equal strings and
     * interchangeable at runtime; giving one table a different key means changing only its own
     * constant.
     */
    public static final String ID_ARTICULO                                    = "codigo";
    public static final String ID_LINEA                                       = "codigo";
    public static final String ID_SUBLINEA                                    = "codigo";
    public static final String ID_USUARIO                                     = "codigo";
    public static final String ID_ESTADOUSER                                  = "codigo";
    public static final String ID_TIPOUSER                                    = "codigo";
    public static final String ID_ARTPEDIDO                                   = "codigo";
    public static final String ID_PEDIDO                                      = "codigo";
    public static final String ID_STATUS                                      = "codigo";
    public static final String ID_SOLICITUDANUL                               = "codigo";
    public static final String ID_CORRELATIVO                                 = "codigo";
    public static final String ID_CAMBIOSTATUS                                = "codigo";
    public static final String ID_UBICACION                                   = "codigo";
    public static final String ID_TIPOPAGO                                    = "codigo";
    /**
     * Pairs with GASTOS, so this is the key column of the cliente table.
     */
    public static final String ID_GASTO                                       = "codigo";
    /**
     * From here on each key column name is distinct.
     */
    public static final String ID_LIMITECREDITO                               = "cod_limite_credito";
    public static final String ID_TIPOPAGOCLIENT                              = "cod_tipopago_cliente";
    public static final String ID_REGISTROSPAGOS                              = "cod_regpago";
    public static final String ID_REGISTRO_EVENTO                             = "id_regevento";
    public static final String ID_INDICADOR                                   = "cod_indicador";
    public static final String ID_PLAN_VISITA                                 = "id_planvisita";
    public static final String ID_UNIDAD_VENTA                                = "cod_unidad_venta";
    public static final String ID_ARTICULO_UNIDAD                             = "cod_art_unidad";
    public static final String ID_PRECIO_ARTICULO                             = "id_particulo";
    public static final String ID_REGISTRO_VISITA                             = "cod_reg_visita";
    public static final String ID_IMG_PRODUCT                                 = "cod_imgproduct";
    public static final String ID_DATOS_INDICADOR                             = "cod_dato";
    public static final String ID_VALORES_INDICADOR                           = "cod_valor";
    public static final String ID_PRODUCTSELECT                               = "_id";
    public static final String ID_ERROR                                       = "cod_error";
    public static final String ID_MSJ_NOTIFICACION                            = "cod_notifmsj";
    public static final String ID_USER_NOTIFICACION                           = "cod_notifuser";
    public static final String ID_TIPO_NOTIFICACION                           = "cod_notiftipo";
    public static final String ID_TASA_HD                                     = "cod_tasa";
    public static final String ID_FICHA_TECNICA                               = "cod_ficha_tecnica";
    public static final String ID_TIPO_VISITA                                 = "cod_tipo_visita";
    public static final String ID_TIPO_MOTIVO_VISITA                          = "cod_tipo_motivo";
    public static final String ID_TIPO_LISTA_PRECIO                           = "id_lprecio";



    // Constantes para validar tipo de respuesta y proceso de operaciones para la API
    public static final String SUCCESS                                        = "1";
    public static final String FAILED                                         = "2";

    // Constantes para manejar configuraciones iniciales
    public static final boolean configInicial                                 = true;
    public static final boolean mostrarTotalizacionCobranza                   = false;
    public static final boolean descuento_aplica_precio_product               = true;




    // ************************************************************************************************************
    // NO MODIFICAR SOBRE ESTA LINEA HACIA ABAJO
    // ************************************************************************************************************

    private static final String NOMB = "FMFS";
    /**
     * Built from datos.getPuerto() during class initialization, with the leading colon added here;
     * a null result would make toString() throw, failing initialization and every later use of
     * Constantes.
     */
    private static final String PUERTO_HOST = ":" + datos.getPuerto().toString();
    private static final String IP = datos.getProtocolo().toString() + "://" + datos.getIP().toString();



    /**
     * Host alone, with no scheme or port, unlike the URLs that follow.
     */
    public static final String SERVER = datos.getIP().toString();
    public static final String GET_URL0 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_cliente.php?user=";
    public static final String GET_URL01 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_productosS.php";
    /**
     * Same script as GET_URLNEW, with the full base prefixed.
     */
    public static final String GET_URL = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_data.php?user=";
    public static final String GET_URL2 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_linea.php";
    public static final String GET_URL3 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_sublinea.php";
    public static final String GET_URL4 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_estadouser.php";
    public static final String GET_URL5 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_tipouser.php";
    public static final String GET_URL6 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_usuario_reg.php?user=";
    public static final String GET_URL7 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_articulo.php";
    public static final String GET_URL8 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_tipopago.php";
    public static final String GET_URL9 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_status.php";
    /**
     * Same script as GET_URL10NEW; GET_URL6, GET_URL18, GET_URL25, GET_URL26, GET_URL31 and
     * GET_URL32 likewise have relative twins above.
     */
    public static final String GET_URL10 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_pedido3.php?user=";
    public static final String GET_URL11 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_articulo_pedido.php?user=";
    public static final String GET_URL12 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_sol_anulacion.php?user=";
    public static final String GET_URL13 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_camb_status.php?user=";
    public static final String GET_URL14 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_correlativo.php";
    public static final String GET_URL15 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_comisionesOS.php?user=";
    public static final String GET_URL16 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_estadoComision.php";
    public static final String GET_URL17 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_moneda.php";
    public static final String GET_URL18 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_parametros.php";
    public static final String GET_URL19 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_bancos.php";
    public static final String GET_URL20 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_regformapago.php?user=";
    public static final String GET_URL21 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_factclientes.php?user=";
    public static final String GET_URL22 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_regpagos.php?user=";
    public static final String GET_URL23 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_limite_credito.php?user=";
    public static final String GET_URL24 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_tipopago_clientes.php?user=";
    public static final String GET_URL25 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_indicadores_vend.php?user=";
    public static final String GET_URL26 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_dato_indicador.php?user=";
    /**
     * Passes the value as user, unlike GET_URL27NEW, which passes it as vend.
     */
    public static final String GET_URL27 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_valores_indicadores.php?user=";
    public static final String GET_URL28 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_plan_visita_vend.php?user=";
    public static final String GET_URL29 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_unidades_venta.php?user=";
    public static final String GET_URL30 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_unidades_venta_art.php?user=";
    public static final String GET_URL31 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_reg_errores.php?user=";
    public static final String GET_URL32 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/obtener_img_product.php?user=";
    /**
     * Ends with a slash, so an image file name goes straight after it; its relative twin is
     * GET_URL_IMG_NEW.
     */
    public static final String GET_URL_IMG = IP + PUERTO_HOST + "/" + NOMB + "/public/img/";
    /**
     * Insert endpoints carry no query string.
     */
    public static final String INSERT_URL = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_cliente.php";
    public static final String INSERT_URL2 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_linea.php";
    public static final String INSERT_URL3 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_sublinea.php";
    public static final String INSERT_URL4 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_estadouser.php";
    public static final String INSERT_URL5 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_tipouser.php";
    public static final String INSERT_URL6 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_usuario.php";
    public static final String INSERT_URL7 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_articulo.php";
    public static final String INSERT_URL8 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_tipopago.php";
    public static final String INSERT_URL9 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_status.php";
    /**
     * INSERT_URL10 to INSERT_URL17 have relative twins below, INSERT_URL10NEW to INSERT_URL17NEW,
     * naming the same scripts.
     */
    public static final String INSERT_URL10 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_pedido.php";
    public static final String INSERT_URL11 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_articulo_pedido.php";
    public static final String INSERT_URL12 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_sol_anulacion.php";
    public static final String INSERT_URL13 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_camb_status.php";
    public static final String INSERT_URL14 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_ubicacion.php";
    public static final String INSERT_URL15 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_registroerrores.php";
    public static final String INSERT_URL16 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_registropago.php";
    public static final String INSERT_URL17 = IP + PUERTO_HOST + "/" + NOMB + "/sync/web/insertar_registrovisita.php";
    /**
     * Relative insert paths, with no scheme, host, port or FMFS segment.
     */
    public static final String INSERT_URL10NEW = "/sync/web/insertar_pedido.php";
    public static final String INSERT_URL11NEW = "/sync/web/insertar_articulo_pedido.php";
    public static final String INSERT_URL12NEW = "/sync/web/insertar_sol_anulacion.php";
    public static final String INSERT_URL13NEW = "/sync/web/insertar_camb_status.php";
    public static final String INSERT_URL14NEW = "/sync/web/insertar_ubicacion.php";
    public static final String INSERT_URL15NEW = "/sync/web/insertar_registroerrores.php";
    public static final String INSERT_URL16NEW = "/sync/web/insertar_registropago.php";
    public static final String INSERT_URL17NEW = "/sync/web/insertar_registrovisita.php";
    public static final String INSERT_URL18NEW = "/sync/web/insertar_registroretencion.php";
    public static final String INSERT_URL19NEW = "/sync/web/insertar_registrorecibo.php";
    public static final String INSERT_URL20NEW = "/sync/web/insertar_recibofactura.php";
    public static final String INSERT_URL23NEW = "/sync/web/insertar_registrorfoto.php";
    public static final String INSERT_URL24NEW = "/sync/web/insertar_nuevosclientes.php";
    public static final String INSERT_URL25NEW = "/sync/web/insertar_registroppto.php";
    public static final String INSERT_URL26NEW = "/sync/web/insertar_registroartppto.php";
    /**
     * Points to an update script even though its name says insert.
     */
    public static final String INSERT_URL27NEW = "/sync/web/update_registronotificacion.php";
    public static final String INSERT_URL28NEW = "/sync/web/insertar_registrocfoto.php";
    public static final String INSERT_URL29NEW = "/sync/web/insertar_registroevento.php";
    /**
     * Relative path of the image upload script.
     */
    public static final String UPLOAD_IMGURL = "/sync/web/upload_img.php";

    /**
     * Absolute URL whose script sits under the PHPMailer folder, outside sync/web.
     */
    public static final String GENERATE_PDF = IP + PUERTO_HOST + "/" + NOMB + "/PHPMailer/Config_Email.php";
    /**
     * Absolute URL whose script sits directly under the FMFS segment, not under sync/web.
     */
    public static final String GENERATE_PDF2 = IP + PUERTO_HOST + "/" + NOMB + "/generate_pdf_shell.php";


}
