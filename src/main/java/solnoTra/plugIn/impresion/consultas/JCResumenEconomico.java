/*
 * Builds an economic summary of inspections over a date range that may span several years, with
 * each year held in its own table. A static template select and list define thirteen columns, some
 * grouped and some aggregated, and record each column's index in the lPosi constants. crearSelect
 * stores the dates and the optional user and turn filters. refrescar then loops over the years:
 * for each one it clones the template select, retargets it to that year's table, adds the filters,
 * fetches rows, turns the IVA percentages into amounts, and sorts rows into external-tariff,
 * cashier-account and ordinary buckets. Ordinary rows are copied into moList, followed by four
 * summary rows.
 */
package solnoTra.plugIn.impresion.consultas;

import ListDatos.IFilaDatos;
import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.JSelectCampo;
import ListDatos.JSelectUnionTablas;
import ListDatos.JUtilTabla;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JDepuracion;

import utilesGUIx.formsGenericos.busqueda.IConsulta;

public class JCResumenEconomico  extends JSTabla implements IConsulta
{
    /**
     * Per-year query, rebuilt by crearSelectInterna on each pass of refrescar; it is null until
     * the first refresh, so getSelect returns null before then.
     */
    private JSelect moSelect;
    /**
     * Template select, built once in the static block against the table of the year current at
     * class load; every year's query is cloned from it.
     */
    private static JSelect moSelectEstatica;
    /**
     * Template list holding the column definitions; its msTabla is the class-load year's table
     * name, which crearSelectSimple uses to recognise the columns to retarget.
     */
    private static JListDatos moListDatosEstatico;
    private JDateEdu moDate1;
    private JDateEdu moDate2;
    /**
     * Stays -1 unless crearSelect receives a numeric user code; any negative value leaves the user
     * condition out of the filter.
     */
    private int mlCodigoUsuario=-1;
    /**
     * Turn filter; null or empty adds no condition.
     */
    private String msTurno;

    //Campos
    public static final int lPosiTASACODIGO;
    public static final int lPosiTIPOINSPECCIONDESCRIP;    
    public static final int lPosiNUMEROINSPECCIONES;
    public static final int lPosiCANTIDAD;
    public static final int lPosiCANTIDADMEDIO;
    public static final int lPosiCANTIDADRUIDOS;
    public static final int lPosiIVA;
    public static final int lPosiIVAMEDIO;
    public static final int lPosiIVARUIDO;
    public static final int lPosiTASA;
    public static final int lPosiTOTALEUR;
    public static final int lPosiTARIFAENTIDADEXT;
    public static final int lPosiCODIGOCUENTACOBRO;    
    
    /**
     * Column count, set last from the position counter (13 here); it sizes the per-column
     * accumulator in refrescar.
     */
    public static final int mclNumeroCampos;

