/*
 * Holds and refreshes the rows of a per-year DEFECTOSX table. Each instance owns a JListDatos
 * named DEFECTOSX plus the year, built from parallel field arrays, and a JSelect that must be
 * built before any data is fetched. Callers first call one of the crearSelect methods, then
 * refrescar, which has moList recover rows for moSelect and passes along whether the server cache
 * already holds an entry for that select's text. addFilaPorClave applies one changed row to the
 * list: for updates and inserts it re-reads the whole record by key through a second instance of
 * this class and copies it into the current fields before saving. Query column names and key
 * positions come from JTDEFECTOSX, while captions and table names come from JTEEDEFECTOSX.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

import velmeZa.tablas.JTDEFECTOSX;

import solnoTra.tablasExtend.JTEEDEFECTOSX;
import solnoTra.tablasExtend.JTEEINSPECCIONES;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * Besides the static description of the table, each instance keeps the year and the code given to
 * its constructor, and the inherited moList is the row store that every method here reads or
 * writes.
 */
public class JTFORMDEFECTOSX extends JSTabla  implements IConsulta{
    
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null until crearSelectSimple, crearSelectINSPECCIONES or crearSelect runs, and
	 * getPasarCache, getSelect and refrescar all read it, so one of those builders has to be
	 * called first. Each builder replaces the whole select rather than adding to the previous one.
	 */
	private JSelect moSelect;
	
	/**
	 * Position constants for the columns, numbered 0 to 87 in the same order as masNombres,
	 * masCaption, malTipos and malTamanos. The same index therefore selects a column's name,
	 * caption, type code and size in all four arrays, and masCaption looks up
	 * JTEEDEFECTOSX.masCaption with these indices, so that array has to follow the same order.
	 */
	public final static int lPosiCODIGODEFECTOX= 0;
	public final static int lPosiNINSPEC= 1;
	public final static int lPosiPESO= 2;
	public final static int lPosiFSIZQ1= 3;
	public final static int lPosiFSIZQ2= 4;
	public final static int lPosiFSIZQ3= 5;
	public final static int lPosiFSIZQ4= 6;
	public final static int lPosiFSDER1= 7;
	public final static int lPosiFSDER2= 8;
	public final static int lPosiFSDER3= 9;
	public final static int lPosiFSDER4= 10;
	public final static int lPosiFSDESE1= 11;
	public final static int lPosiFSDESE2= 12;
	public final static int lPosiFSDESE3= 13;
	public final static int lPosiFSDESE4= 14;
	public final static int lPosiFSEFICACIA= 15;
	public final static int lPosiFEIZQ1= 16;
	public final static int lPosiFEDER1= 17;
	public final static int lPosiFEDESE1= 18;
	public final static int lPosiFEEFICACIA= 19;
	public final static int lPosiECCORALENTI= 20;
	public final static int lPosiECCO2500RPM= 21;
	public final static int lPosiY= 22;
	public final static int lPosiOPACIDAD= 23;
	public final static int lPosiAR1= 24;
	public final static int lPosiAR2= 25;
	public final static int lPosiAR3= 26;
	public final static int lPosiAR4= 27;
	public final static int lPosiCATEGORIA= 28;
	public final static int lPosiESTURBO= 29;
	public final static int lPosiESCONJVEHI= 30;
	public final static int lPosiADIZQ1= 31;
	public final static int lPosiADIZQ2= 32;
	public final static int lPosiADIZQ3= 33;
	public final static int lPosiADIZQ4= 34;
	public final static int lPosiADDER1= 35;
	public final static int lPosiADDER2= 36;
	public final static int lPosiADDER3= 37;
	public final static int lPosiADDER4= 38;
	public final static int lPosiAIZQ1= 39;
	public final static int lPosiAIZQ2= 40;
	public final static int lPosiAIZQ3= 41;
	public final static int lPosiAIZQ4= 42;
	public final static int lPosiADER1= 43;
	public final static int lPosiADER2= 44;
	public final static int lPosiADER3= 45;
	public final static int lPosiADER4= 46;
	public final static int lPosiFSIZQS1= 47;
	public final static int lPosiFSIZQS2= 48;
	public final static int lPosiFSIZQS3= 49;
	public final static int lPosiFSIZQS4= 50;
	public final static int lPosiFSDERS1= 51;
	public final static int lPosiFSDERS2= 52;
	public final static int lPosiFSDERS3= 53;
	public final static int lPosiFSDERS4= 54;
	public final static int lPosiFSDESES1= 55;
	public final static int lPosiFSDESES2= 56;
	public final static int lPosiFSDESES3= 57;
	public final static int lPosiFSDESES4= 58;
	public final static int lPosiFSEFICACIAS= 59;
	public final static int lPosiRUIDOS= 60;
	public final static int lPosiVELLIM= 61;
	public final static int lPosiDECELEROMETRO= 62;
	public final static int lPosiFSIZQ5= 63;
	public final static int lPosiFSDER5= 64;
	public final static int lPosiFSDESE5= 65;
	public final static int lPosiAR5= 66;
	public final static int lPosiADIZQ5= 67;
	public final static int lPosiADDER5= 68;
	public final static int lPosiAIZQ5= 69;
	public final static int lPosiADER5= 70;
	public final static int lPosiFSIZQS5= 71;
	public final static int lPosiFSDERS5= 72;
	public final static int lPosiFSDESES5= 73;
	public final static int lPosiRUIDOSRPM= 74;
	public final static int lPosiFEIZQ2= 75;
	public final static int lPosiFEDER2= 76;
	public final static int lPosiFEDESE2= 77;
	public final static int lPosiFEIZQ3= 78;
	public final static int lPosiFEDER3= 79;
	public final static int lPosiFEDESE3= 80;
	public final static int lPosiCUENTAKM= 81;
	public final static int lPosiENGANCHE= 82;
	public final static int lPosiTRANSMERCPELIG= 83;
	public final static int lPosiNCICLOS= 84;
	public final static int lPosiRUIDOPUERTASSV= 85;
	public final static int lPosiTEXTOPLAZO10DIAS= 86;
	/**
	 * The last position is 87, which gives the 88 in mclNumeroCampos. Each parallel array has
	 * exactly 88 entries, and malCamposPrincipales {0} makes CODIGODEFECTOX the only key column. A
	 * new column needs a constant, an entry in every array, a higher count and a matching addCampo
	 * call in crearSelectSimple.
	 */
	public final static int lPosiVELLIMREF= 87;
	
