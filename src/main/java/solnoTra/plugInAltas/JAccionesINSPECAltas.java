/*
 * Handles the buttons that the plug-in attaches to the inspections list, choosing the branch by
 * comparing the action command with the four public constants. Selected row indices are turned
 * into inspection records by moving the cursor of a JTFORMINSPECCIONES query and passing its
 * fields 27, 28 and 0 to JTEEINSPECCIONES.getTabla. Editing opens a form, the Questor actions use
 * the shared JQuestor from JPlugInAltas.getQuestor, and the Pasar action ends by calling
 * actionPerformed again with the "not passed" command and an empty index array.
 */
package solnoTra.plugInAltas;

import ListDatos.IResultado;
import ListDatos.JUtilTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONES;
import solnoTra.plugInAltas.forms.JPanelAltasInspecciones;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.JPlugInContexto;

public class JAccionesINSPECAltas implements IEjecutarExtend {
    public static final String mcsModificar = "Modificar";
    public static final String mcsQuestorAutoliquidacion = "<html>Questor<br>Autoliquidación Imp.</html>";
    public static final String mcsQuestorPasar = "<html>Questor<br>Pasar</html>";
    public static final String mcsQuestorMostrarNopasados = "<html>Questor<br>SIN PASAR</html>";
    private IPanelControlador moControlador;
    
    public JAccionesINSPECAltas(IPanelControlador poControlador) {
        moControlador = poControlador;
    }

    public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
		if (e.getActionCommand().equals(mcsQuestorMostrarNopasados)) {
			// Mostrar las inspecciones no pasadas a Questor.
			moControlador.refrescar();
			JTFORMINSPECCIONES moConsulta = (JTFORMINSPECCIONES) moControlador.getConsulta();
			// Clearing first keeps an earlier filter from combining with the two AND conditions
			// below; the filter works on the rows present after the refrescar call above.
			moConsulta.moList.getFiltro().clear();
			moConsulta.moList.filtrarNulo();
			moConsulta.moList.getFiltro().addCondicionAND(-3, 29, "1");
			moConsulta.moList.getFiltro().addCondicionAND(-3, 30, "");
			moConsulta.moList.filtrar();
			// The list is replaced by the result of clonarFilasListDatos on the filtered list
			// before the panel is refreshed, so the panel is redrawn from that new list.
			moConsulta.moList = JUtilTabla.clonarFilasListDatos(moConsulta.moList, true);
			moControlador.getPanel().refrescar();
		} else {
			// Every branch below needs at least one selected row, Pasar included, so Pasar throws
			// here even if the user would later choose to pass all rows.
			if (plIndex.length <= 0) {
				throw new Exception("No existe ninguna fila seleccionada");
			}
		    if (e.getActionCommand().equals(mcsModificar)) {
		    	JTFORMINSPECCIONES moConsulta = (JTFORMINSPECCIONES) moControlador.getConsulta();
				// Only the first selected row is edited; getField reads the current row, so
				// setIndex must come before the getField calls.
				moConsulta.getList().setIndex(plIndex[0]);
		        JPanelAltasInspecciones loD = new JPanelAltasInspecciones();
				JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(
						((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer, 
						moConsulta.getField(27).getString(),
						moConsulta.getField(28).getString(),
						moConsulta.getField(0).getString());
		        loD.setDatos(loInsp,
		        			 moControlador, 
		        			 moConsulta, 
		        			 false,
							JPlugInAltas.getQuestor());
		        ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP
		                .getDatosGenerales())
		                .mostrarEdicion(loD, loD);
		    }
		    if (e.getActionCommand().equals(mcsQuestorAutoliquidacion)) {
				JTFORMINSPECCIONES moConsulta = (JTFORMINSPECCIONES) moControlador.getConsulta();
				// Each selected row is loaded and printed in turn; an exception on any row ends
				// the loop and leaves the later rows unprinted.
				for (int i = 0; i < plIndex.length; i++) {
					moConsulta.getList().setIndex(plIndex[i]);
					JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(
							((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer, 
							moConsulta.getField(27).getString(),
							moConsulta.getField(28).getString(),
							moConsulta.getField(0).getString());
					JPlugInAltas.getQuestor().ImprimirAutoliquidacion(loInsp, false);
				}
		    }
		    if (e.getActionCommand().equals(mcsQuestorPasar)) {
		    	JTFORMINSPECCIONES loConsulta = new JTFORMINSPECCIONES(JDatosGeneralesP.getDatosGenerales().getItv());
		    	// The loop below moves the cursor of this separate query object, whose list comes
		    	// from clonarFilasListDatos, not the cursor of the controller's consulta.
		    	loConsulta.moList = JUtilTabla.clonarFilasListDatos(moControlador.getConsulta().getList(), true);
		    	
				// A return of 0 is JOptionPane.YES_OPTION: plIndex is then rebuilt as 0..size-1,
				// e.g. 4 rows give {0,1,2,3}; answering No keeps only the selected rows.
				if (JOptionPane.showConfirmDialog(null,
						"¿Deseas pasar a QUESTOR TODAS las inspecciones SIN PASAR?", "QUESTOR",
						JOptionPane.YES_NO_OPTION) == 0) {
		    		plIndex = new int[loConsulta.moList.size()];
		    		for (int i = 0; i < plIndex.length; i++) {
		    			plIndex[i] = i;
		    		}
		    	}
				
				int lFallos = 0;
				
				// Pasamos una a una
				for (int i = 0; i < plIndex.length && lFallos < 5; i++) {
					loConsulta.getList().setIndex(plIndex[i]);
					JTEEINSPECCIONES loInsp = JTEEINSPECCIONES.getTabla(
							((JPlugInContexto) JDatosGeneralesP.getDatosGenerales()).moServer, 
							loConsulta.getField(27).getString(),
							loConsulta.getField(28).getString(),
							loConsulta.getField(0).getString());
					
					try {
						// PasarFinal runs only when TARIFAENTIDADEXT is false, N28 is not empty
						// and the row is not yet marked; rows that fail these tests are still
						// marked as passed below.
						if (!loInsp.getTARIFAENTIDADEXT().getBoolean() && !loInsp.getN28().isVacio()) {
							if (!loInsp.getTASAPASADAQUESTOR().getBoolean()) {
								JPlugInAltas.getQuestor().PasarFinal(
										loInsp.getN28().getString(),
										loInsp.getFINSP().getString(),
										loInsp.getCODIGOCUENTACOBRO().getString());
								
							}
						}
						// Reached only if PasarFinal did not throw, so a failed transfer leaves
						// the flag unset; a failed update is turned into an exception so it counts
						// toward the five-failure limit.
						loInsp.getTASAPASADAQUESTOR().setValue(true);
						IResultado loResult = loInsp.update(true);
						if (!loResult.getBien()) {
							throw new Exception(loResult.getMensaje());
						}
					} catch (Throwable ex) {
						lFallos++;
						JMsgBox.mensajeErrorYLog(new JLabel(), ex, getClass().getName());
					}
				}
				
				// Refrescar
				this.actionPerformed(new ActionEventCZ(this, 0, mcsQuestorMostrarNopasados), new int[0]);
		    }

	    }
	}

}
