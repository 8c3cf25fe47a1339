/*
 * Accumulates one report row for a vehicle type: counts of minor and serious defects per defect
 * group, and favourable and serious inspections split by order. calcular derives the totals and
 * percentages from these counters. sumar adds another line's raw counters into this one. The
 * derived values are only current after calcular has been called on the latest counters.
 */
package solnoTra.plugIn.impresion.estadistica;

/***************************************************************
 * Class LineaTipoVehiculo
 * Linea es una fila por tipo de vehiculo
 * ****************************************************************/

public class LineaTipoVehiculo {

    // Faltas leves
    public int[] gLevesPorGrupo;
    private int  gLevesTotal;

    // Faltas graves
    public int[] gGravesPorGrupo;
    private int  gGravesTotal;

    // Inspecciones totales. [0] 1ª [1] 2ª
    public int[] inspFav = new int[2];
    /**
     * Index 0 holds first inspections and index 1 second inspections, for both inspFav and
     * inspGrav.
     */
    public int[] inspGrav = new int[2];
    private int[] inspTOTALPorOrden = new int[2];
    private int inspTOTAL;

    // Porcentajes de inspecciones graves
    private double[] mdinspGrav100 = new double[2];
    private double   mdinspGrav100TOTAL;

    /**
     * This is the number of defect groups, fixed at construction. Both per-group arrays are sized
     * to it, and the loops rely on them being the same length.
     */
    private final int mlNumeroGruposDefectos;

    public LineaTipoVehiculo(int plGruposDefectos)
    {
      mlNumeroGruposDefectos = plGruposDefectos;
      gLevesPorGrupo =  new int[plGruposDefectos];
      gGravesPorGrupo =  new int[plGruposDefectos];
    }

    /**
     * Example: with inspFav {8,1} and inspGrav {2,1}, the totals per order are 10 and 2 and the
     * overall total is 12. The serious percentages are 20.0 and 50.0, and the overall serious
     * percentage is 3*100/12 = 25.0. A zero total gives 0 instead of dividing.
     */
    public void calcular()
    {
       // Totales
       inspTOTALPorOrden[0] = inspFav[0]+inspGrav[0];
       inspTOTALPorOrden[1] = inspFav[1]+inspGrav[1];
       inspTOTAL = inspTOTALPorOrden[0]+inspTOTALPorOrden[1];

       // Total defectos graves y leves. Suma todos
       gGravesTotal=0;
       gLevesTotal=0;
       int i;
       // The loop length comes from gGravesPorGrupo and is also used for gLevesPorGrupo, which is
       // valid because the constructor gives both arrays the same size.
       for (i=0;i<this.gGravesPorGrupo.length; i++)
       {
          gGravesTotal+=gGravesPorGrupo[i];
          gLevesTotal +=gLevesPorGrupo[i];
       }
       // Porcentajes Graves
       if (inspFav[0]+inspGrav[0]!=0)
          mdinspGrav100[0]=inspGrav[0]*100.0/((double)(inspTOTALPorOrden[0]));
       else mdinspGrav100[0]=0;
       if (inspFav[1]+inspGrav[1]!=0)
          mdinspGrav100[1]=inspGrav[1]*100.0/((double)(inspTOTALPorOrden[1]));
       else mdinspGrav100[1]=0;
       if (inspTOTAL!=0)
       {
          mdinspGrav100TOTAL=(inspGrav[0]+inspGrav[1])*100.0/((double)(inspTOTAL));
       }
       else mdinspGrav100TOTAL=0;
    }

    /**
     * Only raw counters are added. poElem must have at least as many groups as this line. Totals
     * and percentages are stale until calcular is called again.
     */
    public void sumar(LineaTipoVehiculo poElem)
    {
       int i;
       // Graves por grupo
       for (i=0;i<this.gGravesPorGrupo.length; i++)
       {
          gGravesPorGrupo[i]+=poElem.gGravesPorGrupo[i];
          gLevesPorGrupo[i] +=poElem.gLevesPorGrupo[i];
       }

       // Contadores por orden
       inspFav[0]=inspFav[0] + poElem.inspFav[0];
       inspFav[1]=inspFav[1] + poElem.inspFav[1];
       inspGrav[0]=inspGrav[0] + poElem.inspGrav[0];
       inspGrav[1]=inspGrav[1] + poElem.inspGrav[1];
       // El resto se calcula en calcular

    }

    /**
     * Clears only the raw counters. Totals and percentages keep their old values until the next
     * calcular.
     */
    public void ponerValoresACero()
    {
       int i;
       // Graves por grupo
       for (i=0;i<this.gGravesPorGrupo.length; i++)
       {
          gGravesPorGrupo[i]=0;
          gLevesPorGrupo[i] =0;
       }

       // Contadores por orden
       inspFav[0]=0;
       inspFav[1]=0;
       inspGrav[0]=0;
       inspGrav[1]=0;
    }

    public int getNumeroGruposDefectos()
    {
      return mlNumeroGruposDefectos;
    }

    public int getgLevesTotal()
    {
      return gLevesTotal;
    }

    public int getgGravesTotal()
    {
      return gGravesTotal;
    }

    public int[] getInspTOTALPorOrden()
    {
      // Returns the internal array itself, so a caller's changes alter this line's totals.
      return inspTOTALPorOrden;
    }

    public int getInspTOTAL()
    {
      return inspTOTAL;
    }

    public double[] getInspGrav100()
    {
      return mdinspGrav100;
    }

    public double getInspGrav100TOTAL()
    {
      return mdinspGrav100TOTAL;
    }

    /**
     * The percentage is taken over all inspections of the line, not over defects. For example, 3
     * serious defects in group i out of 12 inspections gives 25.0. i must be a valid group index.
     */
    public double gGravesPorGrupo100(int i)
    {
      if (inspTOTAL>0)
         return (gGravesPorGrupo[i]*100.0/(double) inspTOTAL);
      return 0;
    }

    public double gLevesPorGrupo100(int i)
    {
      if (inspTOTAL>0)
         return gLevesPorGrupo[i]*100.0/(double) inspTOTAL;
      return 0;
    }

}
