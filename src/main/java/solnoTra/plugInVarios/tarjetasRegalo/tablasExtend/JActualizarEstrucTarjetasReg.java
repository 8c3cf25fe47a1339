/*
 * Hands the three gift card tables to the structure updater. Each JTableDef is built straight from
 * its table class's static arrays, so the declared columns follow any change made there.
 */
package solnoTra.plugInVarios.tarjetasRegalo.tablasExtend;

import ListDatos.estructuraBD.JTableDef;
import ListDatos.estructuraBD.JTableDefs;

import solnoTra.plugInVarios.tarjetasRegalo.tablas.JTREGALOS;
import solnoTra.plugInVarios.tarjetasRegalo.tablas.JTTARJETASREGALO;
import solnoTra.plugInVarios.tarjetasRegalo.tablas.JTTARJETASREGALOLISTA;

import utilesGUIx.aplicacion.actualizarEstruc.IActualizarEstruc;

/**
 * Declares the gift card tables (REGALOS, TARJETASREGALO, TARJETASREGALOLISTA) for structure
 * updates. No post-processing is done.
 */
public class JActualizarEstrucTarjetasReg implements IActualizarEstruc {

  public JTableDefs getTablasOrigen() throws Exception {
    JTableDefs loTablasOrigen = new JTableDefs();
    // JTableDef takes key positions before types, the reverse of the JListDatos constructor in the
    // table classes; keep that order when adding a table.
    loTablasOrigen.add(new JTableDef(JTREGALOS.msCTabla, 0, JTREGALOS.masNombres,
            JTREGALOS.malCamposPrincipales, JTREGALOS.malTipos, JTREGALOS.malTamanos));
    loTablasOrigen.add(new JTableDef(JTTARJETASREGALO.msCTabla, 0, JTTARJETASREGALO.masNombres,
            JTTARJETASREGALO.malCamposPrincipales, JTTARJETASREGALO.malTipos, JTTARJETASREGALO.malTamanos));
    loTablasOrigen.add(new JTableDef(JTTARJETASREGALOLISTA.msCTabla, 0, JTTARJETASREGALOLISTA.masNombres,
            JTTARJETASREGALOLISTA.malCamposPrincipales, JTTARJETASREGALOLISTA.malTipos, JTTARJETASREGALOLISTA.malTamanos));
    return loTablasOrigen;
  }

  public void postProceso() throws Exception {
  }
}
