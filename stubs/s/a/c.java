// Stands for io.objectbox.BoxStoreBuilder (shrunk name s.a.c): extends it. The code fills these fields
// itself (context, base directory, directory, name) and adds the entity infos to f, which hands each on.
package s.a;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class c extends BoxStoreBuilder {
    public Object c;
    public File d;
    public File b;
    public String e;
    public final List<EntityInfo<?>> f = new ArrayList<EntityInfo<?>>() {
        @Override
        public boolean add(EntityInfo<?> info) {
            entity(info);
            return super.add(info);
        }
    };

    public c(byte[] model) {
        super(model);
    }
}