    /**
     * Runs once per class load. The order of the add calls fixes each column's index, and each
     * lPosi constant is assigned right after its column is added, so a new column must be inserted
     * together with its constant.
     */
    static
    {
        moListDatosEstatico=new JListDatos();
        
        JDateEdu loDate=new JDateEdu();
        moSelectEstatica=new JSelect(JTEEINSPECCIONES.getNombreTabla(loDate.getAno()));            
        JTEEINSPECCIONES loInsp=new JTEEINSPECCIONES(null,JDatosGeneralesP.getDatosGenerales().getItv(),loDate.getAno());
        JTEETIPOSINSPECCION lotipoin=new JTEETIPOSINSPECCION(null);
        moListDatosEstatico.msTabla=JTEEINSPECCIONES.getNombreTabla(loDate.getAno());
           

        int lPosi=0;

        JUtilTabla.addCampoYGrupo(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getTASACODIGO());
        
        lPosiTASACODIGO=lPosi;
        lPosi++;  
        
        
        // The description comes from the joined table aliased "TIPOS INSPECCIÓN", which
        // crearSelectSimple joins in and leaves untouched.
        JUtilTabla.addCampoYGrupo(moSelectEstatica,moListDatosEstatico,"TIPOS INSPECCIÓN",lotipoin.getDESCRIPCION());
        
        lPosiTIPOINSPECCIONDESCRIP=lPosi;
        lPosi++;        
        
        //número de inspecciones
        JUtilTabla.addCampoFuncion(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getNINSPEC(),0);
        lPosiNUMEROINSPECCIONES=lPosi;
        lPosi++;          
        
        JUtilTabla.addCampoFuncion(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getCANTIDAD(),4);
        lPosiCANTIDAD=lPosi;
        lPosi++;        

          
        JUtilTabla.addCampoFuncion(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getCANTIDADMEDIO(),4);
        lPosiCANTIDADMEDIO=lPosi;
        lPosi++;
        
        
        JUtilTabla.addCampoFuncion(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getCANTIDADRUIDO(),4);
        lPosiCANTIDADRUIDOS=lPosi;
        lPosi++;
       
        //a estos se les calculará el IVA, por lo que los agrupamos
        JUtilTabla.addCampoYGrupo(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getIVA100());
        lPosiIVA=lPosi;
        lPosi++;         
        
        
        // The same IVA percentage column is added three times so that refrescar can overwrite each
        // copy with the amount for its own quantity.
        JUtilTabla.addCampoYGrupo(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getIVA100());
        lPosiIVAMEDIO=lPosi;
        lPosi++;
        
        
        JUtilTabla.addCampoYGrupo(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getIVA100());
        lPosiIVARUIDO=lPosi;
        lPosi++;
         
        
        //estos se suman, no se agrupan
        
        JUtilTabla.addCampoFuncion(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getTASA(),4);
        lPosiTASA=lPosi;
        lPosi++;
        
        JUtilTabla.addCampoFuncion(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getTOTAL(),4);
        lPosiTOTALEUR=lPosi;
        lPosi++;
        
        JUtilTabla.addCampoYGrupo(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getTARIFAENTIDADEXT());
        lPosiTARIFAENTIDADEXT=lPosi;
        lPosi++;        
         
        //código de la cuenta de cobro
        JUtilTabla.addCampoYGrupo(moSelectEstatica,moListDatosEstatico,loInsp.msCTabla,loInsp.getCODIGOCUENTACOBRO());
        lPosiCODIGOCUENTACOBRO=lPosi;
        lPosi++;           


        // Captions are set on the template fields, which instances copy in their constructor.
        getFieldEstatico(lPosiTOTALEUR).setCaption("Total euros");
        getFieldEstatico(lPosiIVA).setCaption("IVA Seguridad");
        getFieldEstatico(lPosiIVAMEDIO).setCaption("IVA Gases");
        getFieldEstatico(lPosiIVARUIDO).setCaption("IVA Ruído");   
        getFieldEstatico(lPosiNUMEROINSPECCIONES).setCaption("Núm.Inspec.");
        
        mclNumeroCampos=lPosi;
    }

    /**
     * Reads a column from the template list, not from an instance; the static block uses it to set
     * captions.
     */
    public static JFieldDef getFieldEstatico(int plPosi)
    {
        return moListDatosEstatico.getFields(plPosi);    
    }

    /**
     * Each instance starts from a copy of the template rows and columns, so changes made through
     * an instance leave the template intact; if copying throws, the error is logged and
     * construction continues.
     */
    public JCResumenEconomico(IServerServidorDatos poServidorDatos)
    {
        try
        {
        	moList= JUtilTabla.clonarFilasListDatos(moListDatosEstatico, true);
        }catch (Exception ex) {JDepuracion.anadirTexto(this.getClass().getName(), ex);}
        
        moList.moServidor=poServidorDatos;
        moList.addListener(this);
    }

    /**
     * refrescar passes this value to recuperarDatos on every yearly fetch, so those fetches are
     * not cached.
     */
    public boolean getPasarCache()
    {
        return false;
    }

    @Override
    public JFieldDef getField(int plPosi)
    {
        return moList.getFields(plPosi);
    }

    public JSelect getSelect()
    {
        return moSelect;
    }

