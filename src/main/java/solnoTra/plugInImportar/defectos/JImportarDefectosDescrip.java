/*
 * Imports defect descriptions from a tab-separated text file into the defect-type and
 * defect-description tables, running as an IProcesoAccion whose getters report progress. procesar
 * first prepares the types that getTabla returns for today's date: it sets their FECHAHASTA to
 * 01/01/2099 and deletes their descriptions, sending both lists to the server as batches. It then
 * reads the file line by line. analizarLinea keeps the last group header it has seen, and each
 * accepted line adds one description under its defect type, creating that type for the current
 * year if it is missing. setCancelado stops the loops between rows, and the finally block closes
 * the file and sets mbFin even on error.
 */
package solnoTra.plugInImportar.defectos;

import ListDatos.IResultado;
import ListDatos.JActualizarConj;
import ListDatos.JFilaDatosDefecto;
import ListDatos.JSTabla;

import velmeZa.tablas.JTDESCRIDEFECTOS;
import velmeZa.tablas.JTTIPOSDEFECTOS;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEDESCRIDEFECTOS;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import utiles.JConversiones;
import utiles.JDateEdu;

import utilesGUI.procesar.IProcesoAccion;
import utilesGUI.procesar.JProcesoAccionParam;

import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JImportarDefectosDescrip implements IProcesoAccion {
  private JProcesoAccionParam moParametros=new JProcesoAccionParam();
  /**
   * Stays -1 because no total count is ever computed; mlRegistro counts the descriptions inserted.
   */
  private int mlRegistros;
  private int mlRegistro;
  private String msTituloActual;
  private boolean mbFin;
  private boolean mbCancelado;
  private File moFichero;
  /**
   * Header values kept between lines, so rows with a non-numeric first field reuse the last group,
   * number, category and type name seen.
   */
  private String msGrupo;
  private String msGrupoNumero;
  private String msCategoria;
  private String msGravedad;
  private String msDescripcion;
  private String msTipoDefectoDescripcion;
 
  public JImportarDefectosDescrip(File poFichero) {
    moFichero=poFichero;
    inicializar();
  }
  
  private void inicializar(){   
    mlRegistros=-1;
    mlRegistro=0;
    msTituloActual="";
    mbFin=false;
    mbCancelado=false;
  }


  public JProcesoAccionParam getParametros() {
    return moParametros;
  }

  public String getTitulo() {
    return "Importando descripciones de defectos";
  }

  public int getNumeroRegistros() {
    return mlRegistros;
  }
  
  private String getCadena(String psValor){
    // Collapses doubled quotes, trims, then strips one leading and one trailing quote. For
    // example, "say ""hi""" becomes say "hi". A single character is left as it is.
    String lsResult=psValor.replaceAll("\"\"","\"").trim();
    if(lsResult.length()>1) {
      if(lsResult.charAt(0)=='"') lsResult=lsResult.substring(1);
      if(lsResult.charAt(lsResult.length()-1)=='"') lsResult=lsResult.substring(0,lsResult.length()-1);
    }
    return lsResult;
  }
  
  private boolean analizarLinea(String lsLinea) throws Exception{
    boolean lbResult=true;
    // A tab is appended before splitting, so a trailing empty field still counts toward the field
    // total.
    JFilaDatosDefecto loFila=new JFilaDatosDefecto(JFilaDatosDefecto.moArrayDatos(lsLinea+'\t','\t'));
    
    // A numeric first field starts a new group; its second field must also be numeric, otherwise
    // the whole import aborts with the offending line.
    if(JConversiones.isNumeric(loFila.msCampo(0))) {
      msGrupo=loFila.msCampo(0).trim();
      if(!JConversiones.isNumeric(loFila.msCampo(1))) throw new Exception("Linea incorrecta ("+lsLinea+")");
      msGrupoNumero=loFila.msCampo(1).trim();
      msCategoria=getCadena(loFila.msCampo(2));
      if(loFila.mlNumeroCampos()>3) msTipoDefectoDescripcion=getCadena(loFila.msCampo(3));
    }
    
    // A line is accepted only if it has at least six fields and its fifth field, after getCadena,
    // is G, L or N; the sixth field becomes the description. Group header lines need these fields
    // too if they are to insert anything.
    if(loFila.mlNumeroCampos()>=6){
      
      msGravedad=getCadena(loFila.msCampo(4));
      if(msGravedad.equals("G") || msGravedad.equals("L") || msGravedad.equals("N")){
        lbResult=true;
        msDescripcion=getCadena(loFila.msCampo(5));
      }else{
        lbResult=false;
      }
    }else{
        lbResult=false;
    }
    msTituloActual="Insertando datos "+msGrupo+"-"+msGrupoNumero+"-"+msCategoria;
    return lbResult;
  }
  
  public void procesar() throws Throwable {
    JDateEdu loDateHasta=new JDateEdu("01/01/2099");
    JDateEdu loDate=new JDateEdu();
    JTEEDESCRIDEFECTOS loDescrip;
    JTEETIPOSDEFECTOS loTipos;
    String lsLinea;
    IResultado loResult;
    FileInputStream loInF;
    InputStreamReader loInS;
    BufferedReader loRead;
    
    loInF=new FileInputStream(moFichero) ;
    loInS=new InputStreamReader(loInF);  
    loRead=new BufferedReader(loInS); 
    try{
      // Borramos datos previos
      msTituloActual="Borrando datos previos";   

      ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer.clearCache();

      // Loads the defect types for today's date and every description, so the types' descriptions
      // can be removed before the new ones are inserted.
      loTipos=JTEETIPOSDEFECTOS.getTabla(loDate, ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
      loDescrip=new JTEEDESCRIDEFECTOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
      ((JSTabla)loDescrip).recuperarTodosNormal(false);
      ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer.clearCache();
      if(((JSTabla)loTipos).moList.moveFirst()){
        do{
          msTituloActual="Borrando datos previos "+
                  ((JTTIPOSDEFECTOS)loTipos).getGRUPO().getString()+"-"+  
                  ((JTTIPOSDEFECTOS)loTipos).getGRUPONUMERO().getString()+"-"+  
                  ((JTTIPOSDEFECTOS)loTipos).getCATEGORIA().getString();
          
          ((JTTIPOSDEFECTOS)loTipos).getFECHAHASTA().setValue(loDateHasta);
          // Committed only locally here; the batch below sends these FECHAHASTA changes to the
          // server.
          loResult=((JSTabla)loTipos).moList.update(false);
          if(!loResult.getBien()) throw new Exception(loResult.getMensaje());
          
          
          ((JSTabla)loDescrip).moList.filtrarNulo();
          ((JSTabla)loDescrip).moList.getFiltro().Clear();
          ((JSTabla)loDescrip).moList.getFiltro().addCondicion(0,0, JTDESCRIDEFECTOS.lPosiCODIGOTIPODEFECTOUNICO,((JTTIPOSDEFECTOS)loTipos).getCODIGOTIPODEFECTOUNICO().getString());
          ((JSTabla)loDescrip).moList.filtrar();
          // Deletes the filtered descriptions one at a time, each removal moving the next one to
          // the front, until none match this type or the import is cancelled.
          while(((JSTabla)loDescrip).moList.moveFirst() && loResult.getBien() && !mbCancelado){
            ((JSTabla)loDescrip).moList.borrar(false);
          }
        }while(((JSTabla)loTipos).moList.moveNext() && !mbCancelado);
        
        // Ahora realizamos el borrado mediante acciones multiples
        msTituloActual="Borrando sin vuelta atras (perdiste la ocasión muchacho)";   
        ((JSTabla)loDescrip).moList.filtrarNulo();
        ((JSTabla)loDescrip).moList.getFiltro().Clear();
        // Each JActualizarConj sends all the local changes of one list in a single server call:
        // description deletions first, then the type updates.
        JActualizarConj loActconj=new JActualizarConj("","","");
        loActconj.add(((JSTabla)loDescrip).moList);
        loResult=((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer.ejecutarServer(loActconj);
        if(!loResult.getBien()) throw new Exception(loResult.getMensaje());
        
        loActconj=new JActualizarConj("","","");
        loActconj.add(((JSTabla)loTipos).moList);
        loResult=((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer.ejecutarServer(loActconj);
        if(!loResult.getBien()) throw new Exception(loResult.getMensaje());
  
        // Limpiamos
        System.gc();
      }
  
  
      
      msGrupo="";
      msGrupoNumero="";
      msCategoria="";
      msGravedad="";
      msDescripcion="";
  
      // Uses a fresh description list so the inserts start from an empty list rather than from the
      // filtered one above.
      loDescrip=new JTEEDESCRIDEFECTOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
      
  
      // Insertamos
      lsLinea=loRead.readLine();
      
      while(lsLinea!=null && !mbCancelado){
        
        if(analizarLinea(lsLinea)){
          
          // Looks up the type by group, number, trimmed category and today's date.
          loTipos=JTEETIPOSDEFECTOS.getTabla(Integer.valueOf(msGrupo).intValue(),
                                             Integer.valueOf(msGrupoNumero).intValue(),
                                             msCategoria.trim(),
                                             loDate,
                                             ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
          if(((JSTabla)loTipos).moList.size()==0){
            ((JSTabla)loTipos).moList.addNew();
            ((JTTIPOSDEFECTOS)loTipos).getGRUPO().setValue(msGrupo);
            ((JTTIPOSDEFECTOS)loTipos).getGRUPONUMERO().setValue(msGrupoNumero);
            ((JTTIPOSDEFECTOS)loTipos).getCATEGORIA().setValue(msCategoria);
            
            // Works on a clone so that loDate stays as today for later lookups. The new type is
            // valid from 1 January of the current year; an import on 15/06 gives 01/01 of that
            // year.
            JDateEdu loDate2=(JDateEdu)loDate.clone();
            loDate2.setDia(1);
            loDate2.setMes(1);
            ((JTTIPOSDEFECTOS)loTipos).getFECHADESDE().setValue(loDate2.msFormatear("dd/MM/yyyy"));
            ((JTTIPOSDEFECTOS)loTipos).getFECHAHASTA().setValue(loDateHasta);
            ((JTTIPOSDEFECTOS)loTipos).getNOMBRE().setValue(msTipoDefectoDescripcion);
            
            // puestos por defecto
            ((JTTIPOSDEFECTOS)loTipos).getESDESHABILITADO().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getESMEDIOAMBIENTE().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getESOPCIONAL().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getESRUIDOSN().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getNOESD().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getNOESGC().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getNOESGS().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getNOESSUBCATEGORIA1().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getNOESSUBCATEGORIA2().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getNOESSUBCATEGORIA3().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getNOESSUBCATEGORIA4().setValue(false);
            ((JTTIPOSDEFECTOS)loTipos).getINCLUIRPARASOLORUIDOSSN().setValue(false);
            
            loResult=((JSTabla)loTipos).moList.update(true);
            if(!loResult.getBien()) throw new Exception(loResult.getMensaje());        
          }
          // Exactly one type must match by now. If the lookup returned two, for instance, the
          // import aborts and reports the count and key.
          if(((JSTabla)loTipos).moList.size()!=1){
            throw new Exception("Error al recuperar los tipos defectos("+String.valueOf(((JSTabla)loTipos).moList.size())+") "+
                                msGrupo+"-"+msGrupoNumero+"-"+msCategoria+"-"+loDate.toString());
          }
         
          // El tipo de defecto existe
          ((JSTabla)loDescrip).moList.addNew();
          ((JTDESCRIDEFECTOS)loDescrip).getCODIGOTIPODEFECTOUNICO().setValue(((JTTIPOSDEFECTOS)loTipos).getCODIGOTIPODEFECTOUNICO().getString());
          ((JTDESCRIDEFECTOS)loDescrip).getDESCRIPCION().setValue(msDescripcion);
          ((JTDESCRIDEFECTOS)loDescrip).getGRAVEDAD().setValue(msGravedad);
          loResult=((JSTabla)loDescrip).moList.update(true);
          if(!loResult.getBien()) throw new Exception(loResult.getMensaje());    
  
          // Limpiamos
          System.gc();
          // Counts only inserted descriptions; rejected lines are skipped without being counted.
          mlRegistro++;
          
        }
        
        // Siguiente linea
        lsLinea=loRead.readLine();
      }
    }finally{   
      // Runs on success, error or cancellation, so the progress monitor always sees the end and
      // the file is closed.
      mbFin=true;  
      loRead.close();
      loInF.close();
    }
  }

  public int getNumeroRegistro() {
    return mlRegistro;
  }

  public String getTituloRegistroActual() {
    return msTituloActual;
  }

  public boolean isFin() {
    return mbFin;
  }

  public void finalizar() {}

  public void setCancelado(boolean pbCancelado) {
    mbCancelado=pbCancelado;
  }

  public void mostrarMensaje(String psMensaje) {
    JMsgBox.mensajeInformacion(null,psMensaje+"(se han insertado "+String.valueOf(mlRegistro)+")");
  }

  public void mostrarError(Throwable e) {
    JMsgBox.mensajeError(null,e);
  }
  
}
