/*
 * Builds a field layout and a query template for the DOCUMENTACION table when the class loads, by
 * copying the first four field definitions of a JTEEDOCUMENTACION instance into static members.
 * Each instance clones that layout into its own list and binds it to the given server.
 * crearSelectSimple (or crearSelect) must run before refrescar or getPasarCache, because moSelect
 * stays null until then. addFilaPorClave applies a change row to the local list; for updates and
 * inserts it first fetches the full row by key through a second instance of this class.
 */
package solnoTra.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroElem;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;
import ListDatos.estructuraBD.JFieldDefs;

import velmeZa.tablas.JTDOCUMENTACION;

import solnoTra.tablasExtend.JTEEDOCUMENTACION;

import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMDOCUMENTACION  
extends JSTabla
implements IConsulta

{

 
	private JSelect moSelect;
  /**
   * Template select shared by all instances; each instance's moSelect is cloned from it.
   */
  private static JSelect moSelectEstatica = new JSelect("DOCUMENTACION");

	/**
	 * Field layout shared by all instances; the constructor clones rows and fields from it.
	 */
	private static JListDatos moListDatosEstatico= new JListDatos();

/* Definicion de los campos  */

public static final int lPosiCODIGODOCUMENTACION;
public static final int lPosiDESCRIPCION;
public static final int lPosiCOLUMNA;
public static final int lPosiFILA;
public static final int mclNumeroCampos;

static
	{


    // Counts the fields as they are added, so each lPosi constant equals that field's index in
    // moListDatosEstatico (CODIGODOCUMENTACION 0 … FILA 3) and mclNumeroCampos ends as 4.
    int lPosi=0;
    
 // The null server is enough here because this instance only supplies field definitions.
 JTEEDOCUMENTACION loDOCUMENTACION = new JTEEDOCUMENTACION(null);

    moListDatosEstatico.msTabla="DOCUMENTACION"; 


		addCampo("DOCUMENTACION", loDOCUMENTACION.moList.getFields( 0));
    lPosiCODIGODOCUMENTACION=lPosi++;
		addCampo("DOCUMENTACION", loDOCUMENTACION.moList.getFields( 1));
    lPosiDESCRIPCION=lPosi++;
		addCampo("DOCUMENTACION", loDOCUMENTACION.moList.getFields( 2));
    lPosiCOLUMNA=lPosi++;
		addCampo("DOCUMENTACION", loDOCUMENTACION.moList.getFields( 3));
    lPosiFILA=lPosi++;
  
    mclNumeroCampos=lPosi;

}
 
	private static void addCampo(String psNombreTabla, JFieldDef poCampo)
	{
  addCampo( psNombreTabla, poCampo,( ( JFieldDef )poCampo).getPrincipalSN() );
	}

	private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal)
	{
  addCampo( psNombreTabla, poCampo, pbEsPrincipal,  -1,false );
	}

	private static void addCampo(String psNombreTabla, JFieldDef poCampo, boolean pbEsPrincipal, int plFuncion, boolean pbAddAgrupado)
	{

	  // The flag is set on the definition object passed in, which here comes straight from
	  // loDOCUMENTACION's list.
	  poCampo.setPrincipalSN(pbEsPrincipal);
		moListDatosEstatico.getFields(). addField( poCampo ); 

		moSelectEstatica.addCampo(plFuncion, psNombreTabla, poCampo.getNombre());
	
		// Only addCampoYGrupo passes true, which adds the column to the GROUP BY as well.
		if( pbAddAgrupado )
		  		moSelectEstatica.addCampoGroup(psNombreTabla, poCampo.getNombre()  );
		
	}

 
	private static void addCampoFuncion(String psNombreTabla, JFieldDef poCampo, int plFuncion )
	{
  	addCampo( psNombreTabla, poCampo,  false,   plFuncion, false);
	}
 
	private static void addCampoYGrupo(String psNombreTabla, JFieldDef poCampo )
	{

  	addCampo( psNombreTabla, poCampo,  false,   -1, true);
	}

	public static   JFieldDef getFieldEstatico(int plPosi)
	{
    	return moListDatosEstatico.getFields( plPosi);
	}


	public static JFieldDefs getFieldsEstaticos()
	{
    	return moListDatosEstatico.getFields( );
	}

	public static String getNombreTabla( )
	{
    	return  moListDatosEstatico.msTabla;
	}






	public JTFORMDOCUMENTACION(IServerServidorDatos poServidorDatos)
	{

    try
    {
      	// If cloning throws, the error is only logged and construction goes on with the next
      	// lines.
      	super.moList = JUtilTabla.clonarFilasListDatos( moListDatosEstatico, true);
	} 
    catch (Exception ex) {
        JDepuracion.anadirTexto(getClass().getName(), ex);
    }



		super.moList.moServidor= poServidorDatos;
        super. moList.addListener(this);

	}


	public boolean getPasarCache()
	{
		// Uses the select's SQL text as the cache key, so moSelect must already be set.
		return  super.moList.moServidor.getEnCache( moSelect.toString())!=null;
	}


	public JFieldDef getField(int plPosi)
	{
    	return  super.moList.getFields( plPosi);
	}

	public JSelect getSelect()
	{
		return moSelect;
	}

