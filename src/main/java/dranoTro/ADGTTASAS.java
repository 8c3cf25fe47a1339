/*
 * Buys DGT fee stamps through a remote service and records the outcome. A web request reaches
 * ejecutar, which keeps the servlet context so procesar can reload the stored purchase row and
 * pass it to comprar. comprarSiProcede does the same without a user when a count drawn from the
 * fee table falls to a configured threshold. Both paths use the DGTTASASComprar instance kept as a
 * servlet context attribute, which lets only one purchase run at a time and calls the service.
 * comprar then copies receipt numbers and errors into the purchase row, saves it, upserts each
 * bought fee and stores the PDF receipt as an image document.
 */
package dranoTro;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSelect;

import dorteNia.impresion.pdf.JPDFManejo;

import velmeZa.transmisionesYDatos.JFOTODOCUMENTO;
import velmeZa.transmisionesYDatos.JFOTOListaElementos;

import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEETASASDGT;
import solnoTra.tablasExtend.JTEETASASDGTCOMPRAS;
import solnoTra.tablasExtend.dgt.tasas.JDGTTasasComprar;
import solnoTra.tablasExtend.dgt.tasas.JDGTTasasResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import syreVan.DocumentoOperacionTasas;
import syreVan.ResultadoOperacionCompraTasas;
import syreVan.Tasa;

import dranoTro.dgt.JDGT;
import dranoTro.dgtTasas.JDGTTASAS;
import dranoTro.jms.JmsServer;

import utiles.IListaElementos;
import utiles.JCadenas;
import utiles.JDepuracion;
import utiles.JListaElementos;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.AGuardarDatos;

/** 
 *  Acci&oacute;n para comprar tasas de la DGT
 *  
 */
public class ADGTTASAS  extends AGuardarDatos {
  
  private static final long serialVersionUID = 1L;

  /**
   * Context captured on each ejecutar call; procesar reads it to find the shared purchaser and the
   * JMS server.
   */
  private ServletContext moServleContext;


