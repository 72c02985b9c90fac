// Stands for io.objectbox.ModelBuilder (shrunk name s.a.e) with its EntityBuilder (a) and PropertyBuilder (b):
// hands on to them. Flags and index ids that the code sets as fields are passed on before the property ends.
package s.a;

import io.objectbox.ModelBuilder;

public class e {
    final ModelBuilder model = new ModelBuilder();
    public Integer c_3;
    public Long d_3;
    public Integer e;
    public Long f_4;
    public Integer g;
    public Long h;

    public class a {
        final ModelBuilder.EntityBuilder entity;
        b last;
        public Integer f_4;

        public a(String name) {
            entity = model.entity(name);
        }

        public void d(int id, long uid) {
            entity.id(id, uid);
        }

        public void e(int id, long uid) {
            entity.lastPropertyId(id, uid);
        }

        public b f(String name, String targetEntityName, String virtualTarget, int type) {
            end();
            return last = new b(entity.property(name, targetEntityName, virtualTarget, type));
        }

        public void g(String name, int relationId, long relationUid, int targetId, long targetUid) {
            end();
            entity.relation(name, relationId, relationUid, targetId, targetUid);
        }

        public void c() {
            end();
            if (f_4 != null) {
                entity.flags(f_4);
            }
            entity.entityDone();
        }

        private void end() {
            if (last != null) {
                last.end();
                last = null;
            }
        }
    }

    public static class b {
        final ModelBuilder.PropertyBuilder property;
        public int f;
        public int i;
        public long j;

        b(ModelBuilder.PropertyBuilder property) {
            this.property = property;
        }

        public void b(int id, long uid) {
            property.id(id, uid);
        }

        public void a() {
        }

        void end() {
            if (f != 0) {
                property.flags(f);
            }
            if (i != 0) {
                property.indexId(i, j);
            }
        }
    }

    public byte[] build() {
        if (c_3 != null) {
            model.lastEntityId(c_3, d_3);
        }
        if (e != null) {
            model.lastIndexId(e, f_4);
        }
        if (g != null) {
            model.lastRelationId(g, h);
        }
        return model.build();
    }
}
