// Plain stand-in for the DGT web-service handler resolver, written from its callers.
package alfa.dgtws.handler;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

/** Gives every port a chain holding one HeaderHandler. */
public class HeaderHandlerResolver implements HandlerResolver {

    @SuppressWarnings("rawtypes")
    public List<Handler> getHandlerChain(PortInfo poPortInfo) {
        List<Handler> loChain = new ArrayList<Handler>();
        loChain.add(new HeaderHandler());
        return loChain;
    }
}
