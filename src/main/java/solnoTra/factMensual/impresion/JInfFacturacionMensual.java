package solnoTra.factMensual.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.factMensual.consultas.JCFacturacionMensualLineas;
import solnoTra.factMensual.tablasControladoras.JT2FACTURACIONMENSUAL;
import solnoTra.factMensual.tablasControladoras.JT2FACTURACIONMENSUALLINEAS;
import solnoTra.impresion.JT2IMP;

import java.util.Calendar;

import utiles.JDateEdu;

import utilesGUIx.controlProcesos.JProcesoAccionAbstracX;

/**
 * Presenta la facturación mensual del periodo seleccionado
 */
public class JInfFacturacionMensual extends JProcesoAccionAbstracX{
	private String msTituloRegistroActual=""; // Se presenta en el progreso del proceso
	private int mlNumeroRegistros;

	//************************************************************
	private JT2IMP moControlador;
	private final boolean mbCartas;
	
	/**
	 * psCartas selects, in procesar, the letters form over the lines form.
	 */
	public JInfFacturacionMensual(boolean psCartas){
		mbCartas=psCartas;
	}//public JInfFacturacionMensual(){
//-----------------------------------------------------
	/**
	 * Cargamos la vista del informe
	 * @throws Exception
	 */
	@Override
	public void mostrar() throws Exception{
		moControlador		=new JT2IMP();
		moControlador.mbPresentarComboDestino=false;
		moControlador.mbPresentarDestino=false;

		JDateEdu loDate = JDatosGeneralesP.getDatosGenerales().msNow();
		// Defaults to the whole previous month; in month 3 the range is 1/2/year to 28/2/year, or
		// 29/2 in a leap year, and in month 1 both dates fall in month 12 of the year before.
		loDate.add(Calendar.MONTH,-1);
		moControlador.msFecha1=("1/"+ String.valueOf(loDate.getMes())+"/"+String.valueOf( loDate.getAno()));
		moControlador.msFecha2=String.valueOf(loDate.mlDiasMesActual())+"/"+ String.valueOf(loDate.getMes())+"/"+ String.valueOf(loDate.getAno());
		moControlador.mostrar();

		// procesar reads msFecha1 and msFecha2 from moControlador, so the process is queued only
		// once the dialog closes without being cancelled.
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
		JCFacturacionMensualLineas loEst=new JCFacturacionMensualLineas(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales().getItv());
		loEst.crearSelect(moControlador.msFecha1, moControlador.msFecha2, "", "N");
		// Both forms receive the same query; only the view differs.
		if (mbCartas){
			JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(new JT2FACTURACIONMENSUAL(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales(), loEst),800,600);
		}else{
			JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(new JT2FACTURACIONMENSUALLINEAS(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales(), loEst),800,600);
		}//}else{
	}//public void procesar() throws Throwable{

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



}//public class JInfFacturacionMensual{
