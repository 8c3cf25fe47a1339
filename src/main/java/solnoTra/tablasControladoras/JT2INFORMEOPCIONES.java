package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINFORMEOPCIONES;
import solnoTra.forms.JPanelINFORMEOPCIONES;
import solnoTra.tablasExtend.JTEEINFORMEOPCIONES;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicion;

/**
 * Controlador de tabla convencional<p>
 * Nombre Tabla: INFORMEOPCIONES. Nombre Entidad: INFORMEOPCIONES.
 * <p>
 * 
 */
public final class JT2INFORMEOPCIONES extends JT2GENERALBASE2 {

    /**
     * Criterios de búsqueda
     */
    private final JTFORMINFORMEOPCIONES moConsulta;

    /**
     * Referencia a conexión
     */
    private final IServerServidorDatos moServer;

    /**
     * Referencia al FilaDatos de tabla relacionada.
     */
    private IFilaDatos moFilaDatosRelac;

    /**
     * Nombre tabla relacionada.
     */
    private String msNomTabRelac = "";

    /**
     * Método Construct.
     * 
     * @param poServidorDatos Servidor de datos
     * @param poMostrarPantalla Referencia a interface para visualizar formularios
     */
    public JT2INFORMEOPCIONES(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
        moServer = poServidorDatos;
        moConsulta = new JTFORMINFORMEOPCIONES(poServidorDatos);
        moConsulta.crearSelectSimple();
        addBotones();
        moParametros.setLongitudCampos(getLongitudCampos());
        moParametros.setNombre(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
                .getTextosForms().getTexto("INFORMEOPCIONES"));
        getParametros().setMostrarPantalla(poMostrarPantalla);
        inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());
    }

    /**
     * Constructor con tabla relacionada.
     * 
     * @param poServer Servidor de datos
     * @param poMostrar Referencia a interface para visualizar formularios
     * @param psNomTabRelac Nombre de tabla relacionada.
     * @param poDatosRelac Fila de tabla relacionada.
     */
    public JT2INFORMEOPCIONES(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac,
            IFilaDatos poDatosRelac) {
        this(poServer, poMostrar);
        // This runs after the two-argument constructor, so moConsulta already exists when the
        // select is rebuilt for the related row.
        this.setTablaRelacionada(psNomTabRelac, poDatosRelac);
    }

    /**
     * Proporciona la tabla relacionada y la fila actual a esta.
     * 
     * @param psNomTabRelac Nombre de tabla relacionada.
     * @param poDatosRelac Fila de tabla relacionada.
     */
    public void setTablaRelacionada(final String psNomTabRelac, final IFilaDatos poDatosRelac) {
        msNomTabRelac = psNomTabRelac;
        moFilaDatosRelac = poDatosRelac;
        // The select is rebuilt on every call, replacing the simple select made in the
        // constructor.
        moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
    }

    /**
     * Devuelve criterios de búsqueda.
     * 
	 */
	@Override
    public IConsulta getConsulta() {
        return moConsulta;
    }

    /**
     * Método para mostrar el formulario principal.
     * @throws Exception Error
     */
    @Override
    public void mostrarFormPrinci() throws Exception {
        // Opens the main form at 800 by 600.
        this.getParametros().getMostrarPantalla().mostrarFormPrinci(this, 800, 600);
    }

    /**
     * Método para añadir.
     * @throws Exception Error
     */
	@Override
    public void anadir() throws Exception {
        final JTEEINFORMEOPCIONES loINFORMEOPCIONES = new JTEEINFORMEOPCIONES(moServer);
        loINFORMEOPCIONES.moList.addNew();
        // addNew must come first, because valoresDefecto only fills fields while the table is in
        // mode 2.
        valoresDefecto(loINFORMEOPCIONES);
        final JPanelINFORMEOPCIONES loPanel = new JPanelINFORMEOPCIONES();
        loPanel.setDatos(loINFORMEOPCIONES, this, moConsulta);
        this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, loPanel);
    }

    /**
     * Método para establecer los valores por defecto al añadir.
     * 
     * @param poTabla a controlar.
     * @throws Exception error
     */
	@Override
    public void valoresDefecto(final JSTabla poTabla) throws Exception {
        // modo 2: alta de registro
        if (poTabla.moList.getModoTabla() == 2) {
            poTabla.moList.getFields(0).setValue(
                    JDatosGeneralesP.getDatosGenerales().getItv());
            // A null or empty name means there is no related table, as after the two-argument
            // constructor. Then only field 0 gets a default.
            if ((msNomTabRelac != null) && !msNomTabRelac.equals("")) {
                if (msNomTabRelac.equals("CLASIFICACIÓN POR CONSTRUCCIÓN")) {
                    poTabla.moList.getFields(2).setValue(
                            moFilaDatosRelac.msCampo(0));
                }
                if (msNomTabRelac.equals("CLASIFICACIÓN POR UTILIDAD")) {
                    poTabla.moList.getFields(3).setValue(
                            moFilaDatosRelac.msCampo(0));
                }
                // This runs after field 0 was set to the ITV default above, so a related
                // ESTACIONES row overrides that default. Keep this order.
                if (msNomTabRelac.equals("ESTACIONES")) {
                    poTabla.moList.getFields(0).setValue(
                            moFilaDatosRelac.msCampo(0));
                }
                if (msNomTabRelac.equals("TIPOS INSPECCIÓN")) {
                    poTabla.moList.getFields(4)
                            .setValue(moFilaDatosRelac.msCampo(0));
                }
            }
        }
    }

    /**
     * Método para borrar.
     * @param plIndex Bloque a borrar
     * @throws Exception Error
     */
    public void borrar(int plIndex) throws Exception {
        moConsulta.moList.setIndex(plIndex);
        JTEEINFORMEOPCIONES loINFORMEOPCIONES = new JTEEINFORMEOPCIONES(moServer);
        loINFORMEOPCIONES.moList.addNew();
        // Only the CODIGOESTACION and CODIGO columns are copied from the selected query row into
        // the new record. The other columns keep what addNew gave them.
        loINFORMEOPCIONES.getCODIGOESTACION().setValue(moConsulta.moList.getFields(JTFORMINFORMEOPCIONES.lPosiCODIGOESTACION).getValue());
		loINFORMEOPCIONES.getCODIGO().setValue(moConsulta.moList.getFields(JTFORMINFORMEOPCIONES.lPosiCODIGO).getValue());
		loINFORMEOPCIONES.moList.update(false);
		// Sets the row's modification type back to 0 after the update, before the delete is
		// issued.
		loINFORMEOPCIONES.moList.moFila().setTipoModif(0);

        // The row is copied before deleting so its values stay available. The copy is then marked
        // with modification type 3 and passed to datosactualizados.
        IFilaDatos loFila = (IFilaDatos) loINFORMEOPCIONES.moList.moFila().clone();
        IResultado loResult = loINFORMEOPCIONES.borrar();
        // A failed delete throws with the result's message, and datosactualizados is not called.
        if (!loResult.getBien()) {
            throw new Exception(loResult.getMensaje());
        } else {
            loFila.setTipoModif(3);
            datosactualizados(loFila);
        }
    }

    /**
     * Método editar
     * 
     * @param plIndex Bloque a editar
	 * @throws Exception Error
     */
    public void editar(final int plIndex) throws Exception {
        moConsulta.moList.setIndex(plIndex);
        final JTEEINFORMEOPCIONES loINFORMEOPCIONES = new JTEEINFORMEOPCIONES(moServer);
        final JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        // Field positions 0 and 1 pair by index with the two values below, so both arrays must
        // keep the same order and length.
        int[] laCampo = { 0,
        				1};
        String[] lsValue = {
        		moConsulta.moList.getFields(JTFORMINFORMEOPCIONES.lPosiCODIGOESTACION).getString(),
        		moConsulta.moList.getFields(JTFORMINFORMEOPCIONES.lPosiCODIGO).getString()};
        loFiltro.addCondicion(0, 0, laCampo, lsValue);
        loINFORMEOPCIONES.recuperarFiltrados(loFiltro, false, false);
        // valoresDefecto only writes fields while the table is in mode 2, so it changes the loaded
        // rows only if they are in that mode.
        valoresDefecto(loINFORMEOPCIONES);
        JPanelINFORMEOPCIONES loPanel = new JPanelINFORMEOPCIONES();
        loPanel.setDatos(loINFORMEOPCIONES, this, moConsulta);
        this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicion) loPanel, loPanel);
    }

    /**
     * Devuelve nombre de tabla o entidad.
     */
	@Override
    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms()
                .getTexto("INFORMEOPCIONES");
    }

    /**
     * Devuelve un array con las longitudes por defecto para la tabla.
     */
    public int[] getLongitudCampos() {
        // Returns null, so the constructor passes no default column widths.
        return null;
    }

    /**
	 * Posiciona la consulta en cada uno de los índices indicados.
	 * Lanza una excepción si no hay ninguno.
	 * 
	 * @param e un ActionEvent con la información sobre el evento.
	 * @param plIndex Indices.
	 * @throws Exception Error
	 */
	@Override
	public void actionPerformed(ActionEventCZ e, int[] plIndex)
			throws Exception {
		// Each index becomes current in turn, so the query ends up on the last one. An empty array
		// throws.
		if (plIndex.length > 0) {
			for (int i = 0; i < plIndex.length; i++) {
				moConsulta.moList.setIndex(plIndex[i]);
			}
		} else {
			throw new Exception("No existe una fila actual");
		}
	}

	/**
	 * Método addBotones.
	 */
	public void addBotones() {
        getParametros().getBotonesGenerales();

	}

}
