// Stand-in for Forge (Minecraft 1.20.1), not the real loader.
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {
    }

    /** Holds static {@link SubscribeEvent} methods and calls each whose parameter accepts a posted event. */
    public static final class EventBus {
        private final Set<Method> handlers = new LinkedHashSet<>();

        public void register(Class<?> subscriber) {
            for (Method method : subscriber.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterCount() == 1) {
                    handlers.add(method);
                }
            }
        }

        /**
         * This takes any object and returns nothing, where Forge's post takes an Event and returns
         * whether it was cancelled.
         */
        public void post(Object event) {
            for (Method handler : handlers) {
                if (handler.getParameterTypes()[0].isInstance(event)) {
                    try {
                        handler.invoke(null, event);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause() instanceof RuntimeException runtime ? runtime
                                : new IllegalStateException(exception.getCause());
                    } catch (IllegalAccessException exception) {
                        throw new IllegalStateException(exception);
                    }
                }
            }
        }
    }
}
