/*
 * Exports the images of the vehicle reform records to the card web server, one record at a time.
 * procesar first opens the web session with a JUpload built on the certificate. It then reads the
 * records for the date range and licence plate. For each record not yet exported it downloads the
 * type 1 image, turns it into a four-colour TIFF and uploads it. Finally it stamps the export date
 * on the record. Results are gathered as text in moBuffer, and the counters feed the progress
 * display and the final summary.
 */
package solnoTra.plugInExportar.reformasIMG;

import ListDatos.IResultado;

import mimeRix.msgbox.JFormMensajeImp;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMEXPEDIENTES;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;

import java.awt.Frame;
import java.io.File;

import javax.swing.ImageIcon;

import utiles.JDateEdu;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.imgTrata.JIMGTrata;
import utilesGUIx.plugin.JPlugInContexto;

import utilesGUIxSeguridad.ICertificados;

/**
 * <p>Recorre las reformas y exporta sus imagenes al servidor web.</p>
 * <p>El progreso se consulta con getTituloRegistroActual y getNumeroRegistros.</p>
 */
public class JUploadReformas extends JProcesoAccionAbstracX
{

   /**
    * Titulo del registro actual para que se vea en pantalla
    */
   private String msTituloRegistroActual;

   /**
    * Número de registros del proceso. Inicialmente 4; se sustituye por el número de reformas leidas.
    */
   private int mlNumeroRegistros=4;

   /**
    * Registros procesados correctamente.
    */
   private int mlNumeroRegistrosBien=0;

   /**
    * Fecha desde, fecha hasta y matricula a recorrer.
    */
   private final String msFecha2,msFecha1,msMatricula;

   /**
    * Mensaje de salida.
    */
   private StringBuffer moBuffer=new StringBuffer();

   /**
     * Certificado para usar.
     */
    private ICertificados moCertificado;

    /**
     *
     * @param asFIni Fecha inicio String (dd/mm/aaaa)
     * @param asFFin Fecha fin String (dd/mm/aaaa)
     * @param asMatricula String
     * @param poCertificado ICertificados
     */
    public JUploadReformas(String asFIni
                           ,String asFFin
                           ,String asMatricula
                           ,ICertificados poCertificado)
    {
        // The dates are passed through as given to crearSelect, start first; nothing here checks
        // their format.
        msFecha1=asFIni;
        msFecha2=asFFin;
        msMatricula=asMatricula;
        moCertificado=poCertificado;
    }

    /**
     * @return String titulo del proceso
     */
    public String getTitulo()
    {
        return "Exportando reformas";
    }

    /**
     * Número de registros.
     * @return int total para la barra de progreso
     */
     public int getNumeroRegistros()
     {
         // Reads 4 before the connection, 6 once connected, and the number of records read once
         // the query has run.
         return mlNumeroRegistros;
     }


