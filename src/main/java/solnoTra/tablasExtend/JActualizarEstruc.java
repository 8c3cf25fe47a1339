/*
 * Builds table definitions for the database structure updater. getTablasOrigen lists the fixed
 * tables, and getTablasAnyo lists the five per-year tables for one year. crearTablasAnyo feeds the
 * per-year tables to a JConstructorEstructuraBDConnection on the program's own JDBC connection,
 * under a per-server lock. Within this class, crearTablasAnyo is called by cambiodeano for one
 * year and by postProceso for a range of years. actualizarDatosTabla is a separate helper that
 * merges the rows of one table into another table by key.
 */
package solnoTra.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;
import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

import java.sql.Connection;

import solnoTra.JDatosGenerales;
import solnoTra.JDatosGeneralesP;

import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesBD.estructuraBD.JConstructorEstructuraBDConnection;

import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.seguridad.JTPlugInListaGrupos;
import utilesGUIx.plugin.seguridad.JTPlugInListaPermisos;

import velmeZa.tablas.*;

/**
 * Supplies the main program's table definitions through the IActualizarEstruc interface: one per
 * table class of velmeZa.tablas, except the per-year tables (EXPEDIENTESyyyy, INSPECCIONESyyyy,
 * DEFECTOSyyyy, DEFECTOSDESCRIyyyy, DEFECTOSXyyyy), which cambiodeano creates for a given year and
 * postProceso for every year from the station's ANOCOMIENZO to the current one.
 */
public class JActualizarEstruc implements IActualizarEstruc {

