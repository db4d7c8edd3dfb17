/*
 * Holds a single Otto Bus that every caller receives through getInstance.
 */
package base;

import com.squareup.otto.Bus;

/**
 * The one process-wide event bus.
 */
public abstract class EventBus {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
