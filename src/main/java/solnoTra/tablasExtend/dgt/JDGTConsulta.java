/*
 * Holds the answer of a DGT vehicle query as a one-row-per-query table with no server behind it,
 * with one text column per returned item: inspection flags, owner data, technical data,
 * registration dates, previous inspection and so on. The constructor builds the empty list and
 * declares every column, and later code fills and reads the columns by the names held in the
 * constants. Three readers return the insurance and deregistration flags as booleans. getMotor
 * turns the raw propulsion code into an engine abbreviation.
 */
package solnoTra.tablasExtend.dgt;

import ListDatos.JListDatos;
import ListDatos.JSTabla;
import ListDatos.estructuraBD.JFieldDef;

public class JDGTConsulta extends JSTabla {
    private static final long serialVersionUID = 1L;
    
    /**
     * mcsTabla names the list built in the constructor. Each other constant is both the column
     * name passed to addField and the key later given to getField, so changing a value changes
     * which column is read.
     */
    public static final String mcsTabla = "DGTConsulta";
    public static final String mcsPERMITE2INSPECCION = "PERMITE2INSPECCION";
    public static final String mcsTIENESEGURO="TIENESEGURO";
    public static final String mcsBAJA="BAJA";
    public static final String mcsBAJATEMPORAL="BAJATEMPORAL";
    public static final String mcsDEFECTOS = "DEFECTOS";
    public static final String mcsNIF = "NIF";
    public static final String mcsApellido1 = "Apellido1";
    public static final String mcsApellido2 = "Apellido2";
    public static final String mcsNombre = "Nombre";
    public static final String mcsSexo = "Sexo";
    public static final String mcsFechaNacimiento = "FechaNacimiento";
    public static final String mcsCilindrada = "Cilindrada";
    public static final String mcsMasaEnServicio = "MasaEnServicio";
    public static final String mcsMasaMaxTecnica = "MasaMaxTecnica";
    public static final String mcsNumHomologacion = "NumHomologacion";
    public static final String mcsNumPlazas = "NumPlazas";
    public static final String mcsNumPlazasPie = "NumPlazasPie";
    public static final String mcsPesoMax = "PesoMax";
    public static final String mcsPotenciaFiscal = "PotenciaFiscal";
    public static final String mcsPotenciaNetaMax = "PotenciaNetaMax";
    public static final String mcsRelacionPotenciaPeso = "RelacionPotenciaPeso";
    public static final String mcsTara = "Tara";
    public static final String mcsTipoItv = "TipoItv";
    public static final String mcsVariante = "Variante";
    public static final String mcsVersion = "Version";
    /**
     * The constant is called mcsPropulsion but the column it names is "Motor". getMotor reads the
     * raw code from this column.
     */
    public static final String mcsPropulsion = "Motor";
    public static final String mcsFechaMatriculacion = "FechaMatriculacion";
    public static final String mcsFecha1Matriculacion = "Fecha1Matriculacion";
    public static final String mcsFechaCaducidad = "FechaCaducidad";
    public static final String mcsBastidor = "Bastidor";
    public static final String mcsColor = "Color";
    public static final String mcsMarca = "Marca";
    public static final String mcsModelo = "Modelo";
    public static final String mcsNive = "Nive";
    public static final String mcsClasif = "Clasif";
    public static final String mcsInspDesfavorablePrevia = "InspDesfavorablePrevia";
    public static final String mcsProvincia = "Provincia";
    public static final String mcsEstacionAnterior="EstacionAnterior";
    public static final String mcsFechaITVAnterior="FechaITVAnterior";    
    
