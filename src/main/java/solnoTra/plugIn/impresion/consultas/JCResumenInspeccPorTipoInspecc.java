/*
 * Counts inspections grouped by inspection type code, inspection order and the ESVUI flag of the
 * joined inspection-type table, within a date range and an optional turn. The static block
 * describes the four result columns, and the constructor creates moList from that description.
 * crearSelect builds the query and refrescar runs it into moList, so crearSelect must be called
 * first.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCResumenInspeccPorTipoInspecc extends JSTabla implements IConsulta
{
	private static final long serialVersionUID = 1L;
	private JDateEdu moDate1;
    private JDateEdu moDate2;
    private String msEstacion;
    private String msTurno;
    private JSelect moSelect;

    public static final int lPosiCODIGOTIPOINSPECCION=0;
    public static final int lPosiORDEN=1;
    public static final int lPosiESVUI=2;    
    public static final int lPosiNUMINSPECC=3;

    /**
     * Name given to the result list when the constructor creates it.
     */
    public static String msCTabla="CINSPECCIONESPORTIPOYRESULT";

    public static int mclNumeroCampos=4;
    public static String[] masNombres;
    public static int[] malTipos;
    public static int[] malTamanos;
    public static int[] malCamposPrincipales;

    static
    {
        int lPosi=0;

        masNombres=new String[mclNumeroCampos];
        malTipos=new int[mclNumeroCampos];
        malTamanos=new int[mclNumeroCampos];

        masNombres[lPosi]="Código tipo inspección";malTipos[lPosi]=1;
        lPosi++;
        masNombres[lPosi]="Orden de la inspección";malTipos[lPosi]=1;
        lPosi++;
        // ESVUI is the only column given a size (1); the others keep size 0.
        masNombres[lPosi]="ESVUI";malTipos[lPosi]=3;
        malTamanos[lPosi]=1;
        lPosi++;
        masNombres[lPosi]="Numero";malTipos[lPosi]=1;
        
        // An empty key array, so the result list has no key columns.
        malCamposPrincipales=new int[0];
    }

    public JCResumenInspeccPorTipoInspecc(IServerServidorDatos poServidorDatos)
    {
        // The list is shaped by the static arrays, so their order must match the order of the
        // select columns built in crearSelect.
        moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
        moList.addListener(this);
    }


    /**
     * Parses both date strings first; a malformed one throws FechaMalException before any state is
     * changed.
     */
    public void crearSelect(String psFecha1,String psFecha2,String psTurno) throws FechaMalException
    {
    	JDateEdu loDate1=new JDateEdu(psFecha1);
    	JDateEdu loDate2=new JDateEdu(psFecha2);
    	crearSelect(loDate1,loDate2,psTurno);
    }    
    
    
    public void crearSelect(JDateEdu poDate1,JDateEdu poDate2)
    {
    	// Passing an empty turn adds no turn condition.
    	crearSelect(poDate1, poDate2,"");
    }

    public void crearSelect(JDateEdu poDate1,JDateEdu poDate2,String psTurno)
    {
        moDate1=poDate1;
        moDate2=poDate2;
        msTurno=psTurno;

        // The table is chosen from the start date's year only, so a range that runs into the next
        // year still reads just that one table.
        String lsNombreIns=JTEEINSPECCIONES.getNombreTabla(poDate1.getAno());

        moSelect=new JSelect(lsNombreIns);

        moSelect.getFrom().addTabla(new JSelectUnionTablas(0,lsNombreIns,"TIPOS INSPECCIÓN",
            new String[]{JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()}
        ,new String[]{JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));

        moSelect.addCampo(lsNombreIns,JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
        moSelect.addCampo(lsNombreIns,JTINSPECCIONES.getORDENNombre());
        moSelect.addCampo("TIPOS INSPECCIÓN",JTEETIPOSINSPECCION.getESVUINombre());
        
        // The count column is added with function code 0, and the three plain columns are grouped
        // below, so the two lists must stay in step.
        moSelect.addCampo(0,lsNombreIns,JTINSPECCIONES.getNINSPECNombre());        
       
        moSelect.addCampoGroup(lsNombreIns,JTINSPECCIONES.getCODIGOTIPOINSPECCIONNombre());
        moSelect.addCampoGroup(lsNombreIns,JTINSPECCIONES.getORDENNombre());
        moSelect.addCampoGroup("TIPOS INSPECCIÓN",JTEETIPOSINSPECCION.getESVUINombre());
        


        JListDatosFiltroConj loFiltro1=new JListDatosFiltroConj();
        // The lower bound is the start date formatted as dd/MM/yyyy.
        loFiltro1.addCondicion(0, 2, new int[]{12}, new String[]{moDate1.msFormatear("dd/MM/yyyy")});
        
        JDateEdu loDate2=null;
        // The end date is cloned before being shifted, so moDate2 stays as passed.
        try {loDate2= (JDateEdu) moDate2.clone();  loDate2.add(5, 1);} catch (Exception e) {}
        
        loFiltro1.addCondicion(0, -1, new int[]{12}, new String[]{loDate2.msFormatear("dd/MM/yyyy")});
        loFiltro1.addCondicion(0, -3, new int[]{0}, new String[]{""});
        // A turn condition is added only when the turn is not empty.
        if (!JCadenas.isVacio(msTurno))
        	loFiltro1.addCondicion(0, 0, 29, msTurno);
        loFiltro1.inicializar(lsNombreIns,JTINSPECCIONES.malTipos,JTINSPECCIONES.masNombres);
        moSelect.getWhere().addCondicion(0,loFiltro1);
    }

    /**
     * Does nothing: incoming row changes are ignored, and the list changes only on refrescar.
     */
    public void addFilaPorClave(IFilaDatos poFila) throws Exception
    {
    }

    public JListDatos getList()
    {
        return moList;
    }

    public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception
    {
        
        // Runs the query built by the last crearSelect call, passing the caller's cache flags
        // through.
        moList.recuperarDatos(moSelect,pbPasarACache,0,pbLimpiarCache);
    }

    public boolean getPasarCache()
    {
        return false;
    }


	/**
	 * Returns the turn from the last crearSelect call, which is "" when the two-date overload was
	 * used.
	 */
	public String getTurno()
	{
		return msTurno;
	}
}
