/*
 * Builds inspection statistics per Trabajador. getRellenarIntermedias walks a query result and
 * fills one Trabajador per field-11 code, with counts per vehicle type: light and serious defects
 * per group, and favourable or unfavourable first and later inspections. op_totalvehiNumero lays
 * those out as one row per vehicle type and one column per Trabajador. Each cell holds an
 * inspection total, and calcularVarianza adds mean, spread and coefficient columns.
 */
package solnoTra.plugIn.impresion.estadistica;

import ListDatos.ECampoError;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;
import solnoTra.tablasExtend.JTEEUSUARIOS;

import utiles.IListaElementos;
import utiles.JConversiones;
import utiles.JDateEdu;
import utiles.JListaElementos;

import utilesGUIx.msgbox.JMsgBox;

public class JRellenoConsultaEstadisticasMecanicos {

	/**
	 * Returns the GRUPO of the row that sorts last on column 1 of the defect-type table fetched
	 * for poDate.
	 */
	private int NumeroDeGruposDefectos(JDateEdu poDate) throws Exception{
		JTEETIPOSDEFECTOS loTipos;
		
		loTipos =  JTEETIPOSDEFECTOS.getTabla(poDate,JDatosGeneralesP.getDatosGenerales().getServer());
		loTipos.moList.ordenar(1);
		loTipos.moList.moveLast();
		
		return loTipos.getGRUPO().getInteger();
	}
	
	
	
	public IListaElementos<Trabajador> getRellenarIntermedias(JTFORMGRUPOSDEFECTOSYMECA RcsetDC) throws Exception {
		// Leemos el grupo de defecto de cada vehiculo de la consulta realizada
		// y hacemos las intermedias por trabajador, tipo de vehiculo y por grupos de defecto
		// (contabilizamos si son leves o graves).
		IListaElementos<Trabajador> loLista = (IListaElementos) new JListaElementos();
		Trabajador loTrab=null;
		int lPosicion=0,Orden;
		if (RcsetDC.moveFirst()){
			int NInspec = 0;
			do{
				// Creamos nuevo trabajador si es correspondiente
				if(loTrab==null || loTrab.mlNombre!=RcsetDC.getField(11).getInteger()){
					loTrab = new Trabajador(RcsetDC.getField(11).getInteger(),NumeroDeGruposDefectos(new JDateEdu(RcsetDC.getFecha1())));
					loLista.add(loTrab);
					NInspec = 0;	
				}
				if(Math.abs(lPosicion - RcsetDC.moList.mlIndex)>1)
					// Este mensaje no deberia salir nunca , pero es por si acaso.
					JMsgBox.mensajeError(null,"Cuidado, comprobar totales y si no salen bien avisar al informatico");
				
				// Si todo es correcto debemos de de la posicion crear una especie de contador
				// lo cual implica que normalmente se suma uno, pero si hay error se sumara 
				// dos o tres..
				lPosicion=RcsetDC.moList.mlIndex;
				// Recogemos el tipo de vehiculo
				int lTipoVehiculo = loTrab.moTipoVehiculos.getTipoVehiculo(RcsetDC.getField(3).getInteger(),RcsetDC.getField(4).getInteger());
				
	 			
				// Contabilizamos por grupo de defecto ...
	 			if (RcsetDC.getField(9).getInteger()>0){
	 				// Comprobamos que sea grave o leve...
	 				if((RcsetDC.getField(6).getString().equalsIgnoreCase("L") ) ||(RcsetDC.getField(6).isVacio())){
	 					((LineaTipoVehiculo) loTrab.moLineas.get(lTipoVehiculo)).gLevesPorGrupo[RcsetDC.getField(9).getInteger()-1]++;	 				
	 				}else{
	 					((LineaTipoVehiculo) loTrab.moLineas.get(lTipoVehiculo)).gGravesPorGrupo[RcsetDC.getField(9).getInteger()-1]++;	 				
	 				}
	 				
	 			}
	 			// Si cambia la inspeccion, se contabiliza una vez si fue favorable o no
	 			if (NInspec!=RcsetDC.getField(2).getInteger()){
	 				NInspec = RcsetDC.getField(2).getInteger();
	 				if (RcsetDC.getField(1).getInteger()<=1)
	 					Orden = 0;
	 				else
	 					Orden = 1;
	 					
	 				// Comprobamos si fue favorable; si no se sabe, se cuenta como favorable...
	 				if ((RcsetDC.getField(0).getString().equalsIgnoreCase("F")) ||
	 				   (RcsetDC.getField(0).getString().equalsIgnoreCase("L")) ||
	 				   (RcsetDC.getField(0).isVacio()))
	 					((LineaTipoVehiculo) loTrab.moLineas.get(lTipoVehiculo)).inspFav[Orden]++;
	 				else
	 					((LineaTipoVehiculo) loTrab.moLineas.get(lTipoVehiculo)).inspGrav[Orden]++;
	 				
	 			}	
			}while(RcsetDC.moveNext());
			// calcular runs once per Trabajador after all counts are in; an empty query returns an
			// empty list without it.
			for (int i=0;i<loLista.size();i++){ 
				loTrab = loLista.get(i);
				loTrab.calcular();
			}
		}
		
		return loLista;
	}
	
