// Stands for io.objectbox.Property (shrunk name s.a.g_2): extends it; h is the property id.
package s.a;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

public class g_2<T> extends Property<T> {
    public final int h;

    public g_2(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        super(entity, ordinal, id, type, name);
        h = id;
    }

    public g_2(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        super(entity, ordinal, id, type, name, isId, dbName);
        h = id;
    }
}