   public void procesar() throws Throwable
   {
       JTFORMEXPEDIENTES loTipos=null;
       JUpload loUpload=new JUpload(moCertificado);
       // JUpload builds its SSL context in its constructor, so a certificate that cannot be loaded
       // makes procesar fail before anything runs.
       mlRegistroActual=0;

       if(!mbCancelado)
       {

           msTituloRegistroActual="Conectando WEB";
           // conectarSSL must run before conectarToken, because it creates the cookies and the
           // token URL that conectarToken and enviarFoto use. Failures here are not caught, so the
           // whole process ends before any record is read.
           loUpload.conectarSSL();
           loUpload.conectarToken();

           mlNumeroRegistros+=2;
       }

       if(!mbCancelado)
       {
          msTituloRegistroActual="Leyendo reformas";
          loTipos=new JTFORMEXPEDIENTES( ((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer()
                                        ,((JTDATOSGENERALES22)(JDatosGeneralesP.getDatosGenerales().getDatosGenerales())).getCODESTACION()
                                        ,0);
          // The rows are filtered by the start date, the end date and the plate, and by the
          // station code passed to the constructor above.
          loTipos.crearSelect(msFecha1,msFecha2,msMatricula);
          loTipos.refrescar(false,false);

          mlNumeroRegistros=loTipos.moList.size();

          mlRegistroActual=0;
       }

       // If cancellation came before the query, loTipos is still null; this guard skips the loop.
       // Cancellation is also checked after each record in the while condition.
       if(!mbCancelado)
       if(loTipos.moveFirst())
           do
           {
               msTituloRegistroActual="exportando imagen "+loTipos.getField(JTFORMEXPEDIENTES.lPosiMATRICULA).getString();

               // A record with an export date is only reported as YA EXPORTADO. It does not add to
               // the success count, but it still advances mlRegistroActual.
               if(!loTipos.getFECHAEXPORTACIONIMG().isVacio())
               {
                   moBuffer.append("YA EXPORTADO: "+loTipos.getField(JTFORMEXPEDIENTES.lPosiANOEXP).getString()+"-"+loTipos.getField(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString()+"-"+loTipos.getField(JTFORMEXPEDIENTES.lPosiMATRICULA).getString()+"\n");
               }else
               {
                   // Any exception in one record is caught below and logged as ERROR with a
                   // cleaned message, so the loop goes on with the next record.
                   try
                   {
                       //tipo 1: imagen del expediente que se exporta
                       ImageIcon loIcon=JIMGTrata.getIMGTrata().getImagenCargada(new StringBuffer(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1()).
                                    append("imagen.ctrl").append(";jsessionid=").append(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession()).
                                    append("?TABLA=").append("EXPEDIENTES").
                                    append("&aao=").append(loTipos.getList().getFields(JTFORMEXPEDIENTES.lPosiANOEXP).getString()).
                                    append("&codigoexpediente=").append(loTipos.getList().getFields(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString()).
                                    append("&codest=").append(((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getCODESTACION()).
                                    append("&tipo=").append(String.valueOf(1)).toString());

                       //Si se ha cargado correctamente entonces sigo
                       if(loIcon.getImage().getWidth(null)<=0)
                           throw new Exception("La imagen no se ha recuperado correctamente del servidor");
                       // The temporary file is named after the plate, for example plate 1234ABC
                       // gives 1234ABC.TIF in the system temp directory. Two records with the same
                       // plate reuse that name one after the other.
                       File loFile=new File(System.getProperty("java.io.tmpdir"),loTipos.getField(JTFORMEXPEDIENTES.lPosiMATRICULA).getString()+".TIF");
                       try
                       {
                           // enviarFoto throws if the server reply contains ERROR, caducada or
                           // RECHAZADA. That sends this record to the catch block before it is
                           // counted or stamped.
                           JIMGTrata.getIMGTrata().guardarImagenTIFF(JIMGTrata.getIMGTrata().transformarA4Colores(JIMGTrata.getIMGTrata().getBufferedImage(loIcon)),loFile.getAbsolutePath());

                           loUpload.enviarFoto(loFile.getAbsolutePath());
                       }finally
                       {
                           // Deleting in finally removes the TIFF whether the conversion or upload
                           // worked or not.
                           loFile.delete();
                       }

                       moBuffer.append("CORRECTO: "+loTipos.getField(JTFORMEXPEDIENTES.lPosiANOEXP).getString()+"-"+loTipos.getField(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString()+"-"+loTipos.getField(JTFORMEXPEDIENTES.lPosiMATRICULA).getString()+"\n");

                       // The record is reopened through the expediente table by station, year and
                       // file code so its export date can be written. On the next run that date
                       // makes the record show as YA EXPORTADO.
                       JTEEEXPEDIENTES loExp=JTEEEXPEDIENTES.getTabla(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).getServer(),loTipos.getCodEstacion(),loTipos.getField(JTFORMEXPEDIENTES.lPosiANOEXP).getString(),loTipos.getField(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString());
                       if(loExp.moveFirst())
                       {
                           loExp.getFECHAEXPORTACIONIMG().setValue(new JDateEdu());
                           IResultado loResult=loExp.moList.update(true);
                           if(!loResult.getBien())
                           {
                               moBuffer.append("INCORRECTA actualizacion expediente : "
                              +loTipos.getField(JTFORMEXPEDIENTES.lPosiANOEXP).getString()
                              +"-"
                              +loTipos.getField(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString()
                              +"-"
                              +loTipos.getField(JTFORMEXPEDIENTES.lPosiMATRICULA).getString()+" por "+loResult.getMensaje()
                              +"\n");
                           }
                       }else
                       {
                               moBuffer.append("INCORRECTA actualizacion expediente : "
                              +loTipos.getField(JTFORMEXPEDIENTES.lPosiANOEXP).getString()
                              +"-"
                              +loTipos.getField(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString()
                              +"-"
                              +loTipos.getField(JTFORMEXPEDIENTES.lPosiMATRICULA).getString()+"por "+" registro no encontrado"
                              +"\n");
                       }


                       // This point is reached once the upload has succeeded, whether or not the
                       // export date was saved.
                       mlNumeroRegistrosBien++;
                   }catch(Exception e)
                   {
                       moBuffer.append("ERROR "+loTipos.getField(JTFORMEXPEDIENTES.lPosiANOEXP).getString()+"-"+loTipos.getField(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString()+"-"+loTipos.getField(JTFORMEXPEDIENTES.lPosiMATRICULA).getString()+"("+getMensaje(e.toString())+")"+"\n");
                   }
               }
               mlRegistroActual++;
           }
           while(loTipos.moveNext() && !mbCancelado);
       // mbFin is set both after a full run and after a cancellation. An exception from the
       // connection or query skips it.
       mbFin=true;
   }

   /**
    * Deja solo letras, digitos y algunos signos, con un maximo de 255 caracteres.
    */
   private String getMensaje(String psMensaje)
   {
       // Keeps only ASCII letters, digits, dot, hyphen, colon, equals and space, and stops at 255
       // kept characters. For example, "java.io.IOException: fallo, código 5" becomes
       // "java.io.IOException: fallo cdigo 5", because the comma and the accented letter are
       // dropped.
       StringBuffer loBuffer=new StringBuffer(psMensaje.length()>255?255:psMensaje.length());
        for(int i=0;i<psMensaje.length() && loBuffer.length()<255;i++)
        {
            if((psMensaje.charAt(i)>='a') && (psMensaje.charAt(i)<='z') ||
               (psMensaje.charAt(i)>='A') && (psMensaje.charAt(i)<='Z') ||
               (psMensaje.charAt(i)>='0') && (psMensaje.charAt(i)<='9') ||
                psMensaje.charAt(i)=='.' || psMensaje.charAt(i)=='-' || psMensaje.charAt(i)==':' || psMensaje.charAt(i)=='=' || psMensaje.charAt(i)==' ')
               loBuffer.append(psMensaje.charAt(i));
        }
        return loBuffer.toString();
   }




    public String getTituloRegistroActual()
    {
        return msTituloRegistroActual;
    }


   /**
    * Muestra un resumen de lo que ha pasado.
    */
   public void mostrarMensaje(String psMensaje)
   {
       String lsEsta="";
       // The first line counts successful uploads against the total records, for example "3 bien
       // de 5" when two of five failed or were already exported.
       lsEsta=String.valueOf(mlNumeroRegistrosBien)+" bien de "+String.valueOf(mlNumeroRegistros);
       new JFormMensajeImp(new Frame(),
                        false,
                        lsEsta+" \n "+moBuffer.toString(),
                        "Resumen").setVisible(true);
   }

   public void mostrarError(Throwable c)
   {
       // Adds the cleaned text of the error that stopped the process to the report, then shows the
       // same summary as a normal end.
       moBuffer.append(getMensaje(c.toString())+"\n");
       mostrarMensaje("");
   }
}
