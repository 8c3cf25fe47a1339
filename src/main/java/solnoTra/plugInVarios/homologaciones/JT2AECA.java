/*
 * Shows the main list window for AECA records, with rows supplied by a JTFORMAECA query. The
 * standard edit, delete and new buttons are hidden and replaced by buttons to view photos, open
 * the volume table and import data. Button clicks reach actionPerformed, which dispatches on the
 * command string: it either hands an import process to the shared thread group or opens a photo
 * gallery for the selected row. Photos come from the server as image bytes written to temporary
 * files, or from a local directory under the volume path that SYSVOLS gives. The query object and
 * the server are fixed at construction and shared by every action.
 */
package solnoTra.plugInVarios.homologaciones;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JServerServidorDatos;

import solnoTra.JDatosGeneralesP;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import utiles.IListaElementos;
import utiles.JArchivo;
import utiles.JConversiones;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JPanelGeneralBotones;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.seleccionFicheros.JFileChooserFiltroPorExtension;

public final class JT2AECA extends JT2GENERALBASE2 {

  /**
   * Query behind the list; each row action first moves it to the chosen index, and photo lookups
   * then read the file id, volume and descriptive fields from that current row.
   */
  private final JTFORMAECA moConsulta;
  private final JServerServidorDatos moServer;
  public static final String mcsVerFoto= "Ver foto";
  public static final String mcsSYSVOL= "ver volumenes";
  public static final String mcsImportar = "Importar";
  public JT2AECA(JServerServidorDatos poServidorDatos,
	  IMostrarPantalla poMostrarPantalla) {
	moServer = poServidorDatos;


    moConsulta = new JTFORMAECA(poServidorDatos);
	// The select must exist before the query is refreshed, because JTFORMAECA.refrescar reads it
	// through getPasarCache.
	moConsulta.crearSelectSimple();
	addBotones();
	
	// Column widths come from getLongitudCampos, indexed by the positions JTFORMAECA computes in
	// its static block.
	moParametros.setLongitudCampos(getLongitudCampos());
	moParametros.setNombre(JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("AECA"));
	getParametros().setMostrarPantalla(poMostrarPantalla);
	getParametros().setPlugInPasados(true);
    this.inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
  }

  public IConsulta getConsulta() {
	return moConsulta;
  }

  public void mostrarFormPrinci() throws Exception {
	getParametros().getMostrarPantalla().mostrarFormPrinci(this, 800, 600);
  }