    public JDGTConsulta() {
        // The list gets a null first argument and empty name and type arrays, so every column
        // comes from the addField calls that follow.
        super.moList = new JListDatos(null, mcsTabla, new String[]{ }, new int[]{ }, new int[]{  });
        // Columns are added in the order of these calls, not in the order the constants are
        // declared: DEFECTOS is third, ahead of BAJA, and FechaCaducidad comes after Clasif.
        super.getFields().addField(new JFieldDef(mcsPERMITE2INSPECCION));
        super.getFields().addField(new JFieldDef(mcsTIENESEGURO));
        super.getFields().addField(new JFieldDef(mcsDEFECTOS));
        
        super.getFields().addField(new JFieldDef(mcsBAJA));
        super.getFields().addField(new JFieldDef(mcsBAJATEMPORAL));
        super.getFields().addField(new JFieldDef(mcsNIF));
        super.getFields().addField(new JFieldDef(mcsApellido1));
        super.getFields().addField(new JFieldDef(mcsApellido2));
        super.getFields().addField(new JFieldDef(mcsNombre));
        super.getFields().addField(new JFieldDef(mcsSexo));
        super.getFields().addField(new JFieldDef(mcsFechaNacimiento));
        super.getFields().addField(new JFieldDef(mcsCilindrada));
        super.getFields().addField(new JFieldDef(mcsMasaEnServicio));
        super.getFields().addField(new JFieldDef(mcsMasaMaxTecnica));
        super.getFields().addField(new JFieldDef(mcsNumHomologacion));
        super.getFields().addField(new JFieldDef(mcsNumPlazas));
        super.getFields().addField(new JFieldDef(mcsNumPlazasPie));
        super.getFields().addField(new JFieldDef(mcsPesoMax));
        super.getFields().addField(new JFieldDef(mcsPotenciaFiscal));
        super.getFields().addField(new JFieldDef(mcsPotenciaNetaMax));
        super.getFields().addField(new JFieldDef(mcsRelacionPotenciaPeso));
        super.getFields().addField(new JFieldDef(mcsTara));
        super.getFields().addField(new JFieldDef(mcsTipoItv));
        super.getFields().addField(new JFieldDef(mcsVariante));
        super.getFields().addField(new JFieldDef(mcsVersion));
        super.getFields().addField(new JFieldDef(mcsPropulsion));
        super.getFields().addField(new JFieldDef(mcsFechaMatriculacion));
        super.getFields().addField(new JFieldDef(mcsFecha1Matriculacion));
        super.getFields().addField(new JFieldDef(mcsBastidor));
        super.getFields().addField(new JFieldDef(mcsColor));
        super.getFields().addField(new JFieldDef(mcsMarca));
        super.getFields().addField(new JFieldDef(mcsModelo));
        super.getFields().addField(new JFieldDef(mcsNive));
        super.getFields().addField(new JFieldDef(mcsClasif));
        super.getFields().addField(new JFieldDef(mcsFechaCaducidad));
        super.getFields().addField(new JFieldDef(mcsInspDesfavorablePrevia));
        super.getFields().addField(new JFieldDef(mcsProvincia));
        super.getFields().addField(new JFieldDef(mcsEstacionAnterior));
        super.getFields().addField(new JFieldDef(mcsFechaITVAnterior));
    }

    /**
     * Each of these three readers fetches its column by name and returns its value through
     * getBoolean. No other conversion is done here.
     */
    public boolean isTieneSeguro(){
        return super.getField(JDGTConsulta.mcsTIENESEGURO).getBoolean();
    }
    public boolean isBaja(){
        return super.getField(JDGTConsulta.mcsBAJA).getBoolean();
    }
    public boolean isBajaTemporal(){
        return super.getField(JDGTConsulta.mcsBAJATEMPORAL).getBoolean();
    }
    //traduce el código de propulsión de la DGT a la abreviatura de motor
    public String getMotor(){
        // The empty string is the result both when the column is empty and when the code has no
        // matching case.
        String lsMotor="";
        // The guard is needed because charAt(0) on an empty string would throw
        // StringIndexOutOfBoundsException.
        if (super.getField(JDGTConsulta.mcsPropulsion).getString().length()>0){
            // Only the first character decides the result. For example, a stored "16" is read as
            // '1' and gives "D".
            char lPropul=super.getField(JDGTConsulta.mcsPropulsion).getString().charAt(0);
            // Codes '3', '4', '5', '8', '9' and any letter have no case here, so they fall through
            // and leave lsMotor as "".
            switch (lPropul){
                case '0':
                    lsMotor="G/C";
                    break;
                case '1':
                    lsMotor="D";
                    break;
                case '2':
                    lsMotor="E";
                    break;
                case '6':
                    lsMotor="GLP";
                    break;
                case '7':
                    lsMotor="GN";
                    break;
                }
        }
        return lsMotor;
    }
}
