/*
 * Builds the Consultas menu for the main form, sends each of its items to a private handler, and
 * adds an accounting-entry button to the caja panel. Most handlers take the caption of the item
 * that fired them, pass it to getComprobarContrasena, and go no further when it returns false.
 * After that check, a handler either opens a report that shows itself through mostrar(), or shows
 * a JT2IMP date dialog whose fields feed a report queued on the shared process group, or opens a
 * table form in the main window. GestITV entries often forward their own event to a handler from
 * another submenu, so they are checked under their own captions. The jMenuCAsientoContable field
 * is the only state that procesarInicial and procesarControlador share, so the caja button depends
 * on procesarInicial having run first.
 */
package solnoTra.plugIn;

import solnoTra.JDatosGeneralesP;
import solnoTra.impresion.JT2IMP;
import solnoTra.plugIn.impresion.JInfAltasBajas;
import solnoTra.plugIn.impresion.JInfAntiguedadVeh;
import solnoTra.plugIn.impresion.JInfAvisoTrafico;
import solnoTra.plugIn.impresion.JInfComparativa;
import solnoTra.plugIn.impresion.JInfCuentasTipoTarifa;
import solnoTra.plugIn.impresion.JInfDGTBastidor;
import solnoTra.plugIn.impresion.JInfEquipos;
import solnoTra.plugIn.impresion.JInfEstadisticaUltEst;
import solnoTra.plugIn.impresion.JInfFallosPorGrupoDefecto;
import solnoTra.plugIn.impresion.JInfFallosPorTipoVehiculo;
import solnoTra.plugIn.impresion.JInfFechaADR;
import solnoTra.plugIn.impresion.JInfInformeTotales;
import solnoTra.plugIn.impresion.JInfListadoBorrados;
import solnoTra.plugIn.impresion.JInfListadoPeriodicas;
import solnoTra.plugIn.impresion.JInfListadoTripticos;
import solnoTra.plugIn.impresion.JInfMecanicoAdjunto;
import solnoTra.plugIn.impresion.JInfNumeroInspPorTipoInsp;
import solnoTra.plugIn.impresion.JInfNumeroInspPorTipoInspYMeca;
import solnoTra.plugIn.impresion.JInfPorGrupoDefectoYTipoVeh;
import solnoTra.plugIn.impresion.JInfPublicidad;
import solnoTra.plugIn.impresion.JInfRegistroExpedientes;
import solnoTra.plugIn.impresion.JInfResumenCC;
import solnoTra.plugIn.impresion.JInfResumenEconomicoMOLA;
import solnoTra.plugIn.impresion.JInfResumenPorTiposInspeccion;
import solnoTra.plugIn.impresion.JInfRuidos;
import solnoTra.plugIn.impresion.JInfSepivaCanonServicios;
import solnoTra.plugIn.impresion.JInfSepivaPeriodicasPorCA;
import solnoTra.plugIn.impresion.JInfSepivaRacionalizacion;
import solnoTra.plugIn.impresion.JInfTarjPorIng;
import solnoTra.plugIn.impresion.JInfTiempoPorHoras;
import solnoTra.plugIn.impresion.JInfTiempoPorHorasyTipoVehiculo;
import solnoTra.plugIn.impresion.JInfTiemposMecanicos;
import solnoTra.plugIn.impresion.JInfTiemposMecanicosTotales;
import solnoTra.plugIn.impresion.JInfTiemposMediosDeInspecEnIntervalos;
import solnoTra.plugIn.impresion.JInfTiemposMediosPorInspec;
import solnoTra.plugIn.impresion.JInfTiemposMediosTipoInsp;
import solnoTra.plugIn.impresion.JInfTiemposMediosTipoMotor;
import solnoTra.plugIn.impresion.JInfTiemposMediosTipoMotorYClasif;
import solnoTra.plugIn.impresion.JInfTotales;
import solnoTra.plugIn.impresion.JInfTotalesMecanicosTotalVeh1;
import solnoTra.plugIn.impresion.JInfVehiculosConTasa;
import solnoTra.plugIn.impresion.contabilidad.JInfContabilidadLanzar;
import solnoTra.tablasControladoras.JT2CAJA;
import solnoTra.tablasControladoras.JT2CUENTASDECOBROS;
import solnoTra.tablasControladoras.JT2MATRICULAS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utiles.IListaElementos;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.formsGenericos.IPanelControlador;
import utilesGUIx.formsGenericos.boton.IEjecutarExtend;
import utilesGUIx.formsGenericos.boton.JBotonRelacionado;
import utilesGUIx.msgbox.JMsgBox;
import utilesGUIx.plugin.IPlugIn;
import utilesGUIx.plugin.IPlugInConsulta;
import utilesGUIx.plugin.IPlugInContexto;
import utilesGUIx.plugin.IPlugInFrame;
import utilesGUIx.plugin.JPlugInUtilidades;

/**
 * This plug-in adds a Consultas menu to the main form, covering trípticos, periódicas, external
 * listings, contabilidad, tiempos, estadísticas and GestITV. It also adds an "Asiento contable"
 * button to the caja panel. Every entry asks getComprobarContrasena with its own caption before
 * opening anything.
 */