  /** Builds a new JTableDefs on every call. */
  public JTableDefs getTablasOrigen() throws Exception {
    JTableDefs loTablasOrigen = new JTableDefs();

    // Tables whose class keeps its name package-private are named by a literal.
    add(loTablasOrigen, JTAUXILIARES.msCTabla, JTAUXILIARES.masNombres, JTAUXILIARES.malCamposPrincipales, JTAUXILIARES.malTipos, JTAUXILIARES.malTamanos);
    // Each line takes all five values from one class, in the order name, column names, key, types,
    // sizes. The lines follow the alphabetical order of the class names.
    add(loTablasOrigen, JTBORRADOSCODIGOEXPEDIENTE.msCTabla, JTBORRADOSCODIGOEXPEDIENTE.masNombres, JTBORRADOSCODIGOEXPEDIENTE.malCamposPrincipales, JTBORRADOSCODIGOEXPEDIENTE.malTipos, JTBORRADOSCODIGOEXPEDIENTE.malTamanos);
    add(loTablasOrigen, JTBORRADOSNINSPEC.msCTabla, JTBORRADOSNINSPEC.masNombres, JTBORRADOSNINSPEC.malCamposPrincipales, JTBORRADOSNINSPEC.malTipos, JTBORRADOSNINSPEC.malTamanos);
    add(loTablasOrigen, JTBORRADOSNUMEROFACTURA.msCTabla, JTBORRADOSNUMEROFACTURA.masNombres, JTBORRADOSNUMEROFACTURA.malCamposPrincipales, JTBORRADOSNUMEROFACTURA.malTipos, JTBORRADOSNUMEROFACTURA.malTamanos);
    add(loTablasOrigen, JTBORRADOSNUMEROINSPECCION.msCTabla, JTBORRADOSNUMEROINSPECCION.masNombres, JTBORRADOSNUMEROINSPECCION.malCamposPrincipales, JTBORRADOSNUMEROINSPECCION.malTipos, JTBORRADOSNUMEROINSPECCION.malTamanos);
    add(loTablasOrigen, JTBORRADOSNUMERORUIDO.msCTabla, JTBORRADOSNUMERORUIDO.masNombres, JTBORRADOSNUMERORUIDO.malCamposPrincipales, JTBORRADOSNUMERORUIDO.malTipos, JTBORRADOSNUMERORUIDO.malTamanos);
    add(loTablasOrigen, JTCAJA.msCTabla, JTCAJA.masNombres, JTCAJA.malCamposPrincipales, JTCAJA.malTipos, JTCAJA.malTamanos);
    add(loTablasOrigen, JTCLASIFICACION.msCTabla, JTCLASIFICACION.masNombres, JTCLASIFICACION.malCamposPrincipales, JTCLASIFICACION.malTipos, JTCLASIFICACION.malTamanos);
    add(loTablasOrigen, JTCLASIFICACIONPORCONSTRUCCION.msCTabla, JTCLASIFICACIONPORCONSTRUCCION.masNombres, JTCLASIFICACIONPORCONSTRUCCION.malCamposPrincipales, JTCLASIFICACIONPORCONSTRUCCION.malTipos, JTCLASIFICACIONPORCONSTRUCCION.malTamanos);
    add(loTablasOrigen, JTCLASIFICACIONPORUTILIDAD.msCTabla, JTCLASIFICACIONPORUTILIDAD.masNombres, JTCLASIFICACIONPORUTILIDAD.malCamposPrincipales, JTCLASIFICACIONPORUTILIDAD.malTipos, JTCLASIFICACIONPORUTILIDAD.malTamanos);
    add(loTablasOrigen, JTCLIENTES.msCTabla, JTCLIENTES.masNombres, JTCLIENTES.malCamposPrincipales, JTCLIENTES.malTipos, JTCLIENTES.malTamanos);
    add(loTablasOrigen, JTCODIGOSPOSTALES.msCTabla, JTCODIGOSPOSTALES.masNombres, JTCODIGOSPOSTALES.malCamposPrincipales, JTCODIGOSPOSTALES.malTipos, JTCODIGOSPOSTALES.malTamanos);
    add(loTablasOrigen, JTCODIGOSPROVINCIAS.msCTabla, JTCODIGOSPROVINCIAS.masNombres, JTCODIGOSPROVINCIAS.malCamposPrincipales, JTCODIGOSPROVINCIAS.malTipos, JTCODIGOSPROVINCIAS.malTamanos);
    add(loTablasOrigen, JTCUENTACOBROTIPO.msCTabla, JTCUENTACOBROTIPO.masNombres, JTCUENTACOBROTIPO.malCamposPrincipales, JTCUENTACOBROTIPO.malTipos, JTCUENTACOBROTIPO.malTamanos);
    add(loTablasOrigen, JTCUENTASDECOBROS.msCTabla, JTCUENTASDECOBROS.masNombres, JTCUENTASDECOBROS.malCamposPrincipales, JTCUENTASDECOBROS.malTipos, JTCUENTASDECOBROS.malTamanos);
    add(loTablasOrigen, JTDATOSGENERALES2.msCTabla, JTDATOSGENERALES2.masNombres, JTDATOSGENERALES2.malCamposPrincipales, JTDATOSGENERALES2.malTipos, JTDATOSGENERALES2.malTamanos);
    add(loTablasOrigen, JTDESCRIDEFECTOS.msCTabla, JTDESCRIDEFECTOS.masNombres, JTDESCRIDEFECTOS.malCamposPrincipales, JTDESCRIDEFECTOS.malTipos, JTDESCRIDEFECTOS.malTamanos);
    add(loTablasOrigen, JTDOCUMENTACION.msCTabla, JTDOCUMENTACION.masNombres, JTDOCUMENTACION.malCamposPrincipales, JTDOCUMENTACION.malTipos, JTDOCUMENTACION.malTamanos);
    add(loTablasOrigen, JTDOCUMENTOS.msCTabla, JTDOCUMENTOS.masNombres, JTDOCUMENTOS.malCamposPrincipales, JTDOCUMENTOS.malTipos, JTDOCUMENTOS.malTamanos);
    add(loTablasOrigen, JTEQUIPOMEDICIONCALIBRACIONES.msCTabla, JTEQUIPOMEDICIONCALIBRACIONES.masNombres, JTEQUIPOMEDICIONCALIBRACIONES.malCamposPrincipales, JTEQUIPOMEDICIONCALIBRACIONES.malTipos, JTEQUIPOMEDICIONCALIBRACIONES.malTamanos);
    add(loTablasOrigen, JTEQUIPOSLINEAS.msCTabla, JTEQUIPOSLINEAS.masNombres, JTEQUIPOSLINEAS.malCamposPrincipales, JTEQUIPOSLINEAS.malTipos, JTEQUIPOSLINEAS.malTamanos);
    add(loTablasOrigen, JTEQUIPOSMEDICION.msCTabla, JTEQUIPOSMEDICION.masNombres, JTEQUIPOSMEDICION.malCamposPrincipales, JTEQUIPOSMEDICION.malTipos, JTEQUIPOSMEDICION.malTamanos);
    add(loTablasOrigen, JTEQUIPOSMEDICIONDESVIOS.msCTabla, JTEQUIPOSMEDICIONDESVIOS.masNombres, JTEQUIPOSMEDICIONDESVIOS.malCamposPrincipales, JTEQUIPOSMEDICIONDESVIOS.malTipos, JTEQUIPOSMEDICIONDESVIOS.malTamanos);
    add(loTablasOrigen, JTEQUIPOSMEDICIONLINEAS.msCTabla, JTEQUIPOSMEDICIONLINEAS.masNombres, JTEQUIPOSMEDICIONLINEAS.malCamposPrincipales, JTEQUIPOSMEDICIONLINEAS.malTipos, JTEQUIPOSMEDICIONLINEAS.malTamanos);
    add(loTablasOrigen, JTEQUIPOSMEDICIONTIPO.msCTabla, JTEQUIPOSMEDICIONTIPO.masNombres, JTEQUIPOSMEDICIONTIPO.malCamposPrincipales, JTEQUIPOSMEDICIONTIPO.malTipos, JTEQUIPOSMEDICIONTIPO.malTamanos);
    add(loTablasOrigen, JTEQUIPOSMEDICIONVERIF.msCTabla, JTEQUIPOSMEDICIONVERIF.masNombres, JTEQUIPOSMEDICIONVERIF.malCamposPrincipales, JTEQUIPOSMEDICIONVERIF.malTipos, JTEQUIPOSMEDICIONVERIF.malTamanos);
    add(loTablasOrigen, JTESTACIONES.msCTabla, JTESTACIONES.masNombres, JTESTACIONES.malCamposPrincipales, JTESTACIONES.malTipos, JTESTACIONES.malTamanos);
    add(loTablasOrigen, JTEXPEDIENTESIMG.msCTabla, JTEXPEDIENTESIMG.masNombres, JTEXPEDIENTESIMG.malCamposPrincipales, JTEXPEDIENTESIMG.malTipos, JTEXPEDIENTESIMG.malTamanos);
    add(loTablasOrigen, JTFACTURACIONMENSUAL.msCTabla, JTFACTURACIONMENSUAL.masNombres, JTFACTURACIONMENSUAL.malCamposPrincipales, JTFACTURACIONMENSUAL.malTipos, JTFACTURACIONMENSUAL.malTamanos);
    add(loTablasOrigen, JTFACTURACIONMENSUALLINEAS.msCTabla, JTFACTURACIONMENSUALLINEAS.masNombres, JTFACTURACIONMENSUALLINEAS.malCamposPrincipales, JTFACTURACIONMENSUALLINEAS.malTipos, JTFACTURACIONMENSUALLINEAS.malTamanos);
    add(loTablasOrigen, JTHISTORICO.msCTabla, JTHISTORICO.masNombres, JTHISTORICO.malCamposPrincipales, JTHISTORICO.malTipos, JTHISTORICO.malTamanos);
    // This literal is not tied to JTINFORMEOPCIONES, so a change of that table's name must be
    // copied here by hand.
    add(loTablasOrigen, "INFORMEOPCIONES", JTINFORMEOPCIONES.masNombres, JTINFORMEOPCIONES.malCamposPrincipales, JTINFORMEOPCIONES.malTipos, JTINFORMEOPCIONES.malTamanos);
    add(loTablasOrigen, JTINSPECCIONESATRIB.msCTabla, JTINSPECCIONESATRIB.masNombres, JTINSPECCIONESATRIB.malCamposPrincipales, JTINSPECCIONESATRIB.malTipos, JTINSPECCIONESATRIB.malTamanos);
    add(loTablasOrigen, JTINSPECCIONESATRIBDEF.msCTabla, JTINSPECCIONESATRIBDEF.masNombres, JTINSPECCIONESATRIBDEF.malCamposPrincipales, JTINSPECCIONESATRIBDEF.malTipos, JTINSPECCIONESATRIBDEF.malTamanos);
    add(loTablasOrigen, JTINSPECCIONESIMG.msCTabla, JTINSPECCIONESIMG.masNombres, JTINSPECCIONESIMG.malCamposPrincipales, JTINSPECCIONESIMG.malTipos, JTINSPECCIONESIMG.malTamanos);
    add(loTablasOrigen, JTLIMITES.msCTabla, JTLIMITES.masNombres, JTLIMITES.malCamposPrincipales, JTLIMITES.malTipos, JTLIMITES.malTamanos);
    add(loTablasOrigen, JTLIMITESPARAMETROS.msCTabla, JTLIMITESPARAMETROS.masNombres, JTLIMITESPARAMETROS.malCamposPrincipales, JTLIMITESPARAMETROS.malTipos, JTLIMITESPARAMETROS.malTamanos);
    add(loTablasOrigen, JTMATRICULAS.msCTabla, JTMATRICULAS.masNombres, JTMATRICULAS.malCamposPrincipales, JTMATRICULAS.malTipos, JTMATRICULAS.malTamanos);
    add(loTablasOrigen, JTMATRICULASEXT.msCTabla, JTMATRICULASEXT.masNombres, JTMATRICULASEXT.malCamposPrincipales, JTMATRICULASEXT.malTipos, JTMATRICULASEXT.malTamanos);
    // RCAMPOS, RCAMPOSVALOR and RDEFTIPOYCAMPOS are likewise named by literal; only their column
    // arrays come from their classes.
    add(loTablasOrigen, "RCAMPOS", JTRCAMPOS.masNombres, JTRCAMPOS.malCamposPrincipales, JTRCAMPOS.malTipos, JTRCAMPOS.malTamanos);
    add(loTablasOrigen, "RCAMPOSVALOR", JTRCAMPOSVALOR.masNombres, JTRCAMPOSVALOR.malCamposPrincipales, JTRCAMPOSVALOR.malTipos, JTRCAMPOSVALOR.malTamanos);
    add(loTablasOrigen, "RDEFTIPOYCAMPOS", JTRDEFTIPOYCAMPOS.masNombres, JTRDEFTIPOYCAMPOS.malCamposPrincipales, JTRDEFTIPOYCAMPOS.malTipos, JTRDEFTIPOYCAMPOS.malTamanos);
    add(loTablasOrigen, JTRESULTADOS.msCTabla, JTRESULTADOS.masNombres, JTRESULTADOS.malCamposPrincipales, JTRESULTADOS.malTipos, JTRESULTADOS.malTamanos);
    add(loTablasOrigen, "RFRASETIPO", JTRFRASETIPO.masNombres, JTRFRASETIPO.malCamposPrincipales, JTRFRASETIPO.malTipos, JTRFRASETIPO.malTamanos);
    add(loTablasOrigen, "RTARJETAINSPECCION", JTRTARJETAINSPECCION.masNombres, JTRTARJETAINSPECCION.malCamposPrincipales, JTRTARJETAINSPECCION.malTipos, JTRTARJETAINSPECCION.malTamanos);
    add(loTablasOrigen, "RTIPOTARJETA", JTRTIPOTARJETA.masNombres, JTRTIPOTARJETA.malCamposPrincipales, JTRTIPOTARJETA.malTipos, JTRTIPOTARJETA.malTamanos);
    // TARIFASCLASES and TASASDGT use literals, while JTTASASDGTCOMPRAS, next, uses its constant.
    add(loTablasOrigen, "TARIFASCLASES", JTTARIFASCLASES.masNombres, JTTARIFASCLASES.malCamposPrincipales, JTTARIFASCLASES.malTipos, JTTARIFASCLASES.malTamanos);
    add(loTablasOrigen, "TASASDGT", JTTASASDGT.masNombres, JTTASASDGT.malCamposPrincipales, JTTASASDGT.malTipos, JTTASASDGT.malTamanos);
    add(loTablasOrigen, JTTASASDGTCOMPRAS.msCTabla, JTTASASDGTCOMPRAS.masNombres, JTTASASDGTCOMPRAS.malCamposPrincipales, JTTASASDGTCOMPRAS.malTipos, JTTASASDGTCOMPRAS.malTamanos);
    add(loTablasOrigen, JTTHOMOLOGACION.msCTabla, JTTHOMOLOGACION.masNombres, JTTHOMOLOGACION.malCamposPrincipales, JTTHOMOLOGACION.malTipos, JTTHOMOLOGACION.malTamanos);
    add(loTablasOrigen, JTTIPOINSPECCIONDOCUMENTACION.msCTabla, JTTIPOINSPECCIONDOCUMENTACION.masNombres, JTTIPOINSPECCIONDOCUMENTACION.malCamposPrincipales, JTTIPOINSPECCIONDOCUMENTACION.malTipos, JTTIPOINSPECCIONDOCUMENTACION.malTamanos);
    add(loTablasOrigen, JTTIPOSDEFECTOS.msCTabla, JTTIPOSDEFECTOS.masNombres, JTTIPOSDEFECTOS.malCamposPrincipales, JTTIPOSDEFECTOS.malTipos, JTTIPOSDEFECTOS.malTamanos);
    add(loTablasOrigen, JTTIPOSINSPECCION.msCTabla, JTTIPOSINSPECCION.masNombres, JTTIPOSINSPECCION.malCamposPrincipales, JTTIPOSINSPECCION.malTipos, JTTIPOSINSPECCION.malTamanos);
    add(loTablasOrigen, JTTIPOSMOTOR.msCTabla, JTTIPOSMOTOR.masNombres, JTTIPOSMOTOR.malCamposPrincipales, JTTIPOSMOTOR.malTipos, JTTIPOSMOTOR.malTamanos);
    add(loTablasOrigen, JTTIPOSPERIORICIDAD.msCTabla, JTTIPOSPERIORICIDAD.masNombres, JTTIPOSPERIORICIDAD.malCamposPrincipales, JTTIPOSPERIORICIDAD.malTipos, JTTIPOSPERIORICIDAD.malTamanos);
    add(loTablasOrigen, JTTIPOSREFORMAS.msCTabla, JTTIPOSREFORMAS.masNombres, JTTIPOSREFORMAS.malCamposPrincipales, JTTIPOSREFORMAS.malTipos, JTTIPOSREFORMAS.malTamanos);
    add(loTablasOrigen, JTTIPOSREFORMASCAMPOS.msCTabla, JTTIPOSREFORMASCAMPOS.masNombres, JTTIPOSREFORMASCAMPOS.malCamposPrincipales, JTTIPOSREFORMASCAMPOS.malTipos, JTTIPOSREFORMASCAMPOS.malTamanos);
    add(loTablasOrigen, JTTIPOSTARIFAS.msCTabla, JTTIPOSTARIFAS.masNombres, JTTIPOSTARIFAS.malCamposPrincipales, JTTIPOSTARIFAS.malTipos, JTTIPOSTARIFAS.malTamanos);
    add(loTablasOrigen, JTTIPOSVEHICULOS.msCTabla, JTTIPOSVEHICULOS.masNombres, JTTIPOSVEHICULOS.malCamposPrincipales, JTTIPOSVEHICULOS.malTipos, JTTIPOSVEHICULOS.malTamanos);
    add(loTablasOrigen, JTTURNOS.msCTabla, JTTURNOS.masNombres, JTTURNOS.malCamposPrincipales, JTTURNOS.malTipos, JTTURNOS.malTamanos);
    add(loTablasOrigen, JTUSUARIOS.msCTabla, JTUSUARIOS.masNombres, JTUSUARIOS.malCamposPrincipales, JTUSUARIOS.malTipos, JTUSUARIOS.malTamanos);
    // Permissions of the security plug-in (solnoTra.JPlugInSeguridadRW).
    add(loTablasOrigen, JTPlugInListaPermisos.msCTabla, JTPlugInListaPermisos.masNombres,
        JTPlugInListaPermisos.malCamposPrincipales, JTPlugInListaPermisos.malTipos, null);
    // Like the permissions list above, the groups table is declared with no size array.
    add(loTablasOrigen, JTPlugInListaGrupos.msCTabla, JTPlugInListaGrupos.masNombres,
        JTPlugInListaGrupos.malCamposPrincipales, JTPlugInListaGrupos.malTipos, null);

    return loTablasOrigen;
  }

