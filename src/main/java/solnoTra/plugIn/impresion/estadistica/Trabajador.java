/*
 * Holds one set of report lines for a single numeric identifier: one LineaTipoVehiculo per
 * vehicle-type group, plus a totals line. The constructor adds the lines in order 0 to 9, so line
 * i belongs to JTIPOVEHICULO group code i. Callers fill the lines' counters, and calcular then
 * computes each line and rebuilds moTotales as their sum.
 */
package solnoTra.plugIn.impresion.estadistica;

import utiles.IListaElementos;
import utiles.JListaElementos;

//******************************************************************************
//******************************************************************************
// - Nombre:      Trabajador
//******************************************************************************
//******************************************************************************
public class Trabajador {

    public int mlNombre;
    public IListaElementos<LineaTipoVehiculo> moLineas = new JListaElementos<LineaTipoVehiculo>();
    public LineaTipoVehiculo moTotales;
    /**
     * Each instance has its own mapper, used here only to know how many lines to create.
     */
    public JTIPOVEHICULO moTipoVehiculos = new JTIPOVEHICULO();
    private final int mlGrupoDefectos;

    public Trabajador(int plNombre, int plGruposDefectos)
    {
        mlNombre = plNombre;
        mlGrupoDefectos = plGruposDefectos;
        moTotales = new LineaTipoVehiculo(plGruposDefectos);

        // Añadir tantas lineas como tipos de vehículo haya
        for (int i=0; i< moTipoVehiculos.getTipoVehiculoSize(); i++)
            moLineas.add(new LineaTipoVehiculo(plGruposDefectos));
    }

    /**
     * moTotales is cleared before summing, so calling calcular repeatedly never counts a line
     * twice. Each line is computed before it is added.
     */
    public void calcular()
    {
       moTotales.ponerValoresACero();
       for (LineaTipoVehiculo loElem : moLineas)
       {
          loElem.calcular();
          // Sumar
          moTotales.sumar(loElem);
       }
       moTotales.calcular();

    }

    /**
     * Clears the raw counters of every line and of the totals. Derived values stay until the next
     * calcular.
     */
    public void ponerValoresACero()
    {
       moTotales.ponerValoresACero();
       for (LineaTipoVehiculo loElem : moLineas)
       {
          loElem.ponerValoresACero();
       }
    }

    public int getNumeroGrupoDefectos()
    {
      return mlGrupoDefectos;
    }

}
