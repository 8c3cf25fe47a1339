/*
 * Describes the 31 columns of the table named DEFECTOSX and wraps a JListDatos built from that
 * layout. The constructor hands the parallel name, type, size and key arrays to the list and
 * registers this object as its listener. The instance getters then read a column's JFieldDef from
 * the list by position, while the static getters read only the name array. getSelectStatico builds
 * a select of every column in array order. filtrar attaches a conjunction of conditions chosen by
 * a selector code and a settings object, reapplies the list's filter and moves to its first row.
 */
package velmeZa.transmisionesYDatos;

import ListDatos.IServerServidorDatos;
import ListDatos.JListDatos;
import ListDatos.JListDatosFiltroConj;
import ListDatos.JSTabla;
import ListDatos.JSelect;
import ListDatos.estructuraBD.JFieldDef;

public class JTCMaquinas  extends JSTabla{
    
    /**
     * Selector codes accepted by filtrar: 0 adds no filter, 1 uses the FS and FE columns, and 2 to
     * 5 share one branch that picks among the ECCO, OPACIDAD, Y, RUIDOS and AR groups; any other
     * value also leaves the list untouched.
     */
    public static final int mclTodos=0;
    public static final int mclFrenos=1;
    public static final int mclEmisiones=2;
    public static final int mclRuidos=3;
    public static final int mclAlineadora=4;
    public static final int mclEmisiones_Ruidos_Alineadora=5;
    
    /**
     * Column positions; each must equal the index of its name in masNombres and of its entries in
     * malTipos and malTamanos, since the getters and filter conditions find columns by these
     * numbers alone. They are not final, so reassigning one changes every later lookup but not
     * malCamposPrincipales, which copied lPosiFECHA when the class was initialized.
     */
    public static  int lPosiFECHA=0;
    public static  int lPosiPESO=1;
    public static  int lPosiFSIZQ1=2;
    public static  int lPosiFSIZQ2=3;
    public static  int lPosiFSIZQ3=4;
    public static  int lPosiFSIZQ4=5;
    public static  int lPosiFSIZQ5=6;
    public static  int lPosiFSDER1=7;
    public static  int lPosiFSDER2=8;
    public static  int lPosiFSDER3=9;
    public static  int lPosiFSDER4=10;
    public static  int lPosiFSDER5=11;
    public static  int lPosiFEIZQ1=12;
    public static  int lPosiFEDER1=13;
    public static  int lPosiFEIZQ2=14;
    public static  int lPosiFEDER2=15;
    public static  int lPosiFEIZQ3=16;
    public static  int lPosiFEDER3=17;
    public static  int lPosiAR1=18;
    public static  int lPosiAR2=19;
    public static  int lPosiAR3=20;
    public static  int lPosiAR4=21;
    public static  int lPosiAR5=22;
    public static  int lPosiECCORALENTI=23;
    public static  int lPosiECCO2500RPM=24;
    public static  int lPosiY=25;
    public static  int lPosiOPACIDAD=26;
    public static  int lPosiRUIDOS =27;
    public static  int lPosiRUIDOSRPM =28;
    /**
     * FEIZQ4 and FEDER4 sit at the end, positions 29 and 30, rather than beside the other FE
     * columns, and their names are likewise last in masNombres.
     */
    public static  int lPosiFEIZQ4=29;
    public static  int lPosiFEDER4=30;

    
    /**
     * Instance field set by its initializer after super() returns and before the constructor body
     * runs, so it already holds the table name when the constructor builds the list.
     */
    public String msCTabla="DEFECTOSX";
    
    /**
     * Equals the length of masNombres, malTipos and malTamanos, which is 31 in each.
     */
    public static int mclNumeroCampos=31;
    public static String[] masNombres={"FECHA","PESO","FSIZQ1","FSIZQ2","FSIZQ3","FSIZQ4","FSIZQ5","FSDER1","FSDER2","FSDER3","FSDER4","FSDER5","FEIZQ1","FEDER1","FEIZQ2","FEDER2","FEIZQ3","FEDER3",
                                        "AR1","AR2","AR3","AR4","AR5","ECCORALENTI","ECCO2500RPM","Y","OPACIDAD","RUIDOS","RUIDOSRPM","FEIZQ4","FEDER4"};
    
    /**
     * Type codes per column in position order: FECHA gets 2 and the remaining 30 columns get 4.
     */
    public static int[] malTipos={2,4,4,
                                    4,4,4,
                                    4,4,4,
                                    4,4,4,
                                    4,4,4,
                                    4,4,4,
                                    4,4,4,
                                    4,4,4,
                                    4,4,4,
                                    4,4,4,
                                    4};
    