  public void anadir() throws Exception {
    JTEEAECA JTE =new  JTEEAECA(moServer);
    // The editing object starts from a blank row created by addNew, before defaults are applied
    // and the panel opens.
    JTE.moList.addNew();
    //Damos los valores por defecto
    valoresDefecto(JTE);
    JPanelAECA loPanelAECA = new JPanelAECA();
	loPanelAECA.setDatos(JTE, this, moConsulta);
	getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanelAECA, (Object) loPanelAECA);
  }
  
  /**
   * Empty hook; anadir and editar both call it after creating or loading the row, so as written it
   * leaves every value untouched.
   */
  public void valoresDefecto(JSTabla poTabla) throws Exception{
  }

  /**
   * Positions the query on the chosen row, then deletes through a separate editing object; a copy
   * of its row is taken first so the list can be notified afterwards. A failed delete throws with
   * the server message and skips the notification.
   */
  public void borrar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);
    JTEEAECA JTEE = new  JTEEAECA(moServer);
    JTEE.moList.addNew();
    JTEE.moList.update(false);
    JTEE.moList.moFila().setTipoModif(0);
    IFilaDatos loFila = (IFilaDatos)JTEE.moList.moFila().clone();
    IResultado loResult = JTEE.borrar();
    if (!loResult.getBien())
	  throw new Exception(loResult.getMensaje());
	// 3 is the modification type that JTFORMAECA.addFilaPorClave handles by removing the current
	// row from the list.
	loFila.setTipoModif(3);
	datosactualizados(loFila);
  }

  public void editar(int plIndex) throws Exception {
    moConsulta.moList.setIndex(plIndex);

    JTEEAECA JTE = new  JTEEAECA(moServer);
    JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
    loFiltro.addCondicion(0, 0, new int[0], new String[0]);
    JTE.recuperarFiltrados(loFiltro, false, false);

    valoresDefecto(JTE);

    JPanelAECA loPanelAECA = new JPanelAECA();
    loPanelAECA.setDatos(JTE, this, moConsulta);
    getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanelAECA, (Object) loPanelAECA);
  }


  public String getNombre() {
	return JDatosGeneralesP.getDatosGenerales().getTextosForms().getTexto("AECA");
  }

  /**
   * All 13 columns get width 80; the array length follows JTFORMAECA.mclNumeroCampos, so every
   * lPosi constant is a valid index.
   */
  public int[] getLongitudCampos() {
	int[] loInt = new int[JTFORMAECA.mclNumeroCampos];
	loInt[JTFORMAECA.lPosiID] =80;
	loInt[JTFORMAECA.lPosiIDFICH] =80;
	loInt[JTFORMAECA.lPosiIDVOL] =80;
	loInt[JTFORMAECA.lPosiIDAPP] =80;
	loInt[JTFORMAECA.lPosiPASS] =80;
	loInt[JTFORMAECA.lPosiIDARBOL] =80;
	loInt[JTFORMAECA.lPosiIDUSER] =80;
	loInt[JTFORMAECA.lPosiNUMERO] =80;
	loInt[JTFORMAECA.lPosiTIPO] =80;
	loInt[JTFORMAECA.lPosiCOMERCIAL] =80;
	loInt[JTFORMAECA.lPosiPARTEFIJA] =80;
	loInt[JTFORMAECA.lPosiEXTENSION] =80;
	loInt[JTFORMAECA.lPosiMARCA] =80;
	return loInt;
  }

  /**
   * The import and volume commands work without a selected row. Any other command, including the
   * empty one from the blank button, throws when plIndex is empty, and only mcsVerFoto then acts
   * on plIndex[0].
   */
  public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
    if (e.getActionCommand().equals(mcsImportar)) {
      if (JOptionPane.showConfirmDialog(new JLabel(),
                                        "Se importaran los datos del CD actual (recordar que se borrarán los datos del número disco previo), ¿Deseas continuar?","" ,JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
        String lsID = JOptionPane.showInputDialog("Indicar número Disco");
        JFileChooser loChooser = new JFileChooser();
        loChooser.setSelectedFile(new File("aeca.dbf"));
        loChooser.setFileFilter(new JFileChooserFiltroPorExtension("dbf","dbf"));
        // isNumeric is checked first, so a non-numeric disc number ends the import without showing
        // the file dialog; the dialog preselects aeca.dbf and filters on the dbf extension.
        if (JConversiones.isNumeric(lsID) && loChooser.showOpenDialog(new JLabel())==JFileChooser.APPROVE_OPTION) {
        	String lsCamino= loChooser.getSelectedFile().getAbsolutePath();
            JProcesoImportarHomo loImp = new JProcesoImportarHomo(moServer, lsCamino,lsID, this);
          JDatosGeneralesP.getDatosGenerales().getThreadGroup().addProcesoYEjecutar(loImp);
        }
      }
    } else if (e.getActionCommand().equals(this.mcsSYSVOL)) {
      // Two separate SYSVOLS table objects are built and handed to the generic form, which then
      // shows the volume list as its own window.
      JTEESYSVOLS loSYSVOLS = new JTEESYSVOLS(moServer);
      JTEESYSVOLS loSYSVOLSC = new JTEESYSVOLS(moServer);
      JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(),
                                               loSYSVOLS,
                                               loSYSVOLSC,
                                               JTEESYSVOLS.getPasarACache());
      loGenerico.mostrarFormPrinci();
    } else{
      if (plIndex.length<=0) {
        throw new Exception("No existe una fila actual");
      } else if (e.getActionCommand().equals(mcsVerFoto)) {
          moConsulta.moList.setIndex(plIndex[0]);
          // 2 = servidor de datos local
          if (moServer.getTipo()!= 2) {
        	  verfotosInternet();
          }else {
        	  verfotosLocal();
          }
          
      }
    }
  }
  
  /**
   * Pads the file id with leading zeros to 8 characters (1234 becomes 00001234; longer ids stay as
   * they are) and asks the server for the images of that volume and name. Each returned byte array
   * is written to a new temporary .tiff file and listed with a shared description. A failed server
   * call throws with its message and no gallery opens.
   */
  private void verfotosInternet() throws Exception{
	  String lsNombre= moConsulta.getField(JTFORMAECA.lPosiIDFICH).getString();
	  for (int i=lsNombre.length();i<8;i++) {
		  lsNombre="0"+lsNombre;
	  }
	  String lsDescrip = " Homolo.: "+moConsulta.getField(JTFORMAECA.lPosiNUMERO).getString()+" ;MARCA: "+moConsulta.getField(JTFORMAECA.lPosiMARCA).getString()+" ;MODELO: "+moConsulta.getField(JTFORMAECA.lPosiCOMERCIAL).getString();
	  // Two-column list of image path and description, built with no server, that feeds the
	  // gallery.
	  JListDatos loList = new JListDatos(null,"",new String[] {"imagen","Descripcion"}, new int[] {0,0},new int[] {0}); 
	  JAccionDevolverImgHomo loImg= new JAccionDevolverImgHomo(moConsulta.getField(JTFORMAECA.lPosiIDVOL).getString(),lsNombre);
	  IResultado loResult= moServer.ejecutarServer(loImg);
	  if (loResult.getBien()) {
		  // The server returns the same action type now holding the photos, so it replaces the
		  // request object.
		  loImg= (JAccionDevolverImgHomo) loResult;
		  IListaElementos loElem= loImg.getFotos();
		  for (int i=0;i<loElem.size();i++) {
			  File loAux= File.createTempFile("homo", ".tiff");
			  JArchivo.guardarArchivo((byte[])loElem.get(i), loAux);
			  loList.addNew();
			  loList.getFields(0).setValue(loAux.getAbsolutePath());
			  loList.getFields(1).setValue(lsDescrip);
			  loList.update(false);
		  }
		  new JPanelControladorGaleria(loList).mostrarFormPrinci();
	  }else {
			throw new Exception(loResult.getMensaje());
	  }
	  
  }

  /**
   * Looks up the volume's base path in SYSVOLS; an unknown volume shows an error message instead
   * of throwing.
   */
  private void verfotosLocal() throws Exception{
	  JTEESYSVOLS loRcSetVol= JTEESYSVOLS.getTabla(moConsulta.getField(JTFORMAECA.lPosiIDVOL).getString(),moServer);
	  if (loRcSetVol.moveFirst()) {
		  String lsVolumen  = loRcSetVol.getCAMINO().getString();
	  
		  String lsNombre= moConsulta.getField(JTFORMAECA.lPosiIDFICH).getString();
		  for (int i=lsNombre.length();i<8;i++) {
			  lsNombre="0"+lsNombre;
		  }
		  String lsSep = System.getProperty("file.separator");
		  // The directory comes from the first seven characters of the padded name: two, then one
		  // each. For 00001234 it is 00/0/0/1/2/3/ under the volume path, and the eighth character
		  // is not used.
		  String lsCamino = lsNombre.substring(0,2)+lsSep+lsNombre.substring(2,3)+lsSep+lsNombre.substring(3,4)+lsSep+lsNombre.substring(4,5)+lsSep+lsNombre.substring(5,6)+lsSep+lsNombre.substring(6,7)+lsSep;
		  lsCamino=lsVolumen+lsSep+lsCamino;
		  String lsDescrip = " Homolo.: "+moConsulta.getField(JTFORMAECA.lPosiNUMERO).getString()+" ;MARCA: "+moConsulta.getField(JTFORMAECA.lPosiMARCA).getString()+" ;MODELO: "+moConsulta.getField(JTFORMAECA.lPosiCOMERCIAL).getString();
		  JListDatos loList = new JListDatos(null,"",new String[] {"imagen","Descripcion"}, new int[] {0,0},new int[] {0}); 
		  File loDir= new File(lsCamino);
		  File [] loFiles= loDir.listFiles();
		  // listFiles returns null for a missing or unreadable directory; the loop condition then
		  // adds nothing and the gallery opens empty.
		  for (int i=0;loFiles!=null && i<loFiles.length;i++) {
			  File loAux = loFiles[i];
			  // Only files whose name is longer than the padded id and starts with it, ignoring
			  // case, are listed; a file named exactly 00001234 is skipped.
			  if (loAux.getName().length()>lsNombre.length() && loAux.getName().substring(0,lsNombre.length()).equalsIgnoreCase(lsNombre)){
				  loList.addNew();
				  loList.getFields(0).setValue(loAux.getAbsolutePath());
				  loList.getFields(1).setValue(lsDescrip);
				  loList.update(false);
			  }
		  }
		  new JPanelControladorGaleria(loList).mostrarFormPrinci();


	  }else {
		  JMsgBox.mensajeError(null, "No existe el volumen "+moConsulta.getField(JTFORMAECA.lPosiIDVOL).getString());
	  }
  }
  
  /**
   * Hides the standard edit, delete and new buttons and adds four main buttons whose command
   * strings actionPerformed matches; the third has an empty command and caption.
   */
  public void addBotones(){
	JPanelGeneralBotones retValue = getParametros().getBotonesGenerales();

    retValue.getEditar().setVisible(false);
    retValue.getBorrar().setVisible(false);
    retValue.getNuevo().setVisible(false);

    retValue.addBotonPrincipal(new JBotonRelacionado(mcsVerFoto,
    		mcsVerFoto, "/images/Zoom24.gif", this));
    retValue.addBotonPrincipal(new JBotonRelacionado(mcsSYSVOL,
        	mcsSYSVOL, "" , this));
    retValue.addBotonPrincipal(new JBotonRelacionado("",
    		"" , "" , this));
    retValue.addBotonPrincipal(new JBotonRelacionado(mcsImportar,
        	mcsImportar,"", this));

  }

}
