/*
 * Builds and runs a report query of expedientes across yearly tables, and keeps the merged rows in
 * moList, a 20-column list whose layout is fixed by masNombres and malTipos. crearSelect must run
 * first: it stores the filter values, and moSelect reads those fields to build one join select for
 * a given inspection year and expediente year. refrescar clears moList and walks a range of
 * inspection years. For each one it also walks the expediente years from two before up to the same
 * year, runs each select into a fresh list and copies unseen rows into moList. Each copied row
 * gets its Situación column recomputed from its date columns by getSituacion.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTMATRICULAS;
import velmeZa.tablas.JTTHOMOLOGACION;
import velmeZa.tablas.JTTIPOSINSPECCION;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEEXPEDIENTES;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCRegistroExpedientes extends JSTabla implements IConsulta
{

	private static final long serialVersionUID = 1L;
	/**
	 * Filter values set by crearSelect and read by moSelect and refrescar; each is null when the
	 * caller passed null or an empty string.
	 */
	private String msFecha1;
	private String msFecha2;
	private String msMatricula;
	private String msRelacion;
	private String msTurno;
	private String msCodigoExpediente;
	private String msAnoExp;
	/**
	 * Column positions in moList; they follow the order of masNombres, malTipos and the fields
	 * added in moSelect, so all four must change together.
	 */
	public static final int lPosiAno = 0;
	public static final int lPosiCodigoExpediente = 1;
	public static final int lPosiFINSP = 2;
	public static final int lPosiMatricula = 3;
	public static final int lPosiBASTIDOR = 4;
	public static final int lPosiMarca = 5;
	public static final int lPosiModelo = 6;
	public static final int lPosiTipoInspeccion = 7;
	public static final int lPosiSituacion = 8;
	public static final int lPosiRelacion = 9;
	public static final int lPosiFechaResuelto = 10;
	public static final int lPosiFechaRechazo = 11;
	public static final int lPosiFechaImpresion = 12;
	public static final int lPosiFechaValidez = 13;
	public static final int lPosiFechaRevision = 14;
	public static final int lPosiFechaEnRequ = 15;
	public static final int lPosiFechaArchivado = 16;
	public static final int lPosiCodigoCliente = 17;
	public static final int lPosiCodigoIngeniero = 18;
	public static final int lPosiFechaExportacionIMG = 19;
	// The columns whose widths JInfRegistroExpedientes sets, by their names there
	public static final int lPosiMATRICULA = lPosiMatricula;
	public static final int lPosA1MATRICULA = lPosiBASTIDOR;
	public static final int lPosiMARCA = lPosiMarca;
	/**
	 * Each alias points at the column it reuses, which need not match its name: lPosiTITULAR reads
	 * Codigo Cliente and lPosiSELLO reads Fecha Resuelto.
	 */
	public static final int lPosiTITULAR = lPosiCodigoCliente;
	public static final int lPosiVALE = lPosiTipoInspeccion;
	public static final int lPosiDESTINO = lPosiRelacion;
	public static final int lPosiNOTA = lPosiSituacion;
	public static final int lPosiSELLO = lPosiFechaResuelto;
	public static final int lPosiCENTRO = lPosiCodigoExpediente;
	public static final int lPosiFECCITA = lPosiFINSP;
	
	public static String msCTabla="CEXPEDIENTES";
	/**
	 * Must equal the length of masNombres and malTipos and the number of fields moSelect adds.
	 */
	public static int mclNumeroCampos = 20;

	public static String[] masNombres={
		"Ano",
		"CodigoExpediente",
		"F.Entrada",
		"Matricula",
		"Bastidor",
		"Marca",
		"Modelo",
		"Servicio prestado",
		"Situación",
		"Relacion",
		"Fecha Resuelto",
		"Fecha Rechazo",
		"Fecha Impresión",
		"Fecha Validez",
		"Fecha Revisión",
		"Fecha En Requerimiento",
		"Fecha Archivado",
		"Codigo Cliente",
		"Codigo Ingeniero",
		"Fecha Exp IMG"

	};

	/**
	 * One type code per column, in the same order as masNombres.
	 */
	public static int[] malTipos={
		1,
		1,
		2,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		2,
		2,
		2,
		2,
		2,
		2,
		2,
		1,
		1,
		2
	};

	/**
	 * Key column handed to JListDatos; the duplicate check in refrescar uses Ano as well as this
	 * column.
	 */
	public static int[] malCamposPrincipales={
		lPosiCodigoExpediente

	};

	public JCRegistroExpedientes(IServerServidorDatos poServidorDatos)
	{
		// The per-year lists in refrescar are built with the same arguments, so field i of a query
		// row lands in field i of moList.
		moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales);
		moList.addListener(this);
	}

	/**
	 * obtiene un parametro validado, filtrando Strigs vacios = null
	 * @param psParam
	 */
	private String getParametroBueno(String psParam)
	{
	     String lsParam;

	     if (psParam==null)
	     {
	    	 lsParam=null;
	     }
	     else
	     {
	    	 // An empty string is treated like null, so a blank input adds no filter in moSelect.
	    	 if (psParam.compareTo("")==0)
	    	 {
	    		 lsParam=null;
	    	 }
	    	 else
	    	 {
	    		 lsParam=psParam;
	    	 }
	     }
	     return lsParam;
	}

	
	/**
	 * Creador de selects
	 * @param psFecha1
	 * @param psFecha2
	 * @param psMatricula
	 * @param psRelacion
	 * @param psTurno
	 * @param psCodigoExpediente
	 * @param psAnoExp
	 */
	public void crearSelect(String psFecha1, String psFecha2, String psMatricula, String psRelacion,
			String psTurno, String psCodigoExpediente,String psAnoExp)
	{

		// Only stores the values, and nothing is queried until refrescar; each call replaces every
		// filter, setting omitted ones to null.
		msFecha1=getParametroBueno(psFecha1);
        msFecha2=getParametroBueno(psFecha2);

        msMatricula=getParametroBueno(psMatricula);


        msRelacion=getParametroBueno(psRelacion);
        msTurno=getParametroBueno(psTurno);
        msCodigoExpediente=getParametroBueno(psCodigoExpediente);
        
        msAnoExp=getParametroBueno(psAnoExp);

	}
	
	
    /**
     * Obtiene el codigo de dato de una matricula a partir de esta en formato string
     * @param psMatricula
     * @throws Exception
     */
	private String msCodMatricula(String psMatricula) throws Exception
	{
		// Matches the given text against column position 1 of the matrícula table and returns the
		// code of the first matching row.
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		loFiltro.addCondicion(0,0,new int[] {1},
				new String[] {psMatricula});
		JTMATRICULAS loMatr=new JTMATRICULAS(moList.moServidor);
		loMatr.recuperarFiltradosNormal(loFiltro,false);
		if (loMatr.moList.moveFirst())
		{
			return loMatr.getCODIGOMATRICULA().getString();
		}
		else
		{
			// No match aborts the whole select build, and moSelect calls this outside the try in
			// refrescar, so the error always reaches the caller.
			throw new Exception("No existe la matrícula "+psMatricula);
		}
			
		
	}

	/**
	 * Obtiene el select para el ano de inspecciones plAno y el ano de expedientes plAnoeXP
	 * @param plAno
	 * @param plAnoeXP
	 * @throws Exception 
	 */
	private JSelect moSelect(int plAno, int plAnoeXP) throws Exception
	{
		// Table names depend on the year, so each year pair reads its own expediente and
		// inspección tables.
		JSelect loSelect=new JSelect(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP));
        // Joins expedientes to inspecciones on the expediente code, inspecciones to matrículas and
        // to inspection types, and matrículas to homologación for make and model.
        loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEINSPECCIONES.getTablaNombre(plAno),
		                                          new String[] {JTEEEXPEDIENTES.getCODIGOEXPEDIENTENombre()},
		                                          new String[] {JTEEINSPECCIONES.getCODIGOEXPEDIENTENombre()}));
		loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "MATRÍCULAS",
		                                          new String[] {JTEEINSPECCIONES.getCODIGOMATRICULANombre()},
		                                          new String[] {JTMATRICULAS.getCODIGOMATRICULANombre()}));
		loSelect.getFrom().addTabla(new JSelectUnionTablas(0, JTEEINSPECCIONES.getTablaNombre(plAno), "TIPOS INSPECCIÓN",
		                                          new String[] {JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()},
		                                          new String[] {JTTIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
		loSelect.getFrom().addTabla(new JSelectUnionTablas(0, "MATRÍCULAS", "THOMOLOGACIÓN",
		                                          new String[] {JTMATRICULAS.getCODIGOHOMOLOGACIONNombre()},
		                                          new String[] {JTTHOMOLOGACION.getCODIGOHOMOLOGACIONNombre()}));
		
	    // Fields are added in lPosi order; the ninth, a second Bastidor, fills the Situación slot,
	    // which refrescar overwrites with getSituacion.
	    loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getANOEXPNombre());	
		loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCODIGOEXPEDIENTENombre());
		loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getFINSPNombre());
		loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getMATRICULANombre());
		loSelect.addCampo("MATRÍCULAS", JTMATRICULAS.getBASTIDORNombre());
		loSelect.addCampo("THOMOLOGACIÓN", JTTHOMOLOGACION.getMARCANombre());
		loSelect.addCampo("THOMOLOGACIÓN", JTTHOMOLOGACION.getMODELONombre());
		loSelect.addCampo("TIPOS INSPECCIÓN", JTTIPOSINSPECCION.getDESCRIPCIONNombre());
		loSelect.addCampo("MATRÍCULAS",JTMATRICULAS.getBASTIDORNombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getRELACIONNombre());		
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getFECHARESUELTONombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getFECHARECHAZONombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getFECHAIMPRESIONNombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getFECHAVALIDEZNombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getFECHAREVISIONNombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getFECHAENREQUENombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getFECHAARCHIVADONombre());
		loSelect.addCampo(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.getCODIGOCLIENTESNombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getCODIGOINGENIERONombre());
		loSelect.addCampo(JTEEEXPEDIENTES.getTablaNombre(plAnoeXP), JTEEEXPEDIENTES.getFECHAEXPORTACIONIMGNombre());
		

		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltroFechas=new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltroFInsp=new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltroFResul=new JListDatosFiltroConj();
		JListDatosFiltroConj loFiltroFRecha=new JListDatosFiltroConj();		
		
		// Positions in these conditions refer to the table later given to inicializar, not to the
		// columns of this query.
		loFiltro.addCondicion(0,0,new int[] {27},
				new String[] {String.valueOf(plAnoeXP)});
		
		
		// filtro sobre ano exp
		if (!JCadenas.isVacio(this.msAnoExp))
		{
			loFiltro.addCondicion(0,0,new int[] {27},
					new String[] {msAnoExp});
		}		
		
		
		if (!JCadenas.isVacio(this.msMatricula))
		{
			// The typed plate text is first turned into its stored code, which throws if no
			// matrícula matches.
			loFiltro.addCondicion(0,0,new int[] {3},
					new String[] {msCodMatricula(msMatricula)});
		}
		

		
		
		if (!JCadenas.isVacio(this.msFecha1)) 
		{
			// The start date bounds column 12 of inspecciones and columns 13 and 12 of
			// expedientes, each in its own sub-filter.
			loFiltroFInsp.addCondicion(0,2,new int[] {12},
					new String[] {msFecha1});
			loFiltroFRecha.addCondicion(0,2,new int[] {13},
					new String[] {msFecha1});						
			loFiltroFResul.addCondicion(0,2,new int[] {12},
					new String[] {msFecha1});								
			
		}
		
			
		
		if (!JCadenas.isVacio(this.msFecha2)) 
		{
			// se suma un dia para incluir la fecha final completa
			JDateEdu loDate2=new JDateEdu(msFecha2);
			loDate2.add(5, 1);
			loFiltroFInsp.addCondicion(0,-1,new int[] {12},
					new String[] {loDate2.toString()});
			loFiltroFRecha.addCondicion(0,-1,new int[] {13},
					new String[] {loDate2.toString()});						
			loFiltroFResul.addCondicion(0,-1,new int[] {12},
					new String[] {loDate2.toString()});								
			
			loDate2.add(5, -1);
		}

		
		// inicializar ties each filter to a table name plus that table's types and names, and this
		// gives the column positions their meaning.
		loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
		loFiltroFInsp.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);
		loFiltroFRecha.inicializar(JTEEEXPEDIENTES.getNombreTabla(plAnoeXP), JTEEEXPEDIENTES.malTipos, JTEEEXPEDIENTES.masNombres);
		loFiltroFResul.inicializar(JTEEEXPEDIENTES.getNombreTabla(plAnoeXP), JTEEEXPEDIENTES.malTipos, JTEEEXPEDIENTES.masNombres);
		// The three date sub-filters are ORed, so a row passes if any one of those dates is in
		// range; the group is then ANDed with the year and plate conditions.
		loFiltroFechas.addCondicionOR(loFiltroFInsp);
		loFiltroFechas.addCondicionOR(loFiltroFRecha);
		loFiltroFechas.addCondicionOR(loFiltroFResul);
		loFiltro.addCondicionAND(loFiltroFechas);
		

		loSelect.getWhere().addCondicion(0, loFiltro);

		
		/* Condiciones turnos */
		if (!JCadenas.isVacio(this.msTurno))
		{
			loFiltro=new JListDatosFiltroConj();
			loFiltro.addCondicion(0,0,new int[] {29},
					new String[] {msTurno});
			loFiltro.inicializar(JTEEINSPECCIONES.getNombreTabla(plAno), JTEEINSPECCIONES.malTipos, JTEEINSPECCIONES.masNombres);

			JListDatosFiltroConj loFiltro2=new JListDatosFiltroConj();
			loFiltro2.addCondicion(0,0,new int[] {16},
					new String[] {msTurno});
			loFiltro2.inicializar(JTEEEXPEDIENTES.getNombreTabla(plAnoeXP), JTEEEXPEDIENTES.malTipos, JTEEEXPEDIENTES.masNombres);
			
			// The shift value is checked against column 29 of inspecciones, combined with a check
			// of column 16 of expedientes against the same value.
			loFiltro.addCondicion(1, loFiltro2);
			
			// Each optional block adds its filter to the where clause as a separate condition
			// beside the main one.
			loSelect.getWhere().addCondicion(0, loFiltro);
		}
		

		
		
		/* filtro sobre buscacodigoexpediente */
		if (!JCadenas.isVacio(this.msCodigoExpediente))
		{
			loFiltro=new JListDatosFiltroConj();
			loFiltro.addCondicion(0,0,new int[] {0},
					new String[] {msCodigoExpediente});
			loFiltro.inicializar(JTEEEXPEDIENTES.getNombreTabla(plAnoeXP), JTEEEXPEDIENTES.malTipos, JTEEEXPEDIENTES.masNombres);
			loSelect.getWhere().addCondicion(0, loFiltro);
		}

		
		/* filtro sobre relacion */
		if (!JCadenas.isVacio(this.msRelacion))
		{
			loFiltro=new JListDatosFiltroConj();
			loFiltro.addCondicion(0,0,new int[] {1},
					new String[] {msRelacion});
			loFiltro.inicializar(JTEEEXPEDIENTES.getNombreTabla(plAnoeXP), JTEEEXPEDIENTES.malTipos, JTEEEXPEDIENTES.masNombres);
			loSelect.getWhere().addCondicion(0, loFiltro);
		}
		
		return loSelect;
	}


	

	public void addFilaPorClave(IFilaDatos poFila) throws Exception
	{
		
	}



	public JListDatos getList() 
	{
		return moList;
	}



	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache) throws Exception
	{
		
		
		moList.clear();
		// Without a start date, the range runs from the configured starting year to the current
		// year.
		int lAno=JDatosGeneralesP.getDatosGenerales().getDatosGenerales().getANOCOMIENZO();
		int lAnoFinal=new JDateEdu().getAno();
		
		/* Si se da la fecha inicial entonces solo buscamos desde el ano de fecha1 -3 anos hasta el ano de fecha1 */
		if (JDateEdu.isDate(msFecha1))
		{
			JDateEdu loDate=new JDateEdu(msFecha1);
			lAnoFinal=loDate.getAno();
			lAno=loDate.getAno()-3;
		}
		
		/* un poco loco, se va primero por los anos de inspecciones y luego por los anos de expediente */
		/* Cuando  se llega al ultimo ano el error se lanza,  los anteriores no dan errores 				*/
		for (;lAno<=lAnoFinal;lAno++)
		{
			// Each inspection year is paired with expediente years from two before it up to
			// itself. For a start date in year Y, inspection years Y-3 to Y give four times three,
			// or twelve selects.
			for (int lAnoExp=lAno-2;lAnoExp<=lAno;lAnoExp++)
			{
				
				
				// Built outside the try, so a failure while building the select, such as an
				// unknown plate, is never swallowed.
				JSelect loSelect=moSelect(lAno, lAnoExp);
				JListDatos loList=new JListDatos(moList.moServidor,msCTabla,masNombres,malTipos,malCamposPrincipales);
				try
				{
					loList.recuperarDatosNoCacheNormal(loSelect);
				}
				catch (Exception e)
				{
					/* simplemente si estamos en el ultimo ano lanzar el error */
					if (lAno==lAnoFinal)
					{
						// Errors from earlier inspection years are not rethrown, and the loop goes
						// on to the next pair.
						throw e;
					}
				}
				// An empty result adds nothing; otherwise every row is checked against the rows
				// already merged.
				if (loList.moveFirst())
				{
					do
					{
						// moList is cleared at the start of each refresh, so rows accumulate across
						// year pairs only. A row whose Ano and CodigoExpediente already exist is
						// skipped, and the first year pair that returns it wins.
						if (!moList.buscar(0, new int[] {JCRegistroExpedientes.lPosiAno,JCRegistroExpedientes.lPosiCodigoExpediente}, new String[] {loList.getFields(JCRegistroExpedientes.lPosiAno).getString(),loList.getFields(JCRegistroExpedientes.lPosiCodigoExpediente).getString()}))
						{
							// addNew opens a fresh row in moList; update(false) below commits it
							// once all fields and Situación are set.
							moList.addNew();
							// Values are copied as strings by position, which relies on loList and
							// moList sharing the same column layout.
							for (int i=0;i<loList.getFields().count();i++)
							{
								moList.getFields().get(i).setValue(loList.getFields().get(i).getString());
							}
							// Must come after the copy, since getSituacion reads the new row's
							// date fields from moList.
							moList.getFields(JCRegistroExpedientes.lPosiSituacion).setValue(getSituacion());
							moList.update(false);
						}
						
					} while (loList.moveNext());
				}
			}	
		}
		
		
		
	}

	private String getSituacion()
	{
		// Later checks override earlier ones, so the order of priority is Resuelto, Rechazado, En
		// requerimientos, Archivado, En revisión. A row with both a revision date and a resolved
		// date gets Resuelto; a row with none of these dates gets an empty string.
		String lsResult="";
		if (!moList.getFields(lPosiFechaRevision).isVacio())
		{
			lsResult="En revisión";
		}
		if (!moList.getFields(JCRegistroExpedientes.lPosiFechaArchivado).isVacio())
		{
			lsResult="Archivado";
		}
		if (!moList.getFields(JCRegistroExpedientes.lPosiFechaEnRequ).isVacio())
		{
			lsResult="En requerimientos";
		}
		if (!moList.getFields(JCRegistroExpedientes.lPosiFechaRechazo).isVacio())
		{
			lsResult="Rechazado";
		}
		if (!moList.getFields(JCRegistroExpedientes.lPosiFechaResuelto).isVacio())
		{
			lsResult="Resuelto";
		}
		return lsResult;
	}


	public boolean getPasarCache()
	{
		// Tells the caller not to cache these results; refrescar also ignores its two cache flags.
		return false;
	}

}
