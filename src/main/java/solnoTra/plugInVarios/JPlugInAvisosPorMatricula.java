/*
 * Adds a "Gestion" menu entry that opens an avisos panel on a new matrícula record, and adds an
 * "Avisos" button to matrícula controller panels. procesarInicial builds the menu and wires its
 * click to jMenuGAvisosPorMAtricula. procesarControlador adds the button only for controllers
 * whose class is exactly JT2MATRICULAS. The query, edit and final hooks do nothing.
 */
package solnoTra.plugInVarios;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.matriculaAcciones.JAccionesAvisosPorMatricula;
import solnoTra.plugInVarios.matriculaAcciones.JPanelAvisosPorMatricula;
import solnoTra.tablasControladoras.JT2MATRICULAS;
import solnoTra.tablasExtend.JTEEMATRICULAS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.IListaElementos;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

public class JPlugInAvisosPorMatricula implements IPlugIn{

	public void procesarInicial(final IPlugInContexto poContexto) {
		
		// The item goes in its own "Gestion" menu on a fresh JMenuBar, which addMenusFrame
		// receives together with the main form.
		JMenuItem jMenuGAvisosPorMatricula = new JMenuItem();
		jMenuGAvisosPorMatricula.setText("Avisos por matrícula");
		jMenuGAvisosPorMatricula.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuGAvisosPorMAtricula(evt);
			}
		});
		
		JMenu jMenuGestion = new JMenu("Gestion");
		jMenuGestion.add(jMenuGAvisosPorMatricula);

		JMenuBar loMenuBar = new JMenuBar();
		loMenuBar.add(jMenuGestion);

		JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(),loMenuBar);
		
	}

	private void jMenuGAvisosPorMAtricula(ActionEvent evt) {
		try{
			// The table is built on the shared server from JDatosGeneralesP, so it uses the
			// application's current data connection.
			JTEEMATRICULAS loMatr=new JTEEMATRICULAS(JDatosGeneralesP.getDatosGenerales().moServer);
			// A new row is appended before the table reaches the panel, so the panel is given a
			// record that was just created rather than a loaded one.
			loMatr.moList.addNew();
			JPanelAvisosPorMatricula loAvisos=new JPanelAvisosPorMatricula();
			// Only the table is passed; the other two arguments are null.
			loAvisos.setDatos(loMatr, null, null);
			
			JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loAvisos,1));
			
		}catch(Throwable w){
			// Any Throwable, including Errors, ends here: it is shown and logged under this class
			// name, and nothing is rethrown.
			JMsgBox.mensajeErrorYLog(null,w, this.getClass().getName());
		}
		
	}
	public void procesarConsulta(final IPlugInContexto poContexto,final IPlugInConsulta poConsulta) {}

	public void procesarEdicion(final IPlugInContexto poContexto,final IPlugInFrame poFrame) {}

	public void procesarFinal(final IPlugInContexto poContexto) {}

	public void procesarControlador(final IPlugInContexto poContexto,final IPanelControlador poControlador) {
		// The exact class is compared with ==, so a subclass of JT2MATRICULAS gets no button.
		if (poControlador.getClass()==JT2MATRICULAS.class) {
			IListaElementos loElem=poControlador.getParametros().getBotonesGenerales().getListaBotones();
	

			// The actions object is bound to this controller and handles the "Avisos" button.
			JAccionesAvisosPorMatricula loAcciones=new JAccionesAvisosPorMatricula(poControlador);
			JBotonRelacionado loBoton=new JBotonRelacionado("Avisos", "Avisos","/images/ComposeMail16.gif",null,loAcciones, null, "");
			loBoton.setEsPrincipal(true);
			loElem.add(loBoton);
			
		}
	}

}
