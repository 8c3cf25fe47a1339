/*
 * Adds Word template buttons to panel controllers: for each controller whose class implements
 * IWordControlador, two buttons, "Plantillas" and "Combinar", go on its general button bar, both
 * wired to one JAccionesWordCombinar built from that controller. The other plug-in hooks do
 * nothing.
 */
package solnoTra.plugIn.impresion.word;

import solnoTra.util.IWordControlador;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;

/**
 * plug-in para manejar plantillas de word.
 */
public class JPlugInWordCombinar implements IPlugIn {

	@Override
	public void procesarInicial(IPlugInContexto poContexto) {
		//nada	
	}

	@Override
	public void procesarFinal(IPlugInContexto poContexto) {
		//nada
	}

	@Override
	public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {

		// The check uses the controller's runtime class, so any implementation or subclass
		// qualifies; other controllers are left unchanged.
		if (IWordControlador.class.isAssignableFrom(poControlador.getClass())) {
			// A single action object, bound to this controller, is shared by both buttons below.
			final JAccionesWordCombinar loAcciones = new JAccionesWordCombinar(poControlador);

			poControlador.getParametros().getBotonesGenerales()
					.addBoton(new JBotonRelacionado("Plantillas", "Plantillas", "/images/WordIcon.png", loAcciones));

			poControlador.getParametros().getBotonesGenerales()
					.addBoton(new JBotonRelacionado("Combinar", "Combinar", "/images/WordIcon.png", loAcciones));

		}
	}

	@Override
	public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
		//Nada
	}

	@Override
	public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
		//Nada
	}
}
