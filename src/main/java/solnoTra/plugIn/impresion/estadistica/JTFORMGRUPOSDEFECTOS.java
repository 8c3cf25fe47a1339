/*
 * Builds and runs a query that returns one row per defect found in the inspections of a date
 * range. Each row carries the inspection's result, order, number, construction and use
 * classifications, the defect type, grade and options, the inspection date, and the defect type's
 * group and group number. crearSelect must run before refrescar, because it picks the yearly
 * tables, joins inspections to defects and defects to "TIPOS DEFECTOS", adds the output columns
 * and builds the filters into moSelect. refrescar then loads moList from that select.
 */
package solnoTra.plugIn.impresion.estadistica;

import java.util.Calendar;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectUnionTablas;

import velmeZa.tablas.JTINSPECCIONES;

import solnoTra.tablasExtend.JTEEDEFECTOS;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import utiles.FechaMalException;
import utiles.JCadenas;
import utiles.JDateEdu;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JTFORMGRUPOSDEFECTOS extends JSTabla implements IConsulta {

    /**
     * Both dates are kept exactly as passed to crearSelect, and msFecha2 is parsed again there to
     * build the upper bound.
     */
    private String msFecha1;
    private String msFecha2;
    /**
     * Only crearSelect assigns this, so refrescar depends on crearSelect having run first.
     */
    JSelect moSelect;

    //Posiciones
    public static final int lPosiResultado =0;
    /**
     * Each lPosi value is the index of a column in masNombres and malTipos, and also the position
     * in which crearSelect adds that column to the select. Adding or reordering a column means
     * changing all three together.
     */
    public static final int lPosiOrden = 1;
    public static final int lPosiNInspec= 2;
    public static final int lPosiCC=3;
    public static final int lPosiCU=4;
    public static final int lPosiCodigoTipoDefectoUnico=5;
    public static final int lPosiGrado=6;
    public static final int lPosiOpciones=7;
    public static final int lPosiFInsp=8;
    public static final int lPosiGrupo=9;
    public static final int lPosiGrupoNumero = 10;
    
    // Nombre de tabla
    public static String msCTabla="Grupo defectos";
    /**
     * This is not derived from masNombres, so it must be kept equal to that array's length (11) by
     * hand.
     */
    public static int mclNumeroCampos = 11;

    // Nombres
    public static String[] masNombres={"Resultado",
                                       "Orden", 
                                       "NInspec", /* Sirve para ordenar */
                                       "CC", "CU", 
                                       "CodigoTipoDefectoUnico", 
                                       "Grado",
                                       "Opciones",
                                       "FInsp", 
                                       "Grupo",
                                       "GrupoNumero"};

    // Tipos
    public static int[] malTipos= {0,
                                   1,  /*Orden 1-2-3*/
                                   1,
                                   1,
                                   1,
                                   1,
                                   0,
                                   0,
                                   2,
                                   1,
                                   1};

    public JTFORMGRUPOSDEFECTOS(IServerServidorDatos poServidorDatos) {
  
           // The empty int array means no column is declared as a key. The list gets its column
           // names and types from the parallel static arrays.
           moList=new JListDatos(poServidorDatos,msCTabla, masNombres, malTipos, new int[] {});
           moList.addListener(this);
    }

    public void crearSelect(String psFecha1, String psFecha2, String psCodTipoInsp, String psCodTipoInsp2, String psCodTipoInsp3, String psCodusuario)
    throws FechaMalException
    {
           msFecha1 = psFecha1;
           msFecha2 = psFecha2;

           // Both yearly table names come from the year of psFecha1 alone, so the whole range is
           // read from that year's tables. Parsing psFecha1 here, or psFecha2 below, is where the
           // declared FechaMalException can arise.
           String lsNombreIns=JTEEINSPECCIONES.getNombreTabla(new JDateEdu(psFecha1).getAno());
           String lsNombreDEFEC=JTEEDEFECTOS.getNombreTabla(new JDateEdu(psFecha1).getAno());

           // Select sobre inspecciones
           moSelect=new JSelect(lsNombreIns);

           // Join inspecciones - defectos
           moSelect.getFrom().addTabla(new JSelectUnionTablas(0, lsNombreIns, lsNombreDEFEC, new String[]{JTEEINSPECCIONES.getNINSPECNombre()}, new String[]{JTEEDEFECTOS.getNINSPECNombre()}));

           // Join defectos - tipos de defectos
           moSelect.getFrom().addTabla(new JSelectUnionTablas(0, lsNombreDEFEC, "TIPOS DEFECTOS", new String[]{JTEEDEFECTOS.getCODIGOTIPODEFECTOUNICONombre()}, new String[]{JTEETIPOSDEFECTOS.getCODIGOTIPODEFECTOUNICONombre()}));

           // Importante
           moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getCODIGORESULTADONombre() );
           // The order of these addCampo calls is the column order of each returned row and has to
           // match the lPosi constants. For example, the fourth call is CC at index 3.
           moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getORDENNombre() );                    /* Orden 1-2-3) */
           
           moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getNINSPECNombre() );
           moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getCLASICONTRUCNombre() );
           moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getCLASIUTILINombre() );
           
           moSelect.addCampo("TIPOS DEFECTOS", JTEETIPOSDEFECTOS.getCODIGOTIPODEFECTOUNICONombre() );
           moSelect.addCampo(lsNombreDEFEC, JTEEDEFECTOS.getGRADONombre() );
           moSelect.addCampo(lsNombreDEFEC, JTEETIPOSDEFECTOS.getOPCIONESNombre() );        
           moSelect.addCampo(lsNombreIns, JTINSPECCIONES.getFINSPNombre() );
           moSelect.addCampo("TIPOS DEFECTOS", JTEETIPOSDEFECTOS.getGRUPONombre() );
           moSelect.addCampo("TIPOS DEFECTOS", JTEETIPOSDEFECTOS.getGRUPONUMERONombre() );
           
           // Interesante para el orden
           moSelect.addCampoOrder(lsNombreIns, JTINSPECCIONES.getCLASICONTRUCNombre() );
           moSelect.addCampoOrder(lsNombreIns, JTINSPECCIONES.getCLASIUTILINombre() );
           moSelect.addCampoOrder(lsNombreIns, JTINSPECCIONES.getNINSPECNombre() );           

           // loFiltro1 collects the conditions that always apply together: the date range and the
           // optional user. loFiltro2 collects the optional inspection-type codes, which are
           // alternatives to each other.
           JListDatosFiltroConj loFiltro1=new JListDatosFiltroConj();
           JListDatosFiltroConj loFiltro2=new JListDatosFiltroConj();

           // FECHAS
           loFiltro1.addCondicionAND(2, new int[]{12}, new String[]{msFecha1});
           // The upper bound on field 12 is built from the day after msFecha2, not from msFecha2
           // itself.
           JDateEdu loDate2=new JDateEdu(msFecha2);
           loDate2.add(Calendar.DATE,1);
           loFiltro1.addCondicionAND(-1, new int[]{12}, new String[]{loDate2.toString()});

           loFiltro1.addCondicionAND(-3, new int[]{43}, new String[]{""});

           // Each type code is added only when it is not empty. The first goes in with AND and the
           // second and third with OR, all on field 1, so up to three types can be accepted.
           if (!JCadenas.isVacio(psCodTipoInsp))
              loFiltro2.addCondicionAND(0, 1, psCodTipoInsp );
           if (!JCadenas.isVacio(psCodTipoInsp2))
              loFiltro2.addCondicionOR(0, 1, psCodTipoInsp2 );
           if (!JCadenas.isVacio(psCodTipoInsp3))
              loFiltro2.addCondicionOR(0, 1, psCodTipoInsp3 );
           // The user condition goes into loFiltro1, not loFiltro2, so it narrows every row rather
           // than being one more alternative.
           if (!JCadenas.isVacio(psCodusuario))
              loFiltro1.addCondicionAND(0, 5, psCodusuario );           

           // !Importante
           loFiltro1.inicializar(lsNombreIns,JTINSPECCIONES.malTipos,JTINSPECCIONES.masNombres);
           // inicializar ties both filters to the yearly inspection table and to JTINSPECCIONES'
           // column types and names. Because of this, field numbers such as 1, 5 and 12 index that
           // table's columns, and this must happen before the filters join the where clause.
           loFiltro2.inicializar(lsNombreIns,JTINSPECCIONES.malTipos,JTINSPECCIONES.masNombres);

           moSelect.getWhere().addCondicion(0, loFiltro1);
           // When no type code was given, loFiltro2 is empty and is left out, so the query is not
           // limited by inspection type.
           if (loFiltro2.mbAlgunaCond() )
              moSelect.getWhere().addCondicion(0, loFiltro2);

    }

    /**
     * Rows cannot be added by key through this class; the call does nothing.
     */
    public void addFilaPorClave(IFilaDatos poFila) throws Exception {
      // Nada
    }

    public JListDatos getList() {
        return moList;
    }

    /**
     * This executes the select built by the last crearSelect call and fills moList with its rows,
     * passing the caller's cache flags straight through.
     */
    public void refrescar(boolean pbPasarACache, boolean pbLimpiarCache)
    throws Exception
    {
        moList.recuperarDatos(moSelect, pbPasarACache, 0, pbLimpiarCache);
    }

    /**
     * Always reports that results should not be passed to the cache.
     */
    public boolean getPasarCache() {
       return false;
    }

    /**
     * Returns the first date of the last crearSelect call, or null if crearSelect has not run yet.
     */
    public String getFecha1()
    {
       return msFecha1;
    }
}