  /**
   * Every definition goes through here with the same fixed 0 as the second JTableDef argument. The
   * parameter order matches JTableDef, with key positions before types.
   */
  private static void add(JTableDefs poTablas, String psTabla, String[] pasNombres, int[] palPrincipales,
                          int[] palTipos, int[] palTamanos) {
    poTablas.add(new JTableDef(psTabla, 0, pasNombres, palPrincipales, palTipos, palTamanos));
  }

  /** The per-year tables of year plAno. */
  public static JTableDefs getTablasAnyo(int plAno) {
    // Returns a fresh set on each call, holding only the five per-year tables of plAno.
    JTableDefs loTablas = new JTableDefs();
    // EXPEDIENTES uses its year-free name constant plus the year, and INSPECCIONES asks its class
    // for the name. The three DEFECTOS tables use literal prefixes, so for plAno n the first of
    // them is DEFECTOSn.
    add(loTablas, JTEXPEDIENTES.msCTablaSinAnyo + plAno, JTEXPEDIENTES.masNombres, JTEXPEDIENTES.malCamposPrincipales, JTEXPEDIENTES.malTipos, JTEXPEDIENTES.malTamanos);
    add(loTablas, JTINSPECCIONES.getNombreTabla(plAno), JTINSPECCIONES.masNombres, JTINSPECCIONES.malCamposPrincipales, JTINSPECCIONES.malTipos, JTINSPECCIONES.malTamanos);
    add(loTablas, "DEFECTOS" + plAno, JTDEFECTOS.masNombres, JTDEFECTOS.malCamposPrincipales, JTDEFECTOS.malTipos, JTDEFECTOS.malTamanos);
    add(loTablas, "DEFECTOSDESCRI" + plAno, JTDEFECTOSDESCRI.masNombres, JTDEFECTOSDESCRI.malCamposPrincipales, JTDEFECTOSDESCRI.malTipos, JTDEFECTOSDESCRI.malTamanos);
    add(loTablas, "DEFECTOSX" + plAno, JTDEFECTOSX.masNombres, JTDEFECTOSX.malCamposPrincipales, JTDEFECTOSX.malTipos, JTDEFECTOSX.malTamanos);
    return loTablas;
  }

