/*
 * Applies pending row changes from a source server to the same-named tables on the plug-in's main
 * server. ejecutar takes each table definition of type 0 from the origin structure of
 * JActualizarEstruc and passes it to procesarTabla. procesarTabla reads the source rows that the
 * TIPOMODIF condition selects and replays each one on the destination as a new row, a modification
 * or a deletion. pasarCampos copies the field values across between those steps. When a
 * destination write succeeds, the source row's TIPOMODIF is cleared; when it fails, the failure is
 * logged and one summary error is shown at the end.
 */
package solnoTra.plugInImportar.bdModif;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSelect;
import ListDatos.estructuraBD.IConstructorEstructuraBD;
import ListDatos.estructuraBD.JFieldDefs;
import ListDatos.estructuraBD.JTableDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JActualizarEstruc;

import java.util.List;

import javax.swing.JLabel;

import utiles.IListaElementos;
import utiles.JDepuracion;

import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JImportarBDModif {  
  private static final long serialVersionUID = 1L;
  /**
   * Name of the source column whose integer value says which change a row carries; after the
   * change is applied it is set to empty.
   */
  private final String mcsTIPOMODIF="TIPOMODIF";
  /**
   * Codes read from TIPOMODIF: 0 modify, 1 new, 2 delete.
   */
  private final int mclModificar=0;
  private final int mclNuevo=1;
  private final int mclBorrar=2;
  
  public JImportarBDModif() {}

  public void ejecutar(IServerServidorDatos poServer) throws Exception {
    JActualizarEstruc lo = new JActualizarEstruc();
    IListaElementos loTablas=lo.getTablasOrigen().getListaTablas();
    // The cast requires the list of table definitions to be a java.util.List.
    for(int i=0;i<((List)loTablas).size();i++){
      JTableDef loTabla=(JTableDef)((List)loTablas).get(i);
      if(loTabla.getTipo()==0){
        procesarTabla(poServer,loTabla);
      }
    }
  }
  
  private void procesarTabla(IServerServidorDatos poServer,JTableDef poTabla) throws Exception{
    boolean lbContinuar=true;
    boolean lbError=false;
    
    // Obtenemos la tabla definitiva
    IServerServidorDatos loServerDestino=((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer;
    IConstructorEstructuraBD loContBD=(IConstructorEstructuraBD) loServerDestino;
    JTableDef loTablaD=loContBD.getTableDefs().get(poTabla.getNombre());
    // Nothing happens for a table unless it also exists on the destination and the source
    // definition has a TIPOMODIF column.
    lbContinuar=(loTablaD!=null) && poTabla.getCampos().get(mcsTIPOMODIF)!=null;
        
    // Obtenemos todos los datos
    JListDatos loListDatosD=null;
    JListDatos loListDatosO=null;
    if(lbContinuar){
      // Each list uses its own server's column definitions, so the two sides may differ in layout;
      // pasarCampos matches them by field name.
      loListDatosD=new JListDatos(loServerDestino,poTabla.getNombre(),
              loTablaD.getCampos().msNombres(),
              loTablaD.getCampos().malTipos(),
              loTablaD.getCampos().malCamposPrincipales());
      loListDatosO=new JListDatos(poServer,poTabla.getNombre(),
              poTabla.getCampos().msNombres(),
              poTabla.getCampos().malTipos(),
              poTabla.getCampos().malCamposPrincipales());
    }
    
    if(lbContinuar){
      // Filtramos
      JSelect loSelectO=loListDatosO.getSelect();
      // Restricts the source query with a condition on TIPOMODIF against an empty string before
      // reading, so only rows that match it are processed.
      loSelectO.getWhere().addCondicionSQL(0,
                                           -3,
                                           new String[]{mcsTIPOMODIF},
                                           new String[]{""},
                                           new int[]{1});
      loListDatosO.recuperarDatos(loSelectO,false,0);
    }
    
    IResultado loResultado=null;
    if(lbContinuar){
      if(loListDatosO.moveFirst()){
        JSelect loSelectD=loListDatosD.getSelect();
        do{
          // Every recognised code starts a new destination row. For modify, the row is also
          // committed locally and its row modification type reset to 0 before the values are
          // copied, so the later update(true) is not sent as a plain insert.
          switch(loListDatosO.getFields().get(mcsTIPOMODIF).getInteger()){
            case mclNuevo:
              loListDatosD.addNew();
              break;
            case mclModificar:
              // En el caso de que sea modificar no existe se tendrá que dar de alta
              loListDatosD.addNew();
              
              loListDatosD.update(false);
              loListDatosD.moFila().setTipoModif(0);
              break;
            case mclBorrar:
              loListDatosD.addNew();
              break;
          }
          
          // Campos a transferir a los destino
          pasarCampos(loListDatosO.getFields(),loListDatosD.getFields());
        
          // Deletes commit the copied values locally, reset the modification type, then remove the
          // row on the server; new and modified rows are written with update(true).
          switch(loListDatosO.getFields().get(mcsTIPOMODIF).getInteger()){
            case mclBorrar:
              loListDatosD.update(false);
              loListDatosD.moFila().setTipoModif(0);
              loResultado=loListDatosD.borrar(true);
              break;
            default:
              loResultado=loListDatosD.update(true);
              break;
          }
          
          // A failed destination write turns on debug logging at level 10 and records the message.
          // The loop carries on, and the source row keeps its TIPOMODIF so a later import retries
          // it.
          if(!loResultado.getBien()){
            JDepuracion.mbDepuracion=true;
            JDepuracion.mlNivelDepuracion=10;
            JDepuracion.anadirTexto(10, getClass().getName(),
                              loResultado.getMensaje());
            lbError=true;
          }else{
            // Clearing the code on the source marks the row as applied.
            loListDatosO.getFields().get(mcsTIPOMODIF).setValue("");
            loResultado=loListDatosO.update(true);
            if(!loResultado.getBien()){
              JMsgBox.mensajeError(new JLabel(),loResultado.getMensaje());
            }
          }
        }while(loListDatosO.moveNext());
      }
    }
    if(lbError){
      JMsgBox.mensajeError(new JLabel(),"Ha habido errores, tendra que volver a importar la BD");
    }
  }
  
  private void pasarCampos(JFieldDefs poCamposO, JFieldDefs poCamposD) throws Exception {
    // Campos a transferir
    for (int i=0; i<poCamposD.count(); i++) {
      // Runs over the destination's fields and looks each one up by name in the source, copying it
      // as a string.
      poCamposD.get(i).setValue(poCamposO.get(poCamposD.get(i).getNombre()).getString());
    }
  }
  
}
