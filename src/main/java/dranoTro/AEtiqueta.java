/*
 * Renders an inspection's label as a PNG response. It finds the inspection from the "cve"
 * parameter and the station code, then picks a background image from the configured images folder
 * or the constructor directory. Without either, it builds a white canvas twice the size of the
 * etiq.xml report. AInformeEtiqStatic draws onto the image, which is then written to the response;
 * errors are logged and answered with status 500 if nothing has been sent yet.
 */
package dranoTro;

import ListDatos.IServerServidorDatos;

import dorteNia.impresion.motorImpresion.JPagina;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlLectorInforme;

import solnoTra.JDatosGenerales;
import solnoTra.tablasExtend.JTEEDATOSGENERALES2;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import utiles.JDepuracion;
import utiles.config.JDatosGeneralesXML;

import utilesBD.dranoTro.JAccionAbstract;
import utilesBD.dranoTro.Usuario;

import utilesGUIx.imgTrata.JIMGTrata;

/**
 * Devuelve en PNG la etiqueta de la inspecci&oacute;n pintada sobre el fondo "itvetiqfondo.png"
 */
public class AEtiqueta extends JAccionAbstract {

  private static final long serialVersionUID = 1L;
  /**
   * Fallback folder searched for the background when the configured images folder has none.
   */
  private final String msDir;

  public AEtiqueta( String psDir) {
    msDir = psDir;
  }

  @Override
  public String ejecutar(HttpServletRequest request, HttpServletResponse response, ServletContext poServletContext, IServerServidorDatos poServer) throws Exception {
    try {
      JDatosGeneralesXML loDatosXML = (JDatosGeneralesXML) poServletContext.getAttribute(JDatosGeneralesXML.class.getName());
      JTEEDATOSGENERALES2 loGene=new JTEEDATOSGENERALES2(poServer);
      JDatosGenerales loGeneralesAux=new JDatosGenerales();
      loGeneralesAux.setDatosGeneralesXML(loDatosXML);
      loGeneralesAux.setDatosGenerales(loGene);
      String lsClave = request.getParameter("cve");
      JTEEINSPECCIONES loinsp;
      loinsp=AInformePDFExterno.getInspeccion(poServer, loGene.getCODESTACION(), lsClave);

      File loFile=null;
      loFile=new File(loGeneralesAux.getInformeRutaImagenesCALCULADO(), "itvetiqfondo.png");
      if (loFile.exists()==false){
        loFile=new File(msDir,"itvetiqfondo.png");
      }
      
      BufferedImage loImg=null;
      
      if (loFile.exists()==false){
        //sin fondo: imagen en blanco del tamaño del informe etiq.xml
        String lsRutaBase=loGeneralesAux.getInformesRutaBaseCALCULADO();

        File loFile2=new File(lsRutaBase,"etiq.xml");
        JxmlInforme loInf=JxmlLectorInforme.leerInforme(loFile2.getAbsolutePath());
        // Each report dimension is converted by JPagina.mdConvertir, truncated to int and then
        // doubled. Example: a converted width of 300.7 becomes 300, then 600 pixels.
        loImg = new BufferedImage((int) JPagina.mdConvertir(loInf.getAnchoTotalReal())*2, (int) JPagina.mdConvertir(loInf.getAltoTotalReal())*2 ,BufferedImage.TYPE_INT_RGB);
        Graphics2D loG=(Graphics2D) loImg.getGraphics(); 
        loG.setColor(Color.white);
        loG.fillRect(0, 0, loImg.getWidth(), loImg.getHeight());
        loG.setColor(Color.black);
      }else{
        loImg= JIMGTrata.getIMGTrata().getBufferedImage(JIMGTrata.getIMGTrata().getImagenCargada(loFile.getAbsolutePath()));
      }
      // Only a header is set before drawing. The body is written after drawing succeeds, so a
      // drawing failure still leaves the response uncommitted for the error status.
      response.setHeader("Content-Type", "image/png");
      //a partir de aqui pintar en el loImg
      AInformeEtiqStatic.imprimir(loinsp,loDatosXML,loinsp.getFIRMACODIGOUSUARIO().getString(), loImg);

      ServletOutputStream out=null;
      out = response.getOutputStream();
      //Enviamos la imagen a la salida del servlet
      
      ImageIO.write(loImg, "png", out);
      out.close();

    } catch (Throwable ex) {
      JDepuracion.anadirTexto(getClass().getName(), ex);
      if (!response.isCommitted()) {
        response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
      }
    }
    // Always null; the image or the error status has already been written to the response.
    return null;
  }
  
  @Override
  public boolean getNecesitaValidar(Usuario poUsuario) {
    return false;
  }

  @Override
  public boolean getConexionEdicion() {
    return false;
  }

  @Override
  public boolean getNecesitaConexionBD() {
    // A database connection is needed for the inspection and general data lookups, although no
    // user validation is required.
    return true;
  }



}