    /**
     * Applies a change to the current row of moList: codes 1 and 2 load poFila's values into the
     * current row or a new one, code 3 deletes the current row without locating it by poFila, and
     * any other code throws.
     */
    public void addFilaPorClave(IFilaDatos poFila) throws Exception
    {
        //1 modificación de la fila actual, 2 alta, 3 borrado
        switch(poFila.getTipoModif())
        {
            case 1:
                moList.getFields().cargar(poFila);
                moList.update(false);
                break;
            case 2:
                moList.addNew();
                moList.getFields().cargar(poFila);
                moList.update(false);
                break;
            case 3:
                moList.borrar(false);
                break;
            default:
                throw new Exception("Tipo modificación incorrecto");
        }
    }

    /**
     * Precondition: crearSelect must have set both dates, because the year loop reads them. Each
     * call rebuilds moList from scratch, with ordinary rows from all years followed by the four
     * summary rows in a fixed order.
     */
    public void refrescar(boolean pbPasarACache,boolean pbLimpiarCache) throws Exception
    {
        //actualizamos campos multiplicando el total por el iva
        //totales interno
        
        moList.clear();
        
        // One running sum per column, indexed by the lPosi constants and fed only from ordinary
        // rows; every column is added in, though only some are copied to the totals row.
        double[] ladDoubles=new double[mclNumeroCampos];
        // Count and euro sum for rows with an external tariff, kept apart from the ordinary sums.
        int lTotalesExternos=0;
        double ldTotalesExternos=0;
        // Count and euro sum for rows with a collection account but no external tariff.
        int lTotalesIngresoCajero=0;
        double ldTotalesIngresoCajero=0;
        
        //recorremos todos los años del intervalo
        for(int i=moDate1.getAno();i<=moDate2.getAno();i++)
        {
	        // Every year gets a fresh query against its own table, and each query carries the full
	        // date filter; for example, a range running from November into the following February
	        // runs two queries.
	        crearSelectInterna(i);
	        // A fresh copy of the template for each year, so rows from earlier years are not mixed
	        // into this year's IVA pass.
	        JListDatos loList=moListDatosEstatico.Clone();
	        loList.moServidor=moList.moServidor;
	        loList.addListener(this);
	          
	        loList.recuperarDatos(moSelect,getPasarCache(),0,pbLimpiarCache);
	        
	        if(loList.moveFirst())
	        {
	        	do
	        	{
		        	// The grouped IVA column holds a percentage and becomes an amount rounded to
		        	// two decimals; for example, 21 with a quantity of 150 gives 21*150/100 =
		        	// 31.50.
		        	loList.getFields(lPosiIVA).setValue(
		        			JConversiones.numeroDecimales((loList.getFields(lPosiIVA).getDouble()
		        									*loList.getFields(lPosiCANTIDAD).getDouble())/100,2));
		           
		            loList.getFields(lPosiIVAMEDIO).setValue( 
		            		JConversiones.numeroDecimales((loList.getFields(lPosiIVAMEDIO).getDouble()
		            							*loList.getFields(lPosiCANTIDADMEDIO).getDouble())/100,2));
		            
		            loList.getFields(lPosiIVARUIDO).setValue( 
		            		JConversiones.numeroDecimales((loList.getFields(lPosiIVARUIDO).getDouble()
		            							*loList.getFields(lPosiCANTIDADRUIDOS).getDouble())/100,2));
		            
		            
		            // Stores the converted amounts in the row before the second pass reads them.
		            loList.update(false);
		            
	        	}while(loList.moveNext());
	            
		        // Second pass: each row lands in exactly one bucket, with the external tariff
		        // checked before the collection account.
		        if(loList.moveFirst())
		        {
		                do
		                {
		                	//si tiene una tarifa externa, y por tanto, tiene entidad externa,
		                	//acumulamos por separado.
		                	if(loList.getFields(lPosiTARIFAENTIDADEXT).getBoolean())
		                	{
		                		lTotalesExternos+=loList.getFields(lPosiNUMEROINSPECCIONES).getInteger();
		                		ldTotalesExternos+=loList.getFields(lPosiTOTALEUR).getDouble();         
		                	}
		                	else
		                	{
		                		// A collection account other than "0" sends the row to the cashier
		                		// bucket; "0" marks a row with neither an external tariff nor an
		                		// account, which counts as ordinary.
		                		if(!loList.getFields(lPosiCODIGOCUENTACOBRO).getString().equals("0"))	
		                		{
		                			//no se conoce la entidad externa, pero si la cuenta de cobro,
		                			//y lo guardo a parte.
		                			lTotalesIngresoCajero+=loList.getFields(lPosiNUMEROINSPECCIONES).getInteger();
		                			ldTotalesIngresoCajero+=loList.getFields(lPosiTOTALEUR).getDouble();               			           			
		                		}
		                		else
		                		{
				                    //acumulamos entre los años
				                    for(int l=0;l<ladDoubles.length;l++)
				                        ladDoubles[l]+=loList.getFields(l).getDouble();
				                    
				                    // Copies the current year-list row, IVA amounts included, into
				                    // the result; only ordinary rows appear individually.
				                    moList.add(loList.moFila());
		                		}
		                	}
		                }
		                while(loList.moveNext());            
		        }           
	        }       
        }

        // ITV totals row: only the listed columns are set, and the rest keep whatever addNew gives
        // them.
        moList.addNew();
        moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("Totales ITV...");
        moList.getFields(lPosiNUMEROINSPECCIONES).setValue(ladDoubles[lPosiNUMEROINSPECCIONES]);
        moList.getFields(lPosiCANTIDAD).setValue(ladDoubles[lPosiCANTIDAD]);
        moList.getFields(lPosiCANTIDADMEDIO).setValue(ladDoubles[lPosiCANTIDADMEDIO]);
        moList.getFields(lPosiCANTIDADRUIDOS).setValue(ladDoubles[lPosiCANTIDADRUIDOS]);
        moList.getFields(lPosiTASA).setValue(ladDoubles[lPosiTASA]);
        
        // These IVA totals are sums of amounts that were already rounded per row.
        moList.getFields(lPosiIVA).setValue(ladDoubles[lPosiIVA]);
        moList.getFields(lPosiIVAMEDIO).setValue(ladDoubles[lPosiIVAMEDIO]);
        moList.getFields(lPosiIVARUIDO).setValue(ladDoubles[lPosiIVARUIDO]);
        
        
        moList.getFields(lPosiTOTALEUR).setValue(ladDoubles[lPosiTOTALEUR]);

        moList.update(false);
        
        // External totals row, which carries only the count and the euro total.
        moList.addNew();
        moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("Totales EXTERNOS...");

        moList.getFields(lPosiNUMEROINSPECCIONES).setValue(lTotalesExternos);
        moList.getFields(lPosiTOTALEUR).setValue(ldTotalesExternos);
        moList.update(false);
        
        
        moList.addNew();
        moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("Ingreso Cajero...");

        moList.getFields(lPosiNUMEROINSPECCIONES).setValue(lTotalesIngresoCajero);
        moList.getFields(lPosiTOTALEUR).setValue(ldTotalesIngresoCajero);
        moList.update(false);             
        
        moList.addNew();
        moList.getFields(lPosiTIPOINSPECCIONDESCRIP).setValue("Totales...");

        // Grand totals combine all three buckets; for example, 10 ordinary, 3 external and 2
        // cashier inspections give 15.
        moList.getFields(lPosiNUMEROINSPECCIONES).setValue(lTotalesExternos+lTotalesIngresoCajero+ladDoubles[lPosiNUMEROINSPECCIONES]);
        moList.getFields(lPosiTOTALEUR).setValue(ldTotalesExternos+ldTotalesIngresoCajero+ladDoubles[lPosiTOTALEUR]);
        moList.update(false);              
    }
    
    

