/*
 * Prints the monthly invoicing report through Jasper, as a process run by the process group.
 * mostrar asks for the date range in a JT2IMP dialog, defaulting to the previous month, and queues
 * this object unless the dialog is cancelled. procesar then uses the query passed to the
 * constructor, or builds one from the chosen dates. It regenerates the invoice number on each
 * letter row, picks the report templates by region, and runs the main report on the letters with a
 * LINEAS subreport of matching lines. Output goes to a PDF file or to a preview.
 */
package solnoTra.factMensual.impresion;

import ListDatos.JListDatos;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import mimeRix.JCacheInformesJasper;
import mimeRix.JListdatosJasperDetalle;
import mimeRix.JMotorInformes;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.consultas.JCFacturacionMensualLineas;
import solnoTra.factMensual.consultas.JTFORMFACTURACIONMENSUAL;
import solnoTra.impresion.JImpBASE;
import solnoTra.impresion.JT2IMP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JasperReport;

import utiles.JDateEdu;
import utiles.JDepuracion;
import utiles.JFormat;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;
import utilesGUIx.imgTrata.JIMGTrata;

/**
 * Crea el listado de la facturación mensual
 */

public class JInfFacturacionMensualImpresion extends JProcesoAccionAbstracX{
	private String msTituloRegistroActual=""; // Se presenta en el progreso del proceso
	private int mlNumeroRegistros;

	//************************************************************
	private JT2IMP moControlador;
	private JCFacturacionMensualLineas moEst;
	
	/**
	 * Builds its own query on the same server and station, with its lines and letters lists filled
	 * by clonarFilasListDatos from poEst. It also creates the dialog controller so that mostrar
	 * reuses it.
	 */
	public JInfFacturacionMensualImpresion(JCFacturacionMensualLineas poEst) throws Exception{
		moEst=new JCFacturacionMensualLineas(poEst.moList.moServidor, poEst.getCodEstacion());
		moEst.moList=JUtilTabla.clonarFilasListDatos(poEst.moList, true);
		moEst.moCartas=new JTFORMFACTURACIONMENSUAL(poEst.moList.moServidor, poEst.getCodEstacion());
		moEst.moCartas.moList=JUtilTabla.clonarFilasListDatos(poEst.moCartas.moList, true);
		
		moControlador=new JT2IMP();
	}//public JInfFacturacionMensualImpresion(){
	
	/**
	 * Leaves moEst and moControlador null, so mostrar creates the controller and procesar builds
	 * the query from the chosen dates.
	 */
	public JInfFacturacionMensualImpresion(){
		
	}
//-----------------------------------------------------
	/**
	 * Cargamos la vista del informe
	 * @throws Exception
	 */
	@Override
	public void mostrar() throws Exception{
		// The controller already exists when the query constructor was used.
		if (moControlador==null){
			moControlador=new JT2IMP();
		}
		moControlador.mbPresentarComboDestino=false;
		moControlador.mbPresentarDestino=false;

		JDateEdu loDate = JDatosGeneralesP.getDatosGenerales().msNow();
		// Going back one month gives the default range, from day 1 to the last day
		// (mlDiasMesActual) of that month, as unpadded day/month/year strings; a month m of 30
		// days gives 1/m/y to 30/m/y.
		loDate.add(Calendar.MONTH,-1);
		moControlador.msFecha1=("1/"+ String.valueOf(loDate.getMes())+"/"+String.valueOf( loDate.getAno()));
		moControlador.msFecha2=String.valueOf(loDate.mlDiasMesActual())+"/"+ String.valueOf(loDate.getMes())+"/"+ String.valueOf(loDate.getAno());
		moControlador.mostrar();

		// addProcesoYEjecutar runs procesar only after the dialog is accepted.
		if (!moControlador.mbCancelado){
			JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(this);
		}//if (!moControlador.mbCancelado){
	}//public void	mostrar() throws Exception{

	public String getTitulo(){
		String lsTitulo="Facturación mensual";
		return lsTitulo;
	}//public String getTitulo(){

	/**
	 * Obtenemos el numero de registros que contiene el recordset
	 * @return el numero de registros
	 */
	@Override
	public int getNumeroRegistros(){
		return mlNumeroRegistros;
	}//public int getNumeroRegistros(){

