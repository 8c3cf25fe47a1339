/*
 * Lets the user open, sign, save and print inspection labels from an inspection list, and can send
 * the signed inspection to the DGT. For the mcsEtiq command, each selected row of the controller's
 * query is loaded as a JTEEINSPECCIONES, turned into a JEtiqueta by getEtiqueta and shown in a
 * JPanelEtiqueta edit form that receives this object. For the mcsEtiqFirmado command, the event
 * carries the JEtiqueta: it is signed, written back to its inspection record, queued for printing
 * and then, when enabled, uploaded to the DGT. Signing must succeed in saving before printing or
 * uploading starts.
 */
package solnoTra.plugInEtiq;

import ListDatos.IResultado;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.dgt.IDGTCallBack;
import solnoTra.tablasExtend.dgt.JDGTControlador;
import solnoTra.tablasExtend.dgt.JDGTResult;

import java.io.File;
import java.io.FileOutputStream;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;

import utilesx.JEjecutar;

public class JAccionesINSPECEtiq implements IEjecutarExtend {

  /**
   * Action command that opens one label form for each selected row.
   */
  static public final String mcsEtiq="Etiquetas";
  /**
   * Action command whose event source must be the JEtiqueta to sign, save, print and possibly
   * upload.
   */
  static public final String mcsEtiqFirmado="EtiquetaFirmada";
  /**
   * Its query supplies the selected rows, and when it is a JT2INSPECCIONES it also supplies the
   * DGT link.
   */
  private IPanelControlador moControlador;

  public JAccionesINSPECEtiq(IPanelControlador poControlador){
    moControlador=poControlador;
  }


  /**
   * The signed-label branch is tested first, so it works with no selected rows; any other command
   * needs at least one row, and an unknown command with rows does nothing.
   */
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    if (e.getActionCommand().equals(JAccionesINSPECEtiq.mcsEtiqFirmado)){
      JEtiqueta loEtiq=(JEtiqueta)e.getSource();


    loEtiq.msUsuarioActual=JDatosGeneralesP.getDatosGenerales().getCodUsuario();
    // With digital signing off, msFirma keeps the value getEtiqueta loaded from the record, so the
    // stored signature is rewritten unchanged.
    if (JDatosGeneralesP.getDatosGenerales().isEtiqFirmaDigital())
      loEtiq.msFirma=loEtiq.getCadenaFirmada(
      JDatosGeneralesP.getDatosGenerales().getCertificado());

      loEtiq.moInsp.getFIRMACODIGOUSUARIO().setValue(loEtiq.msUsuarioActual);
      loEtiq.moInsp.getFIRMA().setValue(loEtiq.msFirma);
      // A failed update throws here, before the print process or the DGT upload, so an unsaved
      // label is never printed or sent.
      IResultado loResult= loEtiq.moInsp.update(true);
      if (!loResult.getBien())
        throw new Exception(loResult.getMensaje());

        JProcesoImprimirEtiq loEtiqP=new JProcesoImprimirEtiq(loEtiq);
        JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loEtiqP, false);

