/*
 * Adds a "Lista homologaciones" entry to a "Consultas" menu that opens the JT2AECA list on a
 * separate "miniacc" database. getServidorMiniacc builds that server on first use from the saved
 * connection list. If no "miniacc" entry exists, it asks the user for one, saves it, and caches
 * the server in moServerMiniacc for later clicks.
 */
package solnoTra.plugInVarios;

import ListDatos.JServerServidorDatos;

import solnoTra.JDatosGeneralesP;
import solnoTra.plugInVarios.homologaciones.JT2AECA;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.JDepuracion;

import utilesGUIx.configForm.JConexion;
import utilesGUIx.configForm.JConexionIO;
import utilesGUIx.configForm.JConexionLista;
import utilesGUIx.configForm.antig.JFormConexion;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

public class JPlugInHomologaciones  implements IPlugIn {

	/**
	 * Set only by getServidorMiniacc. It stays null until a connection succeeds, so a cancelled
	 * setup is asked again on the next click.
	 */
	private JServerServidorDatos moServerMiniacc;


	public void procesarInicial(IPlugInContexto poContexto) {
		
		JMenuItem jMenuGListaHomologaciones = new JMenuItem();
		jMenuGListaHomologaciones.setText("Lista homologaciones");
		jMenuGListaHomologaciones.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jMenuGListaHomologacionesActionPerformed(evt);
			}
		});
		
		JMenuBar loMenuBar = new JMenuBar();
		JMenu jMenucon = new JMenu("Consultas");
		jMenucon.add(jMenuGListaHomologaciones);
		loMenuBar.add(jMenucon);
		JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(),loMenuBar);
	}
	
	public void jMenuGListaHomologacionesActionPerformed(ActionEvent evt) {
		try {
			// The list gets both the miniacc server and the general data object. Errors from
			// getServidorMiniacc, including a cancelled setup, land in the catch below.
			JT2AECA loAeca = new JT2AECA(getServidorMiniacc(), JDatosGeneralesP.getDatosGenerales());
			loAeca.mostrarFormPrinci();
		} catch (Throwable e) {
			JDepuracion.anadirTexto(this.getClass().getName(), e);
			JMsgBox.mensajeError(null, e);
		}
	}

	/**
	 * Returns the cached server if there is one. Otherwise it reads the connection list from the
	 * general XML, looks up "miniacc", and can create that entry before building the server.
	 */
	public JServerServidorDatos getServidorMiniacc() throws Throwable{
		if (moServerMiniacc==null){
			JConexionIO loIO=new JConexionIO();
			loIO.setLector(JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML());
			JConexionLista loListaC=loIO.leerListaConexiones();
			JConexion loConex=loListaC.get("miniacc");
			if (loConex==null){
				// These are the default values of the new "miniacc" entry, shown for editing in
				// the form below.
				loConex=new JConexion();
				loConex.getConexion().setTipoBD(0);
				loConex.mlPantTipoConexion=5;
				loConex.msPantNombreBD="miniacc";
				loConex.msPantRuta="miniacc.mdb";
				
				// mbCancelado is read right after setVisible, so this flow relies on the form
				// blocking until the user closes it.
				JFormConexion loForm=new JFormConexion(new Frame(), true, loConex);
				loForm.setVisible(true);
				// The new entry is named, added and written back to the connection list only if
				// the user confirmed it.
				if (!loConex.mbCancelado){
					loConex.setNombre("miniacc");
					loListaC.add(loConex);
					loIO.guardarListaConexiones(loListaC);
				}
			}
			// A cancelled form throws "Cancelado", leaving moServerMiniacc null.
			if (loConex==null || loConex.mbCancelado){
				throw new Exception ("Cancelado");
			}
			// The user is forced to "homo" unless the connection type is 2.
			if (loConex.getConexion().getTipoConexion()!=2){
				loConex.getConexion().setUSUARIO("homo");
			}
			moServerMiniacc= new JServerServidorDatos(loConex.getConexion());
		}
		return moServerMiniacc;
	}

	public void procesarConsulta(IPlugInContexto poContexto,	IPlugInConsulta poConsulta) {}

	public void procesarEdicion(IPlugInContexto poContexto,	IPlugInFrame poFrame) {}

	public void procesarFinal(IPlugInContexto poContexto) {}

	public void procesarControlador(IPlugInContexto poContexto,	IPanelControlador poControlador) {}

}
