/*
 * Handles row actions on expedient, inspection and DGT fee-purchase lists: showing a row's images
 * in a gallery window, uploading a file the user picks, and uploading a technical-sheet image
 * taken from a stored default folder. actionPerformed moves the controller's list to the first
 * selected row and dispatches on the action command. The image lists are built per controller
 * class and handed to mostrarFotos, while uploads go through enviarImagen to the internet server.
 * The select flow keeps the chosen file and a cancel flag in fields that the selection panel,
 * given this instance, can set through public setters. The default folder and the clean-up switch
 * are stored as properties in the general XML settings.
 */
package solnoTra.plugInVarios.seleccionarFoto;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.JListDatos;
import ListDatos.JServerServidorDatosInternet;

import velmeZa.tablas2.JDirectoriosImagenesStatic;
import velmeZa.transmisionesYDatos.JFOTODOCUMENTO;
import velmeZa.transmisionesYDatos.JFOTOEnviar;
import velmeZa.transmisionesYDatos.JFOTOListaElementos;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMEXPEDIENTES;
import solnoTra.consultas.JTFORMTASASDGTCOMPRAS;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tablasControladoras.JT2TASASDGTCOMPRAS;
import solnoTra.tablasExtend.JTEEDOCUMENTOS;
import solnoTra.tablasExtend.JTEEEXPEDIENTESIMG;
import solnoTra.tablasExtend.JTEEINSPECCIONESIMG;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.imgTrata.JIMGTrata;
import utilesGUIx.imgTrata.lista.JImagenAccionGuardar;
import utilesGUIx.imgTrata.lista.JImagenBasicaFactory;
import utilesGUIx.imgTrata.lista.JPanelGenericoGaleria;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.seleccionFicheros.JFileChooserFiltroPorExtension;

public class JAccionesSeleccionarFoto implements IEjecutarExtend{
	/**
	 * Action commands compared with equals in actionPerformed, so any button wired to this class
	 * must carry exactly one of these strings, HTML included.
	 */
	public static final String mcsVerFoto="Ver imagen";
	public static final String mcsSeleccionar="<html>Seleccionar<br>Ficha Tec.</html>";
	public static final String mcsADDArchivo="<html>Añadir<br>archivo</html>";
	public static final String mcsServidorFotos="ServidorFotos";
	/**
	 * Keys of the general XML properties that persist the default image folder and the clean-up
	 * switch.
	 */
	public static final String mcsSeleccionarRuta="fotosExpediente/SeleccionarRuta";
	public static final String mcsLimpiarDirectorio="fotosExpediente/LimpiarDirectorio";
	/**
	 * Owner list whose current row supplies the expedient, inspection or fee codes for every
	 * action.
	 */
	private IPanelControlador moControlador;
	/**
	 * File chosen in the select flow; it is filled from the default folder before the selection
	 * form opens and may be replaced through setArchivo.
	 */
	private File moArchivo;
	
	/**
	 * Checked after the selection form to decide between uploading and reporting cancellation;
	 * only setCancelado changes it.
	 */
	private boolean mbCancelado=false;
	
	public JAccionesSeleccionarFoto(IPanelControlador poControlador){
		moControlador=poControlador;
	}
	
