package app.chat3;

import java.util.List;
import java.util.function.Consumer;

/**
 * Kind 1: adds each value it is handed to the list, in the order they come.
 */
public final class ContactCollector implements Consumer<Object> {
    public final List list;
    public final int kind;

    public ContactCollector(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        list.add(value);
    }
}
