/*
 * Builds defect-group statistics from all rows of a query into a single Trabajador with code 0,
 * with no split by field 11. getRellenarIntermedias counts defects per vehicle type and group as
 * light or serious, and counts inspections as favourable or not, first or later. getList and
 * getList100Rechazos lay that Trabajador out as one row per vehicle type plus a final "Totales.."
 * row from moTotales. The first shows raw counts per group; the second shows serious-defect
 * percentages and an inspection total.
 */
package solnoTra.plugIn.impresion.estadistica;

import ListDatos.ECampoError;
import ListDatos.JListDatos;
import ListDatos.estructuraBD.JFieldDef;

import solnoTra.JDatosGeneralesP;
import solnoTra.tablasExtend.JTEETIPOSDEFECTOS;

import utiles.JDateEdu;
import utiles.JFormat;

import utilesGUIx.msgbox.JMsgBox;

public class JRellenoGruposDefectos {
	private int NumeroDeGruposDefectos(JDateEdu poDate) throws Exception{
		JTEETIPOSDEFECTOS loTipos;
		
		// The count comes from the GRUPO of the last row after sorting the table fetched for
		// poDate on column 1.
		loTipos =  JTEETIPOSDEFECTOS.getTabla(poDate,JDatosGeneralesP.getDatosGenerales().getServer());
		loTipos.moList.ordenar(1);
		loTipos.moList.moveLast();
		
		return loTipos.getGRUPO().getInteger();
	}
	
	
	