    public JListDatos getList()
    {
        return moList;
    }

    /**
     * Builds moSelect for one year's table from the template, without filters; crearSelectInterna
     * adds those afterwards.
     */
    public void crearSelectSimple(int plAno)
    {
        try
        {
            // Cloning on every call means the where condition added for one year never carries
            // over to the next.
            moSelect=(JSelect) moSelectEstatica.clone();
            moSelect.setTabla(JTEEINSPECCIONES.getTablaNombre(plAno));

            //cambiamos el nombre de la tabla a todos los campos
            JDateEdu loDate=new JDateEdu();
            // Only columns naming the template-year table are retargeted. The "TIPOS INSPECCIÓN"
            // description column keeps its own table.
            for(int i=0;i<moSelect.getCampos().size();i++)
            {
                if(moSelect.getCampo(i).getTabla().equals(moListDatosEstatico.msTabla))
                    moSelect.getCampo(i).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));
            }

            // Group-by columns get the same retargeting, so the grouping names the same table as
            // the selected columns.
            for(int i=0;i<moSelect.getCamposGroup().size();i++)
                if(((JSelectCampo)moSelect.getCamposGroup().get(i)).getTabla().equals(moListDatosEstatico.msTabla))
                    ((JSelectCampo)moSelect.getCamposGroup().get(i)).setTabla(JTEEINSPECCIONES.getNombreTabla(plAno));


