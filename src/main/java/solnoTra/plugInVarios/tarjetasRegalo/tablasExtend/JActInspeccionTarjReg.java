package solnoTra.plugInVarios.tarjetasRegalo.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;
import ListDatos.JResultado;

import solnoTra.tablasExtend.IActInspeccion;
import solnoTra.tablasExtend.JTEEINSPECCIONES;
import solnoTra.tablasExtend.JTEETIPOSINSPECCION;

/**
 * Gift card points of an inspection: on saving an inspection that carries a gift card code
 * (attribute CODIGOTARJETAREGALO) the card gets the points of its inspection type
 * (TIPOSINSPECCION.PUNTOSREGALOINSPECCION); on deleting it they are taken back.
 */
public class JActInspeccionTarjReg implements IActInspeccion {
  private static final long serialVersionUID = 1L;

  /**
   * Once per inspection: if the inspection already has a movement, nothing is added again. An
   * unknown card is created for the inspection's client.
   */
  public IResultado altaInspeccion(IServerServidorDatos poServer, JTEEINSPECCIONES poInsp) {
    JResultado loResult = new JResultado("", true);
    try {
      String lsTarjeta = poInsp.getAtribCODIGOTARJETAREGALO().getString().trim();
      if (lsTarjeta.length() > 0
          && !JTEETARJETASREGALOLISTA.getTablaPorInspeccion(poInsp.getCodEstacion(), poInsp.getAnyo(),
              poInsp.getNINSPEC().getString(), poServer).moveFirst()) {
        JTEETIPOSINSPECCION loTipo = JTEETIPOSINSPECCION.getTabla(poInsp.getCODIGOTIPOINSPECCION().getString(), poServer);
        int llPuntos = loTipo.moveFirst() ? loTipo.getPUNTOSREGALOINSPECCION().getInteger() : 0;
        if (llPuntos != 0) {
          JTEETARJETASREGALO loTarjeta = JTEETARJETASREGALO.getTabla(lsTarjeta, poServer);
          if (!loTarjeta.moveFirst()) {
            loTarjeta.addNew();
            loTarjeta.getCODIGOTARJETAREGALO().setValue(lsTarjeta);
            loTarjeta.getCODIGOCLIENTES().setValue(poInsp.getCODIGOCLIENTES().getString());
          }
          loResult.addResultado(loTarjeta.anadirPuntos(llPuntos, poInsp.getCodEstacion(), poInsp.getAnyo(),
              poInsp.getNINSPEC().getString(), "", "Inspecci\u00f3n " + poInsp.getNINSPEC().getString()));
        }
      }
    } catch (Exception ex) {
      loResult.setBien(false);
      loResult.setMensaje(ex.toString());
    }
    return loResult;
  }

  public IResultado mecanicoInspeccion(IServerServidorDatos poServer, JTEEINSPECCIONES poInsp) {
    return new JResultado("", true);
  }

  /**
   * Takes from each card the points its movements for this inspection gave, and deletes them.
   */
  public IResultado borradoInspeccion(IServerServidorDatos poServer, JTEEINSPECCIONES poInsp) {
    JResultado loResult = new JResultado("", true);
    try {
      JTEETARJETASREGALOLISTA loMov = JTEETARJETASREGALOLISTA.getTablaPorInspeccion(poInsp.getCodEstacion(),
          poInsp.getAnyo(), poInsp.getNINSPEC().getString(), poServer);
      while (loMov.moveFirst() && loResult.getBien()) {
        JTEETARJETASREGALO loTarjeta = JTEETARJETASREGALO.getTabla(loMov.getCODIGOTARJETAREGALO().getString(), poServer);
        if (loTarjeta.moveFirst()) {
          loTarjeta.getPUNTOS().setValue(loTarjeta.getPUNTOS().getInteger() - loMov.getPUNTOS().getInteger());
          loResult.addResultado(loTarjeta.moList.update(true));
        }
        loResult.addResultado(loMov.moList.borrar(true));
      }
    } catch (Exception ex) {
      loResult.setBien(false);
      loResult.setMensaje(ex.toString());
    }
    return loResult;
  }
}
