/*
 * Shows a register of files as a grid form built on JT2GENERALBASE2, with no adding, deleting or
 * editing. The constructor creates the JCRegistroExpedientes query, puts the buttons in search
 * mode with accept and cancel hidden, and sets the column widths. mostrar asks a JT2IMP dialog for
 * a date range and a shift; if the dialog is not cancelled, it sets the title, builds the select
 * and opens the form at 800 by 600.
 */
package solnoTra.plugIn.impresion;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.consultas.JCRegistroExpedientes;
import solnoTra.tablasExtend.JTEETURNOS;

import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JInfRegistroExpedientes extends JT2GENERALBASE2
{
	/**
	 * This class keeps its own dialog controller, created in the constructor and filled each time
	 * mostrar runs.
	 */
	private JT2IMP moControlador;
	private JCRegistroExpedientes moConsulta;
	
	public JInfRegistroExpedientes() throws Exception
	{
		moConsulta = new JCRegistroExpedientes(JDatosGeneralesP.getDatosGenerales().moServer);
		moControlador = new JT2IMP();
		getParametros().getBotonesGenerales().setVisibleModoBusqueda();
		getParametros().getBotonesGenerales().getAceptar().setVisible(false);
		getParametros().getBotonesGenerales().getCancelar().setVisible(false);
		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
		// The array is sized to the query's field count; fields not set below keep a width of 0.
		int[] laLongitudes = new int[moConsulta.mclNumeroCampos];
		laLongitudes[moConsulta.lPosiMATRICULA] = 80;
		laLongitudes[moConsulta.lPosA1MATRICULA] = 80;
		laLongitudes[moConsulta.lPosiMARCA] = 100;
		laLongitudes[moConsulta.lPosiTITULAR] = 100;
		laLongitudes[moConsulta.lPosiVALE] = 140;
		laLongitudes[moConsulta.lPosiDESTINO] = 120;
		laLongitudes[moConsulta.lPosiNOTA] = 120;
		laLongitudes[moConsulta.lPosiSELLO] = 140;
		laLongitudes[moConsulta.lPosiCENTRO] = 85;
		laLongitudes[moConsulta.lPosiFECCITA] = 100;
		getParametros().setLongitudCampos(laLongitudes);
		
		
		getParametros().setNombre("RegistroExpedientes");
		getParametros().setTitulo("Registro expedientes");
	}
	
	public void mostrar() throws Exception
	{
		moControlador.msFecha1 = new JDateEdu().msFormatear("dd/MM/yyyy");  // Por defecto, la fecha del dia de hoy.
		moControlador.msFecha2 = new JDateEdu().msFormatear("dd/MM/yyyy");
		moControlador.mbPresentarDestino = false;
		moControlador.mbPresentarTurno = true;	
		// The shift defaults to the one JTEETURNOS reports as current, and the user can change it
		// in the dialog.
		moControlador.msTurno = JTEETURNOS.getTurnoActual();

		moControlador.mostrar();
		if (!moControlador.mbCancelado) {
			// The title begins with today's date. The shift part is added only when the shift
			// entered is not empty.
			getParametros().setTitulo("Fecha: " + new JDateEdu().toString() + ", Registro de expedientes desde " + moControlador.msFecha1+ " hasta " + moControlador.msFecha2 + 
					(JCadenas.isVacio(moControlador.msTurno)?"":" de turno "+ moControlador.msTurno));
			// Only the two dates and the shift are passed to crearSelect; the other filter
			// arguments are null.
			moConsulta.crearSelect(moControlador.msFecha1, moControlador.msFecha2, null, 
					null, moControlador.msTurno, null, null);
			mostrarFormPrinci();			
		}
	}
	@Override
	public IConsulta getConsulta()
	{
		return moConsulta;
	}

	@Override
	public void anadir() throws Exception
	{
		// Rows in this form cannot be added, deleted or edited; each of these three operations
		// throws.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void borrar(int plIndex) throws Exception
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void editar(int plIndex) throws Exception
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void mostrarFormPrinci() throws Exception
	{
		JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(this, 800, 600);
	}

	/**
	 * Actions from the form do nothing here.
	 */
	public void actionPerformed(ActionEventCZ poActionEvent, int[] plIndex) throws Exception
	{
		
	}
}
