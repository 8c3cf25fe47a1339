package velmeZa.equiposDesvios;

/**
 * Told by JEquiposDesviosCarga when its background load ends; poError is null when it went well.
 */
public interface IEquiposDesvios {
    public void terminado(JEquiposDesviosCarga poCarga, Throwable poError);
}