public class JPlugInListadosGenerales implements IPlugIn {
    /**
     * This is a field, unlike the other items, because it is needed outside procesarInicial. The
     * caja button in procesarControlador fires it as its event source, and several information
     * boxes use it as their parent component. procesarInicial must have run before the caja button
     * is pressed.
     */
    private JMenuItem jMenuCAsientoContable = null;
    /**
     * This builds every submenu, wires each item to its handler and then attaches the bar. The
     * installation tests for Alicante and Murcia are read once here, so items that depend on them
     * are fixed for the life of the menu.
     */
    public void procesarInicial(IPlugInContexto poContexto) {
        try {
            // All items are created here and configured further down. Some get their caption from
            // the constructor, such as the ADR, Racionalización, periódicas por CA and most
            // Estadisticas extras, and never call setText later. For those, the constructor text
            // is what their handler reads and checks, so edit it here to rename them.
            JMenu jMenuCTrip = new JMenu();
            JMenuItem jMenuCListadoTripticos = new JMenuItem();
            JMenuItem jMenuCListadoTripticosNuevo = new JMenuItem();
            JMenuItem jMenuCCartasTripticos = new JMenuItem();
            JMenuItem jMenuCCartasTripticosNuevo = new JMenuItem();
            JMenu jMenuCPeriod = new JMenu();
            JMenuItem jMenuCCartasPeriodicas = new JMenuItem();
            JMenuItem jMenuCListadoPeriodicas = new JMenuItem();
            JMenuItem jMenuCListadoFechaADR= new JMenuItem("Listado caducidad ADR");
            JMenu jMenuCRuidos = new JMenu();
            JMenuItem jMenuCListadoRuidos = new JMenuItem();
            JMenu jMenuCExternos = new JMenu();
            JMenuItem jMenuCListadoTotales = new JMenuItem();
            JMenuItem jMenuCAvisosTrafico = new JMenuItem();
            JMenuItem jMenuCAltasBajas = new JMenuItem();
            JMenuItem jMenuCSepivaCanon = new JMenuItem();
            JMenuItem jMenuCVehiculosConTasa = new JMenuItem();
            JMenuItem jMenuCDGTBastidor= new JMenuItem();
            JMenu jMenuCContabilidad = new JMenu();
            JMenuItem jMenuCTotalesCliente = new JMenuItem();
            JMenuItem jMenuC347_trimestre = new JMenuItem();
            JMenuItem jMenuCResumenEconomico = new JMenuItem();
            JMenuItem jMenuCResumenEconomicoPropio = new JMenuItem();
            JMenuItem jMenuResumenCC= new JMenuItem("Resumen económico CC");
            // This goes to the field, not a local. Each run of procesarInicial therefore replaces
            // the item that the caja button uses as its event source and that the information
            // boxes use as their parent.
            jMenuCAsientoContable= new JMenuItem();
            JMenuItem jMenuCuentaportipotarifas= new JMenuItem("Cuenta por tipo tarifas");
            JMenu jMenuCTiempo = new JMenu();
            JMenuItem jMenuCTiemposPorTipoInsp = new JMenuItem();
            JMenuItem jMenuCTiemposPorTipoMotor = new JMenuItem();
            JMenuItem jMenuCTiemposPorTipoMotorYClasif = new JMenuItem();
            JMenuItem jMenuCTiemposPorInsp = new JMenuItem();
            JMenuItem jMenuCTiemposPorMecanico = new JMenuItem();
            JMenuItem jMenuCTiemposIntervalos = new JMenuItem();
            JMenuItem jMenuCTiemposPorMecanicoTotales = new JMenuItem();
            JMenuItem jMenuCTiemposPorHoras = new JMenuItem();
            JMenuItem jMenuCTiemposPorHorasYTipoVehiculo = new JMenuItem();
            JMenu jMenuCOtros = new JMenu();
            JMenuItem jMenuCComparativa = new JMenuItem();
            JMenuItem jMenuCListadoTotalesPorTipoInsp = new JMenuItem();
            JMenuItem jMenuCListadoTotalesPorTipoInspMeca = new JMenuItem();
            JMenuItem jMenuCEquipos = new JMenuItem();
            JMenuItem jMenuCListadosMecanicoAdjunto = new JMenuItem();
            JMenuItem jMenuCListadoRacionalizacionSEPIVA = new JMenuItem("Listado Racionalización SEPIVA");
            JMenuItem jMenuCListadoPeriodicasPorCA = new JMenuItem("Listado periodicas por CA");
            JMenuItem jMenuCNumeroTarjPorIngeniero= new JMenuItem("Número de tarjetas por ingeniero");
            JMenuItem jMenuCPublicidad= new JMenuItem();
            JMenuItem jMenuCListadoTodosADR= new JMenuItem("Listado vehiculos que pueden necesitar ADR");
            JMenuItem jMenuCListadoBorrados= new JMenuItem("Listado borrados");
            JMenuItem jMenuCFallosTipoVehiculo= new JMenuItem("% Rechazo");
            JMenuItem jMenuCFallosPorGruposDefectos= new JMenuItem("% Rechazo por grupos defectos");
            JMenuItem jMenuCRegistroExpedientes= new JMenuItem("Registro expedientes");
            JMenuItem jMenuCResumenPorTiposInspeccion= new JMenuItem("Resumen inspecciones por tipos");
            JMenuItem jMenuCAntiguedadVeh= new JMenuItem("Antiguedad vehículos");
            JMenuItem jMenuPorGrupoDefectoYTipoVeh= new JMenuItem("Por grupo defectos y tipo vehículo");
            JMenuItem jMenuUltEstacion= new JMenuItem("Estadísticas de última estación");
            // GestITV gets four submenus in this order: Diarias, Eventuales, Contabilidad and
            // Envios. The items declared after each submenu's variable are the ones added to it.
            JMenu jMenuCGestITV = new JMenu();
            // This is declared as JMenuItem but built as a JMenu, so it opens as a submenu.
            // Because the static type is JMenuItem, add() on it resolves to
            // Container.add(Component), which JMenu overrides to put the child into its popup.
            JMenuItem jMenuCGestITVDiarias = new JMenu();
            JMenuItem jMenuCGestITVDiariasResmuenEstDiario= new JMenuItem();
            JMenuItem jMenuCGestITVDiariasCP= new JMenuItem();
            JMenuItem jMenuCGestITVDiariasEstacion= new JMenuItem();
            JMenuItem jMenuCGestITVresumenCC= new JMenuItem();
            JMenuItem jMenuCGestITVDiariasHoras= new JMenuItem();
            JMenuItem jMenuCGestITVGrupoDefectos= new JMenuItem();
            JMenuItem jMenuCGestITVDiariasResumenEconomico= new JMenuItem();
            JMenuItem jMenuCGestITVDiariasResumenEconomicoPropio= new JMenuItem();
            JMenuItem jMenuCGestITVDiariasTipoInspecion= new JMenuItem();
            JMenuItem jMenuCGestITVDiariasTotalesMecanicos= new JMenuItem();
            // This is declared as JMenuItem but built as a JMenu, like the Diarias submenu. Its
            // add() calls reach JMenu's override of add(Component).
            JMenuItem jMenuCGestITVEventuales = new JMenu();
            JMenuItem jMenuCGestITVEventualesInspPorMecan= new JMenuItem();
            JMenuItem jMenuCGestITVEventualesPuntosIncidencia= new JMenuItem();
            JMenuItem jMenuCGestITVEventualesTotalMecanico= new JMenuItem();
            JMenuItem jMenuCGestITVEventualesTiemposEspera= new JMenuItem();
            JMenu jMenuCGestITVContabilidad = new JMenu();
            JMenuItem jMenuCGestITVContabilidadListCuentaCobros= new JMenuItem();
            JMenuItem jMenuCGestITVContabilidadResumenDetalladoContable= new JMenuItem();
            JMenuItem jMenuCGestITVContabilidadAsientoContable= new JMenuItem();
            JMenu jMenuCGestITVEnvios = new JMenu();
            JMenuItem jMenuCGestITVEnviosLibroRegistro= new JMenuItem();
            JMenuItem jMenuCGestITVEnviosCanonServic= new JMenuItem();

            // This bar holds only the Consultas menu and is handed to
            // JPlugInUtilidades.addMenusFrame once every submenu is complete.
            javax.swing.JMenuBar loMenuBar = new javax.swing.JMenuBar();
            // Consultas is the only top-level menu on the bar. Its submenus are added in this
            // order, which is the order the user sees: Trípticos, Periódicas, Ruídos, Externos,
            // Contabilidad, Tiempos, Estadisticas and GestITV.
            JMenu jMenuConsultas = new JMenu("Consultas");
            jMenuCTrip.setText("Trípticos");
            // The four Trípticos entries are added with no installation test. Their captions,
            // Alicante included, are their permission keys as written.
            jMenuCListadoTripticos.setText("Listado trípticos Alicante");
            // Each listener is an anonymous class that only forwards the event. The handler
            // therefore receives this item as getSource() and can read its caption for the check.
            jMenuCListadoTripticos.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoTripticosActionPerformed(evt);
                        }
                    });

            // Each plain entry sits just before its nuevo variant: listado, listado nuevo, cartas,
            // cartas nuevo. Their four handlers differ only in the two trailing arguments given to
            // JInfListadoTripticos.
            jMenuCTrip.add(jMenuCListadoTripticos);
            jMenuCListadoTripticosNuevo.setText("Listado trípticos nuevo  Alicante");
            jMenuCListadoTripticosNuevo.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoTripticosNuevoActionPerformed(evt);
                        }
                    });
            jMenuCTrip.add(jMenuCListadoTripticosNuevo);
            jMenuCCartasTripticos.setText("Cartas trípticos  Alicante");
            jMenuCCartasTripticos.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCCartasTripticosActionPerformed(evt);
                        }
                    });
            jMenuCTrip.add(jMenuCCartasTripticos);
            jMenuCCartasTripticosNuevo.setText("Cartas trípticos nuevo Alicante");
            jMenuCCartasTripticosNuevo.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCCartasTripticosNuevoActionPerformed(evt);
                        }
                    });
            jMenuCTrip.add(jMenuCCartasTripticosNuevo);
            jMenuConsultas.add(jMenuCTrip);
            jMenuCPeriod.setText("Periódicas");
            // Both Periódicas entries reach JInfListadoPeriodicas through separate handlers. The
            // handlers differ only in the trailing mode number, so each entry still needs its own
            // permission under its own caption.
            jMenuCCartasPeriodicas.setText("Cartas periódicas");
            jMenuCCartasPeriodicas.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCCartasPeriodicasActionPerformed(evt);
                        }
                    });
            jMenuCPeriod.add(jMenuCCartasPeriodicas);
            jMenuCListadoPeriodicas.setText("Listado de periódicas");
            jMenuCListadoPeriodicas.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoPeriodicasActionPerformed(evt);
                        }
                    });
              jMenuCPeriod.add(jMenuCListadoPeriodicas);
              // The ADR expiry listing is wired and added only for Alicante, and only once a
              // server is set. Elsewhere the item is built but never reaches the menu.
              if(JDatosGeneralesP.getDatosGenerales().getServer()!=null &&
              JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVAlicante()){
                  // This point is reached only when a server is set and the installation is
                  // Alicante. Because && short-circuits, the Alicante test is read only after
                  // getServer() has returned a non-null value.
                  jMenuCListadoFechaADR.addActionListener(
                          new ActionListener() {
                              public void actionPerformed(ActionEvent evt) {
                                  jMenuCListadoADRActionPerformed(evt);
                              }
                          });
                  jMenuCPeriod.add(jMenuCListadoFechaADR);
              }
            jMenuConsultas.add(jMenuCPeriod);
            // The submenu reads "Ruídos" with an accent, but its only item reads "Ruidos" without
            // one. The item's text is what the handler checks.
            jMenuCRuidos.setText("Ruídos");
            jMenuCListadoRuidos.setText("Ruidos");
            jMenuCListadoRuidos.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoRuidosActionPerformed(evt);
                        }
                    });
            jMenuCRuidos.add(jMenuCListadoRuidos);
            jMenuConsultas.add(jMenuCRuidos);
            jMenuCExternos.setText("Externos (Tráfico, Sepiva, Industria)");
            jMenuCExternos.setActionCommand("Externos (Tráfico, Sepiva, Industria)");

            // Externos receives its entries in this order: periódicas por CA, Racionalización
            // SEPIVA, SEPIVA totals, avisos tráfico, altas/bajas, Sepiva canon, vehicles with tasa
            // and DGT bastidores. The Número de tarjetas item wired in between is placed
            // elsewhere.
            jMenuCListadoPeriodicasPorCA.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoPeriodicasPorCAActionPerformed(evt);
                        }
                    });
            jMenuCExternos.add(jMenuCListadoPeriodicasPorCA);
            jMenuCNumeroTarjPorIngeniero.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCNumeroTarjPorIngenieroActionPerformed(evt);
                        }
                    });
            // This item is wired among the external listings but goes into the Estadisticas menu.
            // It becomes that menu's first entry, because it is added before the comparativa and
            // the rest.
            jMenuCOtros.add(jMenuCNumeroTarjPorIngeniero);
            jMenuCListadoRacionalizacionSEPIVA.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoRacionalizacionSEPIVAActionPerformed(evt);
                        }
                    });
            jMenuCExternos.add(jMenuCListadoRacionalizacionSEPIVA);

            // Of all the Externos handlers, only this one shows the JT2IMP date dialog and queues
            // its report. The other seven open reports that show themselves through mostrar().
            jMenuCListadoTotales.setText("Listado de totales para SEPIVA");
            jMenuCListadoTotales.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoTotalesActionPerformed(evt);
                        }
                    });
            jMenuCExternos.add(jMenuCListadoTotales);

            jMenuCAvisosTrafico.setText("Avisos tráfico");
            jMenuCAvisosTrafico.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCAvisosTraficoActionPerformed(evt);
                        }
                    });

            jMenuCExternos.add(jMenuCAvisosTrafico);
            jMenuCAltasBajas.setText("Altas / Bajas");
            jMenuCAltasBajas.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCAltasBajasActionPerformed(evt);
                        }
                    });

            jMenuCExternos.add(jMenuCAltasBajas);
            jMenuCSepivaCanon.setText("Sepiva Canon");
            jMenuCSepivaCanon.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCSepivaCanonActionPerformed(evt);
                        }
                    });

            jMenuCExternos.add(jMenuCSepivaCanon);
            jMenuCVehiculosConTasa.setText("Vehículos con tasa");
            jMenuCVehiculosConTasa.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCVehiculosConTasaActionPerformed(evt);
                        }
                    });
            jMenuCExternos.add(jMenuCVehiculosConTasa);
            jMenuCDGTBastidor.setText("DGT bastidores incorrectos");
            jMenuCDGTBastidor.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCDGTBastidorActionPerformed(evt);
                        }
                    });
            jMenuCExternos.add(jMenuCDGTBastidor);
            jMenuConsultas.add(jMenuCExternos);

            // **************************************************************************
            // MENU CONTABILIDAD
            // **************************************************************************
            jMenuCContabilidad.setText("Contabilidad");
            jMenuCContabilidad.setActionCommand("Contabilidad");

            // The two 347 entries share jMenuCTotalesClienteActionPerformed, and only the boolean
            // in each listener tells them apart. Their captions differ, so each entry needs its
            // own permission.
            jMenuCTotalesCliente.setText("Totales por cliente para 347");
            jMenuCTotalesCliente.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTotalesClienteActionPerformed(evt, false);
                        }
                    });

            jMenuCContabilidad.add(jMenuCTotalesCliente);
            
            jMenuC347_trimestre.setText("Totales por cliente para 347, por trimestre");
            jMenuC347_trimestre.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTotalesClienteActionPerformed(evt, true);
                        }
                    });
            jMenuCContabilidad.add(jMenuC347_trimestre);

            jMenuCResumenEconomico.setText("Resumen económico");
            jMenuCResumenEconomico.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCResumenEconomicoActionPerformed(evt);
                        }
                    });

            jMenuCContabilidad.add(jMenuCResumenEconomico);
            jMenuCResumenEconomicoPropio.setText("Resumen económico própio");
            jMenuCResumenEconomicoPropio.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCResumenEconomicoPropioActionPerformed(evt);
                        }
                    });

            jMenuCContabilidad.add(jMenuCResumenEconomicoPropio);
            

            // Both the Contabilidad path and the caja button check this item's text. Changing this
            // caption therefore changes the permission both of them ask for.
            jMenuCAsientoContable.setText("Asiento Contable");
            jMenuCAsientoContable.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCAsientoContableActionPerformed(evt);
                        }
                    });

            jMenuCContabilidad.add(jMenuCAsientoContable);
            // This item is added before its listener is attached. The order does not matter,
            // because the listener is only needed once the item is clicked, long after
            // procesarInicial returns.
            jMenuCContabilidad.add(jMenuResumenCC);
            jMenuResumenCC.addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jMenuResumenCCActionPerformed(e);
                        }
                    });
            jMenuCContabilidad.add(jMenuCuentaportipotarifas);
            jMenuCuentaportipotarifas.addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            jMenuCuentaportipotarifasActionPerformed(e);
                        }
                    });
 

            jMenuConsultas.add(jMenuCContabilidad);
            // **************************************************************************
            // FIN MENU CONTABILIDAD
            // **************************************************************************

            // **************************************************************************
            // Menu Tiempos
            // **************************************************************************

            jMenuCTiempo.setText("Tiempos");
            // Every Tiempos entry opens a report that shows itself through mostrar(). None of them
            // uses the JT2IMP dialog or the process group in this class.
            jMenuCTiemposPorTipoInsp.setText("por tipo inspección");
            jMenuCTiemposPorTipoInsp.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposPorTipoInspActionPerformed(evt);
                        }
                    });

            jMenuCTiempo.add(jMenuCTiemposPorTipoInsp);
            jMenuCTiemposPorTipoMotor.setText("por tipo motor");
            jMenuCTiemposPorTipoMotor.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposPorTipoMotorActionPerformed(evt);
                        }
                    });

            jMenuCTiempo.add(jMenuCTiemposPorTipoMotor);

            jMenuCTiemposPorTipoMotorYClasif.setText("por tipo motor y clasif.");
            jMenuCTiemposPorTipoMotorYClasif.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposPorTipoMotorYClasifActionPerformed(evt);
                        }
                    });

            jMenuCTiempo.add(jMenuCTiemposPorTipoMotorYClasif);
            jMenuCTiemposPorInsp.setText("por inspección");
            jMenuCTiemposPorInsp.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposPorInspActionPerformed(evt);
                        }
                    });

            jMenuCTiempo.add(jMenuCTiemposPorInsp);
            jMenuCTiemposPorMecanico.setText("por mecánico");
            jMenuCTiemposPorMecanico.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposPorMecanicoActionPerformed(evt);
                        }
                    });

            jMenuCTiempo.add(jMenuCTiemposPorMecanico);
            jMenuCTiemposPorMecanicoTotales.setText("por totales de mecánico");
            jMenuCTiemposPorMecanicoTotales.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposPorMecanicoTotalesActionPerformed(evt);
                        }
                    });

            jMenuCTiempo.add(jMenuCTiemposPorMecanicoTotales);
            jMenuCTiemposPorHoras.setText("por horas");
            jMenuCTiemposPorHoras.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposPorHorasActionPerformed(evt);
                        }
                    });

            jMenuCTiempo.add(jMenuCTiemposPorHoras);
            jMenuCTiemposPorHorasYTipoVehiculo.setText("por horas y tipo vehículo");
            jMenuCTiemposPorHorasYTipoVehiculo.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposPorHorasYTipoVehiculoActionPerformed(evt);
                        }
                    });

            jMenuCTiempo.add(jMenuCTiemposPorHorasYTipoVehiculo);

            jMenuCTiemposIntervalos.setText("por intervalos de tiempo de espera");
            jMenuCTiemposIntervalos.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCTiemposIntervalosActionPerformed(evt);
                        }
                    });

              jMenuCTiempo.add(jMenuCTiemposIntervalos);

            jMenuConsultas.add(jMenuCTiempo);

            // **************************************************************************
            // FIN Menu Tiempos
            // **************************************************************************

            jMenuCOtros.setText("Estadisticas");
            // In Estadisticas, the comparativa, both totals-by-inspection-type listings, Equipos
            // and publicidad use the JT2IMP dialog and the process group. The ADR list opens a
            // matrículas table, and every other entry opens a report that shows itself.
            jMenuCComparativa.setText("Comparativa entre periodos");
            jMenuCComparativa.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCComparativaActionPerformed(evt);
                        }
                    });

            jMenuCOtros.add(jMenuCComparativa);
            jMenuCListadoTotalesPorTipoInsp.setText("Totales por tipo inspección");
            jMenuCListadoTotalesPorTipoInsp.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoTotalesPorTipoInspActionPerformed(evt);
                        }
                    });

            jMenuCOtros.add(jMenuCListadoTotalesPorTipoInsp);
            jMenuCListadoTotalesPorTipoInspMeca.setText(
                "Totales por tipo inspección y mecánico");
            jMenuCListadoTotalesPorTipoInspMeca.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadoTotalesPorTipoInspMecaActionPerformed(evt);
                        }
                    });

            jMenuCOtros.add(jMenuCListadoTotalesPorTipoInspMeca);
            jMenuCEquipos.setText("Equipos");
            jMenuCEquipos.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCEquiposActionPerformed(evt);
                        }
                    });

            jMenuCOtros.add(jMenuCEquipos);
            jMenuCListadosMecanicoAdjunto.setText("Listados por mecanico adjunto");
            jMenuCListadosMecanicoAdjunto.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCListadosMecanicoAdjuntoActionPerformed(evt);
                        }
                    });

            jMenuCOtros.add(jMenuCListadosMecanicoAdjunto);
            jMenuCPublicidad.setText("Listados clientes por publicidad");
            jMenuCPublicidad.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        jMenuCInspeccionesPublicidad(evt);
                    }
                });

              jMenuCOtros.add(jMenuCPublicidad);
              // These four items reach the Estadisticas menu only for Alicante.
              if(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVAlicante()){
                  jMenuCListadoTodosADR.addActionListener(
                          new ActionListener() {
                              public void actionPerformed(ActionEvent evt) {
                                  jMenuCListadoTodosADRActionPerformer(evt);
                              }
                          });
                  jMenuCOtros.add(jMenuCListadoTodosADR);
                  jMenuCListadoBorrados.addActionListener(
                        new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                jMenuCListadoBorradosActionPerformer(evt);
                            }
                        });
                  jMenuCOtros.add(jMenuCListadoBorrados);
                  jMenuCFallosTipoVehiculo.addActionListener(
                          new ActionListener() {
                              public void actionPerformed(ActionEvent evt) {
                                  jMenuCFallosTipoVehiculoActionPerformer(evt);
                              }
                          });
                  jMenuCOtros.add(jMenuCFallosTipoVehiculo);
                  jMenuCAntiguedadVeh.addActionListener(
                          new ActionListener() {
                              public void actionPerformed(ActionEvent evt) {
                                  jMenuCAntiguedadVehActionPerformer(evt);
                              }
                          });
                  jMenuCOtros.add(jMenuCAntiguedadVeh);
              }
              jMenuCFallosPorGruposDefectos.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCFallosPorGruposDefectosActionPerformer(evt);
                          }
                      });
              jMenuCOtros.add(jMenuCFallosPorGruposDefectos);
              jMenuPorGrupoDefectoYTipoVeh.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuPorGrupoDefectoYTipoVehActionPerformer(evt);
                          }
                      });
              jMenuCOtros.add(jMenuPorGrupoDefectoYTipoVeh);
              jMenuUltEstacion.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuUltEstacionActionPerformer(evt);
                          }
                      });
              jMenuCOtros.add(jMenuUltEstacion);
              // The expedientes register is added only for Murcia.
              if(JDatosGeneralesP.getDatosGenerales().getDatosGenerales().isITVMurcia()){
                  jMenuCRegistroExpedientes.addActionListener(
                          new ActionListener() {
                              public void actionPerformed(ActionEvent evt) {
                                  jMenuCRegistroExpedientesActionPerformer(evt);
                              }
                          });
                  jMenuCOtros.add(jMenuCRegistroExpedientes);
              }
              // This is always the last Estadisticas entry, whether or not the Murcia-only
              // expedientes entry was added just before it.
              jMenuCResumenPorTiposInspeccion.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCResumenPorTiposInspeccionActionPerformer(evt);
                          }
                      });
              jMenuCOtros.add(jMenuCResumenPorTiposInspeccion);
              
            jMenuConsultas.add(jMenuCOtros);
            // GestITV
            jMenuCGestITV.setText("GestITV");
            // The reference is typed JMenuItem, but setText still labels the submenu, since JMenu
            // inherits it. The text shows as the submenu's title inside GestITV.
            jMenuCGestITVDiarias.setText("Diarias");
            jMenuCGestITVDiariasResmuenEstDiario.setText("Resumen estadístico diario");
            jMenuCGestITVDiariasResmuenEstDiario.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCGestITVDiariasResmuenEstDiarioActionPerformed(evt);
                        }
                    });
            jMenuCGestITVDiarias.add(jMenuCGestITVDiariasResmuenEstDiario);
            jMenuCGestITVDiariasCP.setText("Estadística pos códigos postales");
            jMenuCGestITVDiariasCP.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            jMenuCGestITVDiariasCPActionPerformed(evt);
                        }
                    });

              jMenuCGestITVDiarias.add(jMenuCGestITVDiariasCP);
              jMenuCGestITVDiariasEstacion.setText("Estadística última estación");
              jMenuCGestITVDiariasEstacion.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVDiariasEstacionActionPerformed(evt);
                          }
                      });

              jMenuCGestITVDiarias.add(jMenuCGestITVDiariasEstacion);
              jMenuCGestITVresumenCC.setText("Resumen cuentas cobros");
              jMenuCGestITVresumenCC.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVresumenCCActionPerformed(evt);
                          }
                      });

              jMenuCGestITVDiarias.add(jMenuCGestITVresumenCC);
              jMenuCGestITVDiariasHoras.setText("Estadística por horas");
              jMenuCGestITVDiariasHoras.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVDiariasHorasActionPerformed(evt);
                          }
                      });

              jMenuCGestITVDiarias.add(jMenuCGestITVDiariasHoras);
              jMenuCGestITVGrupoDefectos.setText("Estadística por grupo defectos");
              jMenuCGestITVGrupoDefectos.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVGrupoDefectosActionPerformed(evt);
                          }
                      });

              jMenuCGestITVDiarias.add(jMenuCGestITVGrupoDefectos);
              jMenuCGestITVDiariasResumenEconomico.setText("Resumen económico");
              jMenuCGestITVDiariasResumenEconomico.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVDiariasResumenEconomicoActionPerformed(evt);
                          }
                      });

              jMenuCGestITVDiarias.add(jMenuCGestITVDiariasResumenEconomico);
              jMenuCGestITVDiariasResumenEconomicoPropio.setText("Resumen económico propio");
              jMenuCGestITVDiariasResumenEconomicoPropio.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVDiariasResumenEconomicoPropioActionPerformed(evt);
                          }
                      });

              jMenuCGestITVDiarias.add(jMenuCGestITVDiariasResumenEconomicoPropio);
              jMenuCGestITVDiariasTipoInspecion.setText("Resumen estadístico por tipo de inspección");
              jMenuCGestITVDiariasTipoInspecion.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVDiariasTipoInspecionActionPerformed(evt);
                          }
                      });

              jMenuCGestITVDiarias.add(jMenuCGestITVDiariasTipoInspecion);
              jMenuCGestITVDiariasTotalesMecanicos.setText("Totales por mecánicos");
              jMenuCGestITVDiariasTotalesMecanicos.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVDiariasTotalesMecanicosActionPerformed(evt);
                          }
                      });

              jMenuCGestITVDiarias.add(jMenuCGestITVDiariasTotalesMecanicos);

              jMenuCGestITV.add(jMenuCGestITVDiarias);
              jMenuCGestITVEventuales.setText("Eventuales");
              jMenuCGestITVEventualesInspPorMecan.setText("Estadística inspección por mecánico");
              jMenuCGestITVEventualesInspPorMecan.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVEventualesInspPorMecanActionPerformed(evt);
                          }
                      });

              jMenuCGestITVEventuales.add(jMenuCGestITVEventualesInspPorMecan);
              jMenuCGestITVEventualesPuntosIncidencia.setText("Estadística puntos de incidencia");
              jMenuCGestITVEventualesPuntosIncidencia.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVEventualesPuntosIncidenciaActionPerformed(evt);
                          }
                      });

              jMenuCGestITVEventuales.add(jMenuCGestITVEventualesPuntosIncidencia);
              jMenuCGestITVEventualesTotalMecanico.setText("Estadística total mecánico");
              jMenuCGestITVEventualesTotalMecanico.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVEventualesTotalMecanicoActionPerformed(evt);
                          }
                      });

              jMenuCGestITVEventuales.add(jMenuCGestITVEventualesTotalMecanico);
              jMenuCGestITVEventualesTiemposEspera.setText("Estadística tiempos de espera");
              jMenuCGestITVEventualesTiemposEspera.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVEventualesTiemposEsperaActionPerformed(evt);
                          }
                      });

              jMenuCGestITVEventuales.add(jMenuCGestITVEventualesTiemposEspera);

              jMenuCGestITV.add(jMenuCGestITVEventuales);
              jMenuCGestITVContabilidad.setText("Contabilidad");
              jMenuCGestITVContabilidadListCuentaCobros.setText("Listado de cuentas de cobros");
              jMenuCGestITVContabilidadListCuentaCobros.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVContabilidadListCuentaCobrosActionPerformed(evt);
                          }
                      });

              jMenuCGestITVContabilidad.add(jMenuCGestITVContabilidadListCuentaCobros);
              jMenuCGestITVContabilidadResumenDetalladoContable.setText(
                  "Resumen detallado contable");
              jMenuCGestITVContabilidadResumenDetalladoContable.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVContabilidadResumenDetalladoContableActionPerformed(evt);
                          }
                      });

              jMenuCGestITVContabilidad.add(jMenuCGestITVContabilidadResumenDetalladoContable);
              jMenuCGestITVContabilidadAsientoContable.setText("Asiento contable");
              jMenuCGestITVContabilidadAsientoContable.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVContabilidadAsientoContableActionPerformed(evt);
                          }
                      });

              jMenuCGestITVContabilidad.add(jMenuCGestITVContabilidadAsientoContable);

              jMenuCGestITV.add(jMenuCGestITVContabilidad);
              jMenuCGestITVEnvios.setText("Envios");
              jMenuCGestITVEnviosLibroRegistro.setText("Libro registro");
              jMenuCGestITVEnviosLibroRegistro.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVEnviosLibroRegistroActionPerformed(evt);
                          }
                      });

              jMenuCGestITVEnvios.add(jMenuCGestITVEnviosLibroRegistro);
              jMenuCGestITVEnviosCanonServic.setText("Canon servicios");
              jMenuCGestITVEnviosCanonServic.addActionListener(
                      new ActionListener() {
                          public void actionPerformed(ActionEvent evt) {
                              jMenuCGestITVEnviosCanonServActionPerformed(evt);
                          }
                      });

              jMenuCGestITVEnvios.add(jMenuCGestITVEnviosCanonServic);

              jMenuCGestITV.add(jMenuCGestITVEnvios);
              jMenuConsultas.add(jMenuCGestITV);
            loMenuBar.add(jMenuConsultas);
            // The bar is attached only at the end. An exception anywhere above therefore leaves
            // the main form without the whole Consultas menu, and the catch shows and logs it.
            JPlugInUtilidades.addMenusFrame(poContexto.getFormPrincipal(), loMenuBar);
        } catch (Exception ex) {
            // This catch consumes the exception, so procesarInicial returns normally even when
            // addMenusFrame was never reached and the main form has no Consultas menu.
            JMsgBox.mensajeErrorYLog(null, ex, this.getClass().getName());
        }
    }

    /**
     * Every report handler asks this first, passing the caption of the menu item that fired the
     * event. The caption is therefore the key of the check, so changing a setText or constructor
     * string changes which permission is asked for. When it returns false, nothing opens and this
     * class shows no message. An exception goes to the calling handler's catch.
     */
    private boolean getComprobarContrasena(String psItem) throws Exception {
        // The general-data singleton is fetched again on every call, so the answer depends on its
        // state at the moment of the click, not when the menu was built. Callers depend only on
        // the returned boolean and on any exception reaching their own catch.
        return JDatosGeneralesP.getDatosGenerales().getComprobarContrasenaConsulta(
                psItem);
    }

    /**
     * Self-contained reports share this shape: after the check, mostrar() opens them with their
     * own parameters. Any exception is logged and shown as a message and never reaches the Swing
     * event thread.
     */
    private void jMenuCRegistroExpedientesActionPerformer(ActionEvent evt) {
        // Only the Murcia-only "Registro expedientes" item reaches this handler, so that caption
        // is always the one checked.
        JInfRegistroExpedientes loInfT;

        try {
            // The cast assumes the source is a JMenuItem. A JMenu also qualifies because it
            // extends JMenuItem. Any other source throws ClassCastException, which the catch below
            // logs and shows like any other failure. Every report handler in this class repeats
            // this cast.
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfT = new JInfRegistroExpedientes();
                loInfT.mostrar();
            }
        } catch (Exception e) {
            // The report handlers end the same way. They first record the exception with
            // JDepuracion under this class's name, then show e.toString() with a null parent. That
            // text starts with the exception's class name.
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Three paths enter here: the Contabilidad "Asiento Contable" item, GestITV's contabilidad
     * "Asiento contable" item and the caja button. The check uses the caption of the event source.
     * The caja button always supplies the Contabilidad item.
     */
    private void jMenuCAsientoContableActionPerformed(ActionEvent e) {
        try{
            if(getComprobarContrasena(((JMenuItem)e.getSource()).getText())) {
                final JInfContabilidadLanzar loInf = new JInfContabilidadLanzar();
                loInf.mostrar();
            }
        }catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            // This handler shows getMessage() rather than toString(). That is the detail text
            // alone, without the exception's class name, and it is null for an exception created
            // without a message.
            JMsgBox.mensajeError(null, ex.getMessage());
        }
    }

    /**
     * The caption comes from the constructor: "Listado Racionalización SEPIVA". Like the asiento
     * handler and the periódicas por CA handler below it, this one shows getMessage() instead of
     * toString() on failure.
     */
    private void jMenuCListadoRacionalizacionSEPIVAActionPerformed(ActionEvent e) {
        try{
            if(getComprobarContrasena(((JMenuItem)e.getSource()).getText())) {
                final JInfSepivaRacionalizacion loInf = new JInfSepivaRacionalizacion();
                loInf.mostrar();
            }
        }catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            JMsgBox.mensajeError(null, ex.getMessage());
        }
    }
    /**
     * The check key is "Listado periodicas por CA", the constructor caption, written without the
     * accent on periódicas.
     */
    private void jMenuCListadoPeriodicasPorCAActionPerformed(ActionEvent e) {
        try{
            if(getComprobarContrasena(((JMenuItem)e.getSource()).getText())) {
                final JInfSepivaPeriodicasPorCA loInf = new JInfSepivaPeriodicasPorCA();
                loInf.mostrar();
            }
        }catch (Exception ex) {
            JDepuracion.anadirTexto(this.getClass().getName(), ex);
            JMsgBox.mensajeError(null, ex.getMessage());
        }
    }

    /**
     * The check key is "Altas / Bajas", spaces around the slash included, as set in
     * procesarInicial. The report is built only after the check passes.
     */
    private void jMenuCAltasBajasActionPerformed(ActionEvent evt) {
        JInfAltasBajas loInforme = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInforme = new JInfAltasBajas();
                loInforme.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "por mecánico". A new report object is created on every permitted click, so
     * this class carries no state from one run to the next.
     */
    private void jMenuCTiemposPorMecanicoActionPerformed(ActionEvent evt) {
        JInfTiemposMecanicos loMecanicos = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loMecanicos = new JInfTiemposMecanicos();
                loMecanicos.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "por totales de mecánico". It is reached only from the Tiempos submenu and
     * opens a different report class from the per-mechanic entry above.
     */
    private void jMenuCTiemposPorMecanicoTotalesActionPerformed(ActionEvent evt) {
        JInfTiemposMecanicosTotales loMecanicos = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loMecanicos = new JInfTiemposMecanicosTotales();
                loMecanicos.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(),
                                    e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "por horas y tipo vehículo". It is reached only from Tiempos, unlike the
     * plain per-hour handler below, which GestITV also reaches.
     */
    private void jMenuCTiemposPorHorasYTipoVehiculoActionPerformed(
        ActionEvent evt) {
        JInfTiempoPorHorasyTipoVehiculo loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfT = new JInfTiempoPorHorasyTipoVehiculo();
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(),
                                    e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Two items reach this handler: "por horas" in Tiempos and "Estadística por horas" in GestITV
     * Diarias. Each is checked under its own caption, but both open the same report.
     */
    private void jMenuCTiemposPorHorasActionPerformed(ActionEvent evt) {
        JInfTiempoPorHoras loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfT = new JInfTiempoPorHoras();
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * This is reached from "por intervalos de tiempo de espera" in Tiempos and from GestITV
     * Eventuales' "Estadística tiempos de espera". The same report opens for each, but each
     * caption is checked separately.
     */
    private void jMenuCTiemposIntervalosActionPerformed(ActionEvent evt) {
        JInfTiemposMediosDeInspecEnIntervalos loCons;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loCons = new JInfTiemposMediosDeInspecEnIntervalos();
                loCons.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Listados por mecanico adjunto", written without the accent on mecánico, so
     * the permission must use that exact spelling.
     */
    private void jMenuCListadosMecanicoAdjuntoActionPerformed(
        ActionEvent evt) {
        JInfMecanicoAdjunto loInf;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInf = new JInfMecanicoAdjunto();
                loInf.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "por tipo motor y clasif.", trailing dot included. It opens a different
     * report class from the plain "por tipo motor" entry.
     */
    private void jMenuCTiemposPorTipoMotorYClasifActionPerformed(ActionEvent evt) {
        JInfTiemposMediosTipoMotorYClasif loInf;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInf = new JInfTiemposMediosTipoMotorYClasif();
                loInf.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "por inspección". The report shows itself with no dialog from this class.
     */
    private void jMenuCTiemposPorInspActionPerformed(ActionEvent evt) {
        JInfTiemposMediosPorInspec loInf;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInf = new JInfTiemposMediosPorInspec();
                loInf.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "por tipo motor". It is reached only from Tiempos.
     */
    private void jMenuCTiemposPorTipoMotorActionPerformed(ActionEvent evt) {
        JInfTiemposMediosTipoMotor loInf;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInf = new JInfTiemposMediosTipoMotor();
                loInf.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "por tipo inspección", the first Tiempos entry.
     */
    private void jMenuCTiemposPorTipoInspActionPerformed(ActionEvent evt) {
        JInfTiemposMediosTipoInsp loInf;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInf = new JInfTiemposMediosTipoInsp();
                loInf.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Date-range reports share this shape. The JT2IMP dialog comes first, and the report is built
     * only if the user did not cancel, using the dialog's msFecha1 and msFecha2 text parsed by
     * JDateEdu.
     */
    private void jMenuCComparativaActionPerformed(ActionEvent evt) {
        // Both locals start as null and are assigned only inside the check, so a refused
        // permission builds neither the dialog nor the report.
        JT2IMP loContr = null;
        JInfComparativa loInfCom = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                // A fresh dialog is built on every click and none of its fields is set here, so it
                // opens with its own initial values and does not reuse dates from an earlier run.
                loContr = new JT2IMP();
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    loInfCom = new JInfComparativa(loContr, new JDateEdu(loContr.msFecha1),
                                                   new JDateEdu(loContr.msFecha2));

                    // The report runs through the shared process group instead of opening its own
                    // window with mostrar().
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loInfCom);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Both 347 entries use this handler, and the dialog setup is identical for them. pbTrimestre
     * is passed only to JInfTotales, so any difference between the yearly and quarterly listings
     * comes from that report.
     */
    private void jMenuCTotalesClienteActionPerformed(ActionEvent evt, boolean pbTrimestre) {
        JT2IMP loContr = null;
        JInfTotales loInfTot = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                // Unlike the other date-range handlers, this one fills the dialog before
                // mostrar(). It sets the threshold settings, enables the TITULAR field and gives a
                // default period, so the user opens the dialog on prepared values.
                loContr = new JT2IMP();
                // The 347 listings need an amount threshold. It is shown, mandatory and prefilled
                // with "3000", given as a string because the dialog holds it as text.
                loContr.mbObligatorioImporteSuperar = true;
                loContr.msImporteSuperar = "3000";
                loContr.mbPresentarImporteSuperar = true;
                // The TITULAR field is shown in the dialog. Its value reaches JInfTotales as
                // msTitular.
                loContr.mbPresentarTITULAR = true;

                // por defecto, el año natural anterior
                JDateEdu loDate=new JDateEdu();
                loDate.add(1, -1);
                // With getAno() giving Y, the dialog opens on "1/1/Y" to "31/12/Y". Both strings
                // are in day/month/year form, the same form JDateEdu later reads back.
                loContr.msFecha1="1/1/"+String.valueOf(loDate.getAno());
                loContr.msFecha2="31/12/"+String.valueOf(loDate.getAno());
                // The dialog object itself goes to JInfTotales below, so the threshold and dates
                // the user left in it travel along with it. Only msTitular is read out here and
                // passed separately.
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    // pbTrimestre comes from the menu: false for the yearly totals and true for
                    // the per-quarter variant.
                    loInfTot = new JInfTotales(loContr,false, loContr.msTitular,pbTrimestre);
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loInfTot);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * This is reached only from the Alicante-only Estadisticas item "Listado vehiculos que pueden
     * necesitar ADR", which is its check key.
     */
    private void jMenuCListadoTodosADRActionPerformer(ActionEvent evt) {
        try {
            if (getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {

                // This opens the matrículas table in an 800x600 main-form window, restricted by
                // crearSelectFechaADRPueden. It does not go through the JT2IMP dialog.
                JT2MATRICULAS loMatriculas = new JT2MATRICULAS(JDatosGeneralesP.getDatosGenerales().moServer, JDatosGeneralesP.getDatosGenerales());

                // The query is narrowed, and the name and title are set, before mostrarFormPrinci
                // is called. The window therefore opens already filtered and labelled rather than
                // loading the whole table first.
                loMatriculas.getConsulta0().crearSelectFechaADRPueden();
                loMatriculas.getParametros().setNombre(
                    "Listado de vehiculos que pueden necesitar ADR");
                loMatriculas.getParametros().setTitulo(
                    "Listado de vehículos que pueden necesitar ADR");
                JDatosGeneralesP.getDatosGenerales().mostrarFormPrinci(
                    loMatriculas, 800, 600);
 
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * The check key is "Listados clientes por publicidad". Its dialog defaults to the current
     * month, while most date-range handlers leave the dialog's dates as they start.
     */
    private void jMenuCInspeccionesPublicidad(ActionEvent evt) {

        JT2IMP loContr = null;

        JInfPublicidad loInfTot = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr = new JT2IMP();
                // The publicity listing neither shows nor requires an amount threshold.
                loContr.mbPresentarImporteSuperar = false;
                loContr.mbObligatorioImporteSuperar = false;
                // por defecto, el mes en curso
                JDateEdu loDate = new JDateEdu();

                // The day moves to 1 before the month and year are read, so msFecha1 is the first
                // day of the current month in day/month/year form.
                loDate.setDia(1);
                loContr.msFecha1 = "1/"+String.valueOf(loDate.getMes())+"/"+String.valueOf(loDate.getAno());

                // The date moves to the last day of its month. msFecha2 then takes its day from
                // mlDiasMesActual() and its month and year from the moved date.
                loDate.setDia(loDate.mlDiasMesActual());
                // Example: for month 4 of year Y, which has 30 days, msFecha1 is "1/4/Y" and
                // msFecha2 is "30/4/Y".
                loContr.msFecha2 = String.valueOf(loDate.mlDiasMesActual())+"/"+String.valueOf(loDate.getMes())+"/"+String.valueOf(loDate.getAno());

                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    loInfTot = new JInfPublicidad(loContr, new JDateEdu(loContr.
                        msFecha1), new JDateEdu(loContr.msFecha2));
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfTot);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Avisos tráfico". The report shows itself with no date dialog from this
     * class.
     */
    private void jMenuCAvisosTraficoActionPerformed(ActionEvent evt) {
        JInfAvisoTrafico loAviso = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loAviso = new JInfAvisoTrafico();
                loAviso.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * Two items reach this handler: "Sepiva Canon" in Externos and "Canon servicios" in GestITV
     * Envios. Both open JInfSepivaCanonServicios, but each caption is checked separately.
     */
    private void jMenuCSepivaCanonActionPerformed(ActionEvent evt) {
        JInfSepivaCanonServicios loAviso = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loAviso = new JInfSepivaCanonServicios();
                loAviso.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Equipos". No dialog defaults are set, so the period comes entirely from
     * what the user enters before the report is queued.
     */
    private void jMenuCEquiposActionPerformed(ActionEvent evt) {
        JT2IMP loContr = null;
        JInfEquipos loInfT2 = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr = new JT2IMP();
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    loInfT2 = new JInfEquipos(loContr, new JDateEdu(loContr.msFecha1),
                                              new JDateEdu(loContr.msFecha2));

                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().addProcesoYEjecutar(loInfT2);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Cartas trípticos nuevo Alicante". This handler and the three other
     * trípticos handlers share the dialog and queue steps and differ only in the last two
     * constructor arguments.
     */
    private void jMenuCCartasTripticosNuevoActionPerformed(ActionEvent evt) {
        JT2IMP loContr = null;
        JInfListadoTripticos loInfT1 = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr = new JT2IMP();
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    // The last two arguments select the variant, matching the four Trípticos
                    // entries. The number is 0 for the listings and 1 for the letters. The flag is
                    // true for the "nuevo" entries.
                    loInfT1 = new JInfListadoTripticos(loContr,
                            new JDateEdu(loContr.msFecha1),
                            new JDateEdu(loContr.msFecha2), 1, true);
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfT1);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Listado trípticos nuevo  Alicante", with two spaces before Alicante.
     * Changing that spacing in procesarInicial changes the permission that is asked for.
     */
    private void jMenuCListadoTripticosNuevoActionPerformed(ActionEvent evt) {
        JT2IMP loContr = null;
        JInfListadoTripticos loInfT1 = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr = new JT2IMP();
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    loInfT1 = new JInfListadoTripticos(loContr,
                            new JDateEdu(loContr.msFecha1),
                            new JDateEdu(loContr.msFecha2), 0, true);
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfT1);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Totales por tipo inspección". The by-mechanic handler below takes the same
     * arguments but builds a different report class.
     */
    private void jMenuCListadoTotalesPorTipoInspActionPerformed(
        ActionEvent evt) {
        JT2IMP loContr = null;
        JInfNumeroInspPorTipoInsp loInfTotalesPorTipo = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr = new JT2IMP();
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    loInfTotalesPorTipo = new JInfNumeroInspPorTipoInsp(loContr,
                            new JDateEdu(loContr.msFecha1),
                            new JDateEdu(loContr.msFecha2));
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfTotalesPorTipo);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Totales por tipo inspección y mecánico", the caption whose setText call is
     * split across two lines in procesarInicial.
     */
    private void jMenuCListadoTotalesPorTipoInspMecaActionPerformed(
        ActionEvent evt) {
        JT2IMP loContr = null;
        JInfNumeroInspPorTipoInspYMeca loInfTotalesPorTipo = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr = new JT2IMP();
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    loInfTotalesPorTipo = new JInfNumeroInspPorTipoInspYMeca(loContr,
                            new JDateEdu(loContr.msFecha1),
                            new JDateEdu(loContr.msFecha2));
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfTotalesPorTipo);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Listado de totales para SEPIVA". The locals carry a 1 suffix, but they
     * play the same dialog and report roles as elsewhere.
     */
    private void jMenuCListadoTotalesActionPerformed(ActionEvent evt) {
        JInfInformeTotales loInfTotales;
        JT2IMP loContr1;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr1 = new JT2IMP();
                loContr1.mostrar();

                if (!loContr1.mbCancelado) {
                    loInfTotales = new JInfInformeTotales(loContr1,
                            new JDateEdu(loContr1.msFecha1),
                            new JDateEdu(loContr1.msFecha2));
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfTotales);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Ruidos", the item's caption, not the submenu's accented "Ruídos".
     */
    private void jMenuCListadoRuidosActionPerformed(ActionEvent evt) {
        JInfRuidos loInfRuidos;
        JT2IMP loContr2;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr2 = new JT2IMP();
                loContr2.mostrar();

                if (!loContr2.mbCancelado) {
                    loInfRuidos = new JInfRuidos(loContr2,
                                                 new JDateEdu(loContr2.msFecha1),
                                                 new JDateEdu(loContr2.msFecha2));
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfRuidos);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Cartas periódicas". Apart from its trailing mode argument, it shares every
     * step with the "Listado de periódicas" handler.
     */
    private void jMenuCCartasPeriodicasActionPerformed(ActionEvent evt) {
        JT2IMP loContr = null;
        JInfListadoPeriodicas loInfPeri = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr = new JT2IMP();
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    // Here 1 selects the letters. The "Listado de periódicas" handler passes 0 for
                    // the listing.
                    loInfPeri = new JInfListadoPeriodicas(loContr,
                            new JDateEdu(loContr.msFecha1),
                            new JDateEdu(loContr.msFecha2),
                                                          1);
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfPeri);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * The check key is "Cartas trípticos  Alicante", with two spaces before Alicante. Its
     * arguments are 1 and false, which give the letters without the nuevo flag.
     */
    private void jMenuCCartasTripticosActionPerformed(ActionEvent evt) {
        JT2IMP loContr = null;
        JInfListadoTripticos loInfT = null;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loContr = new JT2IMP();
                loContr.mostrar();

                if (!loContr.mbCancelado) {
                    loInfT = new JInfListadoTripticos(loContr,
                            new JDateEdu(loContr.msFecha1),
                            new JDateEdu(loContr.msFecha2),
                                                      1,false);
                    JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                        addProcesoYEjecutar(loInfT);
                }
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

    /**
     * This is reachable only when the Periódicas ADR item was added, which needs a server and
     * Alicante. The check key is "Listado caducidad ADR". Despite the local's name, JInfFechaADR
     * is the report itself and shows with no JT2IMP dialog from this class.
     */
    private void jMenuCListadoADRActionPerformed(ActionEvent evt) {
        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
            final JInfFechaADR loContr = new JInfFechaADR();
            loContr.mostrar();
        }
      } catch (Exception e) {
          JDepuracion.anadirTexto(this.getClass().getName(), e);
          JMsgBox.mensajeError(null, e.toString());
      }
    }

     /**
      * The check key is "Listado de periódicas". The trailing 0 sets it apart from the letters
      * handler, and everything else matches.
      */
     private void jMenuCListadoPeriodicasActionPerformed(ActionEvent evt) {
         JT2IMP loContr = null;
         JInfListadoPeriodicas loInfPeri = null;

         try {
             if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                 loContr = new JT2IMP();
                 loContr.mostrar();

                 if (!loContr.mbCancelado) {
                     loInfPeri = new JInfListadoPeriodicas(loContr,
                             new JDateEdu(loContr.msFecha1),
                             new JDateEdu(loContr.msFecha2),
                                                           0);
                     JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                         addProcesoYEjecutar(loInfPeri);
                 }
             }
         } catch (Exception e) {
             JDepuracion.anadirTexto(this.getClass().getName(), e);
             JMsgBox.mensajeError(null, e.toString());
         }
     }

    /**
     * The check key is "Listado trípticos Alicante", with a single space, unlike the nuevo and
     * cartas captions. This is the first Trípticos entry.
     */
    private void jMenuCListadoTripticosActionPerformed(ActionEvent evt) {
       JT2IMP loContr = null;
       JInfListadoTripticos loInfT = null;

       try {
           if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
               loContr = new JT2IMP();
               loContr.mostrar();

               if (!loContr.mbCancelado) {
                   loInfT = new JInfListadoTripticos(loContr,
                           new JDateEdu(loContr.msFecha1),
                           new JDateEdu(loContr.msFecha2),
                                                     0, false);
                   JDatosGeneralesP.getDatosGenerales().getProcesoGroup().
                       addProcesoYEjecutar(loInfT);
               }
           }
       } catch (Exception e) {
           JDepuracion.anadirTexto(this.getClass().getName(), e);
           JMsgBox.mensajeError(null, e.toString());
       }
   }
    /**
     * The check key is "Número de tarjetas por ingeniero". The report shows itself with no date
     * dialog from this class.
     */
    private void jMenuCNumeroTarjPorIngenieroActionPerformed(
            ActionEvent evt) {
            JInfTarjPorIng loInfT;
            try {
                if (getComprobarContrasena(((JMenuItem) evt.getSource()).getText())) {
                    loInfT = new JInfTarjPorIng();
                    loInfT.mostrar();
                }
            } catch (Exception e) {
                JDepuracion.anadirTexto(this.getClass().getName(), e);
                JMsgBox.mensajeError(null, e.toString());
            }
        }

    /**
     * This is reached from "Resumen económico própio" in Contabilidad and "Resumen económico
     * propio" in GestITV Diarias. getCodUsuario() is read when the item is clicked, not when the
     * menu is built.
     */
    private void jMenuCResumenEconomicoPropioActionPerformed(
            ActionEvent evt) {
            JInfResumenEconomicoMOLA loInfT;

            try {
                if (getComprobarContrasena(((JMenuItem) evt.getSource()).getText())) {
                    // Passing the user code gives the "propio" variant. The general "Resumen
                    // económico" handler uses the no-argument constructor.
                    loInfT = new JInfResumenEconomicoMOLA(JDatosGeneralesP.getDatosGenerales().getCodUsuario());
                    loInfT.mostrar();
                }
            } catch (Exception e) {
                JDepuracion.anadirTexto(this.getClass().getName(), e);
                JMsgBox.mensajeError(null, e.toString());
            }
        }
    /**
     * The check key is "Cuenta por tipo tarifas". Besides the log and message box, its catch also
     * prints the stack trace to standard error.
     */
    private void jMenuCuentaportipotarifasActionPerformed(
        ActionEvent evt) {
        JInfCuentasTipoTarifa loInfT;
        try {
        	
            if (getComprobarContrasena(((JMenuItem) evt.getSource()).getText())) {
            loInfT = new JInfCuentasTipoTarifa();
            loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
           e.printStackTrace();
                
        }
    }
    /**
     * This is reached from "Resumen económico CC" in Contabilidad and "Resumen cuentas cobros" in
     * GestITV Diarias. Like the tarifas handler, its catch also prints the stack trace.
     */
    private void jMenuResumenCCActionPerformed(
        ActionEvent evt) {
        JInfResumenCC loInfT;
        try {
            if (getComprobarContrasena(((JMenuItem) evt.getSource()).getText())) {
            loInfT = new JInfResumenCC();
            loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
            e.printStackTrace();
                
        }
    }
    /**
     * The check key is "DGT bastidores incorrectos", the last Externos entry. The user code is
     * read at click time.
     */
    private void jMenuCDGTBastidorActionPerformed(ActionEvent evt) {
        JInfDGTBastidor loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                // This report receives the current user code.
                loInfT = new JInfDGTBastidor(JDatosGeneralesP.getDatosGenerales().getCodUsuario());
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * The check key is "Vehículos con tasa". The report shows itself with no date dialog from this
     * class.
     */
    private void jMenuCVehiculosConTasaActionPerformed(ActionEvent evt) {
        JInfVehiculosConTasa loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfT = new JInfVehiculosConTasa();
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * This is reached from the Contabilidad and GestITV Diarias items that are both captioned
     * "Resumen económico". No user code is passed here.
     */
    private void jMenuCResumenEconomicoActionPerformed(ActionEvent evt) {
        JInfResumenEconomicoMOLA loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfT = new JInfResumenEconomicoMOLA();
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * This is reachable only on Alicante installations, through the "Listado borrados" item.
     */
    private void jMenuCListadoBorradosActionPerformer(ActionEvent evt) {
        JInfListadoBorrados loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfT = new JInfListadoBorrados();
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * This is reachable only on Alicante installations. The check key is "% Rechazo", percent sign
     * included.
     */
    private void jMenuCFallosTipoVehiculoActionPerformer(ActionEvent evt) {
        JInfFallosPorTipoVehiculo loInfFallos;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfFallos = new JInfFallosPorTipoVehiculo();
                loInfFallos.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * This is reached from "% Rechazo por grupos defectos" on every installation and from GestITV
     * Eventuales' puntos de incidencia item, each checked under its own caption.
     */
    private void jMenuCFallosPorGruposDefectosActionPerformer(ActionEvent evt) {
        JInfFallosPorGrupoDefecto loInfFallos;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfFallos = new JInfFallosPorGrupoDefecto();
                loInfFallos.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * This is reached from "Por grupo defectos y tipo vehículo" in Estadisticas and from
     * "Estadística por grupo defectos" in GestITV Diarias.
     */
    private void jMenuPorGrupoDefectoYTipoVehActionPerformer(ActionEvent evt) {
        JInfPorGrupoDefectoYTipoVeh loInfFallos;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfFallos = new JInfPorGrupoDefectoYTipoVeh();
                loInfFallos.mostrar();
            }

        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * This is reachable only on Alicante installations. The check key is "Antiguedad vehículos",
     * with no accent on the first word.
     */
    private void jMenuCAntiguedadVehActionPerformer(ActionEvent evt) {
        JInfAntiguedadVeh loInfFallos;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfFallos = new JInfAntiguedadVeh();
                loInfFallos.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * This is reached from "Resumen inspecciones por tipos" in Estadisticas and from GestITV
     * Diarias' tipo de inspección item.
     */
    private void jMenuCResumenPorTiposInspeccionActionPerformer(
        ActionEvent evt) {
        JInfResumenPorTiposInspeccion loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfT = new JInfResumenPorTiposInspeccion();
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    /**
     * This is reached from "Estadísticas de última estación" in Estadisticas and from GestITV
     * Diarias' "Estadística última estación".
     */
    private void jMenuUltEstacionActionPerformer(ActionEvent evt) {
        JInfEstadisticaUltEst loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                loInfT = new JInfEstadisticaUltEst();
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }
    private void jMenuCGestITVDiariasResmuenEstDiarioActionPerformed(
        ActionEvent evt) {
        JMsgBox.mensajeInformacion(jMenuCAsientoContable, "Falta");
    }

    private void jMenuCGestITVDiariasCPActionPerformed(ActionEvent evt) {
        JMsgBox.mensajeInformacion(jMenuCAsientoContable, "Falta");
    }

    private void jMenuCGestITVDiariasEstacionActionPerformed(ActionEvent evt) {
        // Delegating passes this item's own event. The check therefore uses the caption
        // "Estadística última estación", not the Estadisticas item's "Estadísticas de última
        // estación", so the two entries can be granted separately.
        jMenuUltEstacionActionPerformer(evt);
    }

    private void jMenuCGestITVresumenCCActionPerformed(ActionEvent evt) {
        // The check here uses the caption "Resumen cuentas cobros", not "Resumen económico CC",
        // although the same report opens.
        jMenuResumenCCActionPerformed(evt);
    }

    private void jMenuCGestITVDiariasHorasActionPerformed(ActionEvent evt) {
        // The check here uses the caption "Estadística por horas", not the Tiempos item's "por
        // horas".
        jMenuCTiemposPorHorasActionPerformed(evt);
    }

    private void jMenuCGestITVGrupoDefectosActionPerformed(ActionEvent evt) {
        // The check here uses the caption "Estadística por grupo defectos", not "Por grupo
        // defectos y tipo vehículo".
        jMenuPorGrupoDefectoYTipoVehActionPerformer(evt);
    }

    private void jMenuCGestITVDiariasResumenEconomicoActionPerformed(
        ActionEvent evt) {
        // This item's caption "Resumen económico" equals the Contabilidad item's, so both entries
        // ask the same check.
        jMenuCResumenEconomicoActionPerformed(evt);
    }
    private void jMenuCGestITVDiariasResumenEconomicoPropioActionPerformed(
        ActionEvent evt) {
        // The check here uses "Resumen económico propio", which differs by an accent from the
        // Contabilidad item's "Resumen económico própio".
        jMenuCResumenEconomicoPropioActionPerformed(evt);
    }

    private void jMenuCGestITVDiariasTipoInspecionActionPerformed(
        ActionEvent evt) {
        // The check here uses "Resumen estadístico por tipo de inspección", not "Resumen
        // inspecciones por tipos".
        jMenuCResumenPorTiposInspeccionActionPerformer(evt);
    }

    private void jMenuCGestITVDiariasTotalesMecanicosActionPerformed(
        ActionEvent evt) {
        JMsgBox.mensajeInformacion(jMenuCAsientoContable, "Falta");
    }

    private void jMenuCGestITVEventualesInspPorMecanActionPerformed(
        ActionEvent evt) {
        JMsgBox.mensajeInformacion(jMenuCAsientoContable, "Falta");
    }

    private void jMenuCGestITVEventualesPuntosIncidenciaActionPerformed(
        ActionEvent evt) {
        // The check here uses "Estadística puntos de incidencia", not "% Rechazo por grupos
        // defectos".
        jMenuCFallosPorGruposDefectosActionPerformer(evt);
    }

    /**
     * This is the only Eventuales entry with its own report body. The check key is "Estadística
     * total mecánico", and the user code is read at click time.
     */
    private void jMenuCGestITVEventualesTotalMecanicoActionPerformed(ActionEvent evt) {
        JInfTotalesMecanicosTotalVeh1 loInfT;

        try {
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                // This report receives the current user code.
                loInfT = new JInfTotalesMecanicosTotalVeh1(JDatosGeneralesP.getDatosGenerales().getCodUsuario());
                loInfT.mostrar();
            }
        } catch (Exception e) {
            JDepuracion.anadirTexto(this.getClass().getName(), e);
            JMsgBox.mensajeError(null, e.toString());
        }
    }

	private void jMenuCGestITVEventualesTiemposEsperaActionPerformed(
        ActionEvent evt) {
        // The check here uses "Estadística tiempos de espera", not "por intervalos de tiempo de
        // espera".
        jMenuCTiemposIntervalosActionPerformed(evt);
    }

    /**
     * This is reached only from "Listado de cuentas de cobros" in GestITV Contabilidad, and that
     * caption is the check key.
     */
    private void jMenuCGestITVContabilidadListCuentaCobrosActionPerformed(
        ActionEvent evt) {

        try {
            // This opens the accounts-of-collection table after the getComprobarContrasena call
            // for this item. Anything thrown, Errors included, is shown and logged.
            if(getComprobarContrasena(((JMenuItem)evt.getSource()).getText())) {
                JT2CUENTASDECOBROS loCC = new JT2CUENTASDECOBROS(
                        JDatosGeneralesP.getDatosGenerales().getServer(),
                        JDatosGeneralesP.getDatosGenerales());
                // The table form shows itself through its own mostrarFormPrinci(), with no size
                // given here. The ADR matrículas table, by contrast, is shown at 800x600 through
                // JDatosGeneralesP.
                loCC.mostrarFormPrinci();
            }
        } catch (Throwable e) {
            // This uses the two-argument mensajeErrorYLog, without the class name that
            // procesarInicial's catch passes.
            JMsgBox.mensajeErrorYLog(null, e);
        }

    }

    private void jMenuCGestITVContabilidadResumenDetalladoContableActionPerformed(
        ActionEvent evt) {
        // This only tells the user where the detailed summary is produced. No report is launched,
        // and jMenuCAsientoContable serves just as the parent of the box.
        JMsgBox.mensajeInformacion(jMenuCAsientoContable,
                                   "Ir a consultas/contabilidad/facturacion mensual/consulta inspecciones, se ponen las fechas y posteriormente se pulsa el botón resumen");
    }

    private void jMenuCGestITVContabilidadAsientoContableActionPerformed(
        ActionEvent evt) {
        // The check here uses "Asiento contable", which differs in case from the Contabilidad
        // item's "Asiento Contable".
        jMenuCAsientoContableActionPerformed(evt);
    }

    private void jMenuCGestITVEnviosLibroRegistroActionPerformed(
        ActionEvent evt) {
        JMsgBox.mensajeInformacion(jMenuCAsientoContable, "Falta");
    }

    private void jMenuCGestITVEnviosCanonServActionPerformed(
        ActionEvent evt) {
        // The check here uses "Canon servicios", not "Sepiva Canon".
        jMenuCSepivaCanonActionPerformed(evt);
    }

    /**
     * There is nothing to release when the plug-in finishes.
     */
    public void procesarFinal(IPlugInContexto poContexto) {

    }

    /**
     * Añade a la caja el botón de asiento contable
     */
    public void procesarControlador(IPlugInContexto poContexto,
                                    IPanelControlador poControlador) {
        // The button is appended to the general buttons of this panel's own parameters, so only
        // panels passed in here ever get it.
        IListaElementos loElem;
        JBotonRelacionado loBoton;
        // The html wrapper makes Swing render the caption on two lines, split at the <br>. The
        // same string also serves as the action command that the executor compares against.
        final String lsAccion = "<html>Asiento<br>contable</html>";
        // This is an exact class comparison, so a subclass of JT2CAJA does not get the button.
        if (poControlador.getClass()==JT2CAJA.class) {
            loElem = poControlador.getParametros().getBotonesGenerales().
                     getListaBotones();
            // The executor ignores plIndex, so pressing the button always leads to the same
            // asiento report. Exceptions thrown before the handler is called leave through the
            // executor's throws clause.
            loBoton = new JBotonRelacionado(lsAccion, lsAccion, "", null,
                    new IEjecutarExtend() {
                        public void actionPerformed(ActionEventCZ e, int[] plIndex) throws Exception {
                            // lsAccion is both the caption and the action command of the button.
                            // This comparison only matches while both arguments given to
                            // JBotonRelacionado stay the same string.
                            if (e.getActionCommand().equals(lsAccion)) {
                            // The caja button reuses the Contabilidad "Asiento Contable" item as
                            // the event source. That way the handler's cast to JMenuItem succeeds
                            // and the consultation check uses that item's caption. The field is
                            // set only in procesarInicial. If it were still null here, the
                            // ActionEvent constructor would throw IllegalArgumentException for the
                            // null source.
                            final ActionEvent loTemp=new ActionEvent(jMenuCAsientoContable, 0, "");
                            // The handler reads only the event's source, so the id 0 and the empty
                            // command given to the ActionEvent are never looked at. Failures
                            // inside the handler are caught there and do not reach the button.
                            jMenuCAsientoContableActionPerformed(loTemp);
                            }
                        }

                    }, null, "Informes");
            // The button is marked as a main button before it is appended, so the flag is already
            // in place when the list holds it.
            loBoton.setEsPrincipal(true);
            loElem.add(loBoton);
        }
    }

    /**
     * This plug-in adds nothing to consultations or edit frames, so the remaining hooks are empty.
     */
    public void procesarConsulta(IPlugInContexto poContexto,
                                 IPlugInConsulta poConsulta) {}

    public void procesarEdicion(IPlugInContexto poContexto,
                                IPlugInFrame poFrame) {}

}
