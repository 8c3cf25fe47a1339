/*
 * Declares three hooks, each given the data server and an inspection row and returning a result;
 * inspection deletion calls borradoInspeccion on every registered hook.
 */
package solnoTra.tablasExtend;

import ListDatos.IResultado;
import ListDatos.IServerServidorDatos;

import java.io.Serializable;

public interface IActInspeccion extends Serializable
{
	public IResultado altaInspeccion(IServerServidorDatos poServer, JTEEINSPECCIONES poInsp);
	public IResultado mecanicoInspeccion(IServerServidorDatos poServer, JTEEINSPECCIONES poInsp);
	public IResultado borradoInspeccion(IServerServidorDatos poServer, JTEEINSPECCIONES poInsp);
}
