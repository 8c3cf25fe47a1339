/*
 * Base for print jobs that turn report XML from a subclass's getXML into a preview, a PDF file or
 * an RTF file, and run as a process action. procesar reads the destination and the file from
 * moControlador and calls vistaPreliminar, pdf or rtf. Each of these builds the XML first and then
 * stops quietly if mbCancelado is set. Each fails with "No hay datos" on an empty string. When
 * getInforme names a stylesheet resource, the XML is rendered through it first, and for file
 * output this goes through a temporary FO file under /tmp. Static helpers build XML element text
 * from JListDatos tables and set up the header of a JListDatosXML listing.
 */
package solnoTra.impresion;

import ListDatos.JListDatos;
import ListDatos.JXMLSelectMotor;
import ListDatos.estructuraBD.JFieldDef;

import dorteNia.listDatos.JListDatosXML;
import dorteNia.tools.JVistaPreliminar;

import velmeZa.tablas2.JTDATOSGENERALES22;

import solnoTra.JDatosGeneralesP;

import java.awt.Font;
import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JLabel;

import utiles.CadenaLarga;
import utiles.JFormat;

import utilesGUI.procesar.JProcesoAccionParam;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.msgbox.JMsgBox;

public abstract class JImpBASE
  extends JProcesoAccionAbstracX {
  
  /**
   * Destination codes compared with moControlador.mlDestino in procesar and mostrarMensaje.
   */
  public static final int mclVistaPreliminar =0;
  public static final int mclPDF=1;
  public static final int mclRTF=2;
  
  public static String msRetornoCarro = System.getProperty("line.separator");
  /**
   * Supplies the destination code and the target file; it must be assigned before procesar or
   * mostrarMensaje run, because both read it directly.
   */
  public JT2IMP moControlador;
  
  private JProcesoAccionParam moParametros=new JProcesoAccionParam();

  /**
   * Set only when a procesar call returns normally; isFin reports it.
   */
  protected boolean mbFin = false;
  /**
   * Set through setCancelado and checked only after getXML returns, so a cancel stops the output
   * but not the building of the XML.
   */
  protected boolean mbCancelado =false;

  

  /**
   * Appends one element named psNombreInicial with a fila child per row, walking poTabla's cursor
   * from the first row to the last, so the cursor is left where moveNext stops. An empty table,
   * where moveFirst is false, gives just the opening and closing tags.
   */
  public static void addTablaLista(StringBuffer loBuffer,JListDatos poTabla,String psNombreInicial,int plNumeroDecimales) {
    loBuffer.append("   <" + psNombreInicial + ">"+msRetornoCarro);
    if (poTabla.moveFirst()) {
      do {
        loBuffer.append("   <fila>"+msRetornoCarro);
        addTablaFila(loBuffer, poTabla, plNumeroDecimales);
        loBuffer.append("   </fila>"+msRetornoCarro);
      }
      while (poTabla.moveNext());
    }

    loBuffer.append("   </" + psNombreInicial + ">"+msRetornoCarro);

  }
  
  //especificando el nombre de la tabla
  public static void addTablaFila(StringBuffer loBuffer,JListDatos poTabla,String psNombreTabla
  ,int plNumeroDecimales)  {
    // Each field of the current row becomes one element named psNombreTabla plus the field name;
    // for example, prefix "EXP" and field "CODIGO" give <EXPCODIGO>.
    for (int i=0;i<poTabla.getFields().count();i++){
      addCampo(loBuffer,psNombreTabla,poTabla.getFields().get(i),plNumeroDecimales);
    }
  }
  //con el nombre de la propia tabla
  public static void addTablaFila(StringBuffer loBuffer,JListDatos poTabla,int plNumeroDecimales)  {
    // Uses the table's own msTabla as the element name prefix.
    addTablaFila(loBuffer,poTabla,poTabla.msTabla,plNumeroDecimales);
  }
  
  /**
   * Writes one element for a field of the current row, named psTabla followed by the field name,
   * with the value text chosen by the field's type code.
   */
  public static void addCampo(StringBuffer loBuffer,String psTabla,JFieldDef poCampo,int plNumeroDecimales){
    String lsCampo=psTabla+poCampo.getNombre();
    loBuffer.append("       <" + lsCampo + ">");
    switch (poCampo.getTipo()){
    // Type code 1 is appended as it is, without the character replacement used for code 2 and for
    // any unlisted code.
    case 1:
      loBuffer.append(poCampo.getString());
      break;
    case 2:
      loBuffer.append(JXMLSelectMotor.msReemplazarCaracNoValidos(poCampo.getString()));
      break;
    case 3:
      // Booleans are written as the Spanish words Sí or No.
      loBuffer.append(poCampo.getBoolean() ? "Sí":"No");
      break;
    case 4:
      // Type code 4 is formatted by JFormat with plNumeroDecimales decimals.
      loBuffer.append(JFormat.msFormatearNumeroComa(poCampo.getString(),plNumeroDecimales,true));
      break;
    default:
      loBuffer.append(JXMLSelectMotor.msReemplazarCaracNoValidos(poCampo.getString()));
      
    }

    loBuffer.append("</" + lsCampo + ">" + msRetornoCarro);
  }

  public static void guardarImagen(String psNombre,String psPathCompleto)throws Exception{
    // The class object is looked up once and kept in the static field clase;
    // Class.getResourceAsStream resolves a path without a leading slash relative to the
    // solnoTra.impresion package.
    InputStream in=(clase==null?(clase=cargarClase("solnoTra.impresion.JImpBASE")):clase).getResourceAsStream(psPathCompleto);
    try{
    // Copies the resource byte for byte into /tmp/psNombre in 2048-byte chunks, replacing any
    // existing file; the directory is created if it is absent.
    File loFile=new File("/tmp");
    loFile.mkdirs();
    loFile=new File("/tmp/"+psNombre);
    FileOutputStream out=new FileOutputStream(loFile);
    try{
    byte[] b1 = new byte[2048];
    int lLen=-1;
    while((lLen=in.read(b1))!=-1){
      out.write(b1,0,lLen);
    }
    }finally{
      // The output file is closed before the input stream, which the outer finally closes even if
      // the copy fails.
      out.close();
    }
    }finally{
      if(in!=null){
        in.close();
      }
    }
  }
  
  /**
   * Sets up the listing header and fixes the body font at 8 points. Row 0 holds two fully bordered
   * cells: the station details, with the locality added when pbConDirec is true, and the current
   * date. Column 0 gets pdAnchoCabezera minus 4 and column 1 a fixed 4, so a width of 20 splits as
   * 16 and 4.
   */
  public static void formatearListado(JListDatosXML loList,double pdAnchoCabezera,String psLinea2,boolean pbConDirec)throws Exception{
	  loList.getFormato().getCabezera().addFila();
      loList.getFormato().getCabezera().addColumna(0);
      loList.getFormato().getCabezera().addColumna(0);
      //Borde Fila1
      loList.getFormato().getCabezera().getColumna(0,0).setBordeAbajo(1);
      loList.getFormato().getCabezera().getColumna(0,0).setBordeArriba(1);
      loList.getFormato().getCabezera().getColumna(0,0).setBordeDerecha(1);
      loList.getFormato().getCabezera().getColumna(0,0).setBordeIzquierda(1);
      //borde Fila 1 Columna 1
      loList.getFormato().getCabezera().getColumna(0,1).setBordeAbajo(1);
      loList.getFormato().getCabezera().getColumna(0,1).setBordeArriba(1);
      loList.getFormato().getCabezera().getColumna(0,1).setBordeDerecha(1);
      loList.getFormato().getCabezera().getColumna(0,1).setBordeIzquierda(1);

      //Fuente para el cuerpo de todo el listado
      loList.getFormato().setFuenteCuerpo(new Font(null,Font.PLAIN,8));
      //El texto de la cabezera la primera columna texto fijo
      loList.getFormato().getCabezera().getColumna(0,0).setTexto("Estación: " + JDatosGeneralesP.getDatosGenerales().getItv()+" - "+
              JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getRAZONSOCIALITV()
              +(pbConDirec?"  Dirección: "+(((JTDATOSGENERALES22)JDatosGeneralesP.getDatosGenerales().getDatosGenerales()).getLOCALIDAD()):""));
      //La segunda columna la fecha a la derecha
      loList.getFormato().getCabezera().getColumna(0,1).setTexto("Fecha: "+JDatosGeneralesP.getDatosGenerales().msNow().msFormatear("dd/MM/yyyy"));
      //El tamaño de la primera columna es el total - la anchura de la segunda columna
      loList.getFormato().getCabezera().getColumna(0,0).setLong(pdAnchoCabezera-4);
      //El tamaño de la segunda columna
      loList.getFormato().getCabezera().getColumna(0,1).setLong(4);
      //Fuentes de la cabezera fila 1
      loList.getFormato().getCabezera().getColumna(0,0).setFuente(new Font(null,Font.BOLD,10));
      loList.getFormato().getCabezera().getColumna(0,1).setFuente(new Font(null,Font.PLAIN,10));
    //Añadimos Segunda fila de cabezera si hay que añadir los filtros
      if (psLinea2!=null){
        // The filter row is added only when psLinea2 is not null. Column 0 has no right border and
        // column 1 no left border, so the pair reads as one box. Only column 0 gets text and a
        // font.
        loList.getFormato().getCabezera().addFila();
        loList.getFormato().getCabezera().addColumna(1);
        loList.getFormato().getCabezera().addColumna(1);
        //Borde Fila2
        loList.getFormato().getCabezera().getColumna(1,0).setBordeAbajo(1);
        loList.getFormato().getCabezera().getColumna(1,0).setBordeArriba(1);
        loList.getFormato().getCabezera().getColumna(1,0).setBordeIzquierda(1);
        //borde Fila 2 Columna 1
        loList.getFormato().getCabezera().getColumna(1,1).setBordeAbajo(1);
        loList.getFormato().getCabezera().getColumna(1,1).setBordeArriba(1);
        loList.getFormato().getCabezera().getColumna(1,1).setBordeDerecha(1);
        //El texto de la cabezera
        loList.getFormato().getCabezera().getColumna(1,0).setTexto("Filtro:  "+psLinea2);
        //Fuentes de la cabezera fila 2
        loList.getFormato().getCabezera().getColumna(1,0).setFuente(new Font(null,Font.BOLD,10));
      }

  }


  /**
   * Returns the stream that the PDF or RTF step reads: the raw XML when getInforme is null,
   * otherwise the FO made by applying the getInforme resource to the XML. The caller must close
   * the returned stream.
   */
  private InputStream getInput(JVistaPreliminar loVista,String lsCadena)throws Exception{
    InputStream loin;

    if (getInforme() == null) {
      loin = new CadenaLarga(lsCadena);
    }
    else {
      //Se transforma a FO con el informe en un fichero temporal
      File loFile = new File("/tmp");
      loFile.mkdirs();

      // The FO goes to the fixed path /tmp/TmpFo.fo. The writer is closed so the content is
      // complete, and then the same file is reopened for reading.
      loFile = new File("/tmp/TmpFo.fo");
      OutputStream loOut = new FileOutputStream(loFile);
      try {
        loVista.transformarAFo(new CadenaLarga(lsCadena),
                               this.getClass().getResourceAsStream(getInforme()),
                               loOut);
      }
      finally {
        loOut.close();
      }
      loin = new FileInputStream(loFile);
    }
    return loin;
  }
  
  /**
   * Builds the XML and shows it in the preview window, applying the getInforme resource when it is
   * not null; nothing is shown if the job was cancelled while getXML ran.
   */
  void vistaPreliminar() throws Exception{
    JVistaPreliminar loVista=new JVistaPreliminar();
      String lsCadena =getXML();
      if (!mbCancelado){
        if (lsCadena.compareTo("")==0){
          throw new Exception("No hay datos");
        }
        if (getInforme()==null){
          loVista.vistaPreliminar(new CadenaLarga(lsCadena));
        }else{
          // getClass() is the concrete subclass, so a getInforme path without a leading slash
          // resolves against that subclass's package.
          loVista.vistaPreliminar(new CadenaLarga(lsCadena),this.getClass().getResourceAsStream(getInforme()));
        }
      }


  }
  
  /**
   * Writes a PDF to poFile from either the XML or the FO that getInput gives.
   */
  void pdf(File poFile)throws Exception{
      String lsCadena =getXML();
      if (!mbCancelado){
        if (lsCadena.compareTo("")==0){
          throw new Exception("No hay datos");
        }
        JVistaPreliminar loVista=new JVistaPreliminar();
        InputStream loin=getInput(loVista,lsCadena);

        try{
          OutputStream loOut = new FileOutputStream(poFile);
          try{
            loVista.transformarAPDF(loin, loOut);
          }finally{
            // The PDF output file is closed before the input stream.
            loOut.close();
          }
        }finally{
          loin.close();
        }
      }

  }
  
  /**
   * Works like pdf, but transformarARTF receives the target file itself, so this method opens no
   * output stream.
   */
  void rtf(File poFile)throws Exception{
    String lsCadena =getXML();
    if (!mbCancelado){
      if (lsCadena.compareTo("")==0){
        throw new Exception("No hay datos");
      }
      JVistaPreliminar loVista=new JVistaPreliminar();
      InputStream loin=getInput(loVista,lsCadena);

      try{
        loVista.transformarARTF(loin, poFile);
      }
      finally{
        loin.close();
      }


    }

      }  
  
 //IMPLEMENTACION INTERFACE PROCESOACCCIONABSTRAC
  
  public JProcesoAccionParam getParametros() {
    return this.moParametros;
  }
  public String getTitulo() {
    return "Imprimiendo";
  }
  public int getNumeroRegistros(){
    return -1;
  }
  /**
   * With a file and a destination other than preview, mclPDF writes a PDF and every other code,
   * mclRTF included, writes RTF. With no file, it falls back to the preview whatever the
   * destination. mbFin stays false if any step throws.
   */
  public void procesar() throws Throwable{

    if (moControlador.getFile()!=null && moControlador.mlDestino!=mclVistaPreliminar){
      if(moControlador.mlDestino==mclPDF){
        this.pdf(moControlador.getFile());  
      }else{
        this.rtf(moControlador.getFile());  
      }
    }else{
      this.vistaPreliminar();
    }
    mbFin = true;
    
  }
  
  public int getNumeroRegistro(){
    return 0;
  }
  
  public String getTituloRegistroActual(){
    return getTitulo();
  }
  
  public boolean isFin(){
    return mbFin;
  }
  
  public void setCancelado(boolean pbCancelado){
    mbCancelado = pbCancelado;
  }
  
  /**
   * Ignores psMensaje. For file output it shows a fixed "Documento generado" notice owned by a
   * temporary Frame that is disposed afterwards; for the preview it shows nothing.
   */
  public void mostrarMensaje(String psMensaje){
    if (moControlador.getFile()!=null && moControlador.mlDestino!=mclVistaPreliminar){
      Frame loOwner = new Frame();
      JMsgBox.mensajeInformacion(loOwner,"Documento generado");  
      loOwner.dispose();
    }
    
   
  }
  
  public void mostrarError(Throwable e){
    // Reports the error with a new, unattached JLabel as the dialog's parent component.
    JMsgBox.mensajeError(new JLabel(), e);
  }
  
  public void finalizar(){
    
  }

  /**
   * Classpath resource of the stylesheet applied to the XML, or null to use the XML directly.
   */
  public abstract String getInforme();

  /**
   * Report data as XML text; an empty string makes vistaPreliminar, pdf and rtf throw "No hay
   * datos" unless the job was cancelled.
   */
  public abstract String getXML() throws Exception;

  // Carga la clase por su nombre
  static Class cargarClase (String psNombreClase) {
      try {
          // Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need
          // not catch ClassNotFoundException.
          return Class.forName(psNombreClase);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }

  /**
   * Cache for the JImpBASE class object, filled on first use by guardarImagen.
   */
  static Class clase = null;


}