  /**
   * Creates the missing per-year tables of year plAno through the program's JDBC connection.
   * Without one (internet mode, no login) it throws.
   */
  public static void crearTablasAnyo(final int plAno) throws Exception {
    Connection loConec = JDatosGenerales.getConexion(JDatosGeneralesP.getDatosGenerales().getServer());
    // Checked before the lock is taken, so a missing connection fails at once for that year.
    if (loConec == null) {
      throw new Exception("No hay conexión directa con la base de datos para crear las tablas de " + plAno);
    }
    // Locks on the server's shared lock object, so table creations that take the same lock run one
    // after the other.
    synchronized (JDatosGenerales.getBloqueo(JDatosGeneralesP.getDatosGenerales().getServer())) {
      // The anonymous updater declares just the per-year tables of plAno and does no
      // post-processing, so the fixed tables are not part of this pass.
      new JConstructorEstructuraBDConnection(loConec).actualizarEstructura(new IActualizarEstruc() {
        public JTableDefs getTablasOrigen() {
          return getTablasAnyo(plAno);
        }
        public void postProceso() {
        }
      });
    }
  }

  /** Year change: creates the tables of year poAno. Errors are shown, not thrown. */
  public static void cambiodeano(Integer poAno) {
    try {
      // A null poAno throws inside the try here and is reported like any other error.
      crearTablasAnyo(poAno.intValue());
      // Shown only when table creation finished without an exception.
      JMsgBox.mensajeInformacion(null, "Proceso terminado");
    } catch (Exception e) {
      // The error is logged first and then shown. Nothing is rethrown, so the caller cannot tell
      // success from failure.
      JDepuracion.anadirTexto(JActualizarEstruc.class.getName(), e);
      JMsgBox.mensajeError(null, e);
    }
  }

