/*
 * Plugs the card module into a host application through the IPlugIn callbacks. At startup,
 * procesarInicial registers a structure updater, initializes the card module's general data and
 * builds a menu bar and a toolbar component, then merges them into the main frame. Each menu or
 * button action opens a form or editor on the server taken from the shared general data held in
 * JDatosGeneralesP. procesarEdicion adds an options panel to option frames, and
 * procesarControlador adds buttons to three kinds of table controller. The handlers cast that
 * general data to JPlugInContexto, so they rely on it being of that type.
 */
package solnoTra.pluginTarjetas;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasControladoras.JT2EXPEDIENTES;
import solnoTra.tablasControladoras.JT2EXPEDIENTESARCHIVOS;
import solnoTra.tablasControladoras.JT2INSPECCIONES;
import solnoTra.tarjetas.forms.opciones.JPanelOpcionesTarjeta;
import solnoTra.tarjetas.impresion.JFormPosiciones;
import solnoTra.tarjetas.tablasControladoras.JT2RCAMPOS;
import solnoTra.tarjetas.tablasControladoras.JT2RDEFTIPOYCAMPOS;
import solnoTra.tarjetas.tablasControladoras.JT2RFRASETIPO;
import solnoTra.tarjetas.tablasControladoras.JT2RTARJETAINSPECCION;
import solnoTra.tarjetas.tablasExtend.JActualizarEstrucTarjeta;
import solnoTra.tarjetas.tablasExtend.JTEERTIPOTARJETA;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import utiles.JDepuracion;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IBotonRelacionado;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.formsGenericos.edicion.JT2GENERICO;
import utilesGUIx.formsGenericos.opciones.IPanelOpciones;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IContainer;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInContexto;
import utilesGUIx.plugin.JPlugInUtilidades;
import utilesGUIx.plugin.toolBar.JComponenteAplicacion;

/**
 * The host drives this class by calling the procesar* methods; only procesarInicial,
 * procesarEdicion and procesarControlador do any work here.
 */
public class JPlugInTarjetas implements IPlugIn {

  /**
   * The menu item fields stay null until procesarInicial creates them; after that they are only
   * read through their listeners.
   */
  private JMenuItem jMenuMRCAMPOS;  
  private JMenuItem jMenuMRDEFTIPOYCAMPOS;  
  private JMenuItem jMenuMRFRASETIPO;  
  private JMenuItem jMenuMRTIPOTARJETA;  
  private JMenuItem jMenuGFichaTarjeta;  
  private JMenuItem jMenuAPosiciones;  
  private JMenuItem jMenuBDActualizarEstrucConRCAMPOS;
    