            // Joins the year's inspections to the inspection-type table on the type code,
            // supplying the description column.
            moSelect.getFrom().addTabla(new JSelectUnionTablas(0,JTEEINSPECCIONES.getNombreTabla(plAno),"TIPOS INSPECCIÓN",
                new String[]{JTEEINSPECCIONES.getCODIGOTIPOINSPECCIONNombre()},new String[]{JTEETIPOSINSPECCION.getCODIGOTIPOINSPECCIONNombre()}));
        }
        catch(CloneNotSupportedException ex)
        {
            // If cloning fails, the trace is printed and moSelect keeps its previous value.
            ex.printStackTrace();
        }
    }

    /**
     * Adds the date range, and the user and turn when set, to the freshly built query for plAno.
     */
    private void crearSelectInterna(int plAno)
    {
        try
        {
            crearSelectSimple(plAno);
            
            JListDatosFiltroConj loFiltro=new JListDatosFiltroConj();            
            loFiltro.addCondicionAND(2,12,moDate1.toString());
            // The end date is cloned before add(5,1) shifts it, so the caller's moDate2 is not
            // changed across years or refreshes.
            JDateEdu loDate2=(JDateEdu) moDate2.clone();
            loDate2.add(5,1);
            loFiltro.addCondicionAND(-1,12,loDate2.toString());   
            if (mlCodigoUsuario>=0)
            	loFiltro.addCondicionAND(0, 26, String.valueOf(mlCodigoUsuario));
            if (msTurno!=null && !msTurno.equals(""))
                loFiltro.addCondicionAND(0, 29, msTurno);
            
            // Binds the filter to the year's table and to the inspection table's field names and
            // types, whose indexes the conditions above refer to.
            loFiltro.inicializar(JTEEINSPECCIONES.getTablaNombre(plAno),JTEEINSPECCIONES.malTipos,JTEEINSPECCIONES.masNombres);
            moSelect.getWhere().addCondicion(0,loFiltro);       
        }
        catch(Exception ex)
        {
            // Errors are printed and not rethrown, so refrescar still runs whatever query was
            // built.
            ex.printStackTrace();
        }
    }

    /**
     * Only stores the dates; the user code and turn keep their earlier values, and no query is
     * built until refrescar.
     */
    public void crearSelect(JDateEdu poDate1,JDateEdu poDate2)
    {
    	this.moDate1=poDate1;
    	this.moDate2=poDate2;    	
    }
    
    public void crearSelect(JDateEdu poDate1,JDateEdu poDate2,String psCodUsu, String psTurno)
    {
    	this.moDate1=poDate1;
    	this.moDate2=poDate2;
    	// A non-numeric user code leaves mlCodigoUsuario unchanged (-1 on a fresh instance); a
    	// numeric one passes through a double and is truncated to int.
    	if(JConversiones.isNumeric(psCodUsu))
    		mlCodigoUsuario=(int)JConversiones.cdbl(psCodUsu);
    	msTurno=psTurno;
    }    
}
