/*
 * Supplies the structure update framework with six card table definitions. Each is built from the
 * table class's name, column names, key columns, types and sizes. actualizarRCAMPOSCompleto reads
 * the field list shipped with the program into an RCAMPOS table that has no server. It compares
 * that list with the stored rows and sends the deletions and new rows to the server in one
 * JActualizarConj.
 */
package solnoTra.tarjetas.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JActualizarConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JServerServidorDatosFichero;
import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

import velmeZa.tablas.JTRCAMPOS;
import velmeZa.tablas.JTRCAMPOSVALOR;
import velmeZa.tablas.JTRDEFTIPOYCAMPOS;
import velmeZa.tablas.JTRFRASETIPO;
import velmeZa.tablas.JTRTARJETAINSPECCION;
import velmeZa.tablas.JTRTIPOTARJETA;

import solnoTra.tarjetas.JDatosGeneralesP;

import java.io.InputStream;

import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

/**
 * Supplies the card module's table definitions (the R* tables) through IActualizarEstruc, and
 * reloads RCAMPOS from the field list shipped with the program.
 */
public class JActualizarEstrucTarjeta implements IActualizarEstruc {
  /** Field list shipped with the program: tab-separated, header line, RCAMPOS columns in order. */
  public static final String mcsRCAMPOSOriginal = "/solnoTra/tarjetas/tablasExtend/RCAMPOS.txt";

  public JTableDefs getTablasOrigen() throws Exception {
    JTableDefs loTablasOrigen = new JTableDefs();
    loTablasOrigen.add(new JTableDef(JTRTIPOTARJETA.msCTabla, 0,
            JTRTIPOTARJETA.masNombres, JTRTIPOTARJETA.malCamposPrincipales, JTRTIPOTARJETA.malTipos, JTRTIPOTARJETA.malTamanos));
    loTablasOrigen.add(new JTableDef(JTRCAMPOS.msCTabla, 0,
            JTRCAMPOS.masNombres, JTRCAMPOS.malCamposPrincipales, JTRCAMPOS.malTipos, JTRCAMPOS.malTamanos));
    loTablasOrigen.add(new JTableDef(JTRDEFTIPOYCAMPOS.msCTabla, 0,
            JTRDEFTIPOYCAMPOS.masNombres, JTRDEFTIPOYCAMPOS.malCamposPrincipales, JTRDEFTIPOYCAMPOS.malTipos, JTRDEFTIPOYCAMPOS.malTamanos));
    loTablasOrigen.add(new JTableDef(JTRFRASETIPO.msCTabla, 0,
            JTRFRASETIPO.masNombres, JTRFRASETIPO.malCamposPrincipales, JTRFRASETIPO.malTipos, JTRFRASETIPO.malTamanos));
    loTablasOrigen.add(new JTableDef(JTRTARJETAINSPECCION.msCTabla, 0,
            JTRTARJETAINSPECCION.masNombres, JTRTARJETAINSPECCION.malCamposPrincipales, JTRTARJETAINSPECCION.malTipos, JTRTARJETAINSPECCION.malTamanos));
    loTablasOrigen.add(new JTableDef(JTRCAMPOSVALOR.msCTabla, 0,
            JTRCAMPOSVALOR.masNombres, JTRCAMPOSVALOR.malCamposPrincipales, JTRCAMPOSVALOR.malTipos, JTRCAMPOSVALOR.malTamanos));
    return loTablasOrigen;
  }

  public void postProceso() throws Exception {

  }

  /**
   * Loads the program's original RCAMPOS rows into the database in one batch. With pbBorrarPrevio
   * every stored row is deleted first (the table becomes exactly the original list); without it
   * only the original rows whose code is missing are added.
   */
  public static void actualizarRCAMPOSCompleto(boolean pbBorrarPrevio) throws Exception {
    IServerServidorDatos loServer = JDatosGeneralesP.getDatosGenerales().getServer();
    JTRCAMPOS loOriginal = new JTRCAMPOS();
    // The path is absolute from the classpath root. A missing resource gives null, and the thrown
    // message names the path.
    InputStream loIn = JActualizarEstrucTarjeta.class.getResourceAsStream(mcsRCAMPOSOriginal);
    if (loIn == null) throw new Exception("No existe la lista original de campos " + mcsRCAMPOSOriginal);
    try {
      // Parsed straight into loOriginal's list. The stream is closed in the finally block whether
      // parsing succeeds or throws.
      new JServerServidorDatosFichero("", '\t', true).recuperarDatosFichero(loOriginal.moList, loIn, null, JTRCAMPOS.msCTabla);
    } finally {
      loIn.close();
    }

    JTRCAMPOS loCampos = new JTRCAMPOS(loServer);
    // The stored rows are read past the cache, so the comparison sees what the database holds now.
    loCampos.recuperarTodosNormalSinCache();
    // Each borrar removes the current first row until moveFirst fails on the empty list.
    // loCampos.moList is later passed to crearUpdateAPartirList together with the new rows.
    if (pbBorrarPrevio) {
      while (loCampos.moList.moveFirst()) loCampos.moList.borrar(false);
    }
    JTRCAMPOS loNuevos = new JTRCAMPOS(loServer);
    if (loOriginal.moList.moveFirst()) {
      do {
        // Example: stored codes A and B, shipped A, B and C. Without deleting, only C is added.
        // With deleting, A and B are deleted and A, B and C are added. With pbBorrarPrevio the
        // lookup is skipped.
        if (pbBorrarPrevio || !loCampos.moList.buscar(JListDatosFiltroElem.mclTIgual, JTRCAMPOS.lPosiCODIGORCAMPO, loOriginal.getCODIGORCAMPO().getString())) {
          loNuevos.moList.addNew();
          // Copies every column of the shipped row into the new row.
          loNuevos.moList.getFields().cargar(loOriginal.moList.moFila());
          loNuevos.moList.update(false);
        }
      } while (loOriginal.moList.moveNext());
    }
    JActualizarConj loAct = new JActualizarConj("", "", "");
    loAct.crearUpdateAPartirList(loCampos.moList);
    loAct.crearUpdateAPartirList(loNuevos.moList);
    // Both lists are sent in one execution. On failure the server's message is thrown and the
    // cache is left as it was.
    IResultado loResult = loServer.ejecutarServer(loAct);
    if (!loResult.getBien()) throw new Exception(loResult.getMensaje());
    // Cleared so that reads through the cache, such as JTEERCAMPOS with getPasarACache, see the
    // new rows.
    loServer.clearCache();
  }
}