	/** Nombre de la tabla */
	public String msCTabla = "DEFECTOSX";
	
	/** Máximo número de campos */    
	final public static int mclNumeroCampos = 88;
	
	/** Nombre de los campos */
	final public static String[] masNombres = {
		"CODIGODEFECTOX" , 
		"NINSPEC" , 
		"PESO" , 
		"FSIZQ1" , 
		"FSIZQ2" , 
		"FSIZQ3" , 
		"FSIZQ4" , 
		"FSDER1" , 
		"FSDER2" , 
		"FSDER3" , 
		"FSDER4" , 
		"FSDESE1" , 
		"FSDESE2" , 
		"FSDESE3" , 
		"FSDESE4" , 
		"FSEFICACIA" , 
		"FEIZQ1" , 
		"FEDER1" , 
		"FEDESE1" , 
		"FEEFICACIA" , 
		"ECCORALENTI" , 
		"ECCO2500RPM" , 
		"Y" , 
		"OPACIDAD" , 
		"AR1" , 
		"AR2" , 
		"AR3" , 
		"AR4" , 
		"CATEGORIA" , 
		"ESTURBO" , 
		"ESCONJVEHI" , 
		"ADIZQ1" , 
		"ADIZQ2" , 
		"ADIZQ3" , 
		"ADIZQ4" , 
		"ADDER1" , 
		"ADDER2" , 
		"ADDER3" , 
		"ADDER4" , 
		"AIZQ1" , 
		"AIZQ2" , 
		"AIZQ3" , 
		"AIZQ4" , 
		"ADER1" , 
		"ADER2" , 
		"ADER3" , 
		"ADER4" , 
		"FSIZQS1" , 
		"FSIZQS2" , 
		"FSIZQS3" , 
		"FSIZQS4" , 
		"FSDERS1" , 
		"FSDERS2" , 
		"FSDERS3" , 
		"FSDERS4" , 
		"FSDESES1" , 
		"FSDESES2" , 
		"FSDESES3" , 
		"FSDESES4" , 
		"FSEFICACIAS" , 
		"RUIDOS" , 
		"VELLIM" , 
		"DECELEROMETRO" , 
		"FSIZQ5" , 
		"FSDER5" , 
		"FSDESE5" , 
		"AR5" , 
		"ADIZQ5" , 
		"ADDER5" , 
		"AIZQ5" , 
		"ADER5" , 
		"FSIZQS5" , 
		"FSDERS5" , 
		"FSDESES5" , 
		"RUIDOSRPM" , 
		"FEIZQ2" , 
		"FEDER2" , 
		"FEDESE2" , 
		"FEIZQ3" , 
		"FEDER3" , 
		"FEDESE3" , 
		"CUENTAKM" , 
		"ENGANCHE" , 
		"TRANSMERCPELIG" , 
		"NCICLOS" , 
		"RUIDOPUERTASSV" , 
		"TEXTOPLAZO10DIAS" , 
		"VELLIMREF" 		
	};
	/** Nombres de los campos para ver */
	public final static String[] masCaption = {
		JTEEDEFECTOSX.masCaption[lPosiCODIGODEFECTOX], 
		JTEEDEFECTOSX.masCaption[lPosiNINSPEC], 
		JTEEDEFECTOSX.masCaption[lPosiPESO], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQ1], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQ2], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQ3], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQ4], 
		JTEEDEFECTOSX.masCaption[lPosiFSDER1], 
		JTEEDEFECTOSX.masCaption[lPosiFSDER2], 
		JTEEDEFECTOSX.masCaption[lPosiFSDER3], 
		JTEEDEFECTOSX.masCaption[lPosiFSDER4], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESE1], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESE2], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESE3], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESE4], 
		JTEEDEFECTOSX.masCaption[lPosiFSEFICACIA], 
		JTEEDEFECTOSX.masCaption[lPosiFEIZQ1], 
		JTEEDEFECTOSX.masCaption[lPosiFEDER1], 
		JTEEDEFECTOSX.masCaption[lPosiFEDESE1], 
		JTEEDEFECTOSX.masCaption[lPosiFEEFICACIA], 
		JTEEDEFECTOSX.masCaption[lPosiECCORALENTI], 
		JTEEDEFECTOSX.masCaption[lPosiECCO2500RPM], 
		JTEEDEFECTOSX.masCaption[lPosiY], 
		JTEEDEFECTOSX.masCaption[lPosiOPACIDAD], 
		JTEEDEFECTOSX.masCaption[lPosiAR1], 
		JTEEDEFECTOSX.masCaption[lPosiAR2], 
		JTEEDEFECTOSX.masCaption[lPosiAR3], 
		JTEEDEFECTOSX.masCaption[lPosiAR4], 
		JTEEDEFECTOSX.masCaption[lPosiCATEGORIA], 
		JTEEDEFECTOSX.masCaption[lPosiESTURBO], 
		JTEEDEFECTOSX.masCaption[lPosiESCONJVEHI], 
		JTEEDEFECTOSX.masCaption[lPosiADIZQ1], 
		JTEEDEFECTOSX.masCaption[lPosiADIZQ2], 
		JTEEDEFECTOSX.masCaption[lPosiADIZQ3], 
		JTEEDEFECTOSX.masCaption[lPosiADIZQ4], 
		JTEEDEFECTOSX.masCaption[lPosiADDER1], 
		JTEEDEFECTOSX.masCaption[lPosiADDER2], 
		JTEEDEFECTOSX.masCaption[lPosiADDER3], 
		JTEEDEFECTOSX.masCaption[lPosiADDER4], 
		JTEEDEFECTOSX.masCaption[lPosiAIZQ1], 
		JTEEDEFECTOSX.masCaption[lPosiAIZQ2], 
		JTEEDEFECTOSX.masCaption[lPosiAIZQ3], 
		JTEEDEFECTOSX.masCaption[lPosiAIZQ4], 
		JTEEDEFECTOSX.masCaption[lPosiADER1], 
		JTEEDEFECTOSX.masCaption[lPosiADER2], 
		JTEEDEFECTOSX.masCaption[lPosiADER3], 
		JTEEDEFECTOSX.masCaption[lPosiADER4], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQS1], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQS2], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQS3], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQS4], 
		JTEEDEFECTOSX.masCaption[lPosiFSDERS1], 
		JTEEDEFECTOSX.masCaption[lPosiFSDERS2], 
		JTEEDEFECTOSX.masCaption[lPosiFSDERS3], 
		JTEEDEFECTOSX.masCaption[lPosiFSDERS4], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESES1], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESES2], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESES3], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESES4], 
		JTEEDEFECTOSX.masCaption[lPosiFSEFICACIAS], 
		JTEEDEFECTOSX.masCaption[lPosiRUIDOS],
		JTEEDEFECTOSX.masCaption[lPosiVELLIM],
		JTEEDEFECTOSX.masCaption[lPosiDECELEROMETRO],
		JTEEDEFECTOSX.masCaption[lPosiFSIZQ5], 
		JTEEDEFECTOSX.masCaption[lPosiFSDER5], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESE5], 
		JTEEDEFECTOSX.masCaption[lPosiAR5], 
		JTEEDEFECTOSX.masCaption[lPosiADIZQ5], 
		JTEEDEFECTOSX.masCaption[lPosiADDER5], 
		JTEEDEFECTOSX.masCaption[lPosiAIZQ5], 
		JTEEDEFECTOSX.masCaption[lPosiADER5], 
		JTEEDEFECTOSX.masCaption[lPosiFSIZQS5], 
		JTEEDEFECTOSX.masCaption[lPosiFSDERS5], 
		JTEEDEFECTOSX.masCaption[lPosiFSDESES5], 
		JTEEDEFECTOSX.masCaption[lPosiRUIDOSRPM], 
		JTEEDEFECTOSX.masCaption[lPosiFEIZQ2],
		JTEEDEFECTOSX.masCaption[lPosiFEDER2],
		JTEEDEFECTOSX.masCaption[lPosiFEDESE2],
		JTEEDEFECTOSX.masCaption[lPosiFEIZQ3],
		JTEEDEFECTOSX.masCaption[lPosiFEDER3],
		JTEEDEFECTOSX.masCaption[lPosiFEDESE3],
		JTEEDEFECTOSX.masCaption[lPosiCUENTAKM],
		JTEEDEFECTOSX.masCaption[lPosiENGANCHE],
		JTEEDEFECTOSX.masCaption[lPosiTRANSMERCPELIG],
		JTEEDEFECTOSX.masCaption[lPosiNCICLOS],
		JTEEDEFECTOSX.masCaption[lPosiRUIDOPUERTASSV],
		JTEEDEFECTOSX.masCaption[lPosiTEXTOPLAZO10DIAS],
		JTEEDEFECTOSX.masCaption[lPosiVELLIMREF]
		}; 
	
	/** Tipos de los campos */
	final public static int[] malTipos = {
		1, 1, 4, 4, 4, 4, 4, 4, 4, 4,
		4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		4, 4, 4, 4, 4, 4, 4, 4, 1, 3,
		3, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		4, 4, 4, 4, 4, 4, 4, 4, 4, 4,
		4, 4, 3, 3, 1, 1, 3, 4
		};

	/** Tamaños de los campos */
	final public static int[] malTamanos = {
		10, 10, 53, 24, 24, 24, 24, 24, 24, 24,
		24, 24, 24, 24, 24, 24, 24, 24, 24, 24,
		24, 24, 24, 24, 24, 24, 24, 24, 5, 1,
		1, 24, 24, 24, 24, 24, 24, 24, 24, 24,
		24, 24, 24, 24, 24, 24, 24, 24, 24, 24,
		24, 24, 24, 24, 24, 24, 24, 24, 24, 24,
		24, 24, 24, 24, 24, 24, 24, 24, 24, 24,
		24, 24, 24, 24, 24, 24, 24, 24, 24, 24,
		24, 53, 1, 1, 10, 10, 1, 24
		};
		
    /** Índice de los campos que forman la clave */
    final public static int[] malCamposPrincipales = {0};

    
    /**
     * The year that picks the physical table. It is appended to msCTabla, passed to
     * JTEEDEFECTOSX.getNombreTabla for selects and filters, and handed on to the helper instance
     * created in cargar.
     */
    public int mlAnyo;
    
    /**
     * Only stored here and passed on unchanged to the helper instance that cargar creates.
     */
    private final String msCodEst;
    
    /**
     * Builds the list from the static field description and the server connection, then registers
     * this object as a listener on it. No select exists yet when the constructor returns.
     */
    public JTFORMDEFECTOSX(IServerServidorDatos poServidorDatos, String psCodEst, int plAnyo) {
        mlAnyo=plAnyo;
        msCodEst=psCodEst;
        // msCTabla is an instance field, so the append does not pile up across objects. For
        // example, plAnyo 12 turns DEFECTOSX into DEFECTOSX12 for this object only.
        msCTabla+=String.valueOf(plAnyo);//Concatenamos el anyo
        // The list is named from msCTabla, while the selects name their table through
        // JTEEDEFECTOSX.getNombreTabla(mlAnyo). Both names come from the same year.
        moList = new JListDatos(poServidorDatos,msCTabla, 
                masNombres,malTipos,malCamposPrincipales, masCaption,malTamanos );	        
        // Registration happens after moList is assigned, because the listener is attached to this
        // particular list instance.
        moList.addListener(this);   
    }
    
	/**
	 * Returns true when the server's cache has an entry keyed by the select's text. It throws if
	 * no select has been built yet, because moSelect is dereferenced.
	 */
	public boolean getPasarCache(){
		return moList.moServidor.getEnCache(moSelect.toString())!=null;		
	}
	
	/**
	 * Hands over the field definition at a list position, which is normally one of the lPosi
	 * constants.
	 */
	public JFieldDef getField(int plPosi){
		return moList.getFields(plPosi);
	}
	/**
	 * Returns whatever select the last crearSelect call built, or null before any was built.
	 */
	public JSelect getSelect(){
		return moSelect;
	}
	
	
	/**
	 * Fetches the full stored record matching the key columns of poFila and copies it into
	 * moList's current fields. If no such record exists it throws, and moList is left as it was.
	 */
	private void cargar(IFilaDatos poFila) throws Exception{
		// The key positions come from JTDEFECTOSX, so poFila must be laid out in that class's
		// column order for the key values to be read correctly.
		String[] lasValores=new String[JTDEFECTOSX.malCamposPrincipales.length];
		for(int i=0;i<JTDEFECTOSX.malCamposPrincipales.length;i++){
			lasValores[i]=poFila.msCampo(JTDEFECTOSX.malCamposPrincipales[i]);
		}
		// Builds an element filter that matches those key positions against the collected values.
		// The filter is initialised with the year's table name and JTDEFECTOSX types and names, so
		// it builds its condition from that column description.
		JListDatosFiltroElem loFiltro=new JListDatosFiltroElem(0,JTDEFECTOSX.malCamposPrincipales, lasValores);
		loFiltro.inicializar(JTEEDEFECTOSX.getNombreTabla(mlAnyo),JTDEFECTOSX.malTipos , JTDEFECTOSX.masNombres);
		// A separate instance runs the lookup, so this object's moSelect and current row stay
		// untouched while the keyed record is fetched. It gets the same server, code and year, so
		// it reads the same per-year table.
		JTFORMDEFECTOSX loCons=new JTFORMDEFECTOSX(moList.moServidor, msCodEst, mlAnyo);
		loCons.crearSelectSimple();//Creamos el select simple
		// The key filter goes into the where clause of the fresh, unfiltered select, which limits
		// the lookup to rows with that key.
		loCons.moSelect.getWhere().addCondicion(0, loFiltro);//Le añadimos el filtro
		// refrescar ignores both of its arguments, so the helper's cache use still comes from
		// getPasarCache on its own select.
		loCons.refrescar(false,false);//Lo refrescamos
		// Only the first returned row is copied. With a single key column, CODIGODEFECTOX, a match
		// is expected to be one row.
		if (loCons.moList.moveFirst()){
			moList.getFields().cargar(loCons.moList.moFila());
		}else{
			// The message names the per-year table so the failing lookup can be traced.
			throw new Exception(JTFORMDEFECTOSX.class.getName()+"->cargar = No existe el registro de la tabla "+JTEEDEFECTOSX.getNombreTabla(mlAnyo));
		}
	}
	
	
	/**
     * Función que actualiza un registro
     */
    public void addFilaPorClave(IFilaDatos poFila) throws Exception{
    	// Dispatches on the row's change kind. Case 1 overwrites the current row, case 2 inserts a
    	// new one and case 3 deletes the current one, while any other value throws without
    	// touching moList.
    	switch(poFila.getTipoModif()){
	    	// Update path: the current row's fields are overwritten with the stored record by key
	    	// and then saved with update(false).
	    	case 1:{
	    		cargar(poFila);
	    		moList.update(false);
	    		break;
	    	}
	    	case 2:{
	    		// addNew must come before cargar so the loaded values fill the new blank row
	    		// instead of overwriting whichever row was current.
	    		moList.addNew();
	    		cargar(poFila);
				moList.update(false);    		
				break;
	    	}
    		// Delete path: borrar acts on moList's current row, and poFila's key is not read in
    		// this branch.
    		case 3:{
    			moList.borrar(false);    			   			
    			break;
    		}
    		default:{
    			throw new Exception("Tipo modificación incorrecto");
    		}
    	}
    }    
    /**
     * The first argument is not used. The cache flag that recuperarDatos receives is always the
     * result of getPasarCache, and pbLimpiarCache is passed through unchanged.
     */
    public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception{   	     
    	moList.recuperarDatos(moSelect, getPasarCache(),0,pbLimpiarCache );
    }
    
	/**
	 * Exposes the same list the constructor built, so changes made through it are seen by every
	 * method here.
	 */
	public JListDatos getList() {		
		return moList;
	}
		
	/**
	 * Intanciamos nuestro select
	 */
	public void crearSelectSimple(){		
		// Starts a fresh select on the year's table. Any filter added to an earlier moSelect is
		// lost because the object is replaced.
		moSelect=new JSelect(JTEEDEFECTOSX.getNombreTabla(mlAnyo));//ya ponemos el nombre de la tabla
		
		// Columns are added in index order from 0 to 87 using JTDEFECTOSX.masNombres, one call per
		// position. That keeps each selected column at the list position given by the matching
		// lPosi constant, so inserting, removing or reordering a call shifts every later column.
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[0]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[1]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[2]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[3]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[4]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[5]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[6]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[7]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[8]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[9]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[10]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[11]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[12]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[13]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[14]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[15]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[16]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[17]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[18]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[19]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[20]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[21]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[22]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[23]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[24]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[25]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[26]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[27]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[28]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[29]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[30]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[31]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[32]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[33]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[34]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[35]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[36]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[37]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[38]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[39]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[40]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[41]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[42]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[43]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[44]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[45]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[46]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[47]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[48]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[49]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[50]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[51]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[52]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[53]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[54]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[55]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[56]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[57]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[58]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[59]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[60]);		
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[61]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[62]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[63]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[64]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[65]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[66]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[67]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[68]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[69]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[70]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[71]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[72]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[73]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[74]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[75]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[76]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[77]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[78]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[79]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[80]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[81]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[82]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[83]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[84]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[85]);
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[86]);
		// Index 87 is the last column. Any change to the column count here must match
		// mclNumeroCampos and the parallel arrays.
		moSelect.addCampo(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.masNombres[87]);
	}
	
	/**
	 * Creamos el select filtrado por inspección
	 */
	public void crearSelectINSPECCIONES(String psNINSPEC){		
		// Starts again from the unfiltered column list, so repeated calls never stack several
		// inspection filters.
		crearSelectSimple();
		JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();
		// Adds one condition that compares against psNINSPEC. The numeric arguments are passed to
		// JListDatosFiltroConj exactly as written.
		loFiltro.addCondicion(0, 0, 1, psNINSPEC);
		// The filter has to be initialised with the year's table name and the JTDEFECTOSX types
		// and names before it goes into the where clause, so the condition is built against that
		// column description.
		loFiltro.inicializar(JTEEDEFECTOSX.getNombreTabla(mlAnyo), JTDEFECTOSX.malTipos, JTDEFECTOSX.masNombres);		
		// Adds the filter to the where clause of the select that crearSelectSimple has just built.
		moSelect.getWhere().addCondicion(0, loFiltro);
	}

	
	/**
	 * Chooses the select that matches the related table. A null psTabla, or any table other than
	 * the year's inspections table, leaves the plain unfiltered select. poFilaDatosRelac is read
	 * only in the matching case, so it may be null in the others.
	 */
	public void crearSelect(String psTabla, IFilaDatos poFilaDatosRelac){
		crearSelectSimple();			
		if (psTabla!=null){
			// The comparison ignores case and uses the inspections table name for the same year as
			// this object, so a related row from another year's table does not match and the
			// select stays unfiltered.
			if (psTabla.equalsIgnoreCase(JTEEINSPECCIONES.getNombreTabla(mlAnyo))){
				// Column 0 of the related row supplies the inspection value.
				// crearSelectINSPECCIONES builds the simple select again, replacing the one made
				// just above.
				crearSelectINSPECCIONES(poFilaDatosRelac.msCampo(0));
			}
		}
	}
}
