/*
 * Maps an inspection's construction classification (CC) and use classification (CU) codes to one
 * of ten vehicle-type groups, numbered 0 to 9, and gives each group a display label. The
 * constructor fills two lookup maps, one keyed by CU and one keyed by CC. getTipoVehiculo(int,
 * int) checks CU first, then CC, then falls back to Otros. Finally it splits passenger cars
 * according to whether a use code is present.
 */
package solnoTra.plugIn.impresion.estadistica;

import java.util.HashMap;

public class JTIPOVEHICULO {
    /* CC [4, 5] */
    public static final int mclMotocicletas = 0;
    /* CC [10] sin uso */
    public static final int mclTurismosParticulares = 1;
    /* CC [10] con uso */
    public static final int mclRestodeTurismos = 2;
    /* CC [20, 24, 27, 30, 31] */
    public static final int mclTransportedeMercanciasMenor3500Kg = 3;
    /* CC [21, 22, 23, 25, 26, 28, 29] */
    public static final int mclTransportedeMercanciasMayor3500Kg = 4;
    /* CC [11, 12] */
    public static final int mclAutobuses = 5;
    /* CC [41, 43] */
    public static final int mclRemolquesYsemirremolques = 6;
    /* AGRICOLA     [50, 51, 52, 53, 54, 55, 56]*/
    public static final int mclAgricolas = 7;
    /* OTROS: cualquier otra clasificacion */
    public static final int mclOtros = 8;
    // ---------------------------------
    /* CU [3, 4] */
    public static final int mclTransporteEscolar = 9;

    // Hash  <Clave,Grupo>
    private HashMap<Integer, Integer> moCC = new HashMap<Integer, Integer>();
    /**
     * Only CU 3 and 4 are mapped here. Because this map is checked before moCC, a vehicle with
     * either code is school transport whatever its CC.
     */
    private HashMap<Integer, Integer> moCU = new HashMap<Integer, Integer>();

    public JTIPOVEHICULO()
    {
        // Tipos vehiculos (clasificacion por construccion)
        moCC.put(4,  mclMotocicletas);
        moCC.put(5,  mclMotocicletas);
        moCC.put(10, mclTurismosParticulares);

        moCC.put(20, mclTransportedeMercanciasMenor3500Kg);
        moCC.put(24, mclTransportedeMercanciasMenor3500Kg);
        moCC.put(27, mclTransportedeMercanciasMenor3500Kg);
        moCC.put(30, mclTransportedeMercanciasMenor3500Kg);
        moCC.put(31, mclTransportedeMercanciasMenor3500Kg);
        moCC.put(21, mclTransportedeMercanciasMayor3500Kg);
        moCC.put(22, mclTransportedeMercanciasMayor3500Kg);
        moCC.put(23, mclTransportedeMercanciasMayor3500Kg);
        moCC.put(25, mclTransportedeMercanciasMayor3500Kg);
        moCC.put(26, mclTransportedeMercanciasMayor3500Kg);
        moCC.put(28, mclTransportedeMercanciasMayor3500Kg);
        moCC.put(29, mclTransportedeMercanciasMayor3500Kg);

        moCC.put(11, mclAutobuses);
        moCC.put(12, mclAutobuses);

        moCC.put(41, mclRemolquesYsemirremolques);
        moCC.put(43, mclRemolquesYsemirremolques);

        moCC.put(50, mclAgricolas);
        moCC.put(51, mclAgricolas);
        moCC.put(52, mclAgricolas);
        moCC.put(53, mclAgricolas);
        moCC.put(54, mclAgricolas);
        moCC.put(55, mclAgricolas);
        moCC.put(56, mclAgricolas);

        // Transporte escolar: CU = 3 o 4 (tiene prioridad sobre CC)
        moCU.put(3, mclTransporteEscolar);
        moCU.put(4, mclTransporteEscolar);
    }

    /**
     * Worked cases: CC 10 with CU 0 finds no CU entry, CC gives 1, and CU is 0, so the result is
     * 1. CC 10 with CU 2 becomes 2. Any CC with CU 3 gives 9. CC 99 with CU 0 matches neither map
     * and gives 8. The comparison with mclTurismosParticulares unboxes the Integer, so it compares
     * values.
     */
    public int getTipoVehiculo(int plCC, int plCU)
    {
      Integer lo = moCU.get(plCU);
      if (lo == null)
         lo = moCC.get(plCC);
      if (lo == null) // ninguno encontrado, otros
         lo = mclOtros;
      // 1 ó 2
      if (lo == mclTurismosParticulares && plCU != 0)
         lo = mclRestodeTurismos;
      return lo;
    }

    /**
     * This is a fixed 10 that matches the group codes 0 to 9. Trabajador creates this many lines,
     * so it must change if a group is added.
     */
    public int getTipoVehiculoSize()
    {
       return 10;
    }

    /**
     * A code outside 0 to 9 matches no case and returns the empty string.
     */
    public String getTipoVehiculo(int plTipoV)
    {
      String lsResult="";
      switch (plTipoV)
      {
       case mclMotocicletas: lsResult="Motocicletas";break;
       case mclTurismosParticulares: lsResult="Turismos particulares";break;
       case mclRestodeTurismos: lsResult="Resto de turismos";break;

       case mclTransportedeMercanciasMenor3500Kg: lsResult="Transporte de mercancías <=3500Kg";break;
       case mclTransportedeMercanciasMayor3500Kg: lsResult="Transporte de mercancías > 3500Kg";break;
       case mclAutobuses: lsResult="Autobuses";break;
       case mclRemolquesYsemirremolques: lsResult="Remolques y semirremolques";break;
       case mclAgricolas: lsResult="Agrícolas";break;
       case mclOtros: lsResult="Otros";break;
       case mclTransporteEscolar: lsResult="Transporte escolar";break;
      }
      return lsResult;
    }
}
