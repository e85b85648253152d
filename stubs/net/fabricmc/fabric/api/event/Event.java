// Stand-in for Fabric API's Event: handlers in the order registered, called by the host.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Consumer;

public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();
    public void register(T handler) { handlers.add(handler); }
    public void invoke(Consumer<T> call) { handlers.forEach(call); }
}
