/*
 * Describes the "CUENTAS DE COBROS" table with five columns, in the same parallel-array layout as
 * the other tables: names, type codes and sizes share an index, and the lPosi constants point into
 * them. The constructor builds the JListDatos from these arrays, and each getter reads either that
 * list's fields or masNombres by position.
 */
package velmeZa.tablas;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTCUENTASDECOBROS extends JSTabla {
    private static final long serialVersionUID = 1L;

    public static final int lPosiCODIGOCUENTACOBRO = 0;
    /**
     * Uses the same column name as the key of JTCLIENTES.
     */
    public static final int lPosiCODIGOCLIENTES = 1;
    public static final int lPosiCOBRAR = 2;
    public static final int lPosiCCC = 3;
    public static final int lPosiTIPO = 4;
    
    /**
     * The name contains spaces and is passed as it stands to both JListDatos and JSelect.
     */
    public static final String msCTabla = "CUENTAS DE COBROS";

    public static final int mclNumeroCampos = 5;
    
    public static final String[] masNombres = {"CODIGOCUENTACOBRO","CODIGOCLIENTES","COBRAR","CCC","TIPO"};																							  
    /**
     * In masNombres order, CODIGOCUENTACOBRO, CODIGOCLIENTES and TIPO get code 1, while COBRAR and
     * CCC get code 0.
     */
    public static final int[] malTipos =      {1,1,0,0,1};
    /**
     * COBRAR is sized 1 and CCC 250; sizes are read at the same index as the names.
     */
    public static final int[] malTamanos =    {10,10,1,250,10};
	public static final int[] malCamposPrincipales = {lPosiCODIGOCUENTACOBRO};

	
    public JTCUENTASDECOBROS(IServerServidorDatos poServidorDatos) {
        moList = new JListDatos(poServidorDatos, msCTabla, masNombres, malTipos, malCamposPrincipales,malTamanos);
        moList.addListener(this);
    }
    public JTCUENTASDECOBROS() {
    	this(null);
    }
    

    
    public JFieldDef getCODIGOCUENTACOBRO() {
        return (JFieldDef) moList.getFields().get(lPosiCODIGOCUENTACOBRO);
    }
    public static String getCODIGOCUENTACOBRONombre(){
    	return masNombres[lPosiCODIGOCUENTACOBRO];
    }
    
    public JFieldDef getCODIGOCLIENTES() {
        return (JFieldDef) moList.getFields().get(lPosiCODIGOCLIENTES);
    }
    public static String getCODIGOCLIENTESNombre(){
    	return masNombres[lPosiCODIGOCLIENTES];
    }
    
    public JFieldDef getCOBRAR() {
        return (JFieldDef) moList.getFields().get(lPosiCOBRAR);
    }
    public static String getCOBRARNombre(){
    	return masNombres[lPosiCOBRAR];
    }
    
    public JFieldDef getCCC() {
        return (JFieldDef) moList.getFields().get(lPosiCCC);
    }
    public static String getCCCNombre(){
    	return masNombres[lPosiCCC];
    }
    
    public JFieldDef getTIPO() {
        return (JFieldDef) moList.getFields().get(lPosiTIPO);
    }
    public static String getTIPONombre(){
    	return masNombres[lPosiTIPO];
    }    
   
	public static JSelect getSelectStatico(){
		JSelect loSelect=new JSelect(msCTabla);
		for (int i=0;i<masNombres.length;i++){
			loSelect.addCampo(msCTabla,masNombres[i]);		
		}
		return loSelect;
	}      
}