    /**
     * One size per column, all zero.
     */
    public static int[] malTamanos={0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    
    /**
     * Only FECHA is listed; the array holds the value 0 copied from lPosiFECHA.
     */
    public static int[] malCamposPrincipales={lPosiFECHA};
    
    public JTCMaquinas(IServerServidorDatos poServidorDatos)
    {
        super();
        
        // Every instance passes the same static arrays, so the column layout is shared by all
        // JTCMaquinas objects; moList itself is inherited from JSTabla.
        moList=new JListDatos(poServidorDatos,msCTabla,masNombres,malTipos,malCamposPrincipales,malTamanos);
        
        // Registered so the list can call back into this JSTabla.
        moList.addListener(this);
    }
    
    public JTCMaquinas()
    {
        // Delegates with a null server, so the list is built with no IServerServidorDatos.
        this(null);
    }

    
    /**
     * Each instance getter reads the field list of moList at the column's lPosi position, so it
     * needs the constructor to have built moList; the paired static getNombre method only indexes
     * masNombres and works without an instance, e.g. getNombrePESO returns masNombres[1], "PESO".
     */
    public  JFieldDef getPESO()
    {
        return moList.getFields().get(lPosiPESO);
    }

    public  static String getNombrePESO()
    {
        return masNombres[lPosiPESO];
    }
    
    
    public  JFieldDef getFSIZQ1()
    {
        return moList.getFields().get(lPosiFSIZQ1);
    }

    public  static String getNombreFSIZQ1()
    {
        return masNombres[lPosiFSIZQ1];
    }
    
    
    public  JFieldDef getFSIZQ2()
    {
        return moList.getFields().get(lPosiFSIZQ2);
    }

    public  static String getNombreFSIZQ2()
    {
        return masNombres[lPosiFSIZQ2];
    }
    
    
    public  JFieldDef getFSIZQ3()
    {
        return moList.getFields().get(lPosiFSIZQ3);
    }

    public  static String getNombreFSIZQ3()
    {
        return masNombres[lPosiFSIZQ3];
    }
    
    
    public  JFieldDef getFSIZQ4()
    {
        return moList.getFields().get(lPosiFSIZQ4);
    }

    public  static String getNombreFSIZQ4()
    {
        return masNombres[lPosiFSIZQ4];
    }
    
    public  JFieldDef getFSDER1()
    {
        return moList.getFields().get(lPosiFSDER1);
    }

    public  static String getNombreFSDER1()
    {
        return masNombres[lPosiFSDER1];
    }
    
    
    public  JFieldDef getFSDER2()
    {
        return moList.getFields().get(lPosiFSDER2);
    }

    public  static String getNombreFSDER2()
    {
        return masNombres[lPosiFSDER2];
    }
    
    
    public  JFieldDef getFSDER3()
    {
        return moList.getFields().get(lPosiFSDER3);
    }

    public  static String getNombreFSDER3()
    {
        return masNombres[lPosiFSDER3];
    }
    
    
    public  JFieldDef getFSDER4()
    {
        return moList.getFields().get(lPosiFSDER4);
    }

    public  static String getNombreFSDER4()
    {
        return masNombres[lPosiFSDER4];
    }
    
    
    
    public  JFieldDef getFEIZQ1()
    {
        return moList.getFields().get(lPosiFEIZQ1);
    }

    public  static String getNombreFEIZQ1()
    {
        return masNombres[lPosiFEIZQ1];
    }
    
    public  JFieldDef getFEDER1()
    {
        return moList.getFields().get(lPosiFEDER1);
    }

    public  static String getNombreFEDER1()
    {
        return masNombres[lPosiFEDER1];
    }
    
    public  JFieldDef getECCORALENTI()
    {
        return moList.getFields().get(lPosiECCORALENTI);
    }

    public  static String getNombreECCORALENTI()
    {
        return masNombres[lPosiECCORALENTI];
    }
    
    
    
    public  JFieldDef getECCO2500RPM()
    {
        return moList.getFields().get(lPosiECCO2500RPM);
    }

    public  static String getNombreECCO2500RPM()
    {
        return masNombres[lPosiECCO2500RPM];
    }
    
    
    
    public  JFieldDef getY()
    {
        return moList.getFields().get(lPosiY);
    }

    public  static String getNombreY()
    {
        return masNombres[lPosiY];
    }
    
    
    
    public  JFieldDef getOPACIDAD()
    {
        return moList.getFields().get(lPosiOPACIDAD);
    }

    public  static String getNombreOPACIDAD()
    {
        return masNombres[lPosiOPACIDAD];
    }
    
    
    
    public  JFieldDef getAR1()
    {
        return moList.getFields().get(lPosiAR1);
    }

    public  static String getNombreAR1()
    {
        return masNombres[lPosiAR1];
    }
    
    
    
    public  JFieldDef getAR2()
    {
        return moList.getFields().get(lPosiAR2);
    }

    public  static String getNombreAR2()
    {
        return masNombres[lPosiAR2];
    }
    
    
    
    public  JFieldDef getAR3()
    {
        return moList.getFields().get(lPosiAR3);
    }

    public  static String getNombreAR3()
    {
        return masNombres[lPosiAR3];
    }
    
    
    
    public  JFieldDef getAR4()
    {
        return moList.getFields().get(lPosiAR4);
    }

    public  static String getNombreAR4()
    {
        return masNombres[lPosiAR4];
    }
    
    
    
    public  JFieldDef getRUIDOS()
    {
        return moList.getFields().get(lPosiRUIDOS);
    }

    public  static String getNombreRUIDOS()
    {
        return masNombres[lPosiRUIDOS];
    }
    
    
    public  JFieldDef getAR5()
    {
        return moList.getFields().get(lPosiAR5);
    }

    public  static String getNombreAR5()
    {
        return masNombres[lPosiAR5];
    }
    
    
    public  JFieldDef getRUIDOSRPM()
    {
        return moList.getFields().get(lPosiRUIDOSRPM);
    }

    public  static String getNombreRUIDOSRPM()
    {
        return masNombres[lPosiRUIDOSRPM];
    }
    
    
    public  JFieldDef getFSDER5()
    {
        return moList.getFields().get(lPosiFSDER5);
    }

    public  static String getNombreFSDER5()
    {
        return masNombres[lPosiFSDER5];
    }
    
    public  JFieldDef getFSIZQ5()
    {
        return moList.getFields().get(lPosiFSIZQ5);
    }

    public  static String getNombreFSIZQ5()
    {
        return masNombres[lPosiFSIZQ5];
    }
    
     /**
      * FECHA is position 0 and the only entry in malCamposPrincipales.
      */
     public  JFieldDef getFECHA()
    {
        return moList.getFields().get(lPosiFECHA);
    }

    public  static String getNombreFECHA()
    {
        return masNombres[lPosiFECHA];
    }


    public  JFieldDef getFEIZQ2()
    {
        return moList.getFields().get(lPosiFEIZQ2);
    }

    public  static String getNombreFEIZQ2()
    {
        return masNombres[lPosiFEIZQ2];
    }


    public  JFieldDef getFEDER2()
    {
        return moList.getFields().get(lPosiFEDER2);
    }

    public  static String getNombreFEDER2()
    {
        return masNombres[lPosiFEDER2];
    }


    public  JFieldDef getFEIZQ3()
    {
        return moList.getFields().get(lPosiFEIZQ3);
    }

    public  static String getNombreFEIZQ3()
    {
        return masNombres[lPosiFEIZQ3];
    }


    public  JFieldDef getFEDER3()
    {
        return moList.getFields().get(lPosiFEDER3);
    }

    public  static String getNombreFEDER3()
    {
        return masNombres[lPosiFEDER3];
    }


    public  JFieldDef getFEIZQ4()
    {
        return moList.getFields().get(lPosiFEIZQ4);
    }

    public  static String getNombreFEIZQ4()
    {
        return masNombres[lPosiFEIZQ4];
    }


    public  JFieldDef getFEDER4()
    {
        return moList.getFields().get(lPosiFEDER4);
    }

    public  static String getNombreFEDER4()
    {
        return masNombres[lPosiFEDER4];
    }
    
    public JSelect getSelectStatico()
    {
        JSelect loSelect= new JSelect(msCTabla);
        // Adds one field per entry of masNombres, each with the table name, in array order, so i=0
        // adds FECHA and i=30 adds FEDER4; the resulting column order matches the lPosi positions.
        for (int i=0;i<masNombres.length;i++)
        {
            loSelect.addCampo(msCTabla, masNombres[i]);
        }
        
        return loSelect;
        
    }
    
    // Adds to the list filter the conditions for the given machine type
    public void filtrar(int plTipo,JMedioAmbienteComprobaciones poMedioAmbiente)
    {
		// Stays null for mclTodos and for codes the switch does not list, so the method then
		// returns without touching the list's filter or current row. poMedioAmbiente is read only
		// for codes 2, 3 and 5, so a null argument goes unnoticed for codes 0, 1 and 4.
		JListDatosFiltroConj loFiltro=null;

         switch(plTipo)
         {
             case mclTodos:
                 break;

             case mclFrenos:


                 // Builds 18 conditions over the FS and FE columns (five FSDER, five FSIZQ, four
                 // FEDER, four FEIZQ), all with the same second argument and an empty value; the
                 // first argument is 0 on the first condition and 1 on every later one, the same
                 // pattern the other branch uses.
                 loFiltro=new JListDatosFiltroConj();
		 loFiltro.addCondicion(0, -3, lPosiFSDER1, "");
		 loFiltro.addCondicion(1, -3, lPosiFSDER2, "");
		 loFiltro.addCondicion(1, -3, lPosiFSDER3, "");
		 loFiltro.addCondicion(1, -3, lPosiFSDER4, "");
		 loFiltro.addCondicion(1, -3, lPosiFSDER5, "");

		 loFiltro.addCondicion(1, -3, lPosiFSIZQ1, "");
		 loFiltro.addCondicion(1, -3, lPosiFSIZQ2, "");
		 loFiltro.addCondicion(1, -3, lPosiFSIZQ3, "");
		 loFiltro.addCondicion(1, -3, lPosiFSIZQ4, "");

		 loFiltro.addCondicion(1, -3, lPosiFSIZQ5, "");

		 loFiltro.addCondicion(1, -3, lPosiFEDER1, "");
		 loFiltro.addCondicion(1, -3, lPosiFEDER2, "");
		 loFiltro.addCondicion(1, -3, lPosiFEDER3, "");
		 loFiltro.addCondicion(1, -3, lPosiFEDER4, "");

		 loFiltro.addCondicion(1, -3, lPosiFEIZQ1, "");
		 loFiltro.addCondicion(1, -3, lPosiFEIZQ2, "");
		 loFiltro.addCondicion(1, -3, lPosiFEIZQ3, "");
		 loFiltro.addCondicion(1, -3, lPosiFEIZQ4, "");


                 break;

             case mclEmisiones:
             case mclRuidos:
             case mclAlineadora:
             case mclEmisiones_Ruidos_Alineadora:

                 loFiltro=new JListDatosFiltroConj();
                 // Opens the group for codes 2 to 5 with a condition on ECCORALENTI against the
                 // literal 99999, which each of these codes gets whatever the settings.
                 loFiltro.addCondicion(0, 0, lPosiECCORALENTI, "99999");

                 // Each settings flag adds one condition on its column; with code 5 and all flags
                 // set the group ends with 12 conditions: the opening one, four here, two for
                 // RUIDOS and RUIDOSRPM, and five for the AR columns.
                 if ((plTipo==mclEmisiones) || (plTipo==mclEmisiones_Ruidos_Alineadora))
                 {
                     if (poMedioAmbiente.mbNECCORalen)
                     {
                         loFiltro.addCondicion(1, -3, lPosiECCORALENTI, "");
                     }
                     if (poMedioAmbiente.mbnECCO2500)
                     {
                        loFiltro.addCondicion(1, -3, lPosiECCO2500RPM, "");
                     }
                     if (poMedioAmbiente.mbNECOpacidad)
                     {
                         loFiltro.addCondicion(1, -3, lPosiOPACIDAD, "");
                     }
                     if (poMedioAmbiente.mbNECY)
                     {
                         loFiltro.addCondicion(1, -3, lPosiY, "");
                     }
                 }
                 
                // The && short-circuits, so mbRuido is read only for codes 3 and 5; with code 3
                // and mbRuido false the group keeps just the opening ECCORALENTI condition.
                if (((plTipo==mclRuidos) || (plTipo==mclEmisiones_Ruidos_Alineadora)) && (poMedioAmbiente.mbRuido))
                {
                    loFiltro.addCondicion(1, -3, lPosiRUIDOS, "");
                    loFiltro.addCondicion(1, -3, lPosiRUIDOSRPM, "");
                }
                // The AR conditions depend on no flag in poMedioAmbiente.
                if ((plTipo==mclAlineadora) || (plTipo==mclEmisiones_Ruidos_Alineadora))
                {
                    loFiltro.addCondicion(1, -3, lPosiAR1, "");
		    loFiltro.addCondicion(1, -3, lPosiAR2, "");
		    loFiltro.addCondicion(1, -3, lPosiAR3, "");
		    loFiltro.addCondicion(1, -3, lPosiAR4, "");
		    loFiltro.addCondicion(1, -3, lPosiAR5, "");
                }
                break;
         }
         if (loFiltro!=null)
         {
            // Gets the same table name, types and names the list was built with, so the positions
            // used above refer to the list's columns.
            loFiltro.inicializar(msCTabla, malTipos, masNombres);
            // Nothing here clears the list's filter first; the group is added to whatever
            // conditions it already holds.
            moList.getFiltro().addCondicion(1, loFiltro);
         
            // The filter is reapplied only after the group is attached, and the cursor then moves
            // to the first row of the filtered result.
            moList.filtrar();
            moList.moveFirst();
         }
    }
    
}
