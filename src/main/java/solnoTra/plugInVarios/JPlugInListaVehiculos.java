/*
 * Adds a "Lista vehículos a inspeccionar" entry to a "Gestion" menu. It may also open that list at
 * startup. The list opens at once if the mbListaVehiculos flag is set. Otherwise aplicarPermisos
 * scans the base permission types and opens it for each active "¿Es lista vehículos?" entry.
 */
package solnoTra.plugInVarios;

import solnoTra.JDatosGeneralesP;
import solnoTra.JPlugInSeguridadRW;
import solnoTra.plugInVarios.listaVehiculos.JFormListaVehiculos;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;
import utilesGUIx.plugin.seguridad.JTPlugInListaPermisos;

public class JPlugInListaVehiculos implements IPlugIn {

	public void procesarInicial(IPlugInContexto poContexto) {
			JMenu jMenuGestion = new JMenu("Gestion");
			JMenuItem jMenuGListaVehiculos = new JMenuItem();
			jMenuGListaVehiculos.setText("Lista vehículos a inspeccionar");
			jMenuGListaVehiculos.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					jMenuGListaVehiculosActionPerformed(evt);
				}
			});
			jMenuGestion.add(jMenuGListaVehiculos);
			
			JMenuBar loMenuBar = new JMenuBar();
			loMenuBar.add(jMenuGestion);
			// The menu is installed before the list may open, so it exists either way.
			JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(),loMenuBar);
			
			// With the flag set, the list opens directly and permissions are not read.
			if (JDatosGeneralesP.getDatosGenerales().mbListaVehiculos){
				jMenuGListaVehiculosActionPerformed(null);
			}else{
				try {
					aplicarPermisos();
				} catch (Exception ex) {
					// Permission errors are shown and logged; the menu stays installed.
					JMsgBox.mensajeErrorYLog(null, ex, this.getClass().getName());
				}
			}
	}

	//Permisos:
	//		ACCION: ¿Es lista vehículos?
	//		ACTIVOSN: S
	private void aplicarPermisos() throws Exception {
		// The plug-in from getPlugInSeguridadRW is cast to JPlugInSeguridadRW; with no security
		// plug-in, nothing happens.
		JPlugInSeguridadRW loSegu=(JPlugInSeguridadRW) JDatosGeneralesP.getDatosGenerales().getParametrosAplicacion().getPlugInSeguridadRW();
		if (loSegu!=null){
			JTPlugInListaPermisos loListaPermisos=loSegu.getTiposPermisosBase();
			// moveFirst returns false on an empty list, so the loop is skipped.
			if (loListaPermisos.moList.moveFirst()){
				do{
					// The action name is matched ignoring case, and each active match opens a
					// form, so two matching rows open two lists.
					if (loListaPermisos.getACCION().getString().equalsIgnoreCase("¿Es lista vehículos?")){
						if (loListaPermisos.getACTIVOSN().getBoolean()){
							jMenuGListaVehiculosActionPerformed(null);
						}
					}
				}while(loListaPermisos.moList.moveNext());
			}
		}
	
	}

	/**
	 * Startup paths pass a null event; every call opens a new JFormListaVehiculos.
	 */
	private void jMenuGListaVehiculosActionPerformed(ActionEvent evt) {
		JFormListaVehiculos loLista=new JFormListaVehiculos();
		loLista.setVisible(true);
		// The form is made visible first and then kept above other windows.
		loLista.setAlwaysOnTop(true);
	}

	public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {}

	public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {}

	public void procesarFinal(IPlugInContexto poContexto) {}

	public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {}

}
