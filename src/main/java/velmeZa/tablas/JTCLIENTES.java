/*
 * Describes the CLIENTES table as fixed metadata: ten column names, with their type codes and
 * sizes in parallel arrays, the key position, and position constants that index into all of them.
 * The constructor hands these arrays to a JListDatos, and the instance getters then read that
 * list's fields by position. The static name getters and getSelectStatico read only the arrays, so
 * they need no instance. Index i of masNombres, malTipos and malTamanos describes one column, so
 * adding, removing or moving a column means changing all three arrays, its lPosi constant and
 * mclNumeroCampos together.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTCLIENTES extends JSTabla {
    private static final long serialVersionUID = 1L;

    /**
     * Positions index both masNombres and moList's field list; they must run from 0 to
     * mclNumeroCampos - 1 with no gaps.
     */
    public static final int lPosiCODIGOCLIENTES = 0;
    public static final int lPosiDNICIF = 1;
    public static final int lPosiTITULAR = 2;
    public static final int lPosiDOMICILIO = 3;
    public static final int lPosiCODIGOPOSTAL = 4;
    public static final int lPosiCODIGOORIGINAL = 5;
    public static final int lPosiTELF = 6;
    public static final int lPosiEMAIL = 7;
    public static final int lPosiTIPORECORDATORIO = 8;
    public static final int lPosiTELFFIJO = 9;
    
    public static final String msCTabla = "CLIENTES";

    public static final int mclNumeroCampos = 10;
    
    /**
     * The stored name "DNI/CIF" differs from the identifier on its constant and getters, so
     * getDNICIFNombre returns the slash form.
     */
    public static final String[] masNombres = {"CODIGOCLIENTES","DNI/CIF","TITULAR","DOMICILIO","CODIGOPOSTAL","CODIGOORIGINAL","TELF","EMAIL","TIPORECORDATORIO","TELFFIJO"};
    public static final int[] malTipos =      {1,0,0,0,1,0,0,0,1,0};
    public static final int[] malTamanos =    {10,12,100,100,10,15,50,50,10,50};
	/**
	 * Only CODIGOCLIENTES, at position 0, is passed as the key column.
	 */
	public static final int[] malCamposPrincipales = {lPosiCODIGOCLIENTES};

	
    public JTCLIENTES(IServerServidorDatos poServidorDatos) {
        // Fills the inherited moList and registers this table as a listener on it; the null server
        // from the no-argument constructor is forwarded unchanged.
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,malTamanos);
        moList.addListener(this);
    }
    public JTCLIENTES() {
    	this(null);
    }
    

    
    public JFieldDef getCODIGOCLIENTES() {
        // Looks the field up by position, not by name, so it relies on the list keeping its
        // columns in masNombres order.
        return (JFieldDef) moList.getFields().get(lPosiCODIGOCLIENTES);
    }
    public static String getCODIGOCLIENTESNombre(){
    	return masNombres[lPosiCODIGOCLIENTES];
    }
    
    public JFieldDef getDNICIF() {
        return (JFieldDef) moList.getFields().get(lPosiDNICIF);
    }
    public static String getDNICIFNombre(){
    	return masNombres[lPosiDNICIF];
    }
    
    public JFieldDef getTITULAR() {
        return (JFieldDef) moList.getFields().get(lPosiTITULAR);
    }
    public static String getTITULARNombre(){
    	return masNombres[lPosiTITULAR];
    }
    
    public JFieldDef getDOMICILIO() {
        return (JFieldDef) moList.getFields().get(lPosiDOMICILIO);
    }
    public static String getDOMICILIONombre(){
    	return masNombres[lPosiDOMICILIO];
    }    
    
    public JFieldDef getCODIGOPOSTAL() {
        return (JFieldDef) moList.getFields().get(lPosiCODIGOPOSTAL);
    }
    public static String getCODIGOPOSTALNombre(){
    	return masNombres[lPosiCODIGOPOSTAL];
    }    
    
    public JFieldDef getCODIGOORIGINAL() {
        return (JFieldDef) moList.getFields().get(lPosiCODIGOORIGINAL);
    }
    public static String getCODIGOORIGINALNombre(){
    	return masNombres[lPosiCODIGOORIGINAL];
    }    
    
    public JFieldDef getTELF() {
        return (JFieldDef) moList.getFields().get(lPosiTELF);
    }
    public static String getTELFNombre(){
    	return masNombres[lPosiTELF];
    }   
    
    public JFieldDef getEMAIL() {
        return (JFieldDef) moList.getFields().get(lPosiEMAIL);
    }
    public static String getEMAILNombre(){
    	return masNombres[lPosiEMAIL];
    }    
    
    public JFieldDef getTIPORECORDATORIO() {
        return (JFieldDef) moList.getFields().get(lPosiTIPORECORDATORIO);
    }
    public static String getTIPORECORDATORIONombre(){
    	return masNombres[lPosiTIPORECORDATORIO];
    }     
    
    public JFieldDef getTELFFIJO() {
        return (JFieldDef) moList.getFields().get(lPosiTELFFIJO);
    }
    public static String getTELFFIJONombre(){
    	return masNombres[lPosiTELFFIJO];
    }
    
	/**
	 * Adds every entry of masNombres, in array order and qualified with msCTabla, so a new column
	 * shows up here once it is in the array.
	 */
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		for (int i=0;i<masNombres.length;i++){
			loSelect.addCampo(msCTabla,masNombres[i]);		
		}
		return loSelect;
	}      
}
