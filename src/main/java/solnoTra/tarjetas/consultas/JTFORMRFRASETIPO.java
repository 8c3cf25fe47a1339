package solnoTra.tarjetas.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSelect;

import velmeZa.tablas.JTEXPEDIENTES;

import solnoTra.tarjetas.JDatosGeneralesP;
import solnoTra.tarjetas.tablasExtend.JTEERFRASETIPO;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

/**
 * <p>Título: Clase JTFORMRFRASETIPO</p>
 *
 * <p>Descripción: Consulta las frases tipo de los tipos de reforma
                   de un expediente.</p>
 */

public class JTFORMRFRASETIPO extends JTEERFRASETIPO implements IConsulta{
  /**
	 * Select
	 */
	private JSelect moSelect;

  public JTFORMRFRASETIPO(IServerServidorDatos poServer) {
  	super(poServer);
  	// Uses the select from getSelectStatico directly rather than a clone. Conditions from every
  	// crearSelect call replaces it with a fresh clone before adding its conditions.
  	moSelect =super.getSelectStatico();
  }


	/**
	 * Rows are never added by key in this query.
	 */
	public void addFilaPorClave(IFilaDatos poFila) throws Exception {}

  public void crearSelectSimple() {}


	public JListDatos getList() {
    return this.moList;
  }


  /**
   * Refrescar moList
   */
	public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)throws Exception {
    // Both flags are ignored; the data is always read without the cache.
    this.moList.recuperarDatosNoCacheNormal(this.moSelect);
	}


  /**
   * No se utiliza la cache del servidor.
   * @return boolean
   */
  public boolean getPasarCache() {return false;}

  public void crearSelect(String psITV, String psANYO, String psCodExp) throws Exception {

		moSelect = (JSelect) super.getSelectStatico().clone();
		// Column 3 is first compared with an empty value. If any argument is empty or the
		// expediente is not found, only this condition remains.
		moSelect.getWhere().addCondicionAND(0,3,"");

  	//solo se escogen las frases de los tipos de reforma del expediente
		if (psITV!=null && !psITV.equals("") &&
		   		psANYO!=null && !psANYO.equals("") &&
		   		psCodExp!=null && !psCodExp.equals("")){

		  		JTEXPEDIENTES loexp = JDatosGeneralesP.getInterface().getExpedientes(this.moList.moServidor,psITV, psANYO,  psCodExp);
		  		if (loexp!=null){
		  			// Each non-empty reform code of the expediente, up to six, is added as an OR
		  			// on column 3.
		  			if (!loexp.getCODIGOTIPOREFORMA().isVacio()) moSelect.getWhere().addCondicionOR(0,3,loexp.getCODIGOTIPOREFORMA().getString());
		  			if (!loexp.getCODIGOTIPOREFORMA2().isVacio()) moSelect.getWhere().addCondicionOR(0,3,loexp.getCODIGOTIPOREFORMA2().getString());
		  			if (!loexp.getCODIGOTIPOREFORMA3().isVacio()) moSelect.getWhere().addCondicionOR(0,3,loexp.getCODIGOTIPOREFORMA3().getString());
		  			if (!loexp.getCODIGOTIPOREFORMA4().isVacio()) moSelect.getWhere().addCondicionOR(0,3,loexp.getCODIGOTIPOREFORMA4().getString());
		  			if (!loexp.getCODIGOTIPOREFORMA5().isVacio()) moSelect.getWhere().addCondicionOR(0,3,loexp.getCODIGOTIPOREFORMA5().getString());
		  			if (!loexp.getCODIGOTIPOREFORMA6().isVacio()) moSelect.getWhere().addCondicionOR(0,3,loexp.getCODIGOTIPOREFORMA6().getString());
		  		}
	  }

		// Runs after all conditions are added, so the types and names cover every one of them.
		moSelect.getWhere().inicializar("RFRASETIPO",malTipos,masNombres);

  }

}