  public void procesarInicial(IPlugInContexto poContexto) {
    try {
  	  ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getParametrosAplicacion().addEstructura(new JActualizarEstrucTarjeta());
  	  // The fully qualified name is needed because the card module's JDatosGeneralesP has the same
  	  // simple name as the imported class. That imported class provides the general data used
  	  // everywhere else in this file.
  	  solnoTra.tarjetas.JDatosGeneralesP.inicializar(new JITVTarjetasIMPL());
      // The menus go into a separate bar, which addMenusFrame merges into the main form at the end
      // of this method.
      JMenuBar loMenuBar = new JMenuBar();
      JMenu jMenuMMaestras = new JMenu("Maestras");
      JMenu jMenuMAuxiliares = new JMenu("Auxiliares");
      JMenu jMenuGestion = new JMenu("Gestion");
      JMenu jMenuArchivo = new JMenu("Archivo");
      JMenu jMenuBD = new JMenu("Base Datos");
      loMenuBar.add(jMenuMMaestras);
      loMenuBar.add(jMenuMAuxiliares);
      loMenuBar.add(jMenuGestion);
      loMenuBar.add(jMenuArchivo);
      loMenuBar.add(jMenuBD);
      jMenuMRTIPOTARJETA = new JMenuItem();
      jMenuMRDEFTIPOYCAMPOS = new JMenuItem();
      jMenuMRCAMPOS = new JMenuItem();
      jMenuMRFRASETIPO = new JMenuItem();
      jMenuGFichaTarjeta = new JMenuItem();
      jMenuAPosiciones = new JMenuItem();
      jMenuBDActualizarEstrucConRCAMPOS = new JMenuItem();
      // TEXTOS DE LOS ITEMS
      jMenuMRCAMPOS.setText(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("RCAMPOS"));
      jMenuMRDEFTIPOYCAMPOS.setText(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("RDEFTIPOYCAMPOS"));
      jMenuMRFRASETIPO.setText(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("RFRASETIPO"));
      jMenuMRTIPOTARJETA.setText(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("RTIPOTARJETA"));
      // Each anonymous listener only forwards the event to a private handler, so the wiring here
      // stays separate from what each action does.
      jMenuMRCAMPOS.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jMenuMRCAMPOSActionPerformed(evt);
        }
      });
      jMenuMAuxiliares.add(jMenuMRCAMPOS);
      jMenuMRTIPOTARJETA.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jMenuMRTIPOTARJETAActionPerformed(evt);
        }
      });
      jMenuMAuxiliares.add(jMenuMRTIPOTARJETA);
      jMenuMRDEFTIPOYCAMPOS.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jMenuMRDEFTIPOYCAMPOSActionPerformed(evt);
        }
      });
      jMenuMAuxiliares.add(jMenuMRDEFTIPOYCAMPOS);
      jMenuMRFRASETIPO.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jMenuMRFRASETIPOActionPerformed(evt);
        }
      });
      // Unlike the three items above, which go into Auxiliares, the phrase-type item is placed
      // under Maestras.
      jMenuMMaestras.add(jMenuMRFRASETIPO);
      //botones
      JComponenteAplicacion btnFicha =new JComponenteAplicacion("Boton", "Ficha tarjeta", "Ficha tarjeta", "", new ActionListener(){
        public void actionPerformed(ActionEvent evt) {
          btnFichaActionPerformed(evt);
        }
      });
      ((IContainer)poContexto.getFormPrincipal()).getListaComponentesAplicacion().add(btnFicha);
      //fin botones
      jMenuGFichaTarjeta.setText("Ficha tarjeta");
      jMenuGFichaTarjeta.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jMenuGFichaTarjetaActionPerformed(evt);
        }
      });
      jMenuGestion.add(jMenuGFichaTarjeta);
      jMenuAPosiciones.setText("Posiciones tarjetas");
      jMenuAPosiciones.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jMenuAPosicionesActionPerformed(evt);
        }
      });
      jMenuArchivo.add(jMenuAPosiciones);
      jMenuBDActualizarEstrucConRCAMPOS.setText("Actualizar estructura con RCAMPOS");
      jMenuBDActualizarEstrucConRCAMPOS.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          jMenuBDActualizarEstrucConRCAMPOSActionPerformed(evt);
        }
      });
      jMenuBD.add(jMenuBDActualizarEstrucConRCAMPOS);
      // Merging runs last, so any exception earlier in the method leaves the frame without these
      // menus.
      JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(),loMenuBar);
    }catch(Exception ex) {
      JDepuracion.anadirTexto(this.getClass().getName(),ex);
      JMsgBox.mensajeError(null,ex);
    }
  }

  /**
   * Queries are not handled, so this callback is empty.
   */
  public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
  }

  public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
    // isAssignableFrom on the frame's runtime class works like instanceof here: only frames that
    // are IPanelOpciones get the card options panel.
    if (IPanelOpciones.class.isAssignableFrom(poFrame.getClass())) {
      IPanelOpciones loOpciones = (IPanelOpciones)poFrame;
          JPanelOpcionesTarjeta jPanelOpcion = new JPanelOpcionesTarjeta();
          loOpciones.add(jPanelOpcion);
    }
  }

  public void procesarFinal(IPlugInContexto poContexto) {
  }

  public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
	// These are separate ifs, not else-if, so a controller matching more than one type would
	// receive each matching button set.
	if (poControlador instanceof JT2EXPEDIENTES){
	    JAccionesTarjetaExp loAccion = new JAccionesTarjetaExp((JT2EXPEDIENTES)poControlador);
	    // All four buttons share one action object. The first three go in the "Informes" group
	    // with the print icon, and the fourth is marked as the main button.
	    IBotonRelacionado[] loBotones = new IBotonRelacionado[4];
	    loBotones[0] = new JBotonRelacionado("<html>Tarj. Impr. todo</html>","<html>Tarj. Impr. todo</html>","/images/Print16.gif",loAccion,"Informes");
	    loBotones[1] = new JBotonRelacionado("<html>Tarj. Impr. Observ.</html>","<html>Tarj. Impr. Observ.</html>","/images/Print16.gif",loAccion,"Informes");
	    loBotones[2] = new JBotonRelacionado("<html>Tarj. Impr. Reform.</html>","<html>Tarj. Impr. Reform.</html>","/images/Print16.gif",loAccion,"Informes");
	    loBotones[3] = new JBotonRelacionado("<html>Ver/Crear<br>tarjeta</html>","<html>Ver/Crear<br>tarjeta</html>",null,loAccion,"");
	    loBotones[3].setEsPrincipal(true);
	    poControlador.getParametros().getBotonesGenerales().addBotones(loBotones);
	}
	// This block mirrors the expedientes block above, with the same four captions, but it uses the
	// files controller and its own action class.
	if (poControlador instanceof JT2EXPEDIENTESARCHIVOS){
	    JAccionesTarjetaExpArchivo loAccion = new JAccionesTarjetaExpArchivo((JT2EXPEDIENTESARCHIVOS)poControlador);
	    IBotonRelacionado[] loBotones = new IBotonRelacionado[4];
	    loBotones[0] = new JBotonRelacionado("<html>Tarj. Impr. todo</html>","<html>Tarj. Impr. todo</html>","/images/Print16.gif",loAccion,"Informes");
	    loBotones[1] = new JBotonRelacionado("<html>Tarj. Impr. Observ.</html>","<html>Tarj. Impr. Observ.</html>","/images/Print16.gif",loAccion,"Informes");
	    loBotones[2] = new JBotonRelacionado("<html>Tarj. Impr. Reform.</html>","<html>Tarj. Impr. Reform.</html>","/images/Print16.gif",loAccion,"Informes");
	    loBotones[3] = new JBotonRelacionado("<html>Ver/Crear<br>tarjeta</html>","<html>Ver/Crear<br>tarjeta</html>",null,loAccion,"");
	    loBotones[3].setEsPrincipal(true);
	    poControlador.getParametros().getBotonesGenerales().addBotones(loBotones);
	}
	if (poControlador instanceof JT2INSPECCIONES){
		JAccionesTarjetaInspec loAccion = new JAccionesTarjetaInspec((JT2INSPECCIONES)poControlador);
		// With two elements, loBotones.length-1 at the next assignment is index 1, the
		// print-request button in the "Informes" group.
		IBotonRelacionado[] loBotones = new IBotonRelacionado[2];
		loBotones[0] = new JBotonRelacionado("<html>Editar expediente</html>","<html>Editar expediente</html>",null,loAccion,"");
	    loBotones[0].setEsPrincipal(true);
	    loBotones[loBotones.length-1] = new JBotonRelacionado("<html>Imprimir Solicitud<br>expediente</html>","<html>Imprimir Solicitud<br>expediente</html>",null,loAccion,"Informes");
		poControlador.getParametros().getBotonesGenerales().addBotones(loBotones);
	}

  }
  /**
   * The menu item reuses the toolbar handler rather than repeating the form opening.
   */
  private void jMenuGFichaTarjetaActionPerformed(ActionEvent evt) {
    btnFichaActionPerformed(evt);
  }

  private void jMenuMRDEFTIPOYCAMPOSActionPerformed(ActionEvent evt) {
    try {
    	// The server is read from the moServer field after casting the general data to
    	// JPlugInContexto. If the general data is another type, the ClassCastException is caught
    	// as a Throwable and reported.
    	JT2RDEFTIPOYCAMPOS loRDEFTIPOYCAMPOS = new JT2RDEFTIPOYCAMPOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());
    	loRDEFTIPOYCAMPOS.mostrarFormPrinci();    	
    }catch(Throwable e) {
      JMsgBox.mensajeErrorYLog(null,e,this.getClass().getName());
    }
  }

  private void jMenuMRTIPOTARJETAActionPerformed(ActionEvent evt) {
    try {
      // Two separate JTEERTIPOTARJETA instances on the same server are passed to the generic
      // editor, together with the static value from getPasarACache.
      JTEERTIPOTARJETA loRTIPOTARJETA =  new JTEERTIPOTARJETA(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
      JTEERTIPOTARJETA loRTIPOTARJETAC =  new JTEERTIPOTARJETA(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer);
      JT2GENERICO loGenerico = new JT2GENERICO(JDatosGeneralesP.getDatosGenerales(),loRTIPOTARJETA, loRTIPOTARJETAC, JTEERTIPOTARJETA.getPasarACache());    	
      loGenerico.mostrarFormPrinci();    	
    }catch(Throwable e) {
      JMsgBox.mensajeErrorYLog(null,e,this.getClass().getName());
    }
  }

  private void jMenuMRCAMPOSActionPerformed(ActionEvent evt) {
    try {
      JT2RCAMPOS loRCAMPOS =  new JT2RCAMPOS(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());    	
      loRCAMPOS.mostrarFormPrinci();
    }catch(Throwable e) {
      JMsgBox.mensajeErrorYLog(null,e,this.getClass().getName());
    }
  }

  /**
   * This handler reports errors differently from most others: it writes the exception to the debug
   * log and shows only e.toString(), not the full exception.
   */
  private void btnFichaActionPerformed(ActionEvent evt) {
    try {
	  JT2RTARJETAINSPECCION loT = new JT2RTARJETAINSPECCION(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());
	  loT.mostrarFormPrinci();
    }catch(Throwable e) {
	  JDepuracion.anadirTexto(this.getClass().getName(),e);
      JMsgBox.mensajeError(null,e.toString());
    }
  }

  
  /**
   * The phrase-type editor is built on the same server and general data as the fields editor, but
   * errors are logged twice: once to the debug log and once through mensajeErrorYLog.
   */
  private void jMenuMRFRASETIPOActionPerformed(ActionEvent evt) {
	    try {
	      JT2RFRASETIPO loT =  new JT2RFRASETIPO(((JPlugInContexto)JDatosGeneralesP.getDatosGenerales()).moServer, JDatosGeneralesP.getDatosGenerales());    	
	      loT.mostrarFormPrinci();
	    }catch(Throwable e) {
	      JDepuracion.anadirTexto(this.getClass().getName(),e);
	      JMsgBox.mensajeErrorYLog(null,e);
	    }
	  }
  
  /**
   * JFormPosiciones is built without the server and shown with show(). Its errors appear as an
   * information message, not an error.
   */
  private void jMenuAPosicionesActionPerformed(ActionEvent evt) {
	  try {
		  JFormPosiciones loPosi = new JFormPosiciones();
		  loPosi.show();
	  }catch(Throwable e) {
		  JDepuracion.anadirTexto(this.getClass().getName(),e);
		  JMsgBox.mensajeInformacion(null,e.toString());
	  }
  }
  
  private void jMenuBDActualizarEstrucConRCAMPOSActionPerformed(ActionEvent evt) {
	  try {
	      // Only an explicit YES runs the rebuild; choosing NO or closing the dialog
	      // (CLOSED_OPTION) does nothing. The true argument is passed through to
	      // actualizarRCAMPOSCompleto unchanged.
	      if (JOptionPane.showConfirmDialog(null, "Esta opción sustituirá la tabla reformas campos por los valores originales del programa,¿Deseas continuar?", "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
	    	  JActualizarEstrucTarjeta.actualizarRCAMPOSCompleto(true);
	      }
	  }catch(Throwable e) {
		  JMsgBox.mensajeErrorYLog(null,e,this.getClass().getName());
	  }
  }


}
