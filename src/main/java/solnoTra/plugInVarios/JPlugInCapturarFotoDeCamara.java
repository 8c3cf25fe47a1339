/*
 * Adds a "Capturar foto" entry under a "Gestion" menu when the general settings enable camera
 * capture. A click opens the camera form through JFormCamara.main. The other hooks are empty.
 */
package solnoTra.plugInVarios;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.capturaFotoDeCamara.JFormCamara;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

public class JPlugInCapturarFotoDeCamara implements IPlugIn{

	public void procesarInicial(IPlugInContexto poContexto) {
		
		JMenuItem jMenuCapturarFoto = new JMenuItem();
		jMenuCapturarFoto.setText("Capturar foto");
		jMenuCapturarFoto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuCapturarFotoActionPerformed(evt);
			}
		});
		
		JMenuBar loMenuBar = new JMenuBar();
		JMenu jMenuGestion = new JMenu("Gestion");

		try {
			// If isCapturaCamara is false, the "Gestion" menu is still added to the bar, only
			// without this item.
			if (JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isCapturaCamara()){
				jMenuGestion.add(jMenuCapturarFoto);
			}
		
			loMenuBar.add(jMenuGestion);
			JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(),loMenuBar);
		} catch (Exception ex) {
			    ex.printStackTrace();
		}
		
	}

	private void jMenuCapturarFotoActionPerformed(ActionEvent evt) {
		try{
			// The camera form is started through its static main with a null argument array.
			JFormCamara.main(null);
		}catch(Throwable e){
			// The error is written to the debug log first and then shown to the user.
			JDepuracion.anadirTexto(this.getClass().getName(), e);
			JMsgBox.mensajeError(null,e);
		}

	}

	public void procesarConsulta(IPlugInContexto poContexto,IPlugInConsulta poConsulta) {
	}

	public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
	}

	public void procesarFinal(IPlugInContexto poContexto) {
	}

	public void procesarControlador(IPlugInContexto poContexto,IPanelControlador poControlador) {
	}

}
