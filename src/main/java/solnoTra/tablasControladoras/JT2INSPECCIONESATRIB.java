package solnoTra.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.consultas.JTFORMINSPECCIONESATRIB;
import solnoTra.forms.JPanelINSPECCIONESATRIB;
import solnoTra.tablasExtend.JTEEINSPECCIONESATRIB;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;
import utilesGUIx.formsGenericos.edicion.IFormEdicionNavegador;

/**
 * Controlador de tabla convencional<p>
 * Nombre Tabla: INSPECCIONESATRIB. Nombre Entidad: INSPECCIONESATRIB.
 * <p>
 * 
 */
public class JT2INSPECCIONESATRIB extends JT2GENERALBASE2 {

    /**
     * Criterios de búsqueda
     */
    private final JTFORMINSPECCIONESATRIB moConsulta;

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
    public JT2INSPECCIONESATRIB(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla) {
        moServer = poServidorDatos;
        moConsulta = new JTFORMINSPECCIONESATRIB(poServidorDatos);
        moConsulta.crearSelectSimple();
        addBotones();
        moParametros.setLongitudCampos(getLongitudCampos());
        moParametros.setNombre(((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales())
                .getTextosForms().getTexto("INSPECCIONESATRIB"));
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
    public JT2INSPECCIONESATRIB(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac,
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
        // Opens the main form at 530 by 300.
        this.getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
    }

    /**
     * Método para añadir.
     * @throws Exception Error
     */
	@Override
    public void anadir() throws Exception {
        final JTEEINSPECCIONESATRIB loINSPECCIONESATRIB = new JTEEINSPECCIONESATRIB(moServer);
        loINSPECCIONESATRIB.moList.addNew();
        // addNew must come first, because valoresDefecto only fills fields while the table is in
        // mode 2.
        valoresDefecto(loINSPECCIONESATRIB);
        final JPanelINSPECCIONESATRIB loPanel = new JPanelINSPECCIONESATRIB();
        loPanel.setDatos(loINSPECCIONESATRIB, this, moConsulta);
        this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, loPanel);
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
            // A null or empty name means there is no related table. Only a related
            // INSPECCIONESATRIBDEF row gives a default, copied from its first field into field 3;
            // otherwise a new record gets no defaults here.
            if ((msNomTabRelac != null) && !msNomTabRelac.equals("")) {
                if (msNomTabRelac.equals("INSPECCIONESATRIBDEF")) {
                    poTabla.moList.getFields(3).setValue(
                            moFilaDatosRelac.msCampo(0));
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
        JTEEINSPECCIONESATRIB loINSPECCIONESATRIB = new JTEEINSPECCIONESATRIB(moServer);
        loINSPECCIONESATRIB.moList.addNew();
        // Only the four key columns CODIGOESTACION, ANYO, NINSPEC and CODIGOINSPECDEF are copied
        // from the selected query row. The other columns keep what addNew gave them.
        loINSPECCIONESATRIB.getCODIGOESTACION().setValue(moConsulta.moList.getFields(JTFORMINSPECCIONESATRIB.lPosiCODIGOESTACION).getValue());
		loINSPECCIONESATRIB.getANYO().setValue(moConsulta.moList.getFields(JTFORMINSPECCIONESATRIB.lPosiANYO).getValue());
		loINSPECCIONESATRIB.getNINSPEC().setValue(moConsulta.moList.getFields(JTFORMINSPECCIONESATRIB.lPosiNINSPEC).getValue());
		loINSPECCIONESATRIB.getCODIGOINSPECDEF().setValue(moConsulta.moList.getFields(JTFORMINSPECCIONESATRIB.lPosiCODIGOINSPECDEF).getValue());
		loINSPECCIONESATRIB.moList.update(false);
		// Sets the row's modification type back to 0 after the update, before the delete is
		// issued.
		loINSPECCIONESATRIB.moList.moFila().setTipoModif(0);

        // Unlike the record built above, this copy is taken from the selected query row. So
        // datosactualizados receives the query's columns, marked with modification type 3.
        IFilaDatos loFila = (IFilaDatos) moConsulta.moList.moFila().clone();
        // The delete goes through the list with true as the argument. A failed result throws with
        // its message, and datosactualizados is not called.
        IResultado loResult = loINSPECCIONESATRIB.moList.borrar(true);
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
        final JTEEINSPECCIONESATRIB loINSPECCIONESATRIB = new JTEEINSPECCIONESATRIB(moServer);
        final JListDatosFiltroConj loFiltro = new JListDatosFiltroConj();
        // Field positions 0 to 3 pair by index with the four values below, in the order
        // CODIGOESTACION, ANYO, NINSPEC, CODIGOINSPECDEF. Both arrays must keep the same order and
        // length.
        int[] laCampo = { 0, 1,
                         2, 3};
        String[] lsValue = {
        		moConsulta.moList.getFields(JTFORMINSPECCIONESATRIB.lPosiCODIGOESTACION).getString(),
        		moConsulta.moList.getFields(JTFORMINSPECCIONESATRIB.lPosiANYO).getString(),
        		moConsulta.moList.getFields(JTFORMINSPECCIONESATRIB.lPosiNINSPEC).getString(),
        		moConsulta.moList.getFields(JTFORMINSPECCIONESATRIB.lPosiCODIGOINSPECDEF).getString()};
        loFiltro.addCondicion(0, 0, laCampo, lsValue);
        loINSPECCIONESATRIB.recuperarFiltrados(loFiltro, false, false);
        // valoresDefecto only writes fields while the table is in mode 2, so it changes the loaded
        // rows only if they are in that mode.
        valoresDefecto(loINSPECCIONESATRIB);
        JPanelINSPECCIONESATRIB loPanel = new JPanelINSPECCIONESATRIB();
        loPanel.setDatos(loINSPECCIONESATRIB, this, moConsulta);
        this.getParametros().getMostrarPantalla().mostrarEdicion((IFormEdicionNavegador) loPanel, loPanel);
    }

    /**
     * Devuelve nombre de tabla o entidad.
     */
	@Override
    public String getNombre() {
        return ((JDatosGeneralesAplicacionModelo) JDatosGeneralesP.getDatosGenerales()).getTextosForms()
                .getTexto("INSPECCIONESATRIB");
    }

    /**
     * Devuelve un array con las longitudes por defecto para la tabla.
     */
    public int[] getLongitudCampos() {
        // The array is sized to the query's column count, and any column not set below keeps width
        // 0. For example, the five listed columns each get 80.
        int[] loInt = new int[JTFORMINSPECCIONESATRIB.mclNumeroCampos];
		loInt[JTFORMINSPECCIONESATRIB.lPosiCODIGOESTACION] = 80;
		loInt[JTFORMINSPECCIONESATRIB.lPosiANYO] = 80;
		loInt[JTFORMINSPECCIONESATRIB.lPosiNINSPEC] = 80;
		loInt[JTFORMINSPECCIONESATRIB.lPosiCODIGOINSPECDEF] = 80;
		loInt[JTFORMINSPECCIONESATRIB.lPosiVALOR] = 80;
        return loInt;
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
