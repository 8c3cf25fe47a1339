/*
 * Extends the generated calibration table with captions from the application's form texts,
 * key-based loading and a search-panel setup. getTabla builds an instance and fetches the rows
 * whose main key fields equal a given code. getParamPanelBusq describes the fields a lookup panel
 * shows and wires a controller and a separate query to it. cargar, guardar and borrar work on the
 * table's own list; cargar calls the empty hooks comprobarClaveCargar and cargarControlador in a
 * fixed order.
 */
package solnoTra.equipos.tablasExtend;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JResultado;

import velmeZa.tablas.JTEQUIPOMEDICIONCALIBRACIONES;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOMEDICIONCALIBRACIONES;
import solnoTra.equipos.tablasControladoras.JT2EQUIPOMEDICIONCALIBRACIONES;

import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.panelesGenericos.JPanelBusquedaParametros;

/*Para utilizar con Extend de la Tabla*/
public class JTEEEQUIPOMEDICIONCALIBRACIONES extends JTEQUIPOMEDICIONCALIBRACIONES
{
	/**
	 * Captions shared by all instances; they are computed once when the class loads and applied in
	 * every constructor.
	 */
	public static String[] masCaption;

	static
	{
		masCaption=((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getCaptions("EQUIPOMEDICIONCALIBRACIONES", JTEQUIPOMEDICIONCALIBRACIONES.masNombres);
	}


	public JTEEEQUIPOMEDICIONCALIBRACIONES(IServerServidorDatos poServidorDatos)
	{
		super(poServidorDatos);

		moList.getFields().setCaptions(masCaption);

		//Parche, para actualizar la primary key autonum para q se actualice cdo haga update xq en Access no se actualiza el valor de autonum cdo es nulo
		moList.getFields().get(0).setActualizarValorSiNulo(0);
	}

	public static boolean getPasarCache()
	{
		return false;
	}

	public static JTEEEQUIPOMEDICIONCALIBRACIONES getTabla(String psCODIGOEQUIPOMEDICIONCALIBRACION, IServerServidorDatos poServer)
			throws Exception
	{
		JTEEEQUIPOMEDICIONCALIBRACIONES loTabla=new JTEEEQUIPOMEDICIONCALIBRACIONES(poServer);

		// getPasarCache returns false, so the else branch runs and reads only the rows that match
		// the key; the cache branch would load all rows and filter them in memory.
		if (getPasarCache())
		{
			loTabla.recuperarTodosNormalCache();
			loTabla.moList.getFiltro().addCondicion(0, 0, JTEQUIPOMEDICIONCALIBRACIONES.malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICIONCALIBRACION});
			loTabla.moList.filtrar();
		}
		else
			loTabla.recuperarFiltradosNormal(new JListDatosFiltroElem(0, JTEQUIPOMEDICIONCALIBRACIONES.malCamposPrincipales, new String[]{psCODIGOEQUIPOMEDICIONCALIBRACION}), false);
		return loTabla;
	}

	public static JPanelBusquedaParametros getParamPanelBusq(IServerServidorDatos poServer, IMostrarPantalla poMostrar)
	{
		JPanelBusquedaParametros loParam=new JPanelBusquedaParametros();

		// The panel searches on the key fields of the form query.
		loParam.mlCamposPrincipales=JTFORMEQUIPOMEDICIONCALIBRACIONES.getFieldsEstaticos().malCamposPrincipales();
		loParam.masTextosDescripciones=masCaption;
		loParam.mbConDatos=false;
		loParam.mbMensajeSiNoExiste=true;

		// Seven description columns, whose order must match masTextosDescripciones below.
		loParam.malDescripciones=new int[]{
									JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiCODIGOEQUIPOMEDICION,
									JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiFECHA,
									JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiNINFORME,
									JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiOBSERVACIONES,
									JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiPROXIMACALIBRACION,
									JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiINCERTIDUMBRE,
									JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiVALIDOSN};

		// Captions are in the same order as malDescripciones, so entry i labels column i; this
		// replaces the masCaption value assigned above.
		loParam.masTextosDescripciones=new String[]{JTFORMEQUIPOMEDICIONCALIBRACIONES.getFieldEstatico(JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiCODIGOEQUIPOMEDICION).getCaption(),
												JTFORMEQUIPOMEDICIONCALIBRACIONES.getFieldEstatico(JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiFECHA).getCaption(),
												JTFORMEQUIPOMEDICIONCALIBRACIONES.getFieldEstatico(JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiNINFORME).getCaption(),
												JTFORMEQUIPOMEDICIONCALIBRACIONES.getFieldEstatico(JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiOBSERVACIONES).getCaption(),
												JTFORMEQUIPOMEDICIONCALIBRACIONES.getFieldEstatico(JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiPROXIMACALIBRACION).getCaption(),
												JTFORMEQUIPOMEDICIONCALIBRACIONES.getFieldEstatico(JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiINCERTIDUMBRE).getCaption(),
												JTFORMEQUIPOMEDICIONCALIBRACIONES.getFieldEstatico(JTFORMEQUIPOMEDICIONCALIBRACIONES.lPosiVALIDOSN).getCaption()};

		// The controller and this query are separate instances, because the controller builds its
		// own query.
		loParam.moControlador=new JT2EQUIPOMEDICIONCALIBRACIONES(poServer, poMostrar);

		JTFORMEQUIPOMEDICIONCALIBRACIONES loConsulta=new JTFORMEQUIPOMEDICIONCALIBRACIONES(poServer);
		loConsulta.crearSelectSimple();

		loParam.moTabla=loConsulta;

		return loParam;
	}
    public void valoresDefecto() throws Exception
    {
    }
    protected void comprobarClaveCargar(boolean pbEsMismaclave) throws Exception
    {
    }
	protected void cargarControlador(String psTabla, IMostrarPantalla poMostrar) throws Exception
	{
	}

	protected void cargar(String psTabla, IMostrarPantalla poMostrar) throws Exception
	{
		// The key check runs before msCodigoRelacionado is changed, and the stored code only
		// changes when the key differs.
		comprobarClaveCargar(isMismaClave());

		if (!isMismaClave())
			msCodigoRelacionado=getClave();

		cargarControlador(psTabla, poMostrar);
	}



	public IResultado guardar() throws Exception
	{
		//salvamos los cambios en la tabla
		boolean lbIsMismaClave=isMismaClave();
		// The result starts as a success with an empty message, and getBien then reflects the
		// outcome of the update added to it.
		JResultado loResult=new JResultado("", true);

		loResult.addResultado(moList.update(true));
		if (loResult.getBien() && lbIsMismaClave)
		{
		}
		return loResult;
	}

	public static JTEEEQUIPOMEDICIONCALIBRACIONES getTabla(IFilaDatos poFila, IServerServidorDatos poServer) throws Exception
	{
		// Column 0 of the given row is used as the key.
		return getTabla(poFila.msCampo(0), poServer);
	}



	/**
	 * Borra el registro actual de la tabla
	 * @return resultado del borrado
	 * @throws Exception
	 */
	public IResultado borrar() throws Exception
	{
		IResultado loResult;

		// Deletes the list's current row, so the cursor must already be on the record; the result
		// is returned unchanged.
		loResult=moList.borrar(true);

		return loResult;
	}

}
