package solnoTra.plugIn.impresion;

/**
 * Inspections per hour of arrival with one count column per vehicle type.
 */
public class JInfTiempoPorHorasyTipoVehiculo extends JInfTiempoPorHoras {
  public JInfTiempoPorHorasyTipoVehiculo() {
    mbPorTipoVehiculo = true;
  }
}
