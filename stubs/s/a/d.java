// Stands for io.objectbox.EntityInfo (shrunk name s.a.d).
package s.a;

public interface d<T> extends io.objectbox.EntityInfo<T> {
}