	public Trabajador getRellenarIntermedias(JTFORMGRUPOSDEFECTOS RcsetDC) throws Exception {
		// Leemos el grupo de defecto de cada vehiculo de la consulta realizada.
		int lPosicion=0,Orden;
		// The group count is read once, from the date getFecha1 returns, and every row of the
		// query is counted into this one Trabajador.
		Trabajador loTrab = new Trabajador(0,NumeroDeGruposDefectos(new JDateEdu(RcsetDC.getFecha1())));
		loTrab.mlNombre=0;
		

		if (RcsetDC.moveFirst()){
			int NInspec = 0;
			do{
				// Si todo es correcto debemos de de la posicion crear una especie de contador
				// lo cual implica que normalmente se suma uno, pero si hay error se sumara 
				// dos o tres..
				if(Math.abs(lPosicion - RcsetDC.moList.mlIndex)>1)
					// Este mensaje no deberia salir nunca , pero es por si acaso.
					JMsgBox.mensajeError(null,"Cuidado, comprobar totales y si no salen bien avisar al informatico");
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
			// For an empty query this is skipped, and the Trabajador is returned without calcular
			// having run.
			loTrab.calcular();
		}
		

		return loTrab;
	}

	
	public JListDatos getList(Trabajador poTrab) throws Exception {
		JListDatos loList = new JListDatos();
		loList.getFields().addField(new JFieldDef("Tipos\nVehículos"));
		// Column names are built as "G." plus the group number plus a suffix: 3 groups add six
		// columns, making 13 in all. addLinea rebuilds these names from the line's own group
		// count, which must not exceed the Trabajador's.
		for (int i=0;i<poTrab.getNumeroGrupoDefectos();i++){
			loList.getFields().addField(new JFieldDef("G."+String.valueOf(i+1)+"\nDL"));
			loList.getFields().addField(new JFieldDef("G."+String.valueOf(i+1)+"\nDG"));
		}
		loList.getFields().addField(new JFieldDef("1ºIns\nFav."));
		loList.getFields().addField(new JFieldDef("1ºIns\nDesf."));
		loList.getFields().addField(new JFieldDef("1ºIns\n%Rech"));
		loList.getFields().addField(new JFieldDef("2ºIns\nFav."));
		loList.getFields().addField(new JFieldDef("2ºIns\nDesf."));
		loList.getFields().addField(new JFieldDef("2ºIns\n%Rech"));
		
		// Rows follow vehicle-type index order, and moLineas is read by the same index, so the two
		// must stay aligned.
		for (int i=0;i<poTrab.moTipoVehiculos.getTipoVehiculoSize();i++){
			LineaTipoVehiculo loLin = poTrab.moLineas.get(i);
			addLinea(loList, loLin, (poTrab.moTipoVehiculos.getTipoVehiculo(i)));
		}
		addLinea(loList, poTrab.moTotales, "Totales..");
		
		return loList;
	}
	
	
	
	private void addLinea(JListDatos loList, LineaTipoVehiculo loLin, 	String psTitulo) throws ECampoError {
		loList.addNew();
		loList.getFields("Tipos\nVehículos").setValue(psTitulo);
		for (int l=0;l<loLin.getNumeroGruposDefectos();l++){
			loList.getFields("G."+String.valueOf(l+1)+"\nDL").setValue(loLin.gLevesPorGrupo[l]);
			loList.getFields("G."+String.valueOf(l+1)+"\nDG").setValue(loLin.gGravesPorGrupo[l]);
		}
		
		// Index 0 holds first inspections and index 1 later ones, as chosen by field 1 in
		// getRellenarIntermedias.
		loList.getFields("1ºIns\nFav.").setValue(loLin.inspFav[0]);
		loList.getFields("2ºIns\nFav.").setValue(loLin.inspFav[1]);
		loList.getFields("1ºIns\nDesf.").setValue(loLin.inspGrav[0]);
		loList.getFields("2ºIns\nDesf.").setValue(loLin.inspGrav[1]);
		// The rejection percentages are stored as text formatted with the 0.00 pattern, not as
		// numbers.
		loList.getFields("1ºIns\n%Rech").setValue(JFormat.msFormatearDouble(loLin.getInspGrav100()[0],"0.00"));
		loList.getFields("2ºIns\n%Rech").setValue(JFormat.msFormatearDouble(loLin.getInspGrav100()[1],"0.00"));
		
		loList.update(false);
	}
	
	public JListDatos getList100Rechazos(Trabajador poTrab) throws Exception {
		JListDatos loList = new JListDatos();
		loList.getFields().addField(new JFieldDef("Tipos\nVehículos"));
		// Only serious-defect columns per group appear here, so 3 groups give 1 + 3 + 7 = 11
		// columns.
		for (int i=0;i<poTrab.getNumeroGrupoDefectos();i++){
			loList.getFields().addField(new JFieldDef("G."+String.valueOf(i+1)+"\nDG %"));
		}
		loList.getFields().addField(new JFieldDef("1ºIns\nFav."));
		loList.getFields().addField(new JFieldDef("1ºIns\nDesf."));
		loList.getFields().addField(new JFieldDef("1ºIns\n%Rech"));
		loList.getFields().addField(new JFieldDef("2ºIns\nFav."));
		loList.getFields().addField(new JFieldDef("2ºIns\nDesf."));
		loList.getFields().addField(new JFieldDef("2ºIns\n%Rech"));
		loList.getFields().addField(new JFieldDef("Total\nIns."));
		
		for (int i=0;i<poTrab.moTipoVehiculos.getTipoVehiculoSize();i++){
			LineaTipoVehiculo loLin = poTrab.moLineas.get(i);
			addLinea100(loList, loLin, (poTrab.moTipoVehiculos.getTipoVehiculo(i)));
		}
		addLinea100(loList, poTrab.moTotales, "Totales..");
		
		return loList;
	}
	
	
	
	private void addLinea100(JListDatos loList, LineaTipoVehiculo loLin, 	String psTitulo) throws ECampoError {
		loList.addNew();
		loList.getFields("Tipos\nVehículos").setValue(psTitulo);
		for (int l=0;l<loLin.getNumeroGruposDefectos();l++){
			// Each group's value comes from gGravesPorGrupo100 for index l and is formatted like
			// the rejection columns.
			loList.getFields("G."+String.valueOf(l+1)+"\nDG %").setValue(JFormat.msFormatearDouble(loLin.gGravesPorGrupo100(l),"0.00"));
		}
		
		loList.getFields("1ºIns\nFav.").setValue(loLin.inspFav[0]);
		loList.getFields("2ºIns\nFav.").setValue(loLin.inspFav[1]);
		loList.getFields("1ºIns\nDesf.").setValue(loLin.inspGrav[0]);
		loList.getFields("2ºIns\nDesf.").setValue(loLin.inspGrav[1]);
		loList.getFields("1ºIns\n%Rech").setValue(JFormat.msFormatearDouble(loLin.getInspGrav100()[0],"0.00"));
		loList.getFields("2ºIns\n%Rech").setValue(JFormat.msFormatearDouble(loLin.getInspGrav100()[1],"0.00"));
		// This Total Ins. column is the only one that getList does not build.
		loList.getFields("Total\nIns.").setValue(loLin.getInspTOTAL());
		
		loList.update(false);
	}


}