  /**
   * Copies every row of poNueva into the table of poVieja (loaded here): a row whose key is not
   * there is added; one that is there is overwritten only when pbModificar. Fields are matched by
   * name.
   */
  public static void actualizarDatosTabla(JSTabla poNueva, JSTabla poVieja, boolean pbModificar) throws Exception {
    // poVieja is reloaded here without the cache, so the caller only has to pass the table object.
    poVieja.recuperarTodosNormalSinCache();
    JFieldDefs loCampos = poVieja.moList.getFields();
    // Key positions come from poVieja's own fields. poNueva only has to carry fields with the same
    // names, not in the same order.
    int[] lalClave = loCampos.malCamposPrincipales();
    // An empty poNueva changes nothing beyond the reload above.
    if (poNueva.moveFirst()) {
      do {
        String[] lasClave = new String[lalClave.length];
        for (int i = 0; i < lalClave.length; i++) {
          // Key values are read from poNueva by the old table's field names. For example, if key
          // position 0 is named CODIGO, the key takes poNueva's CODIGO value as a string.
          lasClave[i] = poNueva.moList.getFields(loCampos.get(lalClave[i]).getNombre()).getString();
        }
        // buscar is called with 0, poVieja's key positions and the values just read.
        boolean lbExiste = poVieja.moList.buscar(0, lalClave, lasClave);
        // Rows missing from poVieja are always added. Existing rows are rewritten only when
        // pbModificar is true, so with false a row whose key already exists is skipped.
        if (!lbExiste || pbModificar) {
          if (!lbExiste) poVieja.moList.addNew();
          // Copies every field of poVieja, key included, so a new row receives its key from
          // poNueva.
          for (int i = 0; i < loCampos.count(); i++) {
            JFieldDef loCampo = poNueva.moList.getFields(loCampos.get(i).getNombre());
            // A field that poNueva does not have keeps its value, and values are copied as
            // strings.
            if (loCampo != null) loCampos.get(i).setValue(loCampo.getString());
          }
          IResultado loResult = poVieja.moList.update(true);
          // A failed save stops the loop at that row and throws the save's message; later rows are
          // not copied.
          if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
        }
      } while (poNueva.moveNext());
    }
  }

  /** Creates the per-year tables from the station's first year (ANOCOMIENZO, the year searches go back to) to this one when missing. */
  public void postProceso() throws Exception {
    // Calls crearTablasAnyo for each year from ANOCOMIENZO through the current year inclusive,
    // e.g. an ANOCOMIENZO two years back gives three calls. If ANOCOMIENZO is later than the
    // current year the loop does not run. The first year that throws stops the remaining years.
    for (int i = JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO(); i <= new JDateEdu().getAno(); i++) crearTablasAnyo(i);
  }

}
