/*
 * Controls the list screen for measurement-equipment verification records. It owns a query
 * (moConsulta) whose rows fill the main form, and it opens edit panels over a separate extended
 * table for adding, editing and deleting. An optional related table name and row, set through
 * setTablaRelacionada, narrow the query and supply a foreign key to new records through
 * valoresDefecto. Edit and delete first move the query's cursor to the chosen index, then read the
 * verification code from that row to load or delete the matching record. A delete reports the
 * removed row back through datosactualizados.
 */
package solnoTra.equipos.tablasControladoras;

import ListDatos.IFilaDatos;
import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;

import solnoTra.JDatosGeneralesP;
import solnoTra.equipos.consultas.JTFORMEQUIPOSMEDICIONVERIF;
import solnoTra.equipos.forms.JPanelEQUIPOSMEDICIONVERIF;
import solnoTra.equipos.tablasExtend.JTEEEQUIPOSMEDICIONVERIF;

import utilesGUIx.ActionEventCZ;
import utilesGUIx.aplicacion.JDatosGeneralesAplicacionModelo;
import utilesGUIx.formsGenericos.IMostrarPantalla;
import utilesGUIx.formsGenericos.JT2GENERALBASE2;
import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JT2EQUIPOSMEDICIONVERIF extends JT2GENERALBASE2
{
	/**
	 * Query that backs the grid; it is built with a simple select in the constructor and rebuilt
	 * by setTablaRelacionada.
	 */
	private final JTFORMEQUIPOSMEDICIONVERIF moConsulta;
	private final IServerServidorDatos moServer;
	/**
	 * Related table name and row; a null or empty name means no relation, and then valoresDefecto
	 * leaves new records untouched.
	 */
	private IFilaDatos moFilaDatosRelac;
	private String msNomTabRelac="";


	public JT2EQUIPOSMEDICIONVERIF(IServerServidorDatos poServidorDatos, IMostrarPantalla poMostrarPantalla)
	{
		super();

		moServer=poServidorDatos;

		moConsulta=new JTFORMEQUIPOSMEDICIONVERIF(poServidorDatos);

		// The unfiltered select comes first, so the controller still works when no related table
		// is ever set.
		moConsulta.crearSelectSimple();

		addBotones();

		moParametros.setLongitudCampos(getLongitudCampos());
		moParametros.setNombre(((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONVERIF"));
		getParametros().setMostrarPantalla(poMostrarPantalla);

		inicializarPlugIn(JDatosGeneralesP.getDatosGeneralesPlugIn());

	}

	public JT2EQUIPOSMEDICIONVERIF(IServerServidorDatos poServer, IMostrarPantalla poMostrar, String psNomTabRelac, IFilaDatos poDatosRelac)
	{
		this(poServer, poMostrar);

		// Full setup runs before the relation is applied, so the simple select is replaced by the
		// related one.
		setTablaRelacionada(psNomTabRelac, poDatosRelac);
	}

	public void setTablaRelacionada(String psNomTabRelac, IFilaDatos poDatosRelac)
	{
		msNomTabRelac=psNomTabRelac;
		moFilaDatosRelac=poDatosRelac;

		// The stored name and row are also read later by valoresDefecto, so both must be set
		// before any add or edit.
		moConsulta.crearSelect(msNomTabRelac, moFilaDatosRelac);
	}

	/*Devuelve la Tabla Consulta donde se almacena el Conjunto de Datos*/
	@Override
	public IConsulta getConsulta()
	{
		return moConsulta;
	}

	public void mostrarFormPrinci() throws Exception
	{
		getParametros().getMostrarPantalla().mostrarFormPrinci(this, 530, 300);
	}
	public void anadir() throws Exception
	{
		JTEEEQUIPOSMEDICIONVERIF loEQUIPOSMEDICIONVERIF=new JTEEEQUIPOSMEDICIONVERIF(moServer);

		JSTabla loTablaNoPre=loEQUIPOSMEDICIONVERIF;

		// The new row is added before valoresDefecto so that the defaults are written into it.
		loTablaNoPre.moList.addNew();

		valoresDefecto(loEQUIPOSMEDICIONVERIF);

		JPanelEQUIPOSMEDICIONVERIF  loPanel=new JPanelEQUIPOSMEDICIONVERIF();
		loPanel.setDatos(loEQUIPOSMEDICIONVERIF, this, moConsulta);

		getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
	}

	public void valoresDefecto(JSTabla poTabla) throws Exception
	{
		//Solo en modo nuevo y con tabla relacionada se rellena la clave ajena
		if (poTabla.moList.getModoTabla()==2
				&& msNomTabRelac!=null && !msNomTabRelac.equals(""))
		{
			// The foreign key column depends on the related table: EQUIPOSLINEAS fills field 1,
			// EQUIPOSMEDICION field 2 and USUARIOS field 8, each taken from column 0 of the
			// related row; any other name fills nothing.
			if (msNomTabRelac.equals("EQUIPOSLINEAS"))
				poTabla.moList.getFields(1).setValue(moFilaDatosRelac.msCampo(0));
			if (msNomTabRelac.equals("EQUIPOSMEDICION"))
				poTabla.moList.getFields(2).setValue(moFilaDatosRelac.msCampo(0));
			if (msNomTabRelac.equals("USUARIOS"))
				poTabla.moList.getFields(8).setValue(moFilaDatosRelac.msCampo(0));
		}
	}

	public void borrar(int plIndex) throws Exception
	{
		moConsulta.moList.setIndex(plIndex);

		JTEEEQUIPOSMEDICIONVERIF loEQUIPOSMEDICIONVERIF=new JTEEEQUIPOSMEDICIONVERIF(moServer);
		// A fresh row holding only the verification code, copied from the selected query row,
		// identifies the record to delete.
		loEQUIPOSMEDICIONVERIF.moList.addNew();

		loEQUIPOSMEDICIONVERIF.getCODIGOVERIFICACION().setValue(moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOVERIFICACION).getValue());
		loEQUIPOSMEDICIONVERIF.moList.update(false);
		loEQUIPOSMEDICIONVERIF.moList.moFila().setTipoModif(0);
		//Para informar al padre de cambios en closedialog

		IFilaDatos loFila=(IFilaDatos)loEQUIPOSMEDICIONVERIF.moList.moFila().clone();
		//Clone para q no me barre la fila q estoy utilizado

		IResultado loResult = loEQUIPOSMEDICIONVERIF.borrar();

		// On failure the server's message is thrown, and datosactualizados is not called.
		if (!loResult.getBien())
			throw new Exception(loResult.getMensaje());

		// The clone, taken before the delete, still holds the removed key and is handed to
		// datosactualizados with its modification type changed.
		loFila.setTipoModif(3);

		datosactualizados(loFila);
	}

	public void editar(int plIndex) throws Exception
	{
		moConsulta.moList.setIndex(plIndex);

		JTEEEQUIPOSMEDICIONVERIF loEQUIPOSMEDICIONVERIF=new JTEEEQUIPOSMEDICIONVERIF(moServer);

		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();

		// The condition compares field 0 of the record with the verification code of the selected
		// row, so only records with that code are loaded.
		loFiltro.addCondicion(0,
				0,
				new int[]{0},
				new String[]{moConsulta.moList.getFields(JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOVERIFICACION).getString()});
		loEQUIPOSMEDICIONVERIF.recuperarFiltrados(loFiltro, false, false);

		// This is called here too, but it only writes keys when the table is in the mode it
		// checks.
		valoresDefecto(loEQUIPOSMEDICIONVERIF);

		JPanelEQUIPOSMEDICIONVERIF  loPanel=new JPanelEQUIPOSMEDICIONVERIF();
		loPanel.setDatos(loEQUIPOSMEDICIONVERIF, this, moConsulta);

		getParametros().getMostrarPantalla().mostrarEdicion(loPanel, loPanel);
	}


	public String getNombre()
	{
		return ((JDatosGeneralesAplicacionModelo)JDatosGeneralesP.getDatosGenerales()).getTextosForms().getTexto("EQUIPOSMEDICIONVERIF");
	}


	public int[] getLongitudCampos()
	{
		// Each listed column gets a width of 80; any position that is not listed keeps 0.
		int[] loInt=new int[JTFORMEQUIPOSMEDICIONVERIF.mclNumeroCampos];

		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOVERIFICACION]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOEQUIPOMEDICION]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOEQUIPOLINEA]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiTOLERANCIA]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiPATRON]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiMAQUINA]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiMAQUINA2]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiCODIGOMECANICO]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiMANTENIMIENTOSN]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiOBSERVACIONES]=80;
		loInt[JTFORMEQUIPOSMEDICIONVERIF.lPosiERRORSN]=80;

		return loInt;
	}
	public void actionPerformed(ActionEventCZ e, int[] plIndex)throws Exception
	{
		if (plIndex.length>0)
		{
			// Each index is applied in turn, so the current row ends on the last one; an empty
			// selection throws instead.
			for (int i=0; i<plIndex.length; i++)
				moConsulta.moList.setIndex(plIndex[i]);
		}
		else
		{
			throw new Exception("No existe una fila actual");
		}
	}

	public void addBotones()
	{
		getParametros().getBotonesGenerales();

	}
}