        if (moControlador instanceof JT2INSPECCIONES
            && JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isDGTUsa()){


          JDGTControlador loDGT= ((JT2INSPECCIONES)moControlador).getDGT();
          JTEEINSPECCIONES loINSPECCIONES=loEtiq.moInsp;
          // An inspection already flagged as sent, or one still half done, is not uploaded again.
          if (!loINSPECCIONES.getDGTSN().getBoolean()
              && !loINSPECCIONES.mbInspeccionAMedio()){


            loDGT.DGTSubir(loINSPECCIONES, moControlador, new IDGTCallBack(){
              public void dgtTerminado(final JDGTResult poParam) {
                // The user is offered the PDF only when the DGT returned a non-empty permit byte
                // array.
                if (poParam.getPermCirc()!=null && poParam.getPermCirc().length>0){
                  JDatosGeneralesP.getDatosGenerales().getMostrarPantalla().
                  mostrarOpcion(null, "¿Deseas abrir el PDF generado por la DGT?",
                      new Runnable(){
                    public void run() {
                      try{
                        // The bytes go to a new temporary file; the stream is closed in the
                        // finally block even if the write fails, and any error is shown and logged
                        // rather than rethrown.
                        File loFile=File.createTempFile("ITVdoc", ".pdf");
                        FileOutputStream loOut=new FileOutputStream(loFile);

                        try{
                          loOut.write(poParam.getPermCirc());
                        } finally{
                          loOut.close();
                        }
                        JEjecutar.abrirDocumento(loFile.getAbsolutePath());
                      } catch(Throwable e){
                        JDatosGeneralesP.getDatosGenerales().getMostrarPantalla().mensajeErrorYLog(null, e, null);
                      }
                    }
                  }, null);
                }
              }
            });
          }
        }

    } else if (plIndex==null || plIndex.length<=0)
      throw new Exception("No existe ninguna fila seleccionada");
    else if (e.getActionCommand().equals(mcsEtiq)){

      for (int i=0;i<plIndex.length;i++){
        JTFORMINSPECCIONES loConsulta= (JTFORMINSPECCIONES) moControlador.getConsulta();
        // The query cursor is moved to the row first, because getField and getNINSPEC read the
        // current row.
        loConsulta.getList().setIndex(plIndex[i]);
        JTEEINSPECCIONES loInsp= JTEEINSPECCIONES.getTabla( JDatosGeneralesP.getDatosGenerales().getServer(),
            loConsulta.getField(27).getString(),
            loConsulta.getField(28).getString(),
            loConsulta.getNINSPEC().getString() );
        // Throws for an inspection with no result code, which stops the loop and skips the
        // remaining rows.
        JEtiqueta loEtiq=getEtiqueta(loInsp);

        JPanelEtiqueta loD=new JPanelEtiqueta();
        // Passes this object as the panel's action handler.
        loD.setDatos( loEtiq, this);
        JDatosGeneralesP.getDatosGenerales().mostrarEdicion(loD, loD);


      }
    }





  }

  /**
   * Builds a label from an inspection. Result code N replaces the validity date with NEGATIVA and
   * D replaces it with DESFAVORABLE, both leaving the result text empty. F gives FAVORABLE and L
   * gives FAVORABLE DL, keeping the date. An empty code throws, and any other code keeps the date
   * with an empty result.
   */
  static public JEtiqueta getEtiqueta(JTEEINSPECCIONES poInsp) throws Exception{

    JEtiqueta loEtiq=new JEtiqueta(
        poInsp.getFIRMACODIGOUSUARIO().getString(),
        poInsp.getDatosGenerales().isEtiqCodInspector(),
        poInsp.getDatosGenerales().getEtiqBinario(),
        poInsp.getDatosGenerales().getEtiqNumeroMaximoCaracteres(),
        poInsp.getDatosGenerales().getEtiqCodigoBarras());
    loEtiq.msFechaInspeccion=poInsp.getFINSP().getDateEdu().msFormatear("dd/MM/yyyy");
    loEtiq.msMatricula=poInsp.getMatricula().getMATRICULA().getString();
    loEtiq.moInsp=poInsp;
    loEtiq.msCVE=poInsp.getIDENTIFICADORUNICORARO().getString();
    loEtiq.msCodigoInspector=poInsp.getCODIGOUSUARIO().getString();
    loEtiq.msFechaValidez=poInsp.getFCADUCIDAD().getDateEdu().msFormatear("dd/MM/yyyy");
    loEtiq.msResultado="";
    if (poInsp.getCODIGORESULTADO().getString().equalsIgnoreCase("N"))
      loEtiq.msFechaValidez="NEGATIVA";
    else if (poInsp.getCODIGORESULTADO().getString().equalsIgnoreCase("D"))
      loEtiq.msFechaValidez="DESFAVORABLE";
    else if (poInsp.getCODIGORESULTADO().getString().equalsIgnoreCase("F"))
      loEtiq.msResultado="FAVORABLE";
    else if (poInsp.getCODIGORESULTADO().getString().equalsIgnoreCase("L"))
      loEtiq.msResultado="FAVORABLE DL";
    else if (poInsp.getCODIGORESULTADO().isVacio())
      throw new Exception("Inspección no terminada");
    // Nothing is inserted between the configured base and the page name, so the base must already
    // end with its separator.
    loEtiq.msURL=poInsp.getDatosGenerales().getEtiqURL() + "informeExternoJSP.jsp?cve="
        +  poInsp.getIDENTIFICADORUNICORARO().getString();
    loEtiq.msFirma=poInsp.getFIRMA().getString();
    loEtiq.msInspeccionNum=JTEEINSPECCIONES.msNumeroInspeccion(
        String.valueOf(poInsp.getFINSP().getDateEdu().getAno()),
        poInsp.getNINSPEC().getString(),
        poInsp.getNUMEROINSPECCION().getString(),
        poInsp.getCodEstacion(),
        poInsp.getDatosGenerales().isInspeccionAparte(),
        poInsp.getDatosGenerales().isITVAlicante());

    return loEtiq;



  }




}