	/**
	 * Resolves an image location for the current row's expedient year and code, so the list must
	 * already be positioned on the wanted row.
	 */
	private String getImagenExp( int plTipo, String psCodImg)throws Exception{
		return JDatosGeneralesP.getDatosGenerales().getImagenExp(plTipo, psCodImg, moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiANOEXP).getString(), moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString());
	}
	
	/**
	 * Same as getImagenExp but keyed by positions 28 and 0 of the current row, for inspection
	 * controllers.
	 */
	private String getImagenInsp (int plTipo, String psCodImg)throws Exception{
		return JDatosGeneralesP.getDatosGenerales().getImagenInsp(plTipo, psCodImg, moControlador.getConsulta().getList().getFields(28).getString(), moControlador.getConsulta().getList().getFields(0).getString());
	}
	
	private JListDatos getListExp()throws Exception{
		// Two-column result: column 0 holds the image location and column 1 the caption shown in
		// the gallery.
		JListDatos loList=new JListDatos(null,"imagenes",new String[] { "img", "Descripcion" }, new int[] { 0, 0 }, new int[] { 0 });
		
		JTEEEXPEDIENTESIMG loimg=JTEEEXPEDIENTESIMG.getTabla(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION(), moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiANOEXP ).getString(), moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString(), JDatosGeneralesP.getDatosGenerales().getServer());
		//Si no existe crear un registro vacio para enviar la imagen de la ficha tecnica
		if (loimg.moList.buscar(0, 5, String.valueOf(1))==false){
			try{
				// Any failure to load or insert is swallowed by the catch below; the list is then
				// built from the stored rows only.
				ImageIcon loIcon = JIMGTrata.getIMGTrata().getImagenCargada(getImagenExp(1,""));
				// A width above zero is the only test that a real image was loaded.
				if (loIcon.getIconWidth()>0){
					loimg.moList.addNew();
					loimg.getANYO().setValue(moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiANOEXP).getString());
					loimg.getCODIGOESTACION().setValue(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION());
					loimg.getCODIGOEXPEDIENTE().setValue(moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString());
					loimg.getTIPO().setValue(1);
					loimg.moList.update(false);
				}
			}catch(Throwable e){
			}
		}
		
		if (loimg.moveFirst()==true){
			do{
				String lsDescrip=loimg.getVALOR().getString();
				// Caption is VALOR plus the type's description; if the type is outside the bounds
				// of masTiposDescrip the exception is ignored and VALOR alone is used.
				try{lsDescrip+=" "+JFOTODOCUMENTO.masTiposDescrip[loimg.getTIPO().getInteger()];}catch(Throwable e){}
				loList.addNew();
				loList.getFields(0).setValue(getImagenExp(loimg.getTIPO().getInteger(), loimg.getCODIGOIMG().getString()));
				loList.getFields(1).setValue(lsDescrip);
				loList.update(false);
			}while(loimg.moveNext() );
		}

		// Extra last row with the plate image, located from the inspection year taken from FINSP
		// and the inspection number, with tipo 0 and an empty image code.
		loList.addNew();
		loList.getFields(0).setValue(JDirectoriosImagenesStatic.getRutaInspeccionURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(), 
				JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(), 
				JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION(), 
				String.valueOf(moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiFINSP).getDateEdu().getAno()), 
				moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiNINSPEC).getString(), 
				0, ""));
		loList.getFields(1).setValue("Matrícula");
		loList.update(false);
		
		return loList;
	}
	
	private JListDatos getListInsp()throws Exception{
		JListDatos loList=new JListDatos(null,"imagenes",new String[] { "img", "Descripcion" }, new int[] { 0, 0 }, new int[] { 0 });

		// Keyed by positions 28 and 0 of the current row, the same values getImagenInsp uses.
		JTEEINSPECCIONESIMG loimg=JTEEINSPECCIONESIMG.getTabla(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION(), moControlador.getConsulta().getList().getFields(28).getString(), moControlador.getConsulta().getList().getFields(0).getString(), JDatosGeneralesP.getDatosGenerales().getServer());
		
		if (loimg.moveFirst()==true){
			do{
				String lsDescrip=loimg.getVALOR().getString();
				try{lsDescrip+=" "+JFOTODOCUMENTO.masTiposDescrip[loimg.getTIPO().getInteger()];}catch(Throwable e){}
				loList.addNew();
				loList.getFields(0).setValue(getImagenInsp(loimg.getTIPO().getInteger(), loimg.getCODIGOIMG().getString()));
				loList.getFields(1).setValue(lsDescrip);
				loList.update(false);
			}while(loimg.moveNext() );
		}
		
		loList.addNew();
		loList.getFields(0).setValue(JDirectoriosImagenesStatic.getRutaInspeccionURL(JDatosGeneralesP.getDatosGenerales().getServidorInternet().getURLBase1(), 
				JDatosGeneralesP.getDatosGenerales().getServidorInternet().getIDSession(), 
				JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getCODESTACION(), 
				String.valueOf(moControlador.getConsulta().getList().getFields(5).getDateEdu().getAno()), 
				moControlador.getConsulta().getList().getFields(0).getString(), 
				0, ""));
		loList.getFields(1).setValue("Matrícula");
		loList.update(false);
		
		return loList;
	}
	
	
	private JListDatos getListTasasCompras()throws Exception{
		JListDatos loList=new JListDatos(null,"imagenes",new String[] { "img", "Descripcion" }, new int[] { 0, 0 }, new int[] { 0 });

		// Documents are looked up in the table named after the ITV plus "-tasasdgtcompras", for
		// the current row's fee-purchase code.
		JTEEDOCUMENTOS loimg=JTEEDOCUMENTOS.getTabla(JDatosGeneralesP.getDatosGenerales().getItv()+"-"+"tasasdgtcompras",moControlador.getConsulta().getList().getFields(JTFORMTASASDGTCOMPRAS.lPosiCODIGOTASACOMPRA ).getString(), JDatosGeneralesP.getDatosGenerales().getServer());
		
		if (loimg.moveFirst()==true){
			do{
				String lsDescrip=loimg.getNOMBRE().getString();
				// Caption is NOMBRE followed by the description; a failure reading the description
				// leaves NOMBRE alone.
				try{lsDescrip+=" "+loimg.getDESCRIPION().getString();}catch(Throwable e){}
				loList.addNew();
				loList.getFields(0).setValue(JDatosGeneralesP.getDatosGenerales().getImagenDocumento(loimg));
				loList.getFields(1).setValue(lsDescrip);
				loList.update(false);
			}while(loimg.moveNext() );
		}
		
		// Unlike the other two builders, no plate row is appended, so an empty result gives an
		// empty gallery.
		return loList;
	}
	
	
	
	public void mostrarFotos(final JListDatos loList)throws Exception{
		// Minimal controller wrapping the given list: its query always returns that list,
		// refreshing and editing do nothing, so the gallery is read-only apart from saving.
		IPanelControlador loContrIMG=new JT2GENERALBASE2() {
			public IConsulta getConsulta() {
				return new IConsulta(){
					public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception{}
					public JListDatos getList(){ return loList;}
					public void addFilaPorClave(IFilaDatos poFila) throws Exception{}
					public boolean getPasarCache(){return false;}
				};
			}
			public void anadir() throws Exception {}
			public void borrar(int plIndex) throws Exception {}
			public void editar(int plIndex) throws Exception {}
			public void mostrarFormPrinci() throws Exception {}
			public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {}
		};
		// Accept, cancel and refresh are hidden because the wrapped query cannot reload or accept
		// anything.
		loContrIMG.getParametros().setPlugInPasados(true);
		loContrIMG.getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		loContrIMG.getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		loContrIMG.getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		loContrIMG.getParametros().getBotonesGenerales().getRefrescar().setVisible(false);
		loContrIMG.getParametros().setLongitudCampos(new int[] { 80, 80 });
		loContrIMG.getParametros().setNombre("imagenes");
		JImagenAccionGuardar loGuardar=new JImagenAccionGuardar(loContrIMG);
		// The only added action saves the selected image through JImagenAccionGuardar bound to
		// this controller.
		loContrIMG.getParametros().getBotonesGenerales().addBotonPrincipal(new JBotonRelacionado("Guardar imagen","Guardar imagen","",loGuardar));
		JPanelGenericoGaleria jPanelTomaImg=new JPanelGenericoGaleria();
		jPanelTomaImg.setControlador(loContrIMG, null, new JImagenBasicaFactory(0,1));
		JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(jPanelTomaImg, 800, 600,1);

	}
	
	
	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
		// An empty selection is rejected with an exception instead of acting on whatever row is
		// current.
		if (plIndex.length>0){
			//Definir filas
			for (int i=0;i<plIndex.length;i++)moControlador.getConsulta().getList().setIndex(plIndex[i]);
			
			// The three command checks are independent; each known command matches exactly one of
			// them.
			if (e.getActionCommand().equals(mcsVerFoto)){
				moControlador.getConsulta().getList().setIndex(plIndex[0]);
				// Exact class comparison, so a subclass of these controllers matches none of the
				// checks and no window is shown.
				if (moControlador.getClass()==JT2EXPEDIENTES.class)mostrarFotos(getListExp());
				if (moControlador.getClass()==JT2INSPECCIONES.class)mostrarFotos(getListInsp());
				if (moControlador.getClass()==JT2TASASDGTCOMPRAS.class)mostrarFotos(getListTasasCompras());
			}
			
			if (e.getActionCommand().equals(mcsADDArchivo)){
				moControlador.getConsulta().getList().setIndex(plIndex[0]);
				// Expedient positions are read whatever the controller class, so this action
				// assumes an expedient list.
				String lsCodExp=moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString();
				String lsAnoExp=moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiANOEXP).getString();
				// The chooser opens in the stored default folder; with none stored it opens in the
				// chooser's own default directory.
				JFileChooser loSelec=new JFileChooser(getRutaDefecto());
				loSelec.setFileFilter(new JFileChooserFiltroPorExtension("jpg,pnp,gif,pdf",new String[] { "JPG", "PNG","GIF","JPEG","PDF" }));
				if (loSelec.showOpenDialog(new JLabel())== JFileChooser.APPROVE_OPTION) {
					// Tipo -1 is passed for a freely chosen file, while the select flow below
					// sends tipo 1.
					enviarImagen(lsCodExp, lsAnoExp, loSelec.getSelectedFile().getAbsolutePath(),-1);
				};
				
			}
			
			
			if (e.getActionCommand().equals(mcsSeleccionar)){
				moControlador.getConsulta().getList().setIndex(plIndex[0]);
				String lsCodExp=moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiCODIGOEXPEDIENTE).getString();
				String lsAnoExp=moControlador.getConsulta().getList().getFields(JTFORMEXPEDIENTES.lPosiANOEXP).getString();

				// Shows the selection form; when it ends without cancellation and with no file it
				// throws, so moArchivo is set when the upload below runs.
				seleccionarImagen();
				if (mbCancelado==false){
					enviarImagen(lsCodExp, lsAnoExp, moArchivo.getAbsolutePath(),1);
					// Clean-up runs only after a successful upload, because enviarImagen throws on
					// failure and skips it.
					if (getLimpiarDirectorio())limpiarDirectorio();
					JMsgBox.mensajeInformacion(new JLabel(), "Proceso terminado");
				}else{
					JMsgBox.mensajeInformacion(new JLabel(), "Proceso cancelado");
				}
				
				
			}
		}else{
			throw new Exception("No existe ninguna fila seleccionada");
		}
		
		
		
	}
	
	/**
	 * Sends a one-element photo list for the ITV; a failed result becomes an exception carrying
	 * the server's message.
	 */
	private void enviarImagen(String psCodExp, String psAnyoExp, String psArchivo,int plTipoIMG)throws Exception{
		JServerServidorDatosInternet loServer=JDatosGeneralesP.getDatosGenerales().getServidorInternet();
		JFOTOListaElementos loFotos =new JFOTOListaElementos(loServer, JDatosGeneralesP.getDatosGenerales().getItv());
		JFOTODOCUMENTO loFoto=new JFOTODOCUMENTO();
		loFoto.rellenarArchExp(psCodExp, psAnyoExp, psArchivo,plTipoIMG);
		loFotos.add(loFoto);
		IResultado loResult=loFotos.enviarFotos();
		if (loResult.getBien()==false){
			throw new Exception(loResult.getMensaje());
		}
	}
	/**
	 * Needs moArchivo to be set. Deletion happens in the default folder, not necessarily in
	 * moArchivo's parent; with no folder stored nothing is deleted.
	 */
	private void limpiarDirectorio()throws Exception{
		if (getRutaDefecto()==null) return;
		// Built with the parent folder of the chosen file, while the deletion below targets the
		// stored default folder.
		JFOTOEnviar loEnv=new JFOTOEnviar(1,moArchivo.getParent(), "", null, JDatosGeneralesP.getDatosGenerales().getServidorInternet(), JDatosGeneralesP.getDatosGenerales().getItv());
		File loDir=new File(getRutaDefecto());
		loEnv.borrarImagenes(loDir);
	}
	
	private void seleccionarImagen()throws Exception{
		// Asks for a folder first when none is stored; if that chooser is cancelled the folder
		// stays unset.
		if (getRutaDefecto()==null || getRutaDefecto().equals("")) seleccionarRutaDefecto();
		// Preselects a file from the default folder; with no folder stored this is null, so the
		// form starts with nothing chosen.
		moArchivo=getImagenAutomatica();
		// The form receives this instance, so it can change moArchivo and mbCancelado through the
		// public setters.
		JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam( new JPanelSeleccionarFoto(this), 800, 600,1,"Seleccionar imagen" ));
		if (moArchivo==null && mbCancelado==false) throw new Exception("Imagen vacía");
	}
	
	public void seleccionarRutaDefecto()throws Exception{
		JFileChooser loSelec=new JFileChooser(getRutaDefecto());
		// Only directories can be chosen, and the path is stored only on approval, so cancelling
		// keeps the previous folder.
		loSelec.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (loSelec.showOpenDialog(new JLabel())== JFileChooser.APPROVE_OPTION) {
			setRutaDefecto(loSelec.getSelectedFile().getAbsolutePath());
		};
	}
	
	public boolean getLimpiarDirectorio()throws Exception{
		// The switch defaults to "1", so clean-up is enabled until explicitly turned off.
		return JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().getPropiedad(mcsLimpiarDirectorio,"1").equals("1");
	}
	
	public void setLimpiarDirectorio(boolean selected)throws Exception {
		// Writes "1" or "0" and saves the settings file at once, so the choice survives a restart.
		JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(mcsLimpiarDirectorio, selected?"1":"0");
		JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().guardarFichero();
	}
	
	public void setRutaDefecto(String psRuta)throws Exception{
		JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad(mcsSeleccionarRuta, psRuta);
		JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().guardarFichero();
	}
	public String getRutaDefecto(){
		// May be null when no folder was ever stored; callers in this class check for that.
		return JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().getPropiedad(mcsSeleccionarRuta);
	}
	
	/**
	 * Builds a new File from the stored folder; returns null when no folder is stored.
	 */
	public File getImagenAutomatica()throws Exception{
		if (getRutaDefecto()==null) return null;
		JFOTOEnviar loEnv=new JFOTOEnviar(1,getRutaDefecto(), "", null, JDatosGeneralesP.getDatosGenerales().getServidorInternet(), JDatosGeneralesP.getDatosGenerales().getItv());
		File loDir=new File(getRutaDefecto());
		// Which image in the folder is returned, if any, is decided by JFOTOEnviar.getImagen.
		return loEnv.getImagen(loDir);
	}
	
	/**
	 * Lets holders of this instance, such as the selection form, replace the file that the select
	 * flow will upload.
	 */
	public void setArchivo(File poArch){
		moArchivo=poArch;
	}
	public File getArchivo(){
		return moArchivo;
	}

	/**
	 * A true value makes the select flow report cancellation instead of uploading.
	 */
	public void setCancelado(boolean pbCancelado){
		mbCancelado=pbCancelado;
	}
}
