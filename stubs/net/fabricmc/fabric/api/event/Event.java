// Stand-in for Fabric API's Event; the host calls the handlers.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Consumer;

public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();
    public void register(T handler) { handlers.add(handler); }
    public void invoke(Consumer<T> call) { handlers.forEach(call); }
}
