/*
 * Swing designer window for XML print layouts that runs as a plugin: the host calls
 * procesarInicial, which builds the widgets and passes the toolbar, menu bar and desktop pane to
 * JPlugInUtilidades together with the host's main form. Every report action then works on the
 * report behind whichever internal frame JDatosGeneralesP reports as active. It does so by
 * checking whether that frame's first content component is a JPanelPreview and taking its
 * JxmlInforme. Menu items load, create, save, print and preview reports, or apply whole-report
 * changes by passing an operation object to the report's visitar method. Toolbar buttons either
 * forward to the menu handlers with a null event or act on the preview's design panel, and each
 * handler catches every Throwable and reports it through JMsgBox.
 */
package dorteNia.impresion.xml.diseno;

import dorteNia.impresion.pdf.JPDFImprimirInforme;
import dorteNia.impresion.xml.JxmlBanda;
import dorteNia.impresion.xml.JxmlFuente;
import dorteNia.impresion.xml.JxmlGuardarInforme;
import dorteNia.impresion.xml.JxmlInforme;
import dorteNia.impresion.xml.JxmlLectorInforme;
import dorteNia.impresion.xml.diseno.operaciones.JOperacionDimensiones;
import dorteNia.impresion.xml.diseno.operaciones.JOperacionLimpiar;
import dorteNia.impresion.xml.diseno.operaciones.JOperacionMover;
import dorteNia.impresion.xml.diseno.operaciones.JOperacionRellenar;
import dorteNia.impresion.xml.diseno.operaciones.JOperacionZoom;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import utiles.JCadenas;
import utiles.JConversiones;

import utilesGUIx.controlProcesos.JProcesoThreadGroup;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.JMostrarPantallaParam;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

import utilesx.JEjecutar;

/**
 * plugin del proyecto de impresion por XML. 
 */
public class JPlugInPrincipal extends javax.swing.JFrame implements IPlugIn, ClipboardOwner {

    private static final long serialVersionUID = 1L;
    
    /**
     * Public action command that procesarInicial assigns to the "Archivo" menu, readable by code
     * outside this class.
     */
    public static final String mcsArchivo="Archivo";

    /**
     * Builds no widgets: every component field stays null until procesarInicial runs
     * initComponents, so no handler or field use is valid before that call.
     */
    public JPlugInPrincipal() {
 }  
  
