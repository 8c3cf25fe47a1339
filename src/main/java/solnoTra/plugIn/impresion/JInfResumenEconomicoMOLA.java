/*
 * Shows a read-only grid economic summary between two dates for a shift, passing the user code
 * given at construction into the query. The constructor sets one width per query column and hides
 * the accept and cancel buttons. mostrar defaults both dates to today and the shift to the current
 * one, opens the controller's dialog, and if not cancelled builds the query and opens the main
 * form.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCResumenEconomico;
import solnoTra.tablasExtend.JTEETURNOS;

import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JInfResumenEconomicoMOLA extends JT2GENERALBASE2 {
	private JT2IMP moControlador;
	private JCResumenEconomico moConsulta = new JCResumenEconomico(JDatosGeneralesP.getDatosGenerales().moServer);
	
	public JInfResumenEconomicoMOLA() throws Exception {
		moControlador = new JT2IMP();
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
		int[] lal = new int[moConsulta.mclNumeroCampos];
		for (int i=0;i<lal.length;i++)lal[i] = 70;
		lal[moConsulta.lPosiTIPOINSPECCIONDESCRIP]=150;
		// Width 0 for the tariff and account code columns; the description column gets the widest
		// value, 150.
		lal[moConsulta.lPosiTARIFAENTIDADEXT]=0;
		lal[moConsulta.lPosiCODIGOCUENTACOBRO]=0;
		lal[moConsulta.lPosiTASA]=40;
		lal[moConsulta.lPosiIVA]=50;
		lal[moConsulta.lPosiIVAMEDIO]=50;
		lal[moConsulta.lPosiIVARUIDO]=50;
		lal[moConsulta.lPosiTOTALEUR]=85;
		lal[moConsulta.lPosiNUMEROINSPECCIONES]=60;
		getParametros().setLongitudCampos(lal);
		
		getParametros().setNombre("ResumenEconomico");
		getParametros().setTitulo("Resumen económico");
	}
	/**
	 * this() runs the full setup first; the user code is then stored on the controller and later
	 * passed to crearSelect.
	 */
	public JInfResumenEconomicoMOLA(String psCodUsuario) throws Exception {
		this();
		moControlador.msCodigoUsuarioAlta = psCodUsuario;
	}
  public void mostrar() throws Exception {
  	moControlador.msFecha1 = (new JDateEdu()).msFormatear("dd/MM/yyyy");
  	moControlador.msFecha2 = (new JDateEdu()).msFormatear("dd/MM/yyyy");
  	moControlador.mbPresentarDestino = false;
  	moControlador.mbPresentarTurno = true;
  	// Unlike the date defaults, the shift comes from JTEETURNOS.getTurnoActual(), so the dialog
  	// opens on the current shift.
  	moControlador.msTurno=JTEETURNOS.getTurnoActual();
    moControlador.mostrar();
  	if (!moControlador.mbCancelado){
  		this.getParametros().setTitulo("Resumen económico desde " +moControlador.msFecha1 
  				+ " hasta "+moControlador.msFecha2);
  		moConsulta.crearSelect(new JDateEdu(moControlador.msFecha1),new JDateEdu(moControlador.msFecha2), moControlador.msCodigoUsuarioAlta,moControlador.msTurno);
    	// Goes to the form right after crearSelect, with no refrescar call on the query here.
    	mostrarFormPrinci();
  	}
  }

  public IConsulta getConsulta() {
		return moConsulta;
	}
  public void anadir() throws Exception {
		// Adding, deleting and editing rows are rejected with UnsupportedOperationException, since
		// this grid is a report only.
		throw new UnsupportedOperationException("Not supported yet.");
	}
	public void borrar(int plIndex) throws Exception {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	public void editar(int plIndex) throws Exception {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void mostrarFormPrinci() throws Exception {
		getParametros().setTitulo(getParametros().getTitulo() + " " + moControlador.msTurno);
		JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800, 600);
	}
	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
	  
	}
}
