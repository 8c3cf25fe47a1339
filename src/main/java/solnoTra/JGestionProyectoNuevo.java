/*
 * Project handler that registers four table handlers, each under a table name, through addTabla of
 * the JGestionProyectoPorTablas base class.
 */
package solnoTra;

import velmeZa.tablas.JTMATRICULASEXT;

import solnoTra.tablasControladoras.JT2DOCUMENTOS;
import solnoTra.tablasControladoras.JT2MATRICULASEXT;
import solnoTra.tablasControladoras.JT2TASASDGT;
import solnoTra.tablasControladoras.JT2TASASDGTCOMPRAS;

import utilesGUIx.aplicacion.JGestionProyectoPorTablas;

public class JGestionProyectoNuevo
    extends JGestionProyectoPorTablas {

  /**
   * The first three names are literals; the last one comes from JTMATRICULASEXT.msCTabla.
   */
  public JGestionProyectoNuevo() {
    addTabla("TASASDGT",new JT2TASASDGT.GestionProyectoTabla());
    addTabla("tasasdgtcompras",new JT2TASASDGTCOMPRAS.GestionProyectoTabla());
    addTabla("documentos",new JT2DOCUMENTOS.GestionProyectoTabla());
    addTabla(JTMATRICULASEXT.msCTabla,new JT2MATRICULASEXT.GestionProyectoTabla());
  }

}