	@Override
	public void procesar() throws Throwable{
		
		// moEst is null only after the no-argument constructor; refrescar loads the rows for the
		// dialog dates.
		if (moEst==null){
			moEst=new JCFacturacionMensualLineas(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales().getItv());
			moEst.crearSelect(moControlador.msFecha1, moControlador.msFecha2, "", "N");
			moEst.refrescar(false,false);//Obtenemos el recordset
		}//if (moEst==null){
		
		//Volvemos a generar el numero de factura
		moEst.getFINSP().setTipo(0);
		// The number regeneration edits this copy of the letters list, which is then given to the
		// report.
		JListDatos loCartas=JUtilTabla.clonarFilasListDatos(moEst.moCartas.moList, true);
		loCartas.getFields(2).setTipo(0);
		// Clave keeps each row's field 2 value from before regeneration, because the subreport
		// links letters to lines on that value, not on the new number.
		loCartas.getFields().addField(new JFieldDef("Clave"));
		if (loCartas.moveFirst())
			do{
				// Rows with an empty field 2 get no new number, Clave or logo names.
				if (!loCartas.getFields(2).isVacio()){
					loCartas.getFields("Clave").setValue(loCartas.getFields(2).getString());
					// msNumeroFactura receives field 1, field 2 twice, field 0 formatted as "0000"
					// (7 gives "0007"), and the general settings for separate numbering, the
					// Alicante flag and the invoice letter.
					loCartas.getFields(2).setValue(JTEEINSPECCIONES.msNumeroFactura(loCartas.getFields(1).getString(), loCartas.getFields(2).getString(), loCartas.getFields(2).getString(), JFormat.msFormatearDouble(loCartas.getFields(0).getDouble(), "0000"),
							JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isNumFactAparte(),
							JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVAlicante(),
						JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getLetraFactura()));
					// The report reads these relative file names, which guardarImagen writes to
					// the working directory.
					loCartas.getFields(33).setValue("logoFactura.jpg");
					loCartas.getFields(34).setValue("logoFactura2.jpg");
					loCartas.getFields(35).setValue("logoFactura3.jpg");
					loCartas.getFields(36).setValue("logoFactura4.jpg");
					loCartas.getFields(37).setValue("logoFactura5.jpg");
					// update(false) stores the edited row in the list before moveNext.
					loCartas.update(false);
				}//if (!loCartas.getFields(2).isVacio()){
			}while(loCartas.moveNext());
		
	
		JMotorInformes loInf=new JMotorInformes();
		// Declared outside the try so that the finally block can close the PDF file even when the
		// report fails.
		java.io.FileOutputStream loSalida=null;
		try{
		// JT2IMP's PDF destination is JMotorInformes' PDF; any other shows the preview.
		if (moControlador.mlDestino==JImpBASE.mclPDF){
			loInf.setTipoListado(JMotorInformes.mclPDF);
			loSalida=new java.io.FileOutputStream(moControlador.msCamino);
			loInf.setSalida(loSalida);
		}else{
			loInf.setTipoListado(JMotorInformes.mclPrevisualizar);
		}
		loInf.setList(loCartas);
		
		//indicamos las rutas de los informes
		JasperReport loFactura=null;
		JasperReport loFacturaLineas=null;
		// Alicante is checked first, so it wins if the Murcia flag is also set. Only the Alicante
		// branch extracts logos from the classpath.
		if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVAlicante()){
			//Guardamos los logos
			final String lsRuta="/solnoTra/factMensual/impresion/jasper/alicante/";
			guardarImagen("",lsRuta);
			guardarImagen("2",lsRuta);
			guardarImagen("3",lsRuta);
			guardarImagen("4",lsRuta);
			loFactura=JCacheInformesJasper.getInstance().getReport("factura", lsRuta);
			loFacturaLineas=JCacheInformesJasper.getInstance().getReport("factura_lineas", lsRuta);
		}else if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVMurcia()){
			final String lsRuta="/solnoTra/factMensual/impresion/jasper/murcia/";
			loFactura=JCacheInformesJasper.getInstance().getReport("factura", lsRuta);
			loFacturaLineas=JCacheInformesJasper.getInstance().getReport("factura_lineas", lsRuta);
		}else{
			final String lsRuta="/solnoTra/factMensual/impresion/jasper/";
			loFactura=JCacheInformesJasper.getInstance().getReport("factura", lsRuta);
			loFacturaLineas=JCacheInformesJasper.getInstance().getReport("factura_lineas", lsRuta);
		}//}else{
			
//******************
		JListDatos moList=moEst.moList;
		//columnas que enlazan cada carta con sus lineas
		int[] liCamposCartas={
				0
				, 1
				, loCartas.getFields().getIndiceDeCampo("Clave")
				, 10
		};
		int[] liCamposLineas={
				0
				, 1
				, 2
				, 17
		};
		
		// For each letter, the LINEAS subreport takes the moEst.moList rows whose linking columns
		// match.
		loInf.addSubreport("LINEAS", loFacturaLineas, new JListdatosJasperDetalle(moList, loCartas, liCamposCartas,liCamposLineas));
		
		
		// The main report runs on loCartas, to the PDF stream or the preview set above.
		loInf.lanzarInformeCompilado(loFactura);
		}finally{
			if (loSalida!=null) loSalida.close();
		}
	}//public void procesar() throws Throwable{

	
	/**
	 * Writes logoFactura<n>.jpg at full quality into the working directory only when no file of
	 * that name exists, so an existing file is kept. Any error is logged through JDepuracion and
	 * not rethrown, so the report still runs.
	 */
	private void guardarImagen(String psNumero, String psRutaClassPath){
		try{
			final String lsFichero="logoFactura"+psNumero+".jpg";
			if (!new File(lsFichero).exists()){
				ImageIcon loIcon=JIMGTrata.getIMGTrata().getImagenCargada(psRutaClassPath+lsFichero);
				BufferedImage loImg=JIMGTrata.getIMGTrata().getBufferedImage(loIcon);
				JIMGTrata.getIMGTrata().guardarImagenJPG(loImg, new File(lsFichero).getAbsolutePath(), 1F);
			}//if (!new File(lsFichero).exists()){
		}catch(Throwable e){
			JDepuracion.anadirTexto(getClass().getName(), e);
		}//catch(Throwable e){
	}//private void guardarImagen(){	
	
	/**
	 * devuelve el titulo del registro actual al ProcesoGroup
	 * @return el titulo del registro actual
	 */
	@Override
	public String getTituloRegistroActual(){
		return msTituloRegistroActual;
	}//public String getTituloRegistroActual(){

	@Override
	public void mostrarMensaje(String psMensaje){
	}//public void mostrarMensaje(String psMensaje){



}//public class JInfFacturacionMensualImpresion{