	public JListDatos op_totalvehiNumero(IListaElementos<Trabajador> poTrab) throws Exception{
		JListDatos loList = new JListDatos();
		loList.getFields().addField(new JFieldDef("Tipos\nVehículos"));
		for (int i=0;i<poTrab.size();i++){
			Trabajador loTrab = poTrab.get(i);
			// Each column is named by the Trabajador's code and captioned with the NOMBRE from the
			// users table. Columns 1 to poTrab.size() therefore follow poTrab order, which
			// calcularVarianza relies on.
			loList.getFields().addField(new JFieldDef( 1,String.valueOf(loTrab.mlNombre),JTEEUSUARIOS.getTabla(String.valueOf(loTrab.mlNombre),JDatosGeneralesP.getDatosGenerales().getServer()).getNOMBRE().getString(),false));
		}
		
		for (int i=0;i<poTrab.size();i++){
			Trabajador loTrab = poTrab.get(i);
			for (int ii=0;ii<loTrab.moLineas.size();ii++){
				LineaTipoVehiculo loTipo = loTrab.moLineas.get(ii);
				// Totals from every Trabajador land on the shared row with the same vehicle-type
				// title.
				addLinea(loList, loTipo, (loTrab.moTipoVehiculos.getTipoVehiculo(ii)),loTrab.mlNombre);
			}
		}
		calcularVarianza(loList,poTrab);
		
		return loList;
	}

	private void calcularVarianza(JListDatos loList, IListaElementos<Trabajador> poTrab) throws ECampoError {
		loList.getFields().addField(new JFieldDef(4, "Media","Media",false));
		loList.getFields().addField(new JFieldDef(4, "Varianza","Varianza",false));
		loList.getFields().addField(new JFieldDef(4, "Coef.Variación","Coef.Variación",false));
		
		
		
		double Totales[] = new double[loList.size()];
		if (loList.moveFirst()){
			do{
				double ldTotal = 0;
				double ldPer   = 0;
				// Media averages only the positive cells after the title column: 4, 0 and 2 give 6
				// / 2 = 3. A row with no positive cell gets 0.
				for (int i=1;i<loList.getFields().size();i++){
					if (loList.getFields(i).getDouble()>0) ldPer++;
					ldTotal+=loList.getFields(i).getDouble();
				}
				Totales[loList.mlIndex] += ldTotal;

				if (ldPer>0)
					loList.getFields("Media").setValue(JConversiones.numeroDecimales(ldTotal/ldPer,2));
				else
					loList.getFields("Media").setValue(0);

				loList.update(false);
			}while(loList.moveNext());
		}
		

		double TotalFilas[] = new double[loList.size()];
		if (loList.moveFirst()){
			do{
				int lFila = loList.getIndex();
				TotalFilas[lFila] = 0;
				double ldMedia = loList.getFields("Media").getDouble();
				// Deviations are taken over every Trabajador column, zeros included, against a
				// Media that skipped zeros.
				for (int i=1;i<=poTrab.size();i++){
					TotalFilas[lFila]+=(loList.getFields(i).getDouble()-ldMedia)*(loList.getFields(i).getDouble()-ldMedia);
				}
			}while(loList.moveNext());
		}
		
		if (loList.moveFirst()){
			do{
				// Media 4 with two columns at 4 and 0 gives squared deviations summing to 16, so
				// this stores sqrt(16 / 2) ≈ 2.83.
				loList.getFields("Varianza").setValue(JConversiones.numeroDecimales(Math.sqrt(TotalFilas[loList.mlIndex]/poTrab.size()),2 ));
				loList.update(false);
			}while(loList.moveNext());
		}
		if (loList.moveFirst()){
			do{
				// The coefficient divides that same root by Media, here 2.83 / 4 ≈ 0.71; a Media
				// of 0 stores 0 instead of dividing.
				if (loList.getFields("Media").getDouble()>0)
					loList.getFields("Coef.Variación").setValue(JConversiones.numeroDecimales(Math.sqrt(TotalFilas[loList.mlIndex]/poTrab.size())/loList.getFields("Media").getDouble(),2 ));
				else
					loList.getFields("Coef.Variación").setValue(0);
				loList.update(false);
			}while(loList.moveNext());
			
		}
		
	}

	private void addLinea(JListDatos loList, LineaTipoVehiculo loLin, 	String psTitulo,int plCodUsu) throws ECampoError {
		
		// Only a title not found from row 0 adds a row, so later Trabajadores write into the row
		// the first one created.
		if (!loList.buscar(0, loList.getFields().getIndiceDeCampo("Tipos\nVehículos"), psTitulo)){
			loList.addNew();
			loList.getFields("Tipos\nVehículos").setValue(psTitulo);
		}
		loList.getFields(String.valueOf(plCodUsu)).setValue(loLin.getInspTOTAL());
		loList.update(false);
		
	}




}