    public void procesarInicial(IPlugInContexto poContexto) {
        // Must come first, because the following lines read jMenuArchivo, jToolBar1, jMenuBar1 and
        // jDesktopPane1, which initComponents creates.
        initComponents();
        this.jMenuArchivo.setActionCommand(mcsArchivo);
        
        // The same host main form receives the toolbar here, the menu bar on the next line and the
        // desktop pane after that; each call gets the component built by initComponents.
        JPlugInUtilidades.addBotones(poContexto.getFormPrincipal(), this.jToolBar1);  
        JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), this.jMenuBar1);
        JPlugInUtilidades.addBotones(poContexto.getFormPrincipal(), this.jDesktopPane1);  
        
        // Turns off three host menu groups, looked up by group type "GRUPOMENU" and by the names
        // "Login", "Base Datos" and "Propiedades", so they are inactive while this plugin is
        // loaded.
        poContexto.getFormPrincipal().getListaComponentesAplicacion().getComponente("GRUPOMENU", "Login").setActivo(false);
        poContexto.getFormPrincipal().getListaComponentesAplicacion().getComponente("GRUPOMENU", "Base Datos").setActivo(false);
        poContexto.getFormPrincipal().getListaComponentesAplicacion().getComponente("GRUPOMENU", "Propiedades").setActivo(false);
      
       
    }  
    
    
    public void procesarConsulta(IPlugInContexto poContexto, IPlugInConsulta poConsulta) {
        //Codigo a procesar antes de una consulta
    }
   
    public void procesarEdicion(IPlugInContexto poContexto, IPlugInFrame poFrame) {
        //Codigo a procesar cuando se llama a un formulario de edicion
        //En el parametro poFrame se recibe el frame de edicion
    }
    
    public void procesarControlador(IPlugInContexto poContexto, IPanelControlador poControlador) {
        //Codigo a procesar cuando se llama a un controlador
        //En el parametro poControlador se recibe el controlador
    }
    
  public void lostOwnership(Clipboard clipboard, Transferable contents) {
    //Automaticamente cuando se cambial clipboard.
  }
    
    /**
     * Empty, so nothing built in procesarInicial is released or restored here; the three menu
     * groups switched off there stay inactive.
     */
    public void procesarFinal(IPlugInContexto poContexto) {
    }
    
	
    /** This method is called from procesarInicial to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
    	// All widgets are created before any is configured, because the listeners and container
    	// additions below refer to these fields and would hit null otherwise.
    	this.jToolBar1 = new JToolBar();
    	this.btnToolNuevo = new JButton();
    	this.btnToolAbrir = new JButton();
    	this.btnToolGuardar = new JButton();
    	this.btnToolImprimir = new JButton();
    	this.btnToolVistaPreliminar = new JButton();
    	this.btnPegar = new JButton();
    	this.btnCopiar = new JButton();
    	this.jButton1 = new JButton();
    	this.btnTexto = new JButton();
    	this.btnImagen = new JButton();
    	this.btnCuadrado = new JButton();
    	this.btnLinea = new JButton();
    	this.btnFuente = new JButton();
    	this.jButton2 = new JButton();
    	this.btnFondo = new JButton();
    	this.jDesktopPane1 = new JDesktopPane();
    	this.jInternalFrame1 = new JInternalFrame();
    	this.btnAbrirInforme = new JButton();
    	this.btnNuevoInforme = new JButton();
    	this.jPanel1 = new JPanel();
    	this.jLabel1 = new JLabel();
    	this.jProcesoThreadGroup1 = new JProcesoThreadGroup();
    	this.jMenuBar1 = new JMenuBar();
    	this.jMenuArchivo = new JMenu();
    	this.jMenuANuevoXML = new JMenuItem();
    	this.jMenuAAbrirXML = new JMenuItem();
    	this.jMenuAGuardarXML = new JMenuItem();
    	this.jMenuAOpcionesXML = new JMenuItem();
    	this.jMenuAImprimirXML = new JMenuItem();
    	this.jMenuAVistaPreliminarXML = new JMenuItem();
    	this.jMenuFunciones = new JMenu();
    	this.jMenuFMover = new JMenuItem();
    	this.jMenuFLimpiarTexts = new JMenuItem();
    	this.jMenuFRellenarTextos = new JMenuItem();
    	this.jMenuFModifDimensiones = new JMenuItem();
    	this.jMenuFModZoom = new JMenuItem();
    	this.jMenuAyuda = new JMenu();
    	this.jMenuAyudaAcercaDE = new JMenuItem();
    
    	// Closing this frame disposes it instead of exiting the JVM, so the host application keeps
    	// running.
    	this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	this.setTitle("Impresi\u00f3n Fichas t\u00e9cnicas");
    	this.setName("FichasTecnicas");
    
    	// Icons load from absolute classpath paths. getResource returns null when an image is
    	// absent, and ImageIcon cannot be built from a null URL, so each listed image must be
    	// packaged for construction to succeed.
    	this.btnToolNuevo.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Add16.gif")));
    	this.btnToolNuevo.setActionCommand("Nuevo informe");
    	this.btnToolNuevo.setFocusable(false);
    	this.btnToolNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnToolNuevo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	// Each listener only forwards to a private handler on the outer instance; the anonymous
    	// classes hold no state of their own.
    	this.btnToolNuevo
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.btnToolNuevoActionPerformed(evt);
    				}
    			});
    
    	this.jToolBar1.add(this.btnToolNuevo);
    
    	this.btnToolAbrir.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Open16.gif")));
    	this.btnToolAbrir.setActionCommand("Abrir informe");
    	this.btnToolAbrir.setFocusable(false);
    	this.btnToolAbrir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnToolAbrir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnToolAbrir
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.btnToolAbrirActionPerformed(evt);
    				}
    			});
    
    	this.jToolBar1.add(this.btnToolAbrir);
    
    	this.btnToolGuardar.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Save16.gif")));
    	this.btnToolGuardar.setActionCommand("Guardar informe");
    	this.btnToolGuardar.setFocusable(false);
    	this.btnToolGuardar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnToolGuardar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnToolGuardar
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.btnToolGuardarActionPerformed(evt);
    				}
    			});
    
    	this.jToolBar1.add(this.btnToolGuardar);
    
    	this.btnToolImprimir.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Print16.gif")));
    	this.btnToolImprimir.setActionCommand("Imprimir informe");
    	this.btnToolImprimir.setFocusable(false);
    	this.btnToolImprimir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnToolImprimir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnToolImprimir
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.btnToolImprimirActionPerformed(evt);
    				}
    			});
    
    	this.jToolBar1.add(this.btnToolImprimir);
    
    	this.btnToolVistaPreliminar.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/PrintPreview16.gif")));
    	this.btnToolVistaPreliminar.setToolTipText("Vista preliminar");
    	this.btnToolVistaPreliminar.setActionCommand("Vista preliminar");
    	this.btnToolVistaPreliminar.setFocusable(false);
    	this.btnToolVistaPreliminar
    			.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnToolVistaPreliminar
    			.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnToolVistaPreliminar
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.btnToolVistaPreliminarActionPerformed(evt);
    				}
    			});
    
    	this.jToolBar1.add(this.btnToolVistaPreliminar);
    
    	this.btnPegar.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Paste16.gif")));
    	this.btnPegar.setToolTipText("Pegar");
    	this.btnPegar.setActionCommand("Pegar");
    	this.btnPegar.setFocusable(false);
    	this.btnPegar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnPegar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnPegar.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			JPlugInPrincipal.this.btnPegarActionPerformed(evt);
    		}
    	});
    
    	this.jToolBar1.add(this.btnPegar);
    
    	this.btnCopiar.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Copy16.gif")));
    	this.btnCopiar.setToolTipText("Copiar");
    	this.btnCopiar.setActionCommand("Copiar");
    	this.btnCopiar.setFocusable(false);
    	this.btnCopiar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnCopiar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnCopiar
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this.btnCopiarActionPerformed(evt);
    				}
    			});
    
    	this.jToolBar1.add(this.btnCopiar);
    
    	// Has no listener, so clicking it does nothing; with only blank text it just takes up
    	// space between the file buttons and the element buttons.
    	this.jButton1.setText("  ");
    	this.jButton1.setFocusable(false);
    	this.jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.jToolBar1.add(this.jButton1);
    
    	this.btnTexto.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/palette_text.gif")));
    	this.btnTexto.setToolTipText("Texto");
    	this.btnTexto.setActionCommand("Texto");
    	this.btnTexto.setFocusable(false);
    	this.btnTexto.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	// Only the text and line buttons get a fixed 28 by 28 size; the other toolbar buttons take
    	// their size from their icons.
    	this.btnTexto.setMaximumSize(new java.awt.Dimension(28, 28));
    	this.btnTexto.setMinimumSize(new java.awt.Dimension(28, 28));
    	this.btnTexto.setPreferredSize(new java.awt.Dimension(28, 28));
    	this.btnTexto.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnTexto.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			JPlugInPrincipal.this.btnTextoActionPerformed(evt);
    		}
    	});
    
    	this.jToolBar1.add(this.btnTexto);
    
    	this.btnImagen.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/photo.png")));
    	this.btnImagen.setToolTipText("Imagen");
    	this.btnImagen.setActionCommand("Imagen");
    	this.btnImagen.setFocusable(false);
    	this.btnImagen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnImagen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnImagen.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			JPlugInPrincipal.this.btnImagenActionPerformed(evt);
    		}
    	});
    
    	this.jToolBar1.add(this.btnImagen);
    
    	this.btnCuadrado
    			.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/frame_edit.png")));
    	this.btnCuadrado.setToolTipText("Cuadrado");
    	this.btnCuadrado.setActionCommand("Cuadrado");
    	this.btnCuadrado.setFocusable(false);
    	this.btnCuadrado.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnCuadrado.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnCuadrado
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.btnCuadradoActionPerformed(evt);
    				}
    			});
    
    	this.jToolBar1.add(this.btnCuadrado);
    
    	this.btnLinea.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/del.png")));
    	this.btnLinea.setToolTipText("L\u00ednea");
    	this.btnLinea.setActionCommand("L\u00ednea");
    	this.btnLinea.setFocusable(false);
    	this.btnLinea.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnLinea.setMaximumSize(new java.awt.Dimension(28, 28));
    	this.btnLinea.setMinimumSize(new java.awt.Dimension(28, 28));
    	this.btnLinea.setPreferredSize(new java.awt.Dimension(28, 28));
    	this.btnLinea.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnLinea.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			JPlugInPrincipal.this.btnLineaActionPerformed(evt);
    		}
    	});
    
    	this.jToolBar1.add(this.btnLinea);
    
    	this.btnFuente
    			.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/debian-apps-text.png")));
    	this.btnFuente.setToolTipText("Fuente");
    	this.btnFuente.setActionCommand("Fuente");
    	this.btnFuente.setFocusable(false);
    	this.btnFuente.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnFuente.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnFuente.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			JPlugInPrincipal.this.btnFuenteActionPerformed(evt);
    		}
    	});
    
    	this.jToolBar1.add(this.btnFuente);
    
    	// A second listener-less blank button that only takes up space, this time before the
    	// background button.
    	this.jButton2.setText("  ");
    	this.jButton2.setActionCommand("dfsd");
    	this.jButton2.setFocusable(false);
    	this.jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.jToolBar1.add(this.jButton2);
    
    	this.btnFondo
    			.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/games_config_board.png")));
    	this.btnFondo.setToolTipText("Fondo no imprimible");
    	this.btnFondo.setActionCommand("Fondo no imprimible");
    	this.btnFondo.setFocusable(false);
    	this.btnFondo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    	this.btnFondo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
    	this.btnFondo.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			JPlugInPrincipal.this.btnFondoActionPerformed(evt);
    		}
    	});
    
    	this.jToolBar1.add(this.btnFondo);
    
    	// The content pane's BorderLayout holds the toolbar at the top, the desktop pane in the
    	// centre and the status panel at the bottom.
    	this.getContentPane().add(this.jToolBar1, java.awt.BorderLayout.NORTH);
    
    	this.jInternalFrame1.setIconifiable(true);
    	this.jInternalFrame1.setMaximizable(true);
    	this.jInternalFrame1.setResizable(true);
    	this.jInternalFrame1.setTitle("General");
    	this.jInternalFrame1.setName("General");
    	this.jInternalFrame1.setVisible(true);
    	// Zero rows with two columns lets the grid add rows as needed, so the two buttons below
    	// sit side by side in one row.
    	this.jInternalFrame1.getContentPane().setLayout(new GridLayout(0, 2));
    
    	this.btnAbrirInforme.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Open16.gif")));
    	this.btnAbrirInforme.setText("Abrir informe");
    	this.btnAbrirInforme.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			JPlugInPrincipal.this.btnAbrirInformeActionPerformed(evt);
    		}
    	});
    
    	this.jInternalFrame1.getContentPane().add(this.btnAbrirInforme);
    
    	this.btnNuevoInforme.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Add16.gif")));
    	this.btnNuevoInforme.setText("Nuevo informe");
    	this.btnNuevoInforme.addActionListener(new java.awt.event.ActionListener() {
    		public void actionPerformed(java.awt.event.ActionEvent evt) {
    			JPlugInPrincipal.this.btnNuevoInformeActionPerformed(evt);
    		}
    	});
    
    	this.jInternalFrame1.getContentPane().add(this.btnNuevoInforme);
    
    	// JDesktopPane positions its frames by their bounds rather than by a layout manager, so
    	// without this call the start-up frame would have no visible size.
    	this.jInternalFrame1.setBounds(20, 30, 360, 170);
    	this.jDesktopPane1.add(this.jInternalFrame1, javax.swing.JLayeredPane.DEFAULT_LAYER);
    
    	this.getContentPane().add(this.jDesktopPane1, java.awt.BorderLayout.CENTER);
    
    	// The status strip holds one stretching label and the process component to its right.
    	this.jPanel1.setLayout(new GridBagLayout());
    
    	this.jLabel1.setText("    ");
    	GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
    	gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
    	// As the only cell with horizontal weight, the blank label takes all spare width, which
    	// pushes the process component to the right edge of the strip.
    	gridBagConstraints6.weightx = 1.0;
    	this.jPanel1.add(this.jLabel1, gridBagConstraints6);
    
    	// The process component asks for 300 pixels of width and can shrink no narrower than 100
    	// when the window is small.
    	this.jProcesoThreadGroup1.setMinimumSize(new java.awt.Dimension(100, 20));
    	this.jProcesoThreadGroup1.setPreferredSize(new java.awt.Dimension(300, 20));
    	this.jPanel1.add(this.jProcesoThreadGroup1, new GridBagConstraints());
    
    	this.getContentPane().add(this.jPanel1, java.awt.BorderLayout.SOUTH);
    
    	// Alt+A opens the Archivo menu.
    	this.jMenuArchivo.setMnemonic('a');
    	this.jMenuArchivo.setText("Archivo");
    	this.jMenuANuevoXML.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Add16.gif")));
    	this.jMenuANuevoXML.setText("Nuevo informe");
    	this.jMenuANuevoXML
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuANuevoXMLActionPerformed(evt);
    				}
    			});
    
    	this.jMenuArchivo.add(this.jMenuANuevoXML);
    
    	this.jMenuAAbrirXML.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Open16.gif")));
    	this.jMenuAAbrirXML.setText("Abrir informe");
    	this.jMenuAAbrirXML
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuAAbrirXMLActionPerformed(evt);
    				}
    			});
    
    	this.jMenuArchivo.add(this.jMenuAAbrirXML);
    
    	this.jMenuAGuardarXML.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Save16.gif")));
    	this.jMenuAGuardarXML.setText("Guardar informe");
    	this.jMenuAGuardarXML
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuAGuardarXMLActionPerformed(evt);
    				}
    			});
    
    	this.jMenuArchivo.add(this.jMenuAGuardarXML);
    
    	this.jMenuAOpcionesXML.setText("Opciones informe");
    	this.jMenuAOpcionesXML
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuAOpcionesXMLActionPerformed(evt);
    				}
    			});
    
    	this.jMenuArchivo.add(this.jMenuAOpcionesXML);
    
    	this.jMenuAImprimirXML.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/Print16.gif")));
    	this.jMenuAImprimirXML.setText("Imprimir informe");
    	this.jMenuAImprimirXML
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuAImprimirXMLActionPerformed(evt);
    				}
    			});
    
    	this.jMenuArchivo.add(this.jMenuAImprimirXML);
    
    	this.jMenuAVistaPreliminarXML.setIcon(new ImageIcon(this.getClass().getResource("/dorteNia/impresion/xml/diseno/img/PrintPreview16.gif")));
    	this.jMenuAVistaPreliminarXML.setText("Vista preliminar");
    	this.jMenuAVistaPreliminarXML
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuAVistaPreliminarXMLActionPerformed(evt);
    				}
    			});
    
    	this.jMenuArchivo.add(this.jMenuAVistaPreliminarXML);
    
    	this.jMenuBar1.add(this.jMenuArchivo);
    
    	this.jMenuFunciones.setText("Funciones informe");
    	this.jMenuFMover.setText("mover todos componentes");
    	this.jMenuFMover
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuFMoverActionPerformed(evt);
    				}
    			});
    
    	this.jMenuFunciones.add(this.jMenuFMover);
    
    	this.jMenuFLimpiarTexts
    			.setText("Limpiar textos CON NOMBRE");
    	this.jMenuFLimpiarTexts
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuFLimpiarTextsActionPerformed(evt);
    				}
    			});
    
    	this.jMenuFunciones.add(this.jMenuFLimpiarTexts);
    
    	this.jMenuFRellenarTextos
    			.setText("Rellenar textos CON NOMBRE");
    	this.jMenuFRellenarTextos
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuFRellenarTextosActionPerformed(evt);
    				}
    			});
    
    	this.jMenuFunciones.add(this.jMenuFRellenarTextos);
    
    	// The "+0.1" in this label matches the 0.1 that the handler passes to
    	// JOperacionDimensiones; if one is changed the other should follow.
    	this.jMenuFModifDimensiones
    			.setText("Modificar dimensiones textos (alto+0.1)");
    	this.jMenuFModifDimensiones
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuFModifDimensionesActionPerformed(evt);
    				}
    			});
    
    	this.jMenuFunciones.add(this.jMenuFModifDimensiones);
    
    	this.jMenuFModZoom.setText("Zoom");
    	this.jMenuFModZoom
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuFModZoomActionPerformed(evt);
    				}
    			});
    
    	this.jMenuFunciones.add(this.jMenuFModZoom);
    
    	this.jMenuBar1.add(this.jMenuFunciones);
    
    	this.jMenuAyuda.setText("Ayuda");
    	this.jMenuAyudaAcercaDE.setText("Acerca de...");
    	this.jMenuAyudaAcercaDE
    			.addActionListener(new java.awt.event.ActionListener() {
    				public void actionPerformed(java.awt.event.ActionEvent evt) {
    					JPlugInPrincipal.this
    							.jMenuAyudaAcercaDEActionPerformed(evt);
    				}
    			});
    
    	this.jMenuAyuda.add(this.jMenuAyudaAcercaDE);
    
    	this.jMenuBar1.add(this.jMenuAyuda);
    
    	// The menu bar is installed before pack so that its height counts toward the frame's
    	// preferred size.
    	this.setJMenuBar(this.jMenuBar1);
    
    	// Sizes the frame to the preferred sizes of the toolbar, the desktop pane and the status
    	// strip.
    	this.pack();
    }//GEN-END:initComponents
            
    /**
     * Empty, so the "Acerca de..." item does nothing when chosen.
     */
    private void jMenuAyudaAcercaDEActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Empty, so the "Opciones informe" item does nothing when chosen.
     */
    private void jMenuAOpcionesXMLActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Uses the same active-frame test as getPanelPreview, written out inline. If there is no
     * active internal frame or its first component is not a preview, the method silently does
     * nothing.
     */
    private void jMenuAGuardarXMLActionPerformed(ActionEvent evt) {
        try {
    	    Object loObj=(Object)JDatosGeneralesP.getDatosGenerales().getActiveInternalFrame();
    	    if (loObj!=null && loObj instanceof JInternalFrame) {
    	        JInternalFrame loI=(JInternalFrame)loObj;
    	        // getComponent(0) throws ArrayIndexOutOfBoundsException when the content pane is
    	        // empty; the catch below reports that as an error.
    	        if (loI.getContentPane().getComponent(0) instanceof JPanelPreview) {
    	            JxmlInforme loInforme=((JPanelPreview)loI.getContentPane().getComponent(0)).getInforme();
    	            
    	            JFileChooser loFileM=new JFileChooser();
    	            loFileM.setFileSelectionMode(JFileChooser.FILES_ONLY);
    	            // Preselects the report's current file path in the dialog, so accepting
    	            // without changes writes back to the same file.
    	            loFileM.setSelectedFile(new File(loInforme.getInformeFisico()));
    	            
    	            // Cancelling the dialog writes nothing. On approval, the report goes to the
    	            // chosen absolute path through JxmlGuardarInforme.
    	            if (loFileM.showSaveDialog(this)==JFileChooser.APPROVE_OPTION) {
    	                File loFile=loFileM.getSelectedFile();
    	                JxmlGuardarInforme.guardarInforme(loInforme,loFile.getAbsolutePath());	                
    	            }
    	        }
    	    } 
        }
        catch (Throwable e) {
            // Any failure, including a JVM Error, is shown to the user and logged, and the window
            // stays open.
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }
    
    
    /**
     * Remembers the last opened file under the "Abrir" property of the XML settings, so the next
     * open dialog starts there.
     */
    private void jMenuAAbrirXMLActionPerformed(ActionEvent evt) {
        try {
	        File loFile=null;
	        JFileChooser loFileM=new JFileChooser();
	        String lsValor=JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().getPropiedad("Abrir");
	        // Only the setSelectedFile call depends on this check: the file-selection mode on the
	        // next line is set whether or not a remembered path exists.
	        if (!JCadenas.isVacio(lsValor))
	            loFileM.setSelectedFile(new File(lsValor));
	            loFileM.setFileSelectionMode(JFileChooser.FILES_ONLY);
	        if (loFileM.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) {	            
	            loFile=loFileM.getSelectedFile();
	            // Reads the chosen file into a report, wraps it in a new preview panel and opens
	            // it in an 800 by 600 window titled with the report's name.
	            JxmlInforme loInforme=JxmlLectorInforme.leerInforme(loFile.getAbsolutePath());
	            JPanelPreview loPrev=new JPanelPreview();
	            loPrev.setDatos(loInforme);
	            JDatosGeneralesP.getDatosGenerales().mostrarForm(new JMostrarPantallaParam(loPrev,800,600,2,loInforme.getNombre()));
	            // The path is stored and the settings file saved only after reading and displaying
	            // succeed, so a file that fails to load never replaces the remembered path.
	            JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().setPropiedad("Abrir",loFile.getAbsolutePath());
	            JDatosGeneralesP.getDatosGenerales().getDatosGeneralesXML().guardarFichero();
	        }
        }
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }
    
    /**
     * Builds a report in memory with one extensible band named "general" and one font named
     * "general", then opens it in a new preview window. The report has no file until it is saved.
     */
    private void jMenuANuevoXMLActionPerformed(ActionEvent evt) {
        try {
	        JxmlInforme loInforme=new JxmlInforme("");
	        JxmlBanda loB=new JxmlBanda();
	        loB.setNombre("general");
	        loB.setExtensible(true);
	        loInforme.add(loB);
	        JxmlFuente loF=new JxmlFuente();
	        loF.setNombre("general");
	        loInforme.add(loF);
	        JPanelPreview loPrev=new JPanelPreview();
	        loPrev.setDatos(loInforme);
	        JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(loPrev,800,600,2);
        } 
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }
    
    /**
     * Does nothing when no preview is active; otherwise the report prints itself with the "pdf"
     * type.
     */
    private void jMenuAImprimirXMLActionPerformed(ActionEvent evt) {
        try {
	        JxmlInforme loInforme=getInforme(); 
	        if (loInforme!=null) {
	            loInforme.imprimir("pdf",true);
	        }
        } 
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }    
    
    /**
     * Returns null when the active frame holds no preview, and every caller checks for that null
     * before touching the report.
     */
    private JxmlInforme getInforme() {
        JPanelPreview loPreview=getPanelPreview();
        if (loPreview!=null) {
            return loPreview.getInforme(); 
        }
        return null;
    }
    
    /**
     * Checks only the first component of the active internal frame's content pane. It returns null
     * when there is no active frame or that component is not a JPanelPreview, and it throws if the
     * content pane is empty.
     */
    private JPanelPreview getPanelPreview() {
        Object loObj=(Object)JDatosGeneralesP.getDatosGenerales().getActiveInternalFrame();
        if (loObj!=null && loObj instanceof JInternalFrame) {
            JInternalFrame loI=(JInternalFrame)loObj;
            if (loI.getContentPane().getComponent(0) instanceof JPanelPreview) {
                return (JPanelPreview)loI.getContentPane().getComponent(0);
            }
        }
        return null;
    }
    
    
    private void jMenuFMoverActionPerformed(ActionEvent evt) {
        try {
	        JxmlInforme loInforme=getInforme();
	        if (loInforme!=null) {
	            // The first dialog supplies one coordinate pair; a second dialog, titled for the
	            // starting point, is only shown if the first was accepted.
	            JT2Parametros loParam=new JT2Parametros();
	            loParam.mostrar();
	            // Both dialogs' cancel flags are checked. The values from the second dialog are
	            // passed to the operation only when it was accepted.
	            if (!loParam.mbCancelado) {
	                JT2Parametros loParam2=new JT2Parametros();
	                loParam2.mstitulo="Mover componentes a partir de";
	                loParam2.mostrar();
	                if (!loParam2.mbCancelado) {
	                    // The operation receives the first dialog's x and y, then the second
	                    // dialog's x and y, in that order. visitar then applies it across the
	                    // report.
	                    JOperacionMover loOp=new JOperacionMover(loInforme,loParam.x,loParam.y,loParam2.x,loParam2.y);
	                    loInforme.visitar(loOp);
	                }
	            }
            }
        }
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }    
    
    private void jMenuFLimpiarTextsActionPerformed(ActionEvent evt) {
        
        try {
	        JxmlInforme loInforme=getInforme();
	        // The operation runs only on an explicit Yes; answering No or closing the dialog
	        // returns a value other than YES_OPTION, so the texts stay untouched.
	        if (loInforme!=null && JOptionPane.showConfirmDialog(this, "¿Deseas limpiar todos los textos de los campos con nombre?","",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
	            JOperacionLimpiar loOp=new JOperacionLimpiar(loInforme);
	            loInforme.visitar(loOp);
	        }
        }
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }
    
    
    private void jMenuFRellenarTextosActionPerformed(ActionEvent evt) {
        try {
	        JxmlInforme loInforme=getInforme();
	        if (loInforme!=null && JOptionPane.showConfirmDialog(this, "¿Deseas rellenar todos los textos de los campos con nombre?","",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
	            // Unlike the other operations, this one is built without the report; it gets the
	            // report only by being passed to visitar.
	            JOperacionRellenar loOp=new JOperacionRellenar();
	            loInforme.visitar(loOp);
	        }
        }
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }
    
    private void btnToolNuevoActionPerformed(ActionEvent evt) {
        // The forwarded handlers never read their ActionEvent, which is why passing null is
        // harmless. If a handler ever starts using evt, these toolbar and start-frame callers
        // would need to pass the real event.
        this.jMenuANuevoXMLActionPerformed(null);
    }
    

    /**
     * Same delegation as the "new" button: the toolbar open button shares the menu handler's
     * dialog and remembered path.
     */
    private void btnToolAbrirActionPerformed(ActionEvent evt) {
        this.jMenuAAbrirXMLActionPerformed(null);
    }
    

    private void btnToolGuardarActionPerformed(ActionEvent evt) {
    	this.jMenuAGuardarXMLActionPerformed(null);
    }
    

    private void btnToolImprimirActionPerformed(ActionEvent evt) {
    	this.jMenuAImprimirXMLActionPerformed(null);
    }
    

    /**
     * The start-up frame's buttons reuse the same handlers as the menu, so all three entry points
     * behave identically.
     */
    private void btnAbrirInformeActionPerformed(ActionEvent evt) {
    	this.jMenuAAbrirXMLActionPerformed(null);
    }
    

    private void btnNuevoInformeActionPerformed(ActionEvent evt) {
    	this.jMenuANuevoXMLActionPerformed(null);
    }
    
    private void jMenuAVistaPreliminarXMLActionPerformed(ActionEvent evt) {
        try {
	        JxmlInforme loInforme=getInforme();
	        if (loInforme!=null) {
		        // Always writes to "prueba.pdf" relative to the working directory.
		        // FileOutputStream truncates any earlier preview, so each preview replaces the
		        // last one.
		        File loFilePDFOriginal = new File("prueba.pdf");
	            FileOutputStream loFileO=new FileOutputStream(loFilePDFOriginal);
	            try {
			        // Generates the PDF from the active report into the stream, then asks the
			        // operating system to open the file.
			        JPDFImprimirInforme.imprimir(loInforme,loFileO);
			        JEjecutar.abrirDocumento("prueba.pdf");
	            }
	            finally {
		            // Runs whether generation or opening throws, so the file handle is released in
		            // every case.
		            loFileO.close();
	            }
	        }
        }
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }
    

    private void btnToolVistaPreliminarActionPerformed(ActionEvent evt) {
    	this.jMenuAVistaPreliminarXMLActionPerformed(null);
    }
    
    private void jMenuFModifDimensionesActionPerformed(ActionEvent evt) {
        try {
	        JxmlInforme loInforme=getInforme();
	        // The prompt asks about every text in the report, and only Yes lets the change go
	        // ahead.
	        if (loInforme!=null && JOptionPane.showConfirmDialog(this, "¿Deseas modificar dimensiones de TODOS los textos?","",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
	            // Grows each text's height by 0.1, as the menu label says; the second argument is
	            // passed as 0.0.
	            JOperacionDimensiones loOp=new JOperacionDimensiones(loInforme,0.1D,0.0D);
	            loInforme.visitar(loOp);
	        }
        }
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }
    

    
    private void jMenuFModZoomActionPerformed(ActionEvent evt) {
        try {
	        JxmlInforme loInforme=getInforme();
	        if (loInforme!=null) {
	            // The input box is prefilled with the design's current zoom, so accepting it
	            // unchanged reapplies the same value.
	            String lsZoom=JOptionPane.showInputDialog("Zoom",String.valueOf(loInforme.getDiseno().getZoom()));
	            // Any non-numeric answer throws before the zoom is touched, and the catch below
	            // shows the message with the rejected text. The design therefore keeps its old
	            // zoom.
	            if (!JConversiones.isNumeric(lsZoom))
	                throw new Exception("Zoom ("+lsZoom+") incorrecto ");
	            // The new zoom is stored on the report's design first, and only then is the zoom
	            // operation built from the report and applied through visitar.
	            loInforme.getDiseno().setZoom(JConversiones.cdbl(lsZoom));
	            JOperacionZoom loOp=new JOperacionZoom(loInforme);
	            loInforme.visitar(loOp);
	        }
        }
        catch (Throwable e) {
            JMsgBox.mensajeErrorYLog(this,e);
        }
    }

    
    private void btnPegarActionPerformed(ActionEvent evt) {
        try {	
            // With no active preview, getPanelPreview returns null and this call throws
            // NullPointerException. The catch turns that into an error box, which here is shown
            // without the logging the menu handlers do.
            getPanelPreview().getPanelDesign().pegar();
        }
        catch (Throwable ex) {
            JMsgBox.mensajeError(this,ex);        	
        }
    }

    private void btnCopiarActionPerformed(ActionEvent evt) {
        try {
            // Copies the current selection through the design panel; like paste, it fails into an
            // error box when no preview is active.
            getPanelPreview().getPanelDesign().copiar();
        }
        catch (Throwable ex) {
            JMsgBox.mensajeError(this,ex);        	
        }
    }

    private void btnTextoActionPerformed(ActionEvent evt) {
        try {
	        // The design-element factory is keyed by lower-case strings: "texto", "imagen",
	        // "cuadrado", "linea" and "fuente" are used by this button and the ones below. The
	        // design panel's addNuevo receives whatever element the factory returns.
	        getPanelPreview().getPanelDesign().addNuevo(JFactoryDesignXML.getInstance().getDesignXMLElem("texto"));
        }
        catch (Throwable ex) {
            JMsgBox.mensajeError(this,ex);        	
        }
    }

    private void btnImagenActionPerformed(ActionEvent evt) {
        try {
	        // Same path as the text button, with the factory asked for the "imagen" element.
	        getPanelPreview().getPanelDesign().addNuevo(JFactoryDesignXML.getInstance().getDesignXMLElem("imagen"));
        }
        catch (Throwable ex) {
            JMsgBox.mensajeError(this,ex);        	
        }
    }

    private void btnCuadradoActionPerformed(ActionEvent evt) {
        try {
	        getPanelPreview().getPanelDesign().addNuevo(JFactoryDesignXML.getInstance().getDesignXMLElem("cuadrado"));
        }
        catch (Throwable ex) {
            JMsgBox.mensajeError(this,ex);        	
        }
    }

    private void btnLineaActionPerformed(ActionEvent evt) {
        try {
            getPanelPreview().getPanelDesign().addNuevo(JFactoryDesignXML.getInstance().getDesignXMLElem("linea"));
        }
        catch (Throwable ex) {
            JMsgBox.mensajeError(this,ex);        	
        }
    }

    private void btnFondoActionPerformed(ActionEvent evt) {
        try {
	        // Calls the design panel's cambiarFondo instead of adding an element; the button's
	        // tooltip labels it a non-printable background.
	        getPanelPreview().getPanelDesign().cambiarFondo();
        }
        catch (Throwable ex) {
            JMsgBox.mensajeError(this,ex);        	
        }
    }
    

    private void btnFuenteActionPerformed(ActionEvent evt) {
        try {
	        // Adds a font element through the same factory route as the drawing elements.
	        getPanelPreview().getPanelDesign().addNuevo(JFactoryDesignXML.getInstance().getDesignXMLElem("fuente"));
        }
        catch (Throwable ex) {
            JMsgBox.mensajeError(this,ex);        	
        }
    }
    
	// Variables declaration//GEN-BEGIN:variables
    private JButton btnAbrirInforme;
    private JButton btnCopiar;
    private JButton btnCuadrado;
    private JButton btnFondo;
    private JButton btnFuente;
    private JButton btnImagen;
    private JButton btnLinea;
    private JButton btnNuevoInforme;
    private JButton btnPegar;
    private JButton btnTexto;
    private JButton btnToolAbrir;
    private JButton btnToolGuardar;
    private JButton btnToolImprimir;
    private JButton btnToolNuevo;
    private JButton btnToolVistaPreliminar;
    private JButton jButton1;
    private JButton jButton2;
    /**
     * Hosts the start-up internal frame; report windows are opened through JDatosGeneralesP rather
     * than added here directly.
     */
    private JDesktopPane jDesktopPane1;
    private JInternalFrame jInternalFrame1;
    private JLabel jLabel1;
    private JMenuItem jMenuAAbrirXML;
    private JMenuItem jMenuAGuardarXML;
    private JMenuItem jMenuAImprimirXML;
    private JMenuItem jMenuANuevoXML;
    private JMenuItem jMenuAOpcionesXML;
    private JMenuItem jMenuAVistaPreliminarXML;
    private JMenu jMenuArchivo;
    private JMenu jMenuAyuda;
    private JMenuItem jMenuAyudaAcercaDE;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuFLimpiarTexts;
    private JMenuItem jMenuFModZoom;
    private JMenuItem jMenuFModifDimensiones;
    private JMenuItem jMenuFMover;
    private JMenuItem jMenuFRellenarTextos;
    private JMenu jMenuFunciones;
    private JPanel jPanel1;
    /**
     * Sits in the status strip at the bottom of the frame, sized in initComponents.
     */
    private JProcesoThreadGroup jProcesoThreadGroup1;
    private JToolBar jToolBar1;
	// End of variables declaration//GEN-END:variables
    
}
