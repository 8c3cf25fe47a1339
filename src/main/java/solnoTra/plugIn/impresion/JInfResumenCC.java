/*
 * Shows a read-only grid report of collection accounts between two dates, optionally for one
 * shift. The constructor hides the accept and cancel buttons and sets one width per query column.
 * mostrar fills the print controller with defaults, opens its parameter dialog, and only if the
 * user does not cancel builds the query, loads it and opens the main form. The controller's date
 * and shift values are shared by mostrar and mostrarFormPrinci.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCResumenCC;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JInfResumenCC extends JT2GENERALBASE2 {
	private JT2IMP moControlador;
	private JCResumenCC moConsulta = new JCResumenCC(JDatosGeneralesP.getDatosGenerales().getServer());
	
	public JInfResumenCC() throws Exception {
		moControlador = new JT2IMP();
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
		// Every column starts at width 70, then specific columns are overridden; columns set to 0
		// get no width.
		int[] lal = new int[moConsulta.mclNumeroCampos];
		for (int i=0;i<lal.length;i++)lal[i] = 70;
		lal[moConsulta.lPosiTIPOINSPECCIONDESCRIP]=90;
		lal[moConsulta.lPosiORDEN]=50;
		lal[moConsulta.lPosiTITULAR]=80;
		lal[moConsulta.lPosiCODIGOCUENTACOBRO]=80;
		lal[moConsulta.lPosiCODIGOTIPOINSPECCION]=0;
		lal[moConsulta.lPosiCANTIDAD]=60;
		lal[moConsulta.lPosiIVA]=60;
		lal[moConsulta.lPosiCANTIDADMEDIO]=60;
		lal[moConsulta.lPosiIVAMEDIO]=60;
		lal[moConsulta.lPosiCANTIDADRUIDOS]=0;
		lal[moConsulta.lPosiIVARUIDO]=0;
		lal[moConsulta.lPosiTASA]=60;
		lal[moConsulta.lPosiTOTALEUR]=80;
		lal[moConsulta.lPosiCANTIDAD1]=0;
		lal[moConsulta.lPosiCANTIDADMEDIO1]=0;
		lal[moConsulta.lPosiCANTIDADRUIDOS1]=0;
		lal[moConsulta.lPosiCUENTA]=0;
		getParametros().setLongitudCampos(lal);
		
		getParametros().setNombre("ResumenCC");
		getParametros().setTitulo("Resumen cuentas de cobro");
	}
  public void mostrar() throws Exception {
  	// Both dates default to today as "dd/MM/yyyy" text; the dialog may replace them.
  	moControlador.msFecha1 = (new JDateEdu()).msFormatear("dd/MM/yyyy");
  	moControlador.msFecha2 = (new JDateEdu()).msFormatear("dd/MM/yyyy");
  	moControlador.mbPresentarDestino = false;
  	moControlador.mbPresentarTurno = true;
  	moControlador.mbPresentarTiposInspeccion=false;
  	moControlador.mbObligatorioTiposInspeccion=false;
  	// The shift starts empty, so with no shift chosen the form title ends with just a trailing
  	// space.
  	moControlador.msTurno="";
    moControlador.mostrar();
  	// The query is only built and shown when the dialog was accepted; on cancel nothing changes.
  	if (!moControlador.mbCancelado){
  		this.getParametros().setTitulo("Resumen econ\u00f3mico CC desde " +moControlador.msFecha1 
  				+ " hasta "+moControlador.msFecha2);
  		// The dates are parsed back from the text the dialog returned, so they must stay in the
  		// format written above.
  		moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1),new JDateEdu(moControlador.msFecha2), moControlador.msTurno,moControlador.msTiposInspeccion);
  		moConsulta.refrescar(false,false);
    	mostrarFormPrinci();
  	}
  }

  public IConsulta getConsulta() {
		return moConsulta;
	}
  public void anadir() throws Exception {
	}
	public void borrar(int plIndex) throws Exception {
	}
	public void editar(int plIndex) throws Exception {
	}

	@Override
	public void mostrarFormPrinci() throws Exception {
		// Appends the shift to the current title on every call, so calling this twice adds the
		// shift twice.
		getParametros().setTitulo(getParametros().getTitulo() + " " + moControlador.msTurno);
		JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800, 600);
	}
	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
	  
	}
}