  @Override
  public String ejecutar(HttpServletRequest request, HttpServletResponse response,
      ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {
    
    // Stored before delegating to the superclass because procesar reads this field.
    moServleContext = poServletContext;
    
    return super.ejecutar(request, response, poServletContext, poServer);
  }
  
  /**
   * Casts the incoming object to a purchase request, reloads the stored purchase row by its
   * CODIGOTASACOMPRA and runs the purchase. Any throwable, including a failed cast or lookup,
   * becomes a result with bien false and the exception text as message, so nothing reaches the
   * caller.
   */
  protected IResultado procesar(Object loActu, IServerServidorDatos poServer) throws Throwable {
    JDGTTasasResult loResult = new JDGTTasasResult();
    try {
      JDGTTasasComprar loParam=(JDGTTasasComprar)loActu;
      JTEETASASDGTCOMPRAS loinsp=JTEETASASDGTCOMPRAS.getTabla(loParam.getField("CODIGOTASACOMPRA").getString(), poServer);
      loResult=comprar(moServleContext,loinsp, moDatosXML);
    } catch (Throwable e) {
      loResult.setBien(false);
      loResult.setMensaje(e.toString());
    }
    return loResult;
  }
  
  /** Comprar las tasas cuando procede */
  public static void comprarSiProcede(ServletContext poContext, IServerServidorDatos poServer, JDatosGeneralesXML poDatosXML, JTEEDATOSGENERALES2 loDatosG ) throws Exception{
    JTEETASASDGT loTasas=new JTEETASASDGT(poServer);
    JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
    String lsGrupo=JTEETASASDGT.mcsTASAGRUPO;
    String lsTipo=JTEETASASDGT.mcsTASATIPOPERIODICAS;
    // Notice threshold from general settings; zero or negative disables the automatic purchase
    // entirely.
    int lLimiteinferior=loDatosG.getDGTNumeroAviso();

    if (lLimiteinferior>0){
      // Filters the fee table by group and periodic type on columns 2 and 3 and by empty values on
      // columns 8 and 7. The filter is initialised against the fee table's list before it is added
      // to the select's where clause.
      loFiltro.addCondicionAND(new JListDatosFiltroElem(0, new int[]{2,3,8,7},new String[]{lsGrupo, lsTipo,"",""}));
      loFiltro.inicializar(loTasas.moList);
      JSelect loSelect = new JSelect("TASASDGT");
      loSelect.addCampo(3, "TASASDGT",JTEETASASDGT.getCODIGOTASANombre());
      loSelect.addCampo(3, "TASASDGT",JTEETASASDGT.getFECHAVENTANombre());
      loSelect.addCampo(0, "TASASDGT",JTEETASASDGT.getCODIGOTASANombre());
      loSelect.getWhere().addCondicionAND(loFiltro);
      // Result list with three fields matching the three columns added to the select; the third
      // field is the one compared with the threshold.
      JListDatos loList=new JListDatos(poServer,"TASASDGT",new String[]{"","",""},new int[]{0,2,0},new int[] {0});
      loList.recuperarDatosNoCacheNormal(loSelect);
      try {
        // Example: with a threshold of 20, a count of 20 passes since 20<=20 and a purchase is
        // made, while 21 does nothing. The new purchase row is filled with defaults from general
        // data and inserted first, so comprar has a stored row to update.
        if (loList.getFields(2).getInteger()<=lLimiteinferior){
          JTEETASASDGTCOMPRAS loComp=new JTEETASASDGTCOMPRAS(poServer);
          loComp.valoresDefecto(loDatosG);
          IResultado loResult=loComp.update(true);
          // A failed insert is rethrown so it lands in the catch below and is reported instead of
          // buying.
          if (loResult.getBien()==false){
            throw new Exception(loResult.getMensaje());
          }
          JDGTTasasResult loResultCompra=comprar(poContext,loComp, poDatosXML);
          if (loResultCompra.getBien()==false){
            throw new Exception(loResultCompra.getMensaje());
          }
        }
      } catch (Throwable e) {
        // Errors never propagate from here: they are logged and, when a JmsServer is registered in
        // the context, sent as a message. A missing attribute causes a NullPointerException and a
        // wrong type a ClassCastException, and both are only logged.
        JDepuracion.anadirTexto(JTEETASASDGT.class.getName(),e);
        try {
          ((JmsServer) poContext.getAttribute(JmsServer.class.getName())).addMensaje("ERROR Compra TASAS automático: "+e.toString());
        } catch (ClassCastException ec) {
          JDepuracion.anadirTexto(ADGTServer.class.getName(),ec);
        } catch  (Throwable ex) {
          JDepuracion.anadirTexto(ADGTServer.class.getName(),ex);
        }

      }
    }
  }

  /** Comprar las tasas pedidas en el insp y guardar en el insp y en la BD */
  public static JDGTTasasResult comprar(ServletContext poContext, JTEETASASDGTCOMPRAS poInsp,  JDatosGeneralesXML poDatosXML) throws Exception {
    // The shared purchaser must be registered under its class name; if it is absent, loAno is null
    // and the next overload fails when it calls it.
    DGTTASASComprar loAno = (DGTTASASComprar)poContext.getAttribute(DGTTASASComprar.class.getName());
    return comprar (loAno, poInsp,poDatosXML, poContext);
  }

  /**
   * Synchronized so concurrent callers do not build the service client at the same time. Reads the
   * URL, signature file and password from the XML settings and hands them to JDGTTASAS.getInstance
   * on every call.
   */
  public static synchronized JDGTTASAS getDGT(JDatosGeneralesXML poDatosXML) throws Throwable{
    JDGTTASAS loDGT=null;
    String lsC = poDatosXML.getPropiedad(JAccionDevolver.mcsDGTTASASURL);
    String lsFirma = poDatosXML.getPropiedad(JAccionDevolver.mcsDGTFIRMAFICHERO);
    String lsPassword = poDatosXML.getPropiedad(JAccionDevolver.mcsDGTFIRMAPASSWORD);
    loDGT=JDGTTASAS.getInstance(lsFirma, lsPassword , lsC);
    return loDGT;
  }
  
  /** Comprar las tasas pedidas en el insp y guardar en el insp y en la BD */
  public static JDGTTasasResult comprar(DGTTASASComprar loAno,JTEETASASDGTCOMPRAS poDGTCompra, JDatosGeneralesXML poDatosXML, ServletContext poContext) throws Exception {
    // Builds the service request from the stored purchase row, using the row's own server
    // connection.
    JDGTTasasComprar loDGTAno=new JDGTTasasComprar(poDGTCompra.getList().moServidor);
    loDGTAno.rellenar(poDGTCompra);
    
    JDGTTasasResult loResult=loAno.comprar(loDGTAno,poDatosXML);
    // Receipt identifiers are copied only when non-empty, so values already in the row are not
    // blanked by a partial response.
    if (JCadenas.isVacio(loResult.getNRC())==false){
      poDGTCompra.getNRC().setValue(loResult.getNRC());
    }
    if (JCadenas.isVacio(loResult.getJustificante())==false){
      poDGTCompra.getJUSTIFICANTE().setValue(loResult.getJustificante());
    }
    if (JCadenas.isVacio(loResult.getAutoliquidacion())==false){
      poDGTCompra.getNUMEROAUTOLIQUIDACION().setValue(loResult.getAutoliquidacion());
    }

    // A clean success clears earlier error fields and marks the row as bought.
    if ((loResult.getBien()) && (JCadenas.isVacio(loResult.getCodigoError()))){
      poDGTCompra.getCODIGOERROR().setValue("");
      poDGTCompra.getERROR().setValue("");
      poDGTCompra.getCOMPRADOSN().setValue(true);
    }
    
    // With an error code, the bought flag follows bien, and the code and message are cut to at
    // most 50 and 255 characters. Example: a 60-character code keeps its first 50.
    if (JCadenas.isVacio(loResult.getCodigoError())==false){
      poDGTCompra.getCOMPRADOSN().setValue(loResult.getBien());
      int lLen=loResult.getCodigoError().trim().length();
      poDGTCompra.getCODIGOERROR().setValue(loResult.getCodigoError().substring(0,  lLen>50 ? 50 : lLen));
      lLen=loResult.getMensaje().trim().length();
      poDGTCompra.getERROR().setValue(loResult.getMensaje().substring(0, lLen>255 ? 255 : lLen));
    }
    // The row is saved even after a failed purchase, so the error details persist. If the save
    // fails the result becomes a failure: after a good purchase the message says the fees were
    // paid but not recorded, otherwise both messages are joined with " Y ".
    IResultado loResultBD=poDGTCompra.guardar();
    if (loResultBD.getBien()==false){
      boolean lbCompraBien=loResult.getBien();
      loResult.setBien(false);
      if (lbCompraBien){
        loResult.setMensaje("Se ha comprado correctamente las tasas en la AEAT pero no se ha registrado en la base datos: "+loResultBD.getMensaje());
      }else{
        loResult.setMensaje(loResult.getMensaje()+" Y "+loResultBD.getMensaje());
      }
      JDepuracion.anadirTexto(10, ADGTServer.class.getName(), loResultBD.getMensaje());
    }

    // Fee rows are stored only while the result is still good, so a failed row save above skips
    // them.
    if (loResult.getBien()){
      JTEETASASDGT loTasasAGuardar=loResult.getTasasDGT();
      if (loTasasAGuardar.moveFirst()){
        do {
          //Buscamos la tasa en la tabla de tasas y si no existe la insertamos
          JTEETASASDGT loTasa=JTEETASASDGT.getTablaPorTasa(loTasasAGuardar.getTASA().getString(), poDGTCompra.moList.moServidor);
          // Upsert: the existing row for this fee number is reused, otherwise a new one is added,
          // and then every field of the current bought row is copied in.
          if (loTasa.moveFirst()==false){
            loTasa.addNew();
          }
          loTasa.moList.getFields().cargar(loTasasAGuardar.moList.moFila());
          loResultBD=loTasa.update(true);
          // One failed fee save marks the whole result failed, but the loop goes on with the
          // remaining fees.
          if (loResultBD.getBien()==false){
            loResult.setBien(false);
            loResult.setMensaje("Se ha comprado correctamente las tasas  en la AEAT pero no se ha registrado todas las tasas en la base datos");
            JDepuracion.anadirTexto(10, ADGTServer.class.getName(), loResultBD.getMensaje());
          }
        } while(loTasasAGuardar.moveNext());
      }
    }
    //comprobar si tenemos el justificante en PDF
    if (loResult.getJustificantePDF()!=null && loResult.getJustificantePDF().length>0){
      // Runs whenever PDF bytes came back, whatever the value of bien. The PDF is wrapped as a
      // document named after the station code plus "tasasdgtcompras", keyed by the purchase code
      // with type JUSTIFICANTE, and handed to JDirectoriosImagenes to store.
      JTEEDATOSGENERALES2 loDatosGen=new JTEEDATOSGENERALES2(poDGTCompra.moList.moServidor);
      JDirectoriosImagenes loImg=new JDirectoriosImagenes("", poDatosXML, poDGTCompra.moList.moServidor);
      JFOTOListaElementos loFotos=new JFOTOListaElementos(null, null);
      JFOTODOCUMENTO loDoc=new JFOTODOCUMENTO();
      loDoc.rellenar(null, loDatosGen.getCODESTACION() + "-" + "tasasdgtcompras", poDGTCompra.getCODIGOTASACOMPRA().getString(), "JUSTIFICANTE", false);
      loDoc.moImage = loResult.getJustificantePDF();
      loFotos.add(loDoc);
      IResultado loResult1=loImg.ejecutar(poDGTCompra.moList.moServidor, loFotos);
      // The JMS server is notified only after the document is stored; storage or notification
      // failures are logged and never change the returned result.
      if (loResult1.getBien()){
        try {
          ((JmsServer) poContext.getAttribute(JmsServer.class.getName())).addDGTCOMPRASPDF(poDGTCompra,"JUSTIFICANTE");
        } catch (ClassCastException ec) {
          JDepuracion.anadirTexto(ADGTServer.class.getName(),ec);
        } catch  (Throwable e) {
          JDepuracion.anadirTexto(ADGTServer.class.getName(),e);
        }

      }else{
        JDepuracion.anadirTexto(10, ADGTServer.class.getName(), loResult1.getMensaje());
      }
    }
    return loResult;
  }
  
  
  /**
   * Guard that serialises purchases: moLista holds the codes of purchases in progress, and every
   * change to it happens under this instance's lock.
   */
  public static class DGTTASASComprar  implements Serializable{

    private static final long serialVersionUID = 1L;
    
    private IListaElementos  moLista = new JListaElementos(); 

    /**
     * True whenever any purchase is registered, not only the one passed in, so at most one
     * purchase proceeds at a time and the list never holds more than one entry.
     */
    public synchronized boolean isEjecutando(JDGTTasasComprar poCompra) {
      return moLista.size()>0;
      
    }

    /**
     * Removes only the first entry equal to this purchase's code; the flag stops the loop after
     * one removal.
     */
    private synchronized void borrar(JDGTTasasComprar poCompra) {
      boolean lbResult=false;
      String lsClaveAux=getClave(poCompra);
      for (int i=0;i<moLista.size() && lbResult==false;i++){
        String lsClave=(String) moLista.get(i);
        if (lsClaveAux.equals(lsClave)){
          lbResult=true;
          moLista.remove(i);
        }
      }
    }

    private synchronized void add(JDGTTasasComprar poCompra) {
      moLista.add(getClave(poCompra));
    }
    private  String getClave(JDGTTasasComprar poCompra) {
      return poCompra.getField("CODIGOTASACOMPRA").getString();
    }

    /**
     * Returns a result instead of throwing for busy, service and printing errors. The busy check
     * and add share one synchronized block, so two callers cannot both see an empty list. The
     * finally removes the entry only if this call added it, so a rejected caller never frees
     * another caller's slot.
     */
    public JDGTTasasResult comprar(JDGTTasasComprar poDGTCompra, JDatosGeneralesXML poDatosXML) throws Exception{
      JDGTTasasResult loResult=new JDGTTasasResult();

      boolean lbContinuar=true;
      boolean lbAnadido=false;
      try {
        if (lbContinuar && loResult.getBien()){
          synchronized (this) {
            if (isEjecutando(poDGTCompra)){
              loResult.setBien(false);
              loResult.setMensaje("Ya se esta realizando una compra de tasas DGT ");
            }
            if (loResult.getBien()){
              add(poDGTCompra);
              lbAnadido=true;
            }
          }
        }
        if (lbContinuar && loResult.getBien()){
          try {
            JDGTTASAS loDGT=null;
            String lsImpresora=poDatosXML.getPropiedad(JAccionDevolver.mcsDGTImpresora);
            loDGT=getDGT(poDatosXML);
            Integer lNumero;
            Integer lTasaGrupo;
            String lsTasaTipo;
            
            // The periodic count wins when present; otherwise the reform count is used. Both use
            // the same group, and only the type differs.
            if (poDGTCompra.getField("NumeroPeriodicas").isVacio()==false){
              lNumero=poDGTCompra.getField("NumeroPeriodicas").getIntegerConNull();
              lTasaGrupo=Integer.valueOf(JTEETASASDGT.mcsTASAGRUPO);
              lsTasaTipo=JTEETASASDGT.mcsTASATIPOPERIODICAS;
            }else{
              lNumero=poDGTCompra.getField("NumeroReformas").getIntegerConNull();
              lTasaGrupo=Integer.valueOf(JTEETASASDGT.mcsTASAGRUPO);
              lsTasaTipo=JTEETASASDGT.mcsTASATIPOREFORMAS;
            }
            ResultadoOperacionCompraTasas loPago;
            // Without an NRC, a budget is generated, its justificante kept, and payment made from
            // the CCC account. With an NRC, the fees of that existing payment are retrieved and no
            // new payment is made.
            if (poDGTCompra.getField(JDGTTasasComprar.mcsNRC).isVacio()){
              String lsJust=loDGT.generarPresupuesto(lNumero,lTasaGrupo,lsTasaTipo,poDGTCompra.getField(JDGTTasasComprar.mcsAPLICACION).getString(),poDGTCompra.getField(JDGTTasasComprar.mcsNIF).getString(),poDGTCompra.getField("Importe").getDoubleConNull());
              loResult.setJustificante(lsJust);
              loPago = loDGT.realizarPagoTasas(lNumero,lTasaGrupo,lsTasaTipo,poDGTCompra.getField(JDGTTasasComprar.mcsAPLICACION).getString(),poDGTCompra.getField("Importe").getDoubleConNull(),lsJust,poDGTCompra.getField(JDGTTasasComprar.mcsCCC).getString(),poDGTCompra.getField(JDGTTasasComprar.mcsNIF).getString());
            } else{
              loPago = loDGT.recuperarTasasPorNRC(poDGTCompra.getField(JDGTTasasComprar.mcsNIF).getString(), poDGTCompra.getField(JDGTTasasComprar.mcsNRC).getString(), poDGTCompra.getField(JDGTTasasComprar.mcsAPLICACION).getString());
            }
            loResult.setAutoliquidacion(loPago.getNumeroAutoliquidacion());
            loResult.setNRC(loPago.getNrc());
            // Each bought fee becomes a row in the result's fee list, tagged with this purchase
            // code, group, type and NIF; comprar later upserts these rows.
            for (Tasa loTasa:loPago.getTasasCompradas()){
              loResult.getTasasDGT().addNew();
              loResult.getTasasDGT().getCODIGOTASACOMPRA().setValue(poDGTCompra.getField("CODIGOTASACOMPRA").getString());
              loResult.getTasasDGT().getGRUPO().setValue(lTasaGrupo);
              loResult.getTasasDGT().getTIPO().setValue(lsTasaTipo);
              loResult.getTasasDGT().getNIF().setValue(poDGTCompra.getField(JDGTTasasComprar.mcsNIF).getString());
              loResult.getTasasDGT().getCUANTIA().setValue(loTasa.getImporte());
              loResult.getTasasDGT().getFECHAVENTA().setValue(JDGT.getDateEdu(loPago.getFechaDeCompra()));
              loResult.getTasasDGT().getTASA().setValue(loTasa.getNumeroTasa());
              loResult.getTasasDGT().update(false);
            }
            // The receipt PDF is fetched by NIF and autoliquidation number.
            DocumentoOperacionTasas loDoc=loDGT.obtenerJustificantePago(poDGTCompra.getField(JDGTTasasComprar.mcsNIF).getString(), loPago.getNumeroAutoliquidacion());
            loResult.setJustificantePDF(loDoc.getDatosJustificante());
            if (loResult.getBien()){

              try {
                if (loResult.getJustificantePDF()!=null && loResult.getJustificantePDF().length>0){
                  // Printing happens only when a printer name is configured. The bytes go to a
                  // temporary file that is closed before printing and deleted afterwards even if
                  // printing fails. A print failure leaves bien true and only replaces the
                  // message.
                  if (JCadenas.isVacio(lsImpresora)==false){
                    //Imprimir
                    File loFile=File.createTempFile("ITVdoc", ".pdf");
                    try{
                      FileOutputStream loOut=new FileOutputStream(loFile);
                      try{
                        loOut.write(loResult.getJustificantePDF());
                      } finally {
                        loOut.close();
                      }
                      JPDFManejo loPDFM=new JPDFManejo(loFile.getAbsolutePath());
                      loPDFM.print(lsImpresora);
                    } finally {
                      loFile.delete();
                    }
                  }
                }
              } catch (Throwable e) {
                JDepuracion.anadirTexto(getClass().getName(), e);
                loResult.setMensaje("DGT: Se ha procesado bien pero no se ha podido imprimir el documento");
              }
            }
          } catch (Throwable e) {
            // Any service failure sets bien false and puts the exception message in the error
            // code, so comprar handles it as an error case whenever that message is non-empty.
            JDepuracion.anadirTexto(getClass().getName(), e);
            loResult.setBien(false);
            loResult.setCodigoError(e.getMessage());
            loResult.setMensaje(e.toString());
   
          }
        }
      } finally {
        synchronized (this) {
          if (lbAnadido){
            borrar(poDGTCompra); 
          }
        }
      }
        
      return loResult;
    }

  }
  


}