private void cargar(IFilaDatos poFila) throws Exception
 
{

   // Collects the key column values of the incoming row, in the order of malCamposPrincipales, to
   // build an equality filter on them.
   String lasValores[] = new String[JTDOCUMENTACION.malCamposPrincipales.length];


	for(int i=0;i< JTDOCUMENTACION.malCamposPrincipales.length;i++)
	  lasValores[i]=poFila.msCampo( JTDOCUMENTACION.malCamposPrincipales[  i]);

    JListDatosFiltroElem loFiltro= new JListDatosFiltroElem(0,JTDOCUMENTACION.malCamposPrincipales, lasValores);

    loFiltro.inicializar( "DOCUMENTACION", JTDOCUMENTACION.malTipos,  JTDOCUMENTACION.masNombres);

    // A separate instance runs the lookup, so this object's select and current row are left
    // untouched.
    JTFORMDOCUMENTACION loCons=new JTFORMDOCUMENTACION(super.moList.moServidor );


    loCons.crearSelectSimple();
    loCons.moSelect.getWhere().addCondicion(0, loFiltro);
	loCons.refrescar(false , false);

if( loCons.moList.moveFirst() )
{
  // Copies the first matching row into the current fields of this list, the new row after addNew
  // or the current one for an update.
  super.moList.getFields(). cargar( loCons.moList.moFila() );

}
else
 throw new Exception(JTFORMDOCUMENTACION.class.getName()+"->cargar = No existe el registro de la tabla "+ "DOCUMENTACION");
 


}


public void addFilaPorClave(IFilaDatos poFila) throws Exception
  {

 
		// 1 reloads and updates the current row, 2 appends a row filled from the database, 3
		// deletes the current row; any other kind throws.
		switch(poFila.getTipoModif())
		{
		  case 1:

		      cargar(poFila);
		  
		      super.moList.update(false);
 		  break;
		  case 2:

		      super.moList.addNew();

		      cargar(poFila);
 
			   super.moList.update(false);
		       
		  	 break;

		  case 3:
	
				 super.moList.borrar(false);
		  	 break;

			default:
				throw new Exception("Tipo modificaci\u00f3n incorrecto");
		}



  }


	public void refrescar(boolean pbPasarACache , boolean pbLimpiarCache) throws Exception
	{

		// Cache use comes from getPasarCache(), not from pbPasarACache.
		super.moList.recuperarDatos(moSelect, getPasarCache() ,0, pbLimpiarCache );
	}

    public JListDatos getList()
    {
            return super.moList;
    }


     public void crearSelectSimple()
    {
        try {
            moSelect = (JSelect) moSelectEstatica.clone();

        } catch (CloneNotSupportedException ex) {

            // On failure moSelect keeps its previous value, which is null on a new instance.
            ex.printStackTrace();
        }

    }

	public void crearSelect( String psTabla,IFilaDatos poFilaDatosRelac)
    {

    
  // Both arguments are ignored; the result is the plain table query.
  crearSelectSimple();

	}

}
