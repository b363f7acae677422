/*
 * Keeps process-wide session, selection, connection and sync state in public static fields, with
 * static getters and setters that read or overwrite them directly, so every part of the program
 * shares one copy. A value persists until something overwrites it. Because the fields are public,
 * they can also be changed without going through the setters. Nothing here synchronizes access, so
 * a reader sees whatever was assigned last.
 */
package com.garvinor.datostemp;

import java.util.ArrayList;

public class datos {

    /**
     * These hold the logged-in user's identifiers. Like the other fields without an initializer,
     * they are null until a setter or a direct assignment fills them.
     */
    public static String id_login_user,id_profit_login_user,login_user;
    public static String id_client,nombre_client,rif_client,telefono_client,id_tpago,nombre_tpago,fecha_sync;
    public static String CodPedido,mensajesync,IniciarSync,FinalizaSync;
    /**
     * These boxed Integers start null, so unboxing one into an int before it is set throws a
     * NullPointerException.
     */
    public static Integer descuento_tpago,idproducts,sync,progreso;
    /**
     * Also boxed and null until set, so arithmetic on it before setCalculo_iva throws the same
     * way.
     */
    public static Double calculo_iva;
    /**
     * Holds whatever list reference was last passed in, and the getter hands back that same list,
     * so an add or remove by any caller is seen by all others.
     */
    public static ArrayList<String> pagolist;
    /**
     * Protocolo, IP and Puerto start as empty strings, while BD and no_data start null. no_data
     * has no getter or setter here.
     */
    public static String Protocolo = "",IP="",Puerto="",BD,no_data;
    /**
     * Starts at 0, unlike the other Integer fields, so it can be read as an int before any sync
     * sets it.
     */
    public static Integer ErrorSync = 0;
    /**
     * User codes start as empty strings rather than null, so string methods can be called on them
     * before anything is assigned.
     */
    public static String CodUsuario="",CodUsuarioTMP="",Usuario="";


    public static String getId_login_user() {
        return id_login_user;
    }

    public static void setId_login_user(String id_login_user) {
        datos.id_login_user = id_login_user;
    }

    public static String getId_profit_login_user() {
        return id_profit_login_user;
    }

    public static void setId_profit_login_user(String id_profit_login_user) {
        datos.id_profit_login_user = id_profit_login_user;
    }

    public static String getLogin_user() {
        return login_user;
    }

    public static void setLogin_user(String login_user) {
        datos.login_user = login_user;
    }


    public static String getFecha_sync() {
        return fecha_sync;
    }

    public static void setFecha_sync(String fecha_sync) {
        datos.fecha_sync= fecha_sync;
    }

    public static String getId_client() {
        return id_client;
    }

    public static void setId_client(String id_client) {
        datos.id_client = id_client;
    }

    public static String getNombre_client() {
        return nombre_client;
    }

    public static void setNombre_client(String nombre_client) {
        datos.nombre_client = nombre_client;
    }

    public static String getRif_client() {
        return rif_client;
    }

    public static void setRif_client(String rif_client) {
        datos.rif_client = rif_client;
    }

    public static String getTelefono_client() {
        return telefono_client;
    }

    public static void setTelefono_client(String telefono_client) {
        datos.telefono_client = telefono_client;
    }

    public static String getId_tpago() {
        return id_tpago;
    }

    public static void setId_tpago(String id_tpago) {
        datos.id_tpago = id_tpago;
    }

    public static String getNombre_tpago() {
        return nombre_tpago;
    }

    public static void setNombre_tpago(String nombre_tpago) {
        datos.nombre_tpago = nombre_tpago;
    }

    public static Integer getDescuento_tpago() {
        return descuento_tpago;
    }

    public static void setDescuento_tpago(Integer descuento_tpago) {
        datos.descuento_tpago = descuento_tpago;
    }

    public static Double getCalculo_iva() {
        return calculo_iva;
    }

    public static void setCalculo_iva(Double calculo_iva) {
        datos.calculo_iva = calculo_iva;
    }

    public static Integer getIdproducts() {
        return idproducts;
    }

    public static void setIdproducts(Integer idproducts) {
        datos.idproducts = idproducts;
    }

    public static ArrayList<String> getPagolist() {
        return pagolist;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show up
     * through getPagolist.
     */
    public static void setPagolist(ArrayList<String> pagolist) {
        datos.pagolist = pagolist;
    }

    public static Integer getSync() {
        return sync;
    }

    public static void setSync(Integer sync) {
        datos.sync = sync;
    }

    public static String getCodPedido() {
        return CodPedido;
    }

    /**
     * The parameter differs only in case, so the bare name on the left is the static field.
     */
    public static void setCodPedido(String codPedido) {
        CodPedido = codPedido;
    }

    public static String getMensajesync() {
        return mensajesync;
    }

    public static void setMensajesync(String mensajesync) {
        datos.mensajesync = mensajesync;
    }

    public static String getProtocolo() {
        return Protocolo;
    }

    public static void setProtocolo(String protocolo) {
        Protocolo = protocolo;
    }

    public static String getIP() {
        return IP;
    }

    public static void setIP(String IP) {
        datos.IP = IP;
    }

    public static String getPuerto() {
        return Puerto;
    }

    public static void setPuerto(String puerto) {
        Puerto = puerto;
    }

    public static String getBD() {
        return BD;
    }

    public static void setBD(String BD) {
        datos.BD = BD;
    }

    public static Integer getProgreso() {
        return progreso;
    }

    public static void setProgreso(Integer progreso) {
        datos.progreso = progreso;
    }

    public static Integer getErrorSync() {
        return ErrorSync;
    }

    public static void setErrorSync(Integer errorSync) {
        ErrorSync = errorSync;
    }

    public static String getCodUsuario() {
        return CodUsuario;
    }

    public static void setCodUsuario(String codUsuario) {
        CodUsuario = codUsuario;
    }

    public static String getCodUsuarioTMP() {
        return CodUsuarioTMP;
    }

    public static void setCodUsuarioTMP(String codUsuarioTMP) {
        CodUsuarioTMP = codUsuarioTMP;
    }

    public static String getUsuario() {
        return Usuario;
    }

    public static void setUsuario(String usuario) {
        Usuario = usuario;
    }

    public static String getIniciarSync() {
        return IniciarSync;
    }

    public static String getFinalizaSync() {
        return FinalizaSync;
    }

    public static void setFinalizaSync(String finalizaSync) {
        FinalizaSync = finalizaSync;
    }

    public static void setIniciarSync(String iniciarSync) {
        IniciarSync = iniciarSync;
    }
}
