/*
 * Per-context registry of lazily built objects. instance gives each context one factory, and
 * createInstance builds one object per class on its first call. Later calls return that object
 * unchanged, whatever arguments they pass. Both methods are synchronized: the map of factories on
 * the class, and each factory's objects on the factory itself.
 */
package telnerex.commcell;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import telnerex.cte.component.dock.IContext;

/**
 * Keeps one instance of each singleton class per CommCell. The instance is made with the
 * class's constructor that takes the context followed by the given arguments.
 */
public class CommCellFactory {

    private static final Map<IContext, CommCellFactory> FACTORIES = new HashMap<>();

    private final IContext context;
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private CommCellFactory(IContext context) {
        this.context = context;
    }

    public static synchronized CommCellFactory instance(IContext context) {
        return FACTORIES.computeIfAbsent(context, CommCellFactory::new);
    }

    public synchronized Object createInstance(Class<?> type, Object[] args) {
        Object instance = instances.get(type);
        if (instance == null) {
            Object[] all = new Object[args.length + 1];
            all[0] = context;
            System.arraycopy(args, 0, all, 1, args.length);
            try {
                for (Constructor<?> c : type.getDeclaredConstructors()) {
                    // The constructor is picked by parameter count alone, and setAccessible allows
                    // private ones. For example, ClientsUtil passes no arguments, so its private
                    // one-parameter constructor that takes the context matches.
                    if (c.getParameterCount() == all.length) {
                        c.setAccessible(true);
                        instance = c.newInstance(all);
                        break;
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
            // When no constructor matches, null is stored and returned, and the next call tries
            // again.
            instances.put(type, instance);
        }
        return instance;
    }
}
